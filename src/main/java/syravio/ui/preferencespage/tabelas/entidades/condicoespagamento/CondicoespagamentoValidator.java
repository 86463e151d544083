/*
 * Enables the three toolbar items of the Condicoespagamento page. Each item needs the matching
 * user permission. Remover and Duplicar also need a selected row, and the row whose code is "100"
 * can never be removed. Novo depends on permission alone.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Condicoespagamento;

public class CondicoespagamentoValidator {

  private final CondicoespagamentoPreference preference;
  
  public CondicoespagamentoValidator(CondicoespagamentoPreference preference){
	this.preference=preference;
  }	
	
  /*
   * VALIDATOR
   */  
  
  public void validateToolbar(){
	try{
	  boolean button_novo=SyraVio.hasPermission("condicoespagamento","Novo");
	  boolean button_remover=SyraVio.hasPermission("condicoespagamento","Remover");
	  boolean button_duplicar=SyraVio.hasPermission("condicoespagamento","Duplicar");
		
	  final Condicoespagamento condicaopagamento=(Condicoespagamento)preference.getTableContainer().getSelectedObject();
	  if(condicaopagamento==null){
        button_remover=false;
        button_duplicar=false;
      }
      // The null test comes first so getCodigo is only called on a selected row.
      if(condicaopagamento!=null&&condicaopagamento.getCodigo().equals("100")){
    	button_remover=false;
      }
    
      preference.getButton_novo().setEnabled(button_novo);
      preference.getButton_remover().setEnabled(button_remover);
      preference.getButton_duplicar().setEnabled(button_duplicar);
	}catch(Exception e){
	  // If the check throws, the items keep their previous enabled state and the error is
	  // reported.
	  ExceptionHandler.error(e);
	}
  }
	  
}
