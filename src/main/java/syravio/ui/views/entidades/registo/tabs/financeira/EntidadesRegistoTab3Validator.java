package syravio.ui.views.entidades.registo.tabs.financeira;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesRegistoTab3Validator extends FieldValidator implements IFieldValidator {
	
	private final EntidadesRegistoView view;
	
	public EntidadesRegistoTab3Validator(EntidadesRegistoView view){
		this.view = view;
	}
	
	@Override
	public boolean isEdited() {
		return view.getParameters().getComando().equals("Editar") ? true : false;
	}
	
	@Override
	public void validateInput() {
		
		// Any exception goes to ExceptionHandler and skips the remaining rules.
		try {
			
			// desabilitar codigo e isencao se o tipo de iva for o primeiro da lista

			if (getProperty("tipoiva").getComboSelectedIndex() == 0) {
				getProperty("codigoiva").disable();
				getProperty("isencaoiva").disable();			
			}

			// desabilitar isencao se o tipo de taxa do codigo de iva nao for 3

			if (view.getParameters().getEntidade().getCodigoiva() == null
					|| view.getParameters().getEntidade().getCodigoiva().getTipotaxa().intValue() != 3) {
				getProperty("isencaoiva").disable();				
			}

			// desabilitar precario se o tipo de preco nao for o primeiro da lista

			if (getProperty("tipopreco").getComboSelectedIndex() != 0) {
				getProperty("precario").disable();
			}
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	
	}
	
	@Override
	public void validateToolbar() {
	}

}
