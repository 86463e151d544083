/*
 * Starts creating a new entity record: the view's table container supplies a fresh Entidades
 * object, which is then opened in the registration view.
 */
package syravio.ui.views.entidades.ficheiro.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidades;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class NovoRegistoAction extends CustomAction {

	private final EntidadesFicheiroView				view;

	/******************
     * Constructor
     *****************/
    public							NovoRegistoAction(final EntidadesFicheiroView view) {
    	this.view = view;
    }

	//*******************************************************************************************
	//	A C T I O N
	//*******************************************************************************************

	@Override
	public final void run() {
		try {
			// The new object goes to OpenViewAction with the view id "EntidadesRegistoView" and
			// the mode "Novo"; a failure in either step is sent to ExceptionHandler.
			Entidades entidade = this.view.getTableContainer().getNewObject();
			new OpenViewAction("EntidadesRegistoView", entidade, "Novo").run();
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}

	}
}
