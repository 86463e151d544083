/*
 * Checks the general tab's fields, looking them up by the names registered in
 * DocumentostiposTab1.createValidator. It rejects an existing code when creating a record. The
 * first table choice disables and zeroes four dependent fields, and the first copies choice zeroes
 * viasemail. Finally it flags viasemail when it exceeds the copies index.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.geral;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposTab1Validator extends FieldValidator implements IFieldValidator {
	private final DocumentostiposShell shell;

	public DocumentostiposTab1Validator(DocumentostiposShell shell) {
		this.shell = shell;
	}

	@Override
	public boolean isEdited() {
		// Any command other than "Editar" counts as creation, which turns on the duplicate-code
		// check.
		return shell.getComando().equals("Editar");
	}

	@Override
	public void validateInput() {
		try {
			// Campo Código
			if (!isEdited() && DatabaseManager.existsDocumentostipos(getProperty("codigo").getText())) {
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
			// Campo Tipo Documento - Vias
			if (getProperty("tabela").getComboSelectedIndex() == 0) {
				getProperty("tipoentidade").disable();
				getProperty("tipoentidade").setComboSelectedIndex(0);
				getProperty("tipodocumento").disable();
				getProperty("tipodocumento").setComboSelectedIndex(0);
				getProperty("tipodocumentosaft").disable();
				getProperty("tipodocumentosaft").setComboSelectedIndex(0);
				getProperty("viasemail").disable();
				getProperty("viasemail").setFormattedtextValue(0);
			}
			if (getProperty("vias").getComboSelectedIndex() == 0) {
				getProperty("viasemail").disable();
				getProperty("viasemail").setFormattedtextValue(0);
			}
			// Compares against the combo index, not its text: with index 2 selected, a viasemail
			// of 3 is an error and 2 passes.
			if (getProperty("viasemail").getIntegerValue().intValue() > getProperty("vias").getComboSelectedIndex()) {
				getProperty("viasemail").setError(LabelVARS.msgbar_erro_campoconteudo);
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	@Override
	public void validateToolbar() {}
}
