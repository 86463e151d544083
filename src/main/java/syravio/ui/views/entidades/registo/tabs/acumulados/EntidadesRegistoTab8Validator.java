/*
 * Field validator for the accumulated-totals tab. It holds the entity record view so it can read
 * the view's current command, and isEdited reports true only when that command equals "Editar".
 */
package syravio.ui.views.entidades.registo.tabs.acumulados;

import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesRegistoTab8Validator extends FieldValidator implements IFieldValidator{
	
	private final EntidadesRegistoView view;
	
	public EntidadesRegistoTab8Validator (EntidadesRegistoView view) {
		
		this.view = view;
	}
	
	public boolean isEdited() {
		
		// "Editar" is the same literal the next and previous record actions pass when they
		// navigate.
		return view.getParameters().getComando().equals("Editar");
		
	}
	
	@Override
	public void validateToolbar() {
	}

	@Override
	public void validateInput() {
	}

}
