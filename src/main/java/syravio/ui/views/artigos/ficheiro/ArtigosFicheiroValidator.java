/*
 * Enables the file view's toolbar buttons from the user's "artigos" permissions, then narrows them
 * by selection. With nothing selected, remove, duplicate and copy are disabled. A selected article
 * with any stock movement cannot be removed. "Novo" depends on permission alone.
 */
package syravio.ui.views.artigos.ficheiro;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigos;

public class ArtigosFicheiroValidator {

	private final ArtigosFicheiroView view;

	public ArtigosFicheiroValidator(ArtigosFicheiroView view) {
		this.view = view;
	}
	
	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("artigos", "Novo");
			boolean button_remover = SyraVio.hasPermission("artigos", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("artigos", "Duplicar");
			boolean button_copiar = SyraVio.hasPermission("artigos", "Copiar");
			// This is null when no row is selected, and any exception, such as from null totals,
			// goes to ExceptionHandler.
			Artigos artigo = (Artigos) view.getTableContainer().getSelectedObject();
			if(artigo == null) {
				button_remover = false;
				button_duplicar = false;
				button_copiar = false;
			}
			// articles with stock movements cannot be removed
			if(artigo != null)
				if(artigo.getSaidas().doubleValue() != 0.0 || artigo.getEntradas().doubleValue() != 0.0) {
					button_remover = false;
				}

			// Buttons are set only after every rule has adjusted the flags.
			view.getButton_novo().setEnabled(button_novo);
			view.getButton_remover().setEnabled(button_remover);
			view.getButton_duplicar().setEnabled(button_duplicar);
			view.getButton_copiar().setEnabled(button_copiar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
}
