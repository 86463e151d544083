/*
 * Action that builds a save job when the save button is enabled, then always builds a preview job
 * with argument 2, and runs the view's jobs through JobManager.execute.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.GravarRegistoJob;
import syravio.ui.views.entidades.emissao.jobs.PreverRelatorioJob;

public class PreverRelatorioAction extends CustomAction {

  private final EntidadesEmissaoView view;

  public PreverRelatorioAction(EntidadesEmissaoView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    try {

      if (view.getButton_gravar().isEnabled()) {
        new GravarRegistoJob(view);
      }

      // ImprimirRelatorioAction builds the same job with 1 and may add a send job. This action
      // never builds a send job.
      new PreverRelatorioJob(view, 2);
      JobManager.execute(view);

    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
}
