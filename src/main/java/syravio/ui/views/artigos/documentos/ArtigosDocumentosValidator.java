/*
 * Sets the copy button's enabled state from the user's Copiar permission and the current table
 * selection.
 */
package syravio.ui.views.artigos.documentos;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosdocumentos;

public class ArtigosDocumentosValidator {
	
	private final ArtigosDocumentosView view;
	
	// Construtor 
	public ArtigosDocumentosValidator(ArtigosDocumentosView view) {
		this.view = view;
	}
	// Validar grupos de controlos
	public void validateToolbar() {
		try {
			boolean button_copiar = SyraVio.hasPermission("artigosdocumentos", "Copiar");
			// Verificar se existe documento selecionado
			Artigosdocumentos documento = (Artigosdocumentos)view.getTableContainer().getSelectedObject();
			// With no selected document, copy stays disabled even when the permission is granted.
			// An exception before setEnabled leaves the button as it was.
			if (documento == null)
				button_copiar = false;
			// Definir o estado dos botões
			view.getButton_copiar().setEnabled(button_copiar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
