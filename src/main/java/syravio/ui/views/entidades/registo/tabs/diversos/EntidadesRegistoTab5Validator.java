/*
 * Field validator for the miscellaneous tab; isEdited is true only while the view's command is
 * "Editar". validateInput adds one cross-tab rule: when the sendmail combo has its second item
 * selected, at least one of the contacts tab's email and email2 fields must hold text, or else
 * sendmail is marked with an error. validateToolbar adds nothing.
 */
package syravio.ui.views.entidades.registo.tabs.diversos;

import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoTab5Validator extends FieldValidator implements IFieldValidator {
	
	// ========================================
	
	private final EntidadesRegistoView view;
	
	// ========================================
	
	public EntidadesRegistoTab5Validator(EntidadesRegistoView view) {
		this.view = view;
	}
	
	// ========================================
	
	@Override
	public boolean isEdited() {
		// Exact, case-sensitive comparison; any other command value gives false.
		return view.getParameters().getComando().equals("Editar");
	}
	
	// ========================================
	
	@Override
	public void validateInput() {
		// Index 1 is the second item of ComboVARS.entidades_sendmail; index 0 or any other index
		// skips the check.
		if (getProperty("sendmail").getComboSelectedIndex() == 1) {
			// Reads the contacts tab's validator properties, so that tab must have registered
			// "email" and "email2". Example: with index 1 selected, email "" and email2 "" both
			// have length 0 and the error is set; if email2 holds 5 characters, no error is set.
			if ((view.getTab_contactos().getValidator().getProperty("email").getTextLength() == 0) &&
					(view.getTab_contactos().getValidator().getProperty("email2").getTextLength() == 0)) {
				// The error is attached to sendmail, not to the email fields on the other tab.
				getProperty("sendmail").setError(LabelVARS.msgbar_erro_campoconteudo);
			}
		}
	}
	
	// ========================================
	
	@Override
	public void validateToolbar() {
	}
	
	// ========================================
	
} // End class

/**********************************************************************************************************/

/* End of file */
