/*
 * Defines the report design perspective. A palette and outline folder sits left of the editor area
 * and an attribute folder sits below it, while the coolbar and menubar are built from report
 * editing actions. Unlike the other perspectives, it leaves the editor area visible and does not
 * save its layout on close.
 */
package syravio.ui.workbench.perspectives;

import java.util.ArrayList;
import java.util.List;

import org.dma.utils.java.Debug;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchWindow;

import syravio.core.BIRT.actions.CloseBIRTAction;
import syravio.core.BIRT.actions.EditCopyAction;
import syravio.core.BIRT.actions.EditCutAction;
import syravio.core.BIRT.actions.EditDeleteAction;
import syravio.core.BIRT.actions.EditPasteAction;
import syravio.core.BIRT.actions.EditRedoAction;
import syravio.core.BIRT.actions.EditUndoAction;
import syravio.core.BIRT.actions.SaveFileAction;
import syravio.core.ExceptionHandler;
import syravio.ui.workbench.bars.coolbar.ColibriCoolbarItem;
import syravio.ui.workbench.bars.menubar.ColibriMenubarItem;
import syravio.ui.workbench.commands.OpenPreferencePageAction;
import syravio.ui.workbench.helpers.WorkbenchHack;
import syravio.vars.gui.LabelVARS;

public class BIRTPerspective implements IColibriPerspective {

	public static final String ID = "BIRTPerspective";

	public void createInitialLayout(IPageLayout layout) {
		try {
			Debug.info("BIRTPerspective");

			// For a LEFT split the new folder gets the given ratio, so it takes 0.26 of the editor
			// area's width and the editor keeps the rest. The views are named by their plugin view
			// ids.
			IFolderLayout topLeft = layout.createFolder("topLeft", IPageLayout.LEFT, 0.26f, layout.getEditorArea());
			topLeft.addView("org.eclipse.gef.ui.palette_view");
			topLeft.addView("org.eclipse.ui.views.ContentOutline");

			// For a BOTTOM split the part above keeps the ratio, so the editor keeps 0.66 of the
			// height and the attribute folder gets the lower 0.34.
			IFolderLayout bootomRight = layout.createFolder("bootomRight", IPageLayout.BOTTOM, 0.66f, layout.getEditorArea());
			bootomRight.addView("org.eclipse.birt.report.designer.ui.attributes.AttributeView");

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
		// The second coolbar group holds the save and edit actions, each bound to the window
		// passed in, in the order they appear on the toolbar.
		items.add(new ColibriCoolbarItem("Birt", new IAction[] {
			new SaveFileAction(window),
			new EditUndoAction(window),
			new EditRedoAction(window),
			new EditCutAction(window),
			new EditCopyAction(window),
			new EditPasteAction(window),
			new EditDeleteAction(window)
		}));
		return items;
	}

	@Override
	public List<ColibriMenubarItem> createMenubar(IWorkbenchWindow window) {
		List<ColibriMenubarItem> items = new ArrayList<ColibriMenubarItem>();
		items.add(new ColibriMenubarItem(LabelVARS.menubar_ficheiro, new IAction[] {
			new OpenPreferencePageAction(window),
			new CloseBIRTAction()
		}));
		return items;
	}

	@Override
	public boolean saveOnClose() {
		// Returning false means this perspective's arrangement is not kept when the application
		// closes, so it opens in the layout above each time.
		return false;
	}

	@Override
	public String getId() {
		return ID;
	}

}
