/*
 * Supplies the observations tab's validator to the view's validation manager. Its one rule treats
 * the tab as edited only when the view's command string equals "Editar". validateInput and
 * validateToolbar add no checks of their own.
 */
package syravio.ui.views.entidades.registo.tabs.obs;

import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesRegistoTab6Validator extends FieldValidator implements IFieldValidator {

	private final EntidadesRegistoView view;

	// -------------------------------------------------------------------------

	public EntidadesRegistoTab6Validator(EntidadesRegistoView view) {
		this.view = view;
	}

	@Override
	public boolean isEdited() {
		// The comparison is case-sensitive, and a null command would throw NullPointerException.
		return view.getParameters().getComando().equals("Editar");
	}

	// -------------------------------------------------------------------------

	@Override
	public void validateInput() {

	}

	@Override
	public void validateToolbar() {

	}
}
