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
 * Copy the text selected to the clipboard - Eclipse Context Menu
 */

public class EditCopyAction extends Action implements ActionFactory.IWorkbenchAction
{
    /** The action ID */
    public static final String ACTION_ID = "birt.manager.actions.ActionEditCopy";

    /** The copy action from Eclipse lib */
    private final ActionFactory.IWorkbenchAction copyAction;
    
    /**
     * Constructor
     * @param window window
     */
    public EditCopyAction(IWorkbenchWindow window)
    {
        setId(ACTION_ID);
        setText(LabelVARS.birt_toolbar_copiar);
        setToolTipText(LabelVARS.birt_toolbar_copiar);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.BIRT_COPY));
        // Binds Ctrl+C. The actual copy is done by the workbench's standard copy action for this
        // window.
        setAccelerator(SWT.CTRL | 'c');
        // Created once per window and reused by every run().
        copyAction = ActionFactory.COPY.create(window);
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
    		copyAction.run();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
    }

	/* (non-Javadoc) @see org.eclipse.ui.actions.ActionFactory.IWorkbenchAction#dispose() */
	public void dispose()
	{
		copyAction.dispose();
	}
}
