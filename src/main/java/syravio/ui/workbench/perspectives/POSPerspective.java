/*
 * Defines the point-of-sale perspective. It shows a single article view on a fixed layout with no
 * editor area. The coolbar holds only the preferences action, and the file menu holds the
 * preferences, perspective reset and close actions. Its layout is saved when the application
 * closes.
 */
package syravio.ui.workbench.perspectives;

import java.util.ArrayList;
import java.util.List;

import org.dma.utils.java.Debug;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchWindow;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.actions.ClosePOSAction;
import syravio.ui.workbench.bars.coolbar.ColibriCoolbarItem;
import syravio.ui.workbench.bars.menubar.ColibriMenubarItem;
import syravio.ui.workbench.commands.OpenPreferencePageAction;
import syravio.ui.workbench.commands.ResetPerspectiveAction;
import syravio.ui.workbench.helpers.WorkbenchHack;
import syravio.vars.gui.LabelVARS;

/**
 * Perspectiva POS do Colibri.
 */
public class POSPerspective implements IColibriPerspective {

	public static final String ID = "POSPerspective";

	public void createInitialLayout(IPageLayout layout) {
		try {
			Debug.info("POSPerspective");

		    layout.setEditorAreaVisible(false);
			// A fixed layout stops its parts from being moved or zoomed, and its initial views
			// cannot be closed.
			layout.setFixed(true);

			// The article view takes 7/10 of the width on the left, and the hidden editor area
			// keeps the rest.
			layout.addView("POSArtigosView", IPageLayout.LEFT, 7f/10f, layout.getEditorArea());

        	WorkbenchHack.addAllPerspectiveShortcuts(layout);
		} catch ( Exception e ) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public List<ColibriCoolbarItem> createCoolbar(IWorkbenchWindow window) {
		List<ColibriCoolbarItem> items = new ArrayList<ColibriCoolbarItem>();

		items.add(new ColibriCoolbarItem("Colibri", new IAction[] {
			new OpenPreferencePageAction(window)
		}));

		return items;
	}

	@Override
	public List<ColibriMenubarItem> createMenubar(IWorkbenchWindow window) {
		List<ColibriMenubarItem> items = new ArrayList<ColibriMenubarItem>();

		items.add(new ColibriMenubarItem(LabelVARS.menubar_ficheiro, new IAction[] {
			new OpenPreferencePageAction(window),
			new ResetPerspectiveAction(window),
			new ClosePOSAction()
		}));

		return items;
	}

	@Override
	public boolean saveOnClose() {
		return true;
	}

	@Override
	public String getId() {
		return ID;
	}

}
