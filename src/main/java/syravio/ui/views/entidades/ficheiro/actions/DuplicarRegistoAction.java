/*
 * Duplicates the current record of an EntidadesFicheiroView by calling copyObject on the view's
 * table container when the action runs.
 */
package syravio.ui.views.entidades.ficheiro.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;

public class DuplicarRegistoAction extends CustomAction {

	private final EntidadesFicheiroView				view;

	/******************
     * Constructor
     *****************/
    public							DuplicarRegistoAction(final EntidadesFicheiroView view) {
    	this.view = view;
    }

	//*******************************************************************************************
	//	A C T I O N
	//*******************************************************************************************

	@Override
	public final void run() {
		// Errors raised while duplicating are reported through ExceptionHandler.error, so run()
		// does not pass them on to its caller.
		try {
			this.view.getTableContainer().copyObject();
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}

	}
}
