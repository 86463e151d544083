/*
 * Field validator for the shipping tab, whose edit state comes from the view's current command.
 */
package syravio.ui.views.artigos.emissao.tabs.expedicao;

import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosEmissaoTab2Validator extends FieldValidator implements IFieldValidator {

	private final ArtigosEmissaoView view;
	
	public ArtigosEmissaoTab2Validator(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	@Override
	public boolean isEdited() {
		// The result is true only when the command string is exactly "Editar"; getComando() must
		// not be null, because equals is called on it.
		return view.getParameters().getComando().equals("Editar");
	}
	
	@Override
	public void validateInput() {
		
	}
	
	@Override
	public void validateToolbar() {
		
	}
	
}
