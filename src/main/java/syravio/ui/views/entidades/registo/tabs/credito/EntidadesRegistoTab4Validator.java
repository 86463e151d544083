/*
 * Field validator for the credit tab: it reports the tab as edited only while the view's command
 * is "Editar". validateInput and validateToolbar add no checks of their own, so the only input
 * rules are the per-field registrations made by the tab.
 */
package syravio.ui.views.entidades.registo.tabs.credito;

import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesRegistoTab4Validator extends FieldValidator implements IFieldValidator {
	
	// ========================================
	
	private final EntidadesRegistoView view;
	
	// ========================================
	
	public EntidadesRegistoTab4Validator(EntidadesRegistoView view) {
		this.view = view;
	}
	
	// ========================================
	
	@Override
	public boolean isEdited() {
		// This is an exact, case-sensitive match against "Editar"; any other command value returns
		// false.
		return view.getParameters().getComando().equals("Editar");
	}
	
	// ========================================
	
	@Override
	public void validateInput() {
	}
	
	// ========================================
	
	@Override
	public void validateToolbar() {
	}
	
	// ========================================
	
} // End class

/**********************************************************************************************************/

/* End of file */
