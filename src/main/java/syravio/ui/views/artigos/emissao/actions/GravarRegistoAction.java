/*
 * Save action for the articles-emission view, carried out as a background job.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.jobs.GravarRegistoJob;

/**
 * Acção de [Gravar registo].
 */
public class GravarRegistoAction extends CustomAction {
	/** Vista */
	private final ArtigosEmissaoView view;

	/** Construtor */
	public GravarRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}

	public final void run() {
		try {
			// Executa o Job
			new GravarRegistoJob(view);
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
