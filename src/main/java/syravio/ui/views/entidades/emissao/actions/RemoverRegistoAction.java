/*
 * Action that asks the user for confirmation, then builds a RemoverRegistoJob and executes the
 * view's jobs. Declining the question stops before any job exists.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.RemoverRegistoJob;
import syravio.vars.gui.LabelVARS;

public class RemoverRegistoAction extends CustomAction {

  private final EntidadesEmissaoView view;

  public RemoverRegistoAction(EntidadesEmissaoView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    try {

      // The question text depends on isEditable: an editable view gets
      // msgwin_pergunta_registoremover, and any other view gets msgwin_pergunta_registoapagar.
      String message = (view.isEditable()) ? LabelVARS.msgwin_pergunta_registoremover : LabelVARS.msgwin_pergunta_registoapagar;

      // There is no dirty-state save prompt here, unlike the new, duplicate and navigation
      // actions; only this question gates the job.
      if (!DialogHandler.question(message)) {
        return;
      }

      new RemoverRegistoJob(view);
      JobManager.execute(view);

    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
}
