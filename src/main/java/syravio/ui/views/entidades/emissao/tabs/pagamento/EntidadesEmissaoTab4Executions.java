/*
 * Actions that run when certain document fields change. Each one delegates to update methods on
 * the view and on its payment and shipping tabs. A currency change refreshes exchange rates, a
 * payment-condition change recomputes the due date, and the two date actions cascade through the
 * due, loading and unloading dates. Every run catches any exception and passes it to
 * ExceptionHandler, so a failed update does not escape the action.
 */
package syravio.ui.views.entidades.emissao.tabs.pagamento;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class EntidadesEmissaoTab4Executions {

	/**
	 * Moeda
	 */

	public static class Moeda extends CustomAction {

		private final EntidadesEmissaoView view;

		public Moeda(EntidadesEmissaoView view) {
			this.view = view;
		}

		@Override
		public final void run() {
			try {
				// Reaches the payment tab through the view at run time instead of holding a
				// reference to it.
				view.getTab_pagamento().updateCambio();
			} catch (Exception e) { ExceptionHandler.error(e); }
		}

	}

	/**
	 * Datacriacao
	 */

	public static class Datacriacao extends CustomAction {

		private final EntidadesEmissaoView view;

		public Datacriacao(EntidadesEmissaoView view) {
			this.view = view;
		}

		@Override
		public final void run() {
			try {
				// The auxiliary date is refreshed first, so the due, loading and unloading dates
				// are recomputed after it.
				view.updateDataauxiliar();
				view.getTab_pagamento().updateDatavencimento();
				view.getTab_expedicao().updateDatacarga();
				view.getTab_expedicao().updateDatadescarga();
			} catch (Exception e) { ExceptionHandler.error(e); }
		}

	}

	/**
	 * Data auxiliar
	 */

	public static class Dataauxiliar extends CustomAction {

		private final EntidadesEmissaoView view;

		public Dataauxiliar(EntidadesEmissaoView view) {
			this.view = view;
		}

		@Override
		public final void run() {
			try {
				// Same cascade as Datacriacao, without refreshing the auxiliary date.
				view.getTab_pagamento().updateDatavencimento();
				view.getTab_expedicao().updateDatacarga();
				view.getTab_expedicao().updateDatadescarga();
			} catch (Exception e) { ExceptionHandler.error(e); }
		}

	}

	/**
	 * Condicao pagamento
	 */

	public static class Condicaopagamento extends CustomAction {

		private final EntidadesEmissaoView view;

		public Condicaopagamento(EntidadesEmissaoView view) {
			this.view = view;
		}

		@Override
		public final void run() {
			try {
				// Only the due date depends on the payment condition.
				view.getTab_pagamento().updateDatavencimento();
			} catch (Exception e) { ExceptionHandler.error(e); }
		}

	}

}
