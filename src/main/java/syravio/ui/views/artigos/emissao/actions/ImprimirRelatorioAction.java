/*
 * Print action: it queues an optional save and then a report job, and runs both through the view's
 * job manager.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.jobs.GravarRegistoJob;
import syravio.ui.views.artigos.emissao.jobs.PreverRelatorioJob;

/**
 * Acção de [Imprimir Relatorio].
 */
public class ImprimirRelatorioAction extends CustomAction {
	/** Vista */
	private final ArtigosEmissaoView view;

	/** Construtor */
	public ImprimirRelatorioAction(ArtigosEmissaoView view) {
		this.view = view;
	}

	public final void run() {
		try {
			// Executa o Job
			if (view.getButton_gravar().isEnabled()) new GravarRegistoJob(view);
			new PreverRelatorioJob(view, 1);
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
