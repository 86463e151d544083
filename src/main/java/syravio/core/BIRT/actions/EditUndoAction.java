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
 * Undo the last operation in the text - Eclipse Context Menu
 */

public class EditUndoAction extends Action implements ActionFactory.IWorkbenchAction
{
    /** The action ID */
    public static final String ACTION_ID = "birt.manager.actions.ActionEditUndo";

    /** The undo action from Eclipse lib */
    private final ActionFactory.IWorkbenchAction undoAction;
    
    /**
     * Constructor
     * @param window window
     */
    public EditUndoAction(IWorkbenchWindow window)
    {
        setId(ACTION_ID);
        setText(LabelVARS.birt_toolbar_anular);
        setToolTipText(LabelVARS.birt_toolbar_anular);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.BIRT_UNDO));
        // Binds Ctrl+Z. The actual undo is done by the workbench's standard undo action for this
        // window.
        setAccelerator(SWT.CTRL | 'z');
        // Created once per window and reused by every run().
        undoAction = ActionFactory.UNDO.create(window);
    }
    
    /* (non-Javadoc) @see org.eclipse.jface.action.Action#run() */
    @Override
    public final void run()
    {
    	Debug.info();

    	try
		{
    		// Errors from the workbench action are reported through ExceptionHandler instead of
    		// reaching the caller.
    		undoAction.run();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
    }

	/* (non-Javadoc) @see org.eclipse.ui.actions.ActionFactory.IWorkbenchAction#dispose() */
	public void dispose(){
		undoAction.dispose();
	}
}
