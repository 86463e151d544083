/*
 * Sets the enabled state of four toolbar buttons on a CodigosivaPreference from the user's
 * permissions, manager status and the table selection. It runs once after the page is built and
 * again on each selection change. Any exception is passed to ExceptionHandler, and the buttons not
 * yet set keep their previous state.
 */
package syravio.ui.preferencespage.tabelas.artigos.codigosiva;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Codigosiva;

public class CodigosivaValidator  {

	//-------------------------------------------------------------------------
	// VARIÁVEIS
	//-------------------------------------------------------------------------

	private final CodigosivaPreference preference;

	//-------------------------------------------------------------------------
	
	public CodigosivaValidator(CodigosivaPreference preference) {
		this.preference = preference;
	}

	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("codigosiva", "Novo");
			boolean button_remover = SyraVio.hasPermission("codigosiva", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("codigosiva", "Duplicar");
			// Processing is allowed only for a user whose isGestor returns true.
			boolean button_processar = SyraVio.getUtilizador().isGestor();
			
			Codigosiva codigoiva = (Codigosiva)preference.getTableContainer().getSelectedObject();
			// With no selection, only Novo can stay enabled, since the other three actions need a
			// selected row.
			if (codigoiva == null) {
				button_remover = false;
				button_duplicar = false;
				button_processar = false;
			}
			// A record whose code is "01" can be duplicated or processed but not removed.
			if (codigoiva!=null && codigoiva.getCodigo().equals("01"))
				button_remover = false;			
			if(!SyraVio.getUtilizador().isGestor())
				button_processar = false;
			
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
			preference.getButton_processar().setEnabled(button_processar);			
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}



}
