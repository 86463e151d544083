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
 * Cut the text selected to the clipboard - Eclipse Context Menu
 */

public class EditCutAction extends Action implements ActionFactory.IWorkbenchAction
{
    /** The action ID */
    public static final String ACTION_ID = "birt.manager.actions.ActionEditCut";

    /** The cut action from Eclipse lib */
    private final ActionFactory.IWorkbenchAction cutAction;
    
    /**
     * Constructor
     * @param window window
     */
    public EditCutAction(IWorkbenchWindow window)
    {
        setId(ACTION_ID);
        setText(LabelVARS.birt_toolbar_cortar);
        setToolTipText(LabelVARS.birt_toolbar_cortar);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.BIRT_CUT));
        // Binds Ctrl+X. The actual cut is done by the workbench's standard cut action for this
        // window.
        setAccelerator(SWT.CTRL | 'x');
        // Created once per window and reused by every run().
        cutAction = ActionFactory.CUT.create(window);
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
    		cutAction.run();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
    }

	/* (non-Javadoc) @see org.eclipse.ui.actions.ActionFactory.IWorkbenchAction#dispose() */
	public void dispose()
	{
		cutAction.dispose();
	}
}
