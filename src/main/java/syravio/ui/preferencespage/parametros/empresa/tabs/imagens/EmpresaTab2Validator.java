/*
 * Validator for the logo tab: it checks no input, changes no toolbar state and reports the model
 * as edited on every call.
 */
package syravio.ui.preferencespage.parametros.empresa.tabs.imagens;

import syravio.ui.preferencespage.parametros.empresa.EmpresaPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EmpresaTab2Validator extends FieldValidator implements IFieldValidator {
  
  private final EmpresaPreference preference;
  
  public EmpresaTab2Validator(EmpresaPreference preference){
    super();
    
    this.preference = preference;
  } 
  
  // Input validation
  public void validateInput(){
  }

  
  // Toolbar validation
  public void validateToolbar(){
    
  }
  
  // Is model edited
  public boolean isEdited(){
    // Always true, so this tab counts as changed whatever the logo holds.
    return true;
  }  
}
