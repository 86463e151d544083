/*
 * Groups three small actions bound to one emission view. Each is a static nested CustomAction
 * whose run calls one view method and sends exceptions to ExceptionHandler.error.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class ExecutionActions {

  /**
   * Each nested class keeps its own final reference to the view it was built with. Here run
   * delegates to updateDocumento.
   */
  public static class Numerodocumento extends CustomAction {

    private final EntidadesEmissaoView view;

    public Numerodocumento(EntidadesEmissaoView view) {
      this.view = view;
    }

    @Override
    public final void run() {
      try {

        view.updateDocumento();

      } catch (Exception e) {
        ExceptionHandler.error(e);
      }
    }

  }

  /**
   * Its run delegates to the view's updateNumerodocumento.
   */
  public static class Seriedocumento extends CustomAction {

    private final EntidadesEmissaoView view;

    public Seriedocumento(EntidadesEmissaoView view) {
      this.view = view;
    }

    @Override
    public final void run() {
      try {

        view.updateNumerodocumento();

      } catch (Exception e) {
        ExceptionHandler.error(e);
      }
    }

  }

  public static class Entidade extends CustomAction {

    private final EntidadesEmissaoView view;

    public Entidade(EntidadesEmissaoView view) {
      this.view = view;
    }

    @Override
    public final void run() {
      try {

        // A line is inserted only when the document parameters already hold an entity; with a null
        // entity, run does nothing. If getParameters() or getEntidadesdocumentos() returns null,
        // the resulting NullPointerException goes to ExceptionHandler.
        if (view.getParameters().getEntidadesdocumentos().getEntidade() != null) {
          view.getTab_linhas().insertLine();
        }

      } catch (Exception e) {
        ExceptionHandler.error(e);
      }
    }

  }

}
