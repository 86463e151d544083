/*
 * Tab validator for the mail settings, built with the owning preference; field registration comes
 * from FieldValidator, while isEdited here returns true unconditionally.
 */
package syravio.ui.preferencespage.parametros.gerais.tabs.mail;

import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ParametrosTab6Validator extends FieldValidator implements IFieldValidator 
{

	private final ParametrosPreference preference;

	
	public ParametrosTab6Validator(ParametrosPreference preference)
	{
		this.preference = preference;
	} 
	
	
	@Override
	public boolean isEdited()
	{
		return true;
	}
	

	public void validateToolbar()
	{
		
	}
	
	
	public void validateInput()
	{
		
	}
	
}
