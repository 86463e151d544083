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
 * Redo the last operation in the text - Eclipse Context Menu
 */

public class EditRedoAction extends Action implements ActionFactory.IWorkbenchAction
{
    /** The action ID */
    public static final String ACTION_ID = "birt.manager.actions.ActionEditRedo";

    /** The redo action from Eclipse lib */
    private final ActionFactory.IWorkbenchAction redoAction;
    
    /**
     * Constructor
     * @param window window
     */
    public EditRedoAction(IWorkbenchWindow window)
    {
        setId(ACTION_ID);
        setText(LabelVARS.birt_toolbar_refazer);
        setToolTipText(LabelVARS.birt_toolbar_refazer);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.BIRT_REDO));
        // Binds Ctrl+R. The actual redo is done by the workbench's standard redo action for this
        // window.
        setAccelerator(SWT.CTRL | 'r');
        // Created once per window and reused by every run().
        redoAction = ActionFactory.REDO.create(window);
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
    		redoAction.run();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
    }

	/* (non-Javadoc) @see org.eclipse.ui.actions.ActionFactory.IWorkbenchAction#dispose() */
	public void dispose(){
		redoAction.dispose();
	}
}
