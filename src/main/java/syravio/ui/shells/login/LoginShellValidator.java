/*
 * Decides whether the login shell's login button is enabled. isEdited always returns true and
 * validateInput does nothing, so all the logic lives in validateToolbar.
 */
package syravio.ui.shells.login;

import syravio.core.security.LicenceManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class LoginShellValidator extends FieldValidator implements IFieldValidator {

	// -----------------------------------------------------------
	// VARIABLES
	// -----------------------------------------------------------

	private final LoginShell shell;

	// -----------------------------------------------------------
	// INITIALIZE
	// -----------------------------------------------------------

	public LoginShellValidator(LoginShell shell) {
		this.shell = shell;
	}

	@Override
	public boolean isEdited() {
		return true;
	}

	// -----------------------------------------------------------
	// VALIDATE ALL INPUTS
	// -----------------------------------------------------------

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
		// The button starts as enabled and any failing check turns it off. The checks are
		// independent, so their order does not change the result.
		boolean button_login = true;
		if (shell.getValidationManager().hasError())
			button_login = false;

		if (shell.getTab_empresas().getTableContainer().getSelectedObject() == null)
			button_login = false;

		if (LicenceManager.isVersionExpired())
			button_login = false;

		// Without a PRO licence, only the first company row (index 0) can be used. For example,
		// selecting index 1 disables the button even when no other check fails.
		if (!LicenceManager.isLicencaPRO() && shell.getTab_empresas().getTableContainer().getViewer().getTable().getSelectionIndex() != 0)
			button_login = false;

		shell.getButton_login().setEnabled(button_login);
	}

}
