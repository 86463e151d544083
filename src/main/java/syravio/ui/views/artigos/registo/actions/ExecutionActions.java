/*
 * Holds two actions for the article register view. Each keeps the view passed at construction and,
 * on run, calls one update method on the object view.getTab_precos() returns at that moment. Any
 * exception goes to ExceptionHandler.error.
 */
package syravio.ui.views.artigos.registo.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

public class ExecutionActions {

	/**
	 * Calls updatePrecosIVA; the tab is fetched from the view on each run, not cached here.
	 */
	public static class UpdatePrecosIVA extends CustomAction {

		private final ArtigosRegistoView view;

		/**
		 * The constructor.
		 */
		public UpdatePrecosIVA(final ArtigosRegistoView view) {
			this.view = view;
		};

		/**
		 * Executes the action.
		 */
		@Override
		public final void run() {
			try {
				view.getTab_precos().updatePrecosIVA();
			} 
			catch (final Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}

	/**
	 * Calls updatePercLucro on the same tab object the view returns, with the same error handling.
	 */
	public static class UpdatePercLucro extends CustomAction {

		private final ArtigosRegistoView view;

		/**
		 * The constructor.
		 */
		public UpdatePercLucro(final ArtigosRegistoView view) {
			this.view = view;
		};

		/**
		 * Executes the action.
		 */
		@Override
		public final void run() {
			try {
				view.getTab_precos().updatePercLucro();
			} 
			catch (final Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}
}
