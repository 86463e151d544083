/*
 * Cross-field check for the values tab: validateInput reads the integer values of the three
 * numeric properties registered by ParametrosTab2 and sets an error message on fields that exceed
 * the limits below.
 */
package syravio.ui.preferencespage.parametros.gerais.tabs.valores;

import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class ParametrosTab2Validator extends FieldValidator implements IFieldValidator 
{

	private final ParametrosPreference preference;

	
	public ParametrosTab2Validator(ParametrosPreference preference)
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
		// The sum is checked, not each value: 4 and 3 give 7, which is over 6, so both fields get
		// the error, while 3 and 3 give 6 and pass.
		if (getProperty("decimaisprecos").getIntegerValue() + getProperty("decimaisquantidades").getIntegerValue() > 6)
		{
			getProperty("decimaisprecos").setError(LabelVARS.msgbar_erro_campoconteudo);
			getProperty("decimaisquantidades").setError(LabelVARS.msgbar_erro_campoconteudo);
		}
		
		// Checked on its own: 6 passes and 7 is flagged.
		if (getProperty("decimaistotais").getIntegerValue() > 6)
		{
			getProperty("decimaistotais").setError(LabelVARS.msgbar_erro_campoconteudo);
		}
	}
	
}
