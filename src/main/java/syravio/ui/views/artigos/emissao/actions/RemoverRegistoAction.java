/*
 * Remove action for the articles-emission view: it asks for confirmation, then queues and runs a
 * removal job.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.jobs.RemoverRegistoJob;
import syravio.vars.gui.LabelVARS;

/**
 * Acção de [Remover registo].
 */
public class RemoverRegistoAction extends CustomAction {
	/** Vista */
	private final ArtigosEmissaoView view;

	/** Construtor */
	public RemoverRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}

	/**
	 * A declined confirmation returns before any job is created, so nothing is removed. Unlike
	 * navigation, no save prompt is shown for pending edits.
	 */
	public final void run() {
		try {
			// Mensagem de Confirmação
			if (!DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) return;
			// Executa o Job
			new RemoverRegistoJob(view);
			// Runs the removal job queued by the constructor above; exceptions go to
			// ExceptionHandler.
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
