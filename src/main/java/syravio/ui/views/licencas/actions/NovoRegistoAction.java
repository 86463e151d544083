package syravio.ui.views.licencas.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.licencas.LicencasView;

public class NovoRegistoAction extends CustomAction
{
	private final LicencasView view;
	
	
	/**
	 * Construtor da classe <code>NovoRegistoAction</code>.
	 * 
	 * @param view
	 */
	public NovoRegistoAction(LicencasView view)
	{
		this.view = view;
	}
		
	/**
	 * Metodo para criar um novo registode uma licenca.
	 * 
	 * @see org.dma.utils.eclipse.swt.custom.CustomAction#run()
	 */
	public final void run()
	{
		try
		{
			// Creates an empty licence and opens the shell in "Novo" mode. Nothing is stored until
			// insertObject is called.
			view.getTableContainer().createObject();
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
}
