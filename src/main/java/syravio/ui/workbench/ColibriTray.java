/*
 * Shows the workbench in the system tray when tray mode is on. It creates a TrayItem with icon and
 * tooltip, adds a minimize listener to the window shell, and adds a default-selection listener to
 * the item to bring the window back. The minimized field remembers whether these were installed,
 * so updateTray can remove them before setting up the new mode.
 */
package syravio.ui.workbench;

import org.dma.utils.java.Debug;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TrayItem;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ColibriTray extends WorkbenchHelper {
	
	private boolean minimized;
	private TrayItem trayItem;
	
	public ColibriTray(boolean minimized) {
		Debug.info();
		
		try {
			initTray(minimized);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void initTray(boolean minimized) {
		try {
			this.minimized = minimized;
			if(minimized==true) {
				trayItem = new TrayItem(getDisplay().getSystemTray(), SWT.NONE);
				trayItem.setImage(ColibriUI.getImage(IconVARS.WORKBENCH_COLIBRI_TRAY));
				trayItem.setToolTipText(LabelVARS.nomeprojecto);
				getWorkbenchWindow().getShell().addShellListener(ColibriListeners.minimizeListener);			
				trayItem.addListener(SWT.DefaultSelection, ColibriListeners.maximizeListener);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void updateTray(boolean minimized) {
		try {
			// The old flag is tested, not the argument, so listener and item are removed only if
			// the previous setup created them.
			if(this.minimized==true) {
				getWorkbenchWindow().getShell().removeShellListener(ColibriListeners.minimizeListener);
				trayItem.dispose();
			}
			initTray(minimized);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public TrayItem getTrayItem() {
		return trayItem;
	}
}
