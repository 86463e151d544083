/*
 * Supplies the field validator that FilterGUI fills with bindings. isEdited always reports true,
 * and both validation hooks do nothing, so it adds no toolbar or input checks of its own.
 */
package syravio.ui.views.filters.gui;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class FilterGUIValidator extends FieldValidator implements IFieldValidator{
	private final FilterGUI filtrosgui;

	/*
	 * Constructor
	 */
	public FilterGUIValidator(FilterGUI filtrosgui){	
		this.filtrosgui = filtrosgui;
	}

	@Override
	public boolean isEdited() {
		return true;
	}

	@Override
	public void validateToolbar() {
	}

	@Override
	public void validateInput() {
	}

}
