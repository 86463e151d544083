/*
 * Removes the current record from the emission view through one job. The task calls removeObject
 * on the table container, and the UI step calls postRemoveObject. Unlike the save job, this job
 * checks no result and requests no cancellation.
 */
package syravio.ui.views.entidades.emissao.jobs;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.vars.gui.LabelVARS;

public class RemoverRegistoJob {

  private final EntidadesEmissaoView view;

  public RemoverRegistoJob(final EntidadesEmissaoView view) {

    Debug.info();

    this.view = view;

    try {
      final CustomJob job = new CustomJob(LabelVARS.operacao_removerregisto[0]);

      job.addTask(new JobTask(view.getTitle(), new JobAction() {
        @Override
        public void task() {
          // Any return value from removeObject is ignored, so this task never cancels the job.
          view.getTableContainer().removeObject();
        }

        @Override
        public void UItask() {
          view.getTableContainer().postRemoveObject();
        }
      }));

      JobManager.register(view, job);
    } catch (final Exception ex) {
      ExceptionHandler.error(ex);
    }
  }
}
