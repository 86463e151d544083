/*
 * Field validator for the warnings tab built by ParametrosTab3. isEdited always answers true and
 * both validation hooks have empty bodies, so it adds no checks of its own beyond the fields
 * ParametrosTab3 registers with it.
 */
package syravio.ui.preferencespage.parametros.gerais.tabs.avisos;

import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ParametrosTab3Validator extends FieldValidator implements IFieldValidator {
    
    private final ParametrosPreference preference;
    
    public ParametrosTab3Validator(final ParametrosPreference preference) {
        this.preference = preference;
    }
    
    @Override
    public boolean isEdited() {
        return true;
    }
    
    @Override
    public void validateInput() {
    }
    
    @Override
    public void validateToolbar() {
    }
    
}
