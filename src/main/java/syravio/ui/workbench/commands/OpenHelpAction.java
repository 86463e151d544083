/*
 * Workbench action that opens the view with id HelpView by running an OpenViewAction, reporting
 * any error through ExceptionHandler.
 */
package syravio.ui.workbench.commands;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class OpenHelpAction extends Action implements ActionFactory.IWorkbenchAction{
	
    public OpenHelpAction(IWorkbenchWindow window){
        setId("OpenHelp");
        setActionDefinitionId("OpenHelp");
        setText(LabelVARS.toolbar_ajuda);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.COOLBAR_AJUDA));
    }
    
    @Override
    public final void run(){
        // A new OpenViewAction is built on each run, so nothing is held between invocations.
        try{
            (new OpenViewAction("HelpView")).run();
        }catch (Exception e){
            ExceptionHandler.error(e);
        }
    }

	public void dispose(){
		
	}
}
