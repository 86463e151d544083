/*
 * Action that removes the selected record of the articles file view once the user confirms a
 * question dialog.
 */
package syravio.ui.views.artigos.ficheiro.actions;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.vars.gui.LabelVARS;

public class RemoverRegistoAction extends CustomAction {

	private final ArtigosFicheiroView view;


	public RemoverRegistoAction(final ArtigosFicheiroView view) {
		this.view = view;
	}


	/* (non-Javadoc)
	 * @see org.dma.utils.eclipse.swt.custom.CustomAction#run() */
	@Override
	public final void run() {
		// Nothing is removed unless the question is answered positively. Unlike the other actions
		// here, run() catches no exceptions.
		if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			this.view.getTableContainer().removeObject();
		}
	}
}
