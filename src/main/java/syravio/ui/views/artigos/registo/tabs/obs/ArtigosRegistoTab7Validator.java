/*
 * Field validator for the observations tab. It keeps the view only to read the current command,
 * reports edit mode only when that command is "Editar", and its validateInput and validateToolbar
 * bodies are empty, so it rejects no observation text.
 */
package syravio.ui.views.artigos.registo.tabs.obs;

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosRegistoTab7Validator extends FieldValidator implements IFieldValidator {

	/* ---------------- *
	 * INITIALIZE CLASS *
	 * ---------------- */

	private final ArtigosRegistoView view;

	public ArtigosRegistoTab7Validator(ArtigosRegistoView view)
	{
		super();
		this.view = view;
	}

	public boolean isEdited()
	{
		return view.getParameters().getComando().equals("Editar");
	}

	/* ------------------ *
	 * VALIDATION METHODS *
	 * ------------------ */

	public void validateInput()
	{}

	public void validateToolbar()
	{}
}
