/*
 * Builds and registers a save job for the article-issue view. Its first task cancels any editing
 * still in progress in the view. Its second task inserts the edited object through the view's
 * table container and then runs the container's post-insert step. Any exception while building the
 * job goes to ExceptionHandler.
 */
package syravio.ui.views.artigos.emissao.jobs;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.vars.gui.LabelVARS;

public class GravarRegistoJob {
	
	private final ArtigosEmissaoView view;
	
	public GravarRegistoJob(final ArtigosEmissaoView view) {

		Debug.info();
		
		this.view = view; // ident
		
		try {
			// gravacao

			CustomJob job = new CustomJob(LabelVARS.operacao_gravarregisto[0]);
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
					boolean updated = view.getTableContainer().insertObject();
					// A false result from insertObject cancels the jobs registered under this
					// view, the same key that JobManager.register uses below.
					if (!updated) {
						JobManager.cancelJobs(view);
					}
				}

				@Override
				public void UItask() {
					view.getTableContainer().postInsertObject();
				}
			}));

			JobManager.register(view, job);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
	}

}
