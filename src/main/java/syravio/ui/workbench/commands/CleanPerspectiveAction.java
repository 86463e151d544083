/*
 * Workbench action that, when run, hides each view in the active page whose part does not
 * implement IStateSupportView, by calling ViewHelper.hideViews.
 */
package syravio.ui.workbench.commands;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class CleanPerspectiveAction extends Action implements ActionFactory.IWorkbenchAction{
	
    public CleanPerspectiveAction(IWorkbenchWindow window){
        setId("CleanPerspective");
        setActionDefinitionId("CleanPerspective");
        setText(LabelVARS.toolbar_cleanworkspace);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.COOLBAR_LIMPAR));
    }
    
    @Override
    public final void run(){
        // A failure while hiding views is reported through ExceptionHandler instead of being
        // thrown out of the action.
        try{
            ViewHelper.hideViews();
        }catch (Exception e){
           ExceptionHandler.error(e);
        }
    }

	public void dispose(){
		
	}
}
