/*
 * Enforces the links between fields of the values tab and the other tabs of the same shell. The
 * price update lists are forced to index 0 and disabled when the movimentacao tab's
 * "movimentaartigos" is not at index 2, or when the geral tab's "tipodocumento" is at index 4.
 * Each rounding list is then disabled while its update list is at index 0. This relies on the
 * other tabs' validators having registered those two properties, and any exception is passed to
 * ExceptionHandler.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.valores;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class DocumentostiposTab3Validator extends FieldValidator implements IFieldValidator {
	private final DocumentostiposShell shell;
	
	public DocumentostiposTab3Validator(DocumentostiposShell shell) {
		this.shell = shell;
	}
	
	public boolean isEdited() {
		// Called on the command string, so a null command throws instead of returning false.
		return shell.getComando().equals("Editar");
	}
	
	public void validateInput() {
		try {
			// desactiva a actualizacao de precos se movimentaartigos nao for o indice 2 ou se o tipo de documento for o indice 4
			if (shell.getTab_movimentacao().getValidator().getProperty("movimentaartigos").getComboSelectedIndex() != 2
				|| shell.getTab_geral().getValidator().getProperty("tipodocumento").getComboSelectedIndex() == 4) {
				// The indexes are reset here, before the checks below run, so those checks see 0.
				// For example, with movimentaartigos at index 1 both update lists become 0 and
				// both rounding lists are disabled as well.
				getProperty("actualizaprecoscusto").disable();
				getProperty("actualizaprecoscusto").setComboSelectedIndex(0);
				getProperty("actualizaprecosvenda").disable();
				getProperty("actualizaprecosvenda").setComboSelectedIndex(0);	
			}
			
			if (getProperty("actualizaprecosvenda").getComboSelectedIndex() == 0)
				getProperty("arredondaprecosvenda").disable();
			
			if (getProperty("actualizaprecoscusto").getComboSelectedIndex() == 0)
				getProperty("arredondaprecoscusto").disable();
		}
		catch(Exception ex) {
			// A failed lookup stops the remaining rules for this pass; the error is reported and
			// not thrown on.
			ExceptionHandler.error(ex);
		}
	}
	
	public void validateToolbar() {
	}
}
