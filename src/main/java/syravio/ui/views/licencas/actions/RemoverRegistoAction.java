/*
 * Asks the user to confirm, then removes the licence selected in LicencasView through its
 * container, which deletes it at the selection index and refreshes the table.
 */
package syravio.ui.views.licencas.actions;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.ui.views.licencas.LicencasView;
import syravio.vars.gui.LabelVARS;

public class RemoverRegistoAction extends CustomAction
{
	private final LicencasView view;
	
	
	/**
	 * Construtor da classe <code>RemoverRegistoAction</code>.
	 * 
	 * @param view
	 */
	public RemoverRegistoAction(LicencasView view)
	{
		this.view = view;
	}
	
	/**
	 * Metodo para remover um registo
	 * 
	 * @see org.dma.utils.eclipse.swt.custom.CustomAction#run()
	 */
	public final void run()
	{
		// Declining leaves the data untouched; this action has no try block, so failures during
		// removal propagate to its caller.
		if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
		{
			view.getTableContainer().removeObject();
		}
	}
	
}
