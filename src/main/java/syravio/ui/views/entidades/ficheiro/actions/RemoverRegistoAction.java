/*
 * Removes the selected record of an EntidadesFicheiroView after the user confirms in a question
 * dialog.
 */
package syravio.ui.views.entidades.ficheiro.actions;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;
import syravio.vars.gui.LabelVARS;

public class RemoverRegistoAction extends CustomAction {

	private final EntidadesFicheiroView				view;

	/******************
     * Constructor
     *****************/
    public							RemoverRegistoAction(final EntidadesFicheiroView view) {
    	this.view = view;
    }

	//*******************************************************************************************
	//	A C T I O N
	//*******************************************************************************************

	@Override
	public final void run() {
		// Only a positive answer reaches removeObject. Unlike the sibling actions there is no
		// try/catch here, so an exception from the removal leaves run().
		if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			this.view.getTableContainer().removeObject();
		}

	}
}
