/*
 * Field validator for the export tab, registered in the view's validation manager under the tab
 * title. It treats the tab as edited only when the view's command equals "Editar", and its input
 * and toolbar validation do nothing.
 */
package syravio.ui.views.entidades.emissao.tabs.exportacao;

import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesEmissaoTab6Validator extends FieldValidator implements IFieldValidator {
	/*
	 * ATTRIBUTES ######################################################
	 */
	private final EntidadesEmissaoView view;

	/*
	 * CONSTRUCTORS ###################################################
	 */
	public EntidadesEmissaoTab6Validator(final EntidadesEmissaoView view) {
		this.view = view;
	}

	/*
	 * MÉTODOS #########################################################
	 */
	@Override
	public boolean isEdited() {
		// The command is called on equals here, so it must be non-null when this method runs.
		return view.getParameters().getComando().equals("Editar");
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
	}

}
