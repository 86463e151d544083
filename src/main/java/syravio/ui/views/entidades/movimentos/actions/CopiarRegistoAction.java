/*
 * Toolbar action that copies the current record: when run, it hands the copy to the copy-paste
 * manager of the entity movements view it was built with.
 */
package syravio.ui.views.entidades.movimentos.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.ui.views.entidades.movimentos.EntidadesMovimentosView;

public class CopiarRegistoAction extends CustomAction
{
    private final EntidadesMovimentosView view;
    
    public CopiarRegistoAction(final EntidadesMovimentosView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        view.getCopyPasteManager().executeCopy();
    }

}
