/*
 * Sets whether the view's copy toolbar action is enabled, combining the user's permission with the
 * current table selection.
 */
package syravio.ui.views.entidades.documentos;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesdocumentos;

public class EntidadesDocumentosValidator {
    
	// construtor
	public EntidadesDocumentosValidator(EntidadesDocumentosView view) {
		this.view = view;
	}

	// variaveis globais
    private final EntidadesDocumentosView view;

    // validar button toolbar
    public void validateToolbar() {
    	try {
            boolean button_copiar = SyraVio.hasPermission("entidadesdocumentos", "Copiar");

            Entidadesdocumentos documento = (Entidadesdocumentos) view.getTableContainer().getSelectedObject();
            // Copy needs both the "Copiar" permission and a selected row: with the permission
            // granted but no selection, the button ends up disabled.
            if (documento == null) button_copiar = false;
            
            view.getButton_copiar().setEnabled(button_copiar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
    }

}
