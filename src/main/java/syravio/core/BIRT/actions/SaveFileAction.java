/*
 * Save action for the template editor that first runs the workbench's standard save for the window
 * and then calls BIRTManager.storeTemplates. Both calls run inside one try, and any exception goes
 * to ExceptionHandler.
 */
package syravio.core.BIRT.actions;

import org.dma.utils.java.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

import syravio.core.BIRT.BIRTManager;
import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Save any changes on the template text - Eclipse Context Menu
 */

public class SaveFileAction extends Action implements ActionFactory.IWorkbenchAction
{
    /** The action ID */
    public static final String ACTION_ID = "birt.manager.actions.ActionSave";

    /** The save action from Eclipse lib */
    private final ActionFactory.IWorkbenchAction saveAction;
    
    /**
     * Constructor
     * @param window window
     */
    public SaveFileAction(IWorkbenchWindow window)
    {
        setId(ACTION_ID);
        setText(LabelVARS.birt_toolbar_guardar);
        setToolTipText(LabelVARS.birt_toolbar_guardar);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.BIRT_SAVE));
        setAccelerator(SWT.CTRL | 's');
        saveAction = ActionFactory.SAVE.create(window);
    }
    
    /* (non-Javadoc) @see org.eclipse.jface.action.Action#run() */
    @Override
    public final void run()
    {
    	Debug.info();

    	try
		{
    		// If this save throws, storeTemplates is never reached, so templates are stored only
    		// after the workbench save returns normally.
    		saveAction.run();
    		BIRTManager.storeTemplates();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
    }

	/* (non-Javadoc) @see org.eclipse.ui.actions.ActionFactory.IWorkbenchAction#dispose() */
	public void dispose()
	{
		// Releases only the wrapped workbench save action, since that is the only field this class
		// holds.
		saveAction.dispose();
	}
}
