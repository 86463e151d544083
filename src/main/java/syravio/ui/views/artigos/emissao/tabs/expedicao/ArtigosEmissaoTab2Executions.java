/*
 * Action that, when run, copies the document's creation date into both the loading and the
 * unloading date through the view's shipping tab, passing any exception to ExceptionHandler.
 */
package syravio.ui.views.artigos.emissao.tabs.expedicao;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;

public class ArtigosEmissaoTab2Executions {
	
	// Datacriacao
	
	public static class Datacriacao extends CustomAction {
		
		// Variables
		
		private final ArtigosEmissaoView view;
		
		// Constructor
		
		public Datacriacao(ArtigosEmissaoView view) {
			this.view = view;
		}
		
		// Executable
		
		@Override
		public final void run(){
			try {
				// The loading date is set first and the unloading date second; each update method
				// also catches its own exceptions.
				view.getTab_expedicao().updateDatacarga();
				view.getTab_expedicao().updateDatadescarga();
			}
			catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}
	
}
