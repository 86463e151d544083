package syravio.ui.views.entidades.movimentos;

import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

/**
 * the utility class that handles copy & paste actions
 * in Entidades Movimentos View.
 */
public final class EntidadesMovimentosCopyPaste implements ICopyPaste {

    
     //====================================================================================================================================
	//		F I E L D S
	//====================================================================================================================================
    
    private final EntidadesMovimentosView 		view;
    
    
    //====================================================================================================================================
	//		C O N S T R U C T O R S
	//====================================================================================================================================
   
    /******************
     * Constructor.
     *****************/
    public EntidadesMovimentosCopyPaste(final EntidadesMovimentosView view) {
		super();
		this.view = view;
	}

	
	//====================================================================================================================================
	//		O P E R A T I O N S
	//====================================================================================================================================
     
     
     /************************************
 	 * @see ICopyPaste
     ***********************************/
	public void executeCopy() {
		// The order matters. The selected rows go to the clipboard before dependents are notified,
		// so anything that reacts to the notification finds them already copied. The notification
		// uses the view id together with the current tipoentidade code. Any failure in either step
		// is reported through ExceptionHandler.
		try {
			//*** Copy rows to the clipboard
			this.view.getTableContainer().transferSelectionToClipboard();
			//*** Notify all dependent Views
			ExecutionManager.notifyDependentExecutions("EntidadesMovimentosView", this.view.getParameters().getTipoentidade().getCodigo());
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

    

	/************************************
	 * @see ICopyPaste
	 ***********************************/
	public void executePaste() {
	}
    
}
