/*
 * Saves the record being edited through one job with two tasks. The first does no background work
 * and only ends editing in its UI step. The second inserts the object through the table container
 * and then runs the container's post-insert step. If the insert reports failure, the task asks
 * JobManager to cancel the jobs of this view.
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

public class GravarRegistoJob {

	private final EntidadesEmissaoView view;

	public GravarRegistoJob(final EntidadesEmissaoView view) {

		Debug.info();

		this.view = view;

		try {
			final CustomJob job = new CustomJob(LabelVARS.operacao_gravarregisto[0]);

			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				@Override
				public void task() {
				}

				@Override
				public void UItask() {
					view.cancelEditing();
				}
			}));
			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				@Override
				public void task() {
					// A false return from insertObject cancels the jobs registered for this view,
					// and this job is one of them, since it is registered against the same view
					// below.
					if (!view.getTableContainer().insertObject()) {
						JobManager.cancelJobs(view);
					}
				}
				@Override
				public void UItask() {
					view.getTableContainer().postInsertObject();
				}
			}));

			JobManager.register(view,job);
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
}
