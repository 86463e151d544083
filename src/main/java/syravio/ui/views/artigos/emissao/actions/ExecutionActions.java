/*
 * Holds two actions for the articles-emission view's document fields. Each one delegates to a view
 * update method and sends exceptions to ExceptionHandler.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;

/**
 * Execution Actions de [Artigos Emissao].
 */
public class ExecutionActions {

	/**
	 * Número do Documento.
	 */
	public static class Numerodocumento extends CustomAction {
		/** Vista */
		private final ArtigosEmissaoView view;
		
		/** Construtor */
		public Numerodocumento(ArtigosEmissaoView view) {
			this.view = view;
		}

		/**
		 * Refreshes the document through the view's updateDocumento.
		 */
		public final void run() {
			try {
				view.updateDocumento();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}
	
	/**
	 * Série do Documento.
	 */
	public static class Seriedocumento extends CustomAction {
		/** Vista */
		private final ArtigosEmissaoView view;
		
		/** Construtor */
		public Seriedocumento(ArtigosEmissaoView view) {
			this.view = view;
		}

		/**
		 * The series action updates only the document number, through updateNumerodocumento, not
		 * the whole document.
		 */
		public final void run() {
			try {
				view.updateNumerodocumento();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}
}
