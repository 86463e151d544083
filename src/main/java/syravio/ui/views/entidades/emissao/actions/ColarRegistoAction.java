/*
 * Action that pastes through the view's copy-paste manager. It keeps no state besides the view
 * given at construction, and any failure from executePaste is passed to ExceptionHandler.error.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class ColarRegistoAction extends CustomAction {

  private final EntidadesEmissaoView view;

  public ColarRegistoAction(EntidadesEmissaoView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    try {

      view.getCopyPasteManager().executePaste();

    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
}
