/*
 * Moves the articles-emission view to the next record with a background job, after offering to
 * save pending changes.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.eclipse.ui.ISaveablePart2;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.jobs.ProximoRegistoJob;

/**
 * Acção de [Próximo registo].
 */
public class ProximoRegistoAction extends CustomAction {
	/** Vista */
	private final ArtigosEmissaoView view;

	/** Construtor */
	public ProximoRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}

	public final void run() {
		try {
			// Choosing cancel keeps the current record and its edits; any other answer queues the
			// navigation job, which execute then runs.
			if (view.isDirty() && view.promptToSaveOnClose() == ISaveablePart2.CANCEL) return;
			// Executa o Job
			new ProximoRegistoJob(view);
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
