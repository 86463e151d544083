/*
 * Registers a job that moves the view to the next record. The task does nothing, and all the work
 * is in the UI task. That task fetches the next object from the table container and navigates to
 * it with the "Editar" command, the same string ArtigosEmissaoTab3Validator.isEdited checks.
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

public class ProximoRegistoJob {
	
	private final ArtigosEmissaoView view;
	
	public ProximoRegistoJob(final ArtigosEmissaoView view) {

		Debug.info();
	
		this.view = view; // ident
		
		try {
			// proximo registo

			CustomJob job = new CustomJob(LabelVARS.operacao_proximoregisto[0], 20);
			// The rule is cleared here, unlike in the save, remove and preview jobs.
			job.setRule(null);
			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				@Override
				public void task() {
					// nao fazer nada
				}

				@Override
				public void UItask() {
					view.getTableContainer().navigateToObject(view.getTableContainer().retrieveNextObject(), "Editar");
				}
			}));

			JobManager.register(view, job);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
