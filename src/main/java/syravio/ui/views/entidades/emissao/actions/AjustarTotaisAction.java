/*
 * Action that hands work to the emission view's lines tab by calling its actionAjustar method. Any
 * exception raised there goes to ExceptionHandler.error and never reaches the caller of run.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class AjustarTotaisAction extends CustomAction {

  private final EntidadesEmissaoView view;

  public AjustarTotaisAction(EntidadesEmissaoView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    try {

      view.getTab_linhas().actionAjustar();

    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

}
