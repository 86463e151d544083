/*
 * Validator for the miscellaneous tab: it adds no input or toolbar checks of its own, and reports
 * the record as edited only when the view's command is exactly "Editar".
 */
package syravio.ui.views.artigos.registo.tabs.diversos;

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Artigos - Tab 5 (Diversos) - Validator
 * 
 */

public class ArtigosRegistoTab5Validator extends FieldValidator implements
		IFieldValidator {

	private final ArtigosRegistoView view;

	public ArtigosRegistoTab5Validator(ArtigosRegistoView view) {
		this.view = view;
	}

	public void validateInput() {
	}

	public void validateToolbar() {
	}

	public boolean isEdited() {
		// getComando() must not be null here, since equals is called on it.
		return view.getParameters().getComando()
				.equals("Editar");
	}
}
