/*
 * Action that moves the table container to a new object taken from the view. run first handles
 * unsaved changes through the save prompt, then calls execute. execute is public and does the
 * navigation without the prompt.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.eclipse.ui.ISaveablePart2;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class NovoRegistoAction extends CustomAction {

  private final EntidadesEmissaoView view;

  public NovoRegistoAction(EntidadesEmissaoView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    try {

      // Answering cancel leaves the current record and its edits untouched.
      if (view.isDirty()) {
        if (view.promptToSaveOnClose() == ISaveablePart2.CANCEL) {
          return;
        }
      }

      execute();

    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public void execute() {
    try {

      // The new object is passed with the label "Novo". Focus support is reset before setFocus is
      // called on the view.
      view.getTableContainer().navigateToObject(view.getNewObject(), "Novo");
      view.getFocusSupport().reset();
      view.setFocus();

    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
}
