/*
 * Moves the emission view to the next record. The job does no background work. Its UI step asks
 * the table container for the next object and navigates to it with the "Editar" string.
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

public class ProximoRegistoJob {

  private final EntidadesEmissaoView view;

  public ProximoRegistoJob(final EntidadesEmissaoView view) {

    Debug.info();

    this.view = view;

    try {
      // Unlike the save and remove jobs, this one passes 20 to CustomJob and clears the job's rule
      // right after.
      final CustomJob job = new CustomJob(LabelVARS.operacao_proximoregisto[0], 20);
      job.setRule(null);

      job.addTask(new JobTask(view.getTitle(), new JobAction() {
        @Override
        public void task() {}

        @Override
        public void UItask() {
          // retrieveNextObject is evaluated first, and its result goes straight to
          // navigateToObject with no check here, so any end-of-list result is left to those two
          // methods.
          view.getTableContainer()
              .navigateToObject(view.getTableContainer()
                  .retrieveNextObject(), "Editar");
        }
      }));

      JobManager.register(view, job);
    } catch (final Exception ex) {
      ExceptionHandler.error(ex);
    }
  }
}
