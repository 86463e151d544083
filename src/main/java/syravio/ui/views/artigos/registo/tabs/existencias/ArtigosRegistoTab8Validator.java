/*
 * Validator for the stock tab: it has no input checks, and validateToolbar enables the refresh
 * button only when the user holds the Actualizar permission on artigosexistencias and a PRO
 * licence is active; isEdited is true only for the "Editar" command.
 */
package syravio.ui.views.artigos.registo.tabs.existencias;

import syravio.SyraVio;
import syravio.core.security.LicenceManager;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Artigos - Tab 8 (Existencias) - Validator
 * 
 */

public class ArtigosRegistoTab8Validator extends FieldValidator implements
		IFieldValidator {

	private final ArtigosRegistoView view;

	public ArtigosRegistoTab8Validator(ArtigosRegistoView view) {
		this.view = view;
	}

	public void validateInput() {
	}

	public void validateToolbar() {

		// variaveis de permissao
		boolean button_actualizar = SyraVio.hasPermission(
				"artigosexistencias",
				"Actualizar");

		// Without a PRO licence the button stays disabled even when the permission is granted.
		if (!LicenceManager.isLicencaPRO()) {
			button_actualizar = false;
		}

		// Reaches the button through the view, so the stock tab must already exist when this runs.
		view.getTab_existencias().getButton_actualizar().setEnabled(
				button_actualizar);
	}

	public boolean isEdited() {
		return view.getParameters().getComando()
				.equals("Editar");
	}
}
