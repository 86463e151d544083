/*
 * Holds the key-triggered actions for the totals tab; updateTotais refreshes the view's lines
 * table and passes any exception to ExceptionHandler.error rather than letting it escape run.
 */
package syravio.ui.views.entidades.emissao.tabs.totais;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class EntidadesEmissaoTab2Executions {

	/** Atualizar a tabela de linhas */
	public static class updateTotais extends CustomAction {
		private final EntidadesEmissaoView view;

		public updateTotais(EntidadesEmissaoView view) {
			this.view = view;
		}

		@Override
		public final void run() {
			try {
				view.getTab_linhas().getTableContainer().updateTable();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}

}
