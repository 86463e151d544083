/*
 * Action that builds a ProximoRegistoJob for the view and calls JobManager.execute. This happens
 * only after any unsaved changes have been resolved through the view's save prompt.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.eclipse.ui.ISaveablePart2;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.ProximoRegistoJob;

public class ProximoRegistoAction extends CustomAction {

  private final EntidadesEmissaoView view;

  public ProximoRegistoAction(EntidadesEmissaoView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    try {

      // Answering cancel returns before the job is built, so nothing else happens to the view.
      if (view.isDirty()) {
        if (view.promptToSaveOnClose() == ISaveablePart2.CANCEL) {
          return;
        }
      }

      new ProximoRegistoJob(view);
      JobManager.execute(view);

    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
}
