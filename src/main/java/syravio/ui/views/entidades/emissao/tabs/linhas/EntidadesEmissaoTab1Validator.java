/*
 * Validates the document as a whole: it counts as edited when the view's command is "Editar", and
 * its total is flagged as an error when it is zero on a document whose tipodocumentosaft is not 0.
 * It adds no toolbar rules.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab1Validator extends FieldValidator implements IFieldValidator{

	private final EntidadesEmissaoView view;
	
	public EntidadesEmissaoTab1Validator(EntidadesEmissaoView view){
		this.view = view;
	}
 
	@Override
	public boolean isEdited() {
		return view.getParameters().getComando().equals("Editar");
	}

	@Override
	public void validateInput() {
		try{
			// tipodocumentosaft 0 = none
			if(view.getParameters().getEntidadesdocumentos().getTotal().doubleValue()==0 && view.getTipodocumento().getTipodocumentosaft().intValue()!=0){
				getProperty("total").setError(LabelVARS.msgbar_erro_campovazio);
			}
		} catch (Exception e) {ExceptionHandler.error(e); }
	}
	
	@Override
	public void validateToolbar() {
	}

}
