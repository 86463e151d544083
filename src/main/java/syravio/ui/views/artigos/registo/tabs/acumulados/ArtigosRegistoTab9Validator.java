/*
 * Field validator for the accumulated-values tab. It adds no field checks of its own and reports
 * the form as edited only while the view's command is "Editar".
 */
package syravio.ui.views.artigos.registo.tabs.acumulados;

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosRegistoTab9Validator extends FieldValidator implements IFieldValidator {

	private final ArtigosRegistoView view;

	public ArtigosRegistoTab9Validator(	final ArtigosRegistoView view) {
		this.view = view;
	}

	/**
	 * This is the same literal the navigation actions pass to navigateToObject.
	 */
	@Override
	public boolean isEdited() {                                            
		return view.getParameters().getComando().equals("Editar");
	}

	@Override
	public void validateInput() {		
	}

	@Override
	public void validateToolbar() { 		
	}
}
