/*
 * Workbench action that, after the user confirms in a dialog, resets the active perspective to its
 * default layout through PerspectiveHelper.resetPerspective; if the user declines, nothing
 * changes.
 */
package syravio.ui.workbench.commands;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.helpers.PerspectiveHelper;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ResetPerspectiveAction extends Action implements ActionFactory.IWorkbenchAction{
	
    public ResetPerspectiveAction(IWorkbenchWindow window){
        setId("ResetPerspective");
        setActionDefinitionId("ResetPerspective");
        setText(LabelVARS.toolbar_resetworkspace);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.COOLBAR_INICIAR));
    }
    
    @Override
    public final void run(){
        try{
            // Errors from the confirmation dialog or from the reset are reported through
            // ExceptionHandler and are not thrown.
            if (DialogHandler.confirm(LabelVARS.msgwin_pergunta_operacaoconfirmar)){
               PerspectiveHelper.resetPerspective();
            }
        }catch (Exception e){
            ExceptionHandler.error(e);
        }
    }

	public void dispose(){
		
	}
	
}
