/*
 * Toolbar and context-menu action that delegates to the workbench's standard paste action for the
 * window it was built with. This class only supplies the id, label, tooltip, icon and Ctrl+V
 * shortcut, and forwards run and dispose.
 */
package syravio.core.BIRT.actions;

import org.dma.utils.java.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Paste the text from the clipboard - Eclipse Context Menu
 */

public class EditPasteAction extends Action implements ActionFactory.IWorkbenchAction
{
    /** The action ID */
    public static final String ACTION_ID = "birt.manager.actions.ActionEditPaste";

    /** The paste action from Eclipse lib */
    private final ActionFactory.IWorkbenchAction pasteAction;
    
    /**
     * Constructor
     * @param window window
     */
    public EditPasteAction(IWorkbenchWindow window)
    {
        setId(ACTION_ID);
        setText(LabelVARS.birt_toolbar_colar);
        setToolTipText(LabelVARS.birt_toolbar_colar);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.BIRT_PASTE));
        setAccelerator(SWT.CTRL | 'v');
        // The wrapped action is created for the given window, and dispose below releases it, so
        // each instance owns exactly one wrapped action.
        pasteAction = ActionFactory.PASTE.create(window);
    }
    
    /* (non-Javadoc) @see org.eclipse.jface.action.Action#run() */
    @Override
    public final void run()
    {
    	Debug.info();

    	try
		{
    		// Failures in the paste are caught and reported via ExceptionHandler rather than
    		// thrown to the caller.
    		pasteAction.run();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
    }

	/* (non-Javadoc) @see org.eclipse.ui.actions.ActionFactory.IWorkbenchAction#dispose() */
	public void dispose(){ pasteAction.dispose(); }
}
