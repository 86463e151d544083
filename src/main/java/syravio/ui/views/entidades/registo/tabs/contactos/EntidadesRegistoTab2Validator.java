/*
 * Field validator for the contacts tab, reporting the form as being edited only when the view's
 * current command is "Editar". validateInput and validateToolbar add no checks of their own here.
 */
package syravio.ui.views.entidades.registo.tabs.contactos;

import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesRegistoTab2Validator extends FieldValidator implements IFieldValidator {
	
	private final EntidadesRegistoView view;
	
	public EntidadesRegistoTab2Validator(EntidadesRegistoView view) {
		this.view=view;
	}
	
	@Override
	public boolean isEdited() {
	  // getComando must not be null, since equals is called on it; the comparison is
	  // case-sensitive.
	  return view.getParameters().getComando().equals("Editar");
	}
	
	@Override
	public void validateInput() {
	}
	
	@Override
	public void validateToolbar() {
		
	}
	
}
