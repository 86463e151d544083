/*
 * Toolbar and context-menu action that wraps the workbench's standard delete action for one
 * window. The constructor gives it its own id, label, icon and Ctrl+D shortcut, run forwards to
 * the wrapped action, and dispose releases it.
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
 * Delete the selected text - Eclipse Context Menu
 */

public class EditDeleteAction extends Action implements ActionFactory.IWorkbenchAction
{
    /** The action ID */
    public static final String ACTION_ID = "birt.manager.actions.ActionEditDelete";

    /** The delete action from Eclipse lib */
    private final ActionFactory.IWorkbenchAction deleteAction;
    
    /**
     * Constructor
     * @param window window
     */
    public EditDeleteAction(IWorkbenchWindow window)
    {
        setId(ACTION_ID);
        setText(LabelVARS.birt_toolbar_apagar);
        setToolTipText(LabelVARS.birt_toolbar_apagar);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.BIRT_DELETE));
        // The modifier mask is OR-ed with the character, so the binding is Ctrl together with the
        // d key.
        setAccelerator(SWT.CTRL | 'd');
        deleteAction = ActionFactory.DELETE.create(window);
    }
    
    /* (non-Javadoc) @see org.eclipse.jface.action.Action#run() */
    @Override
    public final void run()
    {
    	Debug.info();

    	try
		{
    		// Any exception from the wrapped action is reported through ExceptionHandler, so a
    		// failed delete does not propagate out of run.
    		deleteAction.run();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
    }

	/* (non-Javadoc) @see org.eclipse.ui.actions.ActionFactory.IWorkbenchAction#dispose() */
	public void dispose(){ deleteAction.dispose(); }
}
