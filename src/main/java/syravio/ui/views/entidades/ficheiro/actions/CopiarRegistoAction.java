/*
 * Copies the selected records of an EntidadesFicheiroView by handing the work to that view's
 * copy-paste manager when the action runs.
 */
package syravio.ui.views.entidades.ficheiro.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;

public class CopiarRegistoAction extends CustomAction {

	private final EntidadesFicheiroView				view;

	/******************
     * Constructor
     *****************/
    public							CopiarRegistoAction(final EntidadesFicheiroView view) {
    	this.view = view;
    }

	//*******************************************************************************************
	//	A C T I O N
	//*******************************************************************************************

	@Override
	public final void run() {
		// Any exception from the copy is passed to ExceptionHandler.error and does not escape
		// run().
		try {
			this.view.getCopyPasteManager().executeCopy();
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}

	}
}
