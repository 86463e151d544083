package syravio.ui.preferencespage.tabelas.artigos.precarios;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Precarios;

/**
 * Classe responsável pela validação do preference do módulo dos Precarios.
 * 
 */
public class PrecariosValidator {
  
  // Variáveis globais da classe.
  private final PrecariosPreference preference;   // Referência ao objecto do tipo 'PrecariosPreference'.
  
  
  /**
   * Constrói o Validator.
   * 
   * @param preference Objecto que encapsula a preferencepage.
   */        
  public PrecariosValidator(final PrecariosPreference preference) {
    this.preference = preference;
  }
  
  /******************************************************************************************************************/
  
  /**
   * Valida a toolbar da página.
   * 
   */    
  public void validateToolbar() {
    
    try {
      // Estabelece as permissões de utilização para a toolbar.
      boolean             button_novo     = SyraVio.hasPermission("precarios", "Novo");
      // Each button starts from its own permission; novo does not depend on the selection.
      boolean             button_remover  = SyraVio.hasPermission("precarios", "Remover");
      boolean             button_duplicar = SyraVio.hasPermission("precarios", "Duplicar");
      // Obtém o potencial objecto seleccionado.
      final Precarios precario = (Precarios) preference.getTableContainer().getSelectedObject();
      // With no selection there is nothing to remove or duplicate.
      if (precario == null) {
        button_remover  = false;
        button_duplicar = false;
      }
      // The record with code "001" can never be removed but can still be duplicated. A null code
      // would throw here; the catch below reports it, and the buttons keep their previous state.
      if (precario != null && precario.getCodigo().equals("001")) button_remover   = false; // Não é permitido remover o precario, caso seja o número 001.      
      
      // Define as permissões de utilização para os botões (remover, duplicar, etc).
      preference.getButton_novo().setEnabled(button_novo);
      preference.getButton_remover().setEnabled(button_remover);
      preference.getButton_duplicar().setEnabled(button_duplicar);  
      
    } catch (Exception e) {
      // Any failure leaves the buttons as they were before this call.
      ExceptionHandler.error(e);
    }
  }
}
