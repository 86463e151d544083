/*
 * Toolbar action that copies the current record of the article movements view by handing the work
 * to that view's copy-paste manager when run. The action keeps no state of its own apart from the
 * view.
 */
package syravio.ui.views.artigos.movimentos.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.ui.views.artigos.movimentos.ArtigosMovimentosView;

public class CopiarRegistoAction extends CustomAction {

    private final ArtigosMovimentosView view;

    public CopiarRegistoAction(ArtigosMovimentosView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.getCopyPasteManager().executeCopy();
    }

}
