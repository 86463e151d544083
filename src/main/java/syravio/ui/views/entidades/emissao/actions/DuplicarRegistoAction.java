/*
 * Action that duplicates the current object through the table container's copyObject, after any
 * unsaved changes in the view have been resolved.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.eclipse.ui.ISaveablePart2;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class DuplicarRegistoAction extends CustomAction {

  private final EntidadesEmissaoView view;

  public DuplicarRegistoAction(EntidadesEmissaoView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    try {

      // When the view is dirty, the save prompt runs first. Choosing cancel returns here with
      // nothing copied, and any other answer goes on to the copy.
      if (view.isDirty()) {
        if (view.promptToSaveOnClose() == ISaveablePart2.CANCEL) {
          return;
        }
      }

      view.getTableContainer().copyObject();

    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
}
