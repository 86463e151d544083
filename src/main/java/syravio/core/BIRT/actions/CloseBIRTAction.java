/*
 * Toolbar action that closes the BIRT perspective through BIRTManager and then asks the JVM to
 * collect garbage. Any exception from either step is passed to ExceptionHandler instead of
 * reaching the workbench.
 */
package syravio.core.BIRT.actions;

import org.dma.utils.java.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.actions.ActionFactory;

import syravio.core.BIRT.BIRTManager;
import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Close the BIRT Perspective
 */

public class CloseBIRTAction extends Action implements ActionFactory.IWorkbenchAction
{
    /** The action ID */
    public static final String ACTION_ID = "birt.manager.actions.ActionCloseBirt";
    
    /** Constructor */
    public CloseBIRTAction()
    {
        setId(ACTION_ID);
        setText(LabelVARS.toolbar_sair);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.BIRT_CLOSE));
    }
    
    /* (non-Javadoc) @see org.eclipse.jface.action.Action#run() */
    @Override
    public final void run()
    {
    	Debug.info();

    	try 
		{
    		// If this throws, the garbage-collection request below is skipped and control goes
    		// straight to the handler.
    		BIRTManager.closePerspective();
			// This is only a hint to the JVM, and the collection may not run at once.
			System.gc();
		}
		catch (Exception e) 
		{
			ExceptionHandler.error(e);
		}
    }

	/* (non-Javadoc) @see org.eclipse.ui.actions.ActionFactory.IWorkbenchAction#dispose() */
	public void dispose(){}
}
