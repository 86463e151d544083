/*
 * Enables the page's new, remove and duplicate items according to the user's permissions, then
 * narrows that by the table's selection and record count.
 */
package syravio.ui.preferencespage.parametros.entidades;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class EntidadestiposValidator {
  private final EntidadestiposPreference preference;
  
  public EntidadestiposValidator(EntidadestiposPreference preference) {
    this.preference = preference;
  }

  // Validar toolbar
  public void validateToolbar(){                
    try{ 
      // Permissões
      boolean button_novo     = SyraVio.hasPermission("entidadestipos", "Novo");
      boolean button_remover  = SyraVio.hasPermission("entidadestipos", "Remover");
      boolean button_duplicar = SyraVio.hasPermission("entidadestipos", "Duplicar");
      
      // Selecção validação
      if (preference.getTableContainer().getSelectedObject() == null){
        button_remover  = false;
        button_duplicar = false;
      }
      
      // Pelo menos um objecto em lista
      if (preference.getTableContainer().getNumberOfObjects() == 1)
        button_remover  = false;

      preference.getButton_novo().setEnabled(button_novo);
      preference.getButton_remover().setEnabled(button_remover);       
      preference.getButton_duplicar().setEnabled(button_duplicar);  
    } 
    catch (Exception e) {
      // On failure the error is reported, and any button not yet set keeps its previous state.
      ExceptionHandler.error(e);
    }    
  } 
}
