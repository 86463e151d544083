/*
 * Validator for MoedasTab1: when the shell's command is not "Editar", validateInput marks the
 * "codigo" field with an error if DatabaseManager already holds a record under that text.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.geral;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class MoedasTab1Validator extends FieldValidator implements IFieldValidator {
	
	private final MoedasShell shell;
	
/* ==================================================================== */
/* ============= ::::::::::::: CONSTRUCTOR :::::::::::::: ============= */
/* ==================================================================== */
	
	public MoedasTab1Validator(final MoedasShell shell) {
		this.shell = shell;
	}
	
	@Override
	public boolean isEdited() {
		// Exact, case-sensitive match against "Editar"; any other command value means not edited.
		return shell.getComando().equals("Editar");
	}
	
/* ==================================================================== */
/* ============== ::::::::::::: VALIDATIONS :::::::::::::: ============ */
/* ==================================================================== */
	
	@Override
	public void validateInput() {
		try {
			// Caso nao seja edicao
			if(!isEdited()) {
				// Verifica se ja existe o registro com a mesma chave
				if(DatabaseManager.existsMoedas(getProperty("codigo").getText()))
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		} catch (Exception e) {
			// Any failure, including one in the lookup, goes to ExceptionHandler instead of
			// propagating, and the field is left without an error.
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void validateToolbar() {
	}
	
}
