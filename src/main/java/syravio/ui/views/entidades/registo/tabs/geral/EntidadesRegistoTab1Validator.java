/*
 * Validates the general tab's inputs. It reports the tab as edited only when the view's command is
 * "Editar", and marks the tax-number field in error when EntidadesUtils rejects its text for the
 * current entity.
 */
package syravio.ui.views.entidades.registo.tabs.geral;

import syravio.dao.database.utils.EntidadesUtils;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoTab1Validator extends FieldValidator implements IFieldValidator {

	private final EntidadesRegistoView view;

	// -------------------------------------------------------------------------

	public EntidadesRegistoTab1Validator(EntidadesRegistoView view) {
		this.view = view;
	}

	@Override
	public boolean isEdited() {
		// The comparison is case-sensitive, and a null command would throw NullPointerException.
		return view.getParameters().getComando().equals("Editar");
	}

	// -------------------------------------------------------------------------

	@Override
	public void validateInput() {
		// Relies on the tab having registered a field named "nif". It passes the current entity
		// along with the raw field text.
		if (!EntidadesUtils.isNIFValid(view.getParameters().getEntidade(), getProperty("nif").getText())) {
			// Only sets an error on failure; nothing here clears one.
			getProperty("nif").setError(LabelVARS.msgbar_erro_campoconteudo);
		}

	}

	@Override
	public void validateToolbar() {
	}
}
