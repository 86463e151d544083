/*
 * Builds and registers a remove job for the view. Its task removes the current object through the
 * table container, and its UI task runs the container's post-remove step. Unlike the save job, it
 * checks no result, so no other jobs are cancelled here. Any exception while building the job goes
 * to ExceptionHandler.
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

public class RemoverRegistoJob {
	
	private final ArtigosEmissaoView view;
	
	public RemoverRegistoJob(final ArtigosEmissaoView view) {

		Debug.info();
		
		this.view = view; // ident
		
		try {
			// remover registo

			CustomJob job = new CustomJob(LabelVARS.operacao_removerregisto[0]);
			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				@Override
				public void task() {
					view.getTableContainer().removeObject();
				}

				@Override
				public void UItask() {
					view.getTableContainer().postRemoveObject();
				}
			}));

			JobManager.register(view, job);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
