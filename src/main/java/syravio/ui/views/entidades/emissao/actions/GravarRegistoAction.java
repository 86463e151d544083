/*
 * Action that always builds a save job for the view, without checking the save button, and then
 * calls JobManager.execute for the view. Errors in either step go to ExceptionHandler.error.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.GravarRegistoJob;

public class GravarRegistoAction extends CustomAction {

  private final EntidadesEmissaoView view;

  public GravarRegistoAction(EntidadesEmissaoView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    try {

      new GravarRegistoJob(view);
      JobManager.execute(view);

    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
}
