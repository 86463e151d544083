/*
 * Validator registered for MoedasTab2: it keeps the shell only so that isEdited can read the
 * shell's command, and the fields it holds are the four wrappers MoedasTab2 registers.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.valores;

import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class MoedasTab2Validator extends FieldValidator implements IFieldValidator {
	
	private final MoedasShell shell;
	
/* ==================================================================== */
/* ============= ::::::::::::: CONSTRUCTOR :::::::::::::: ============= */
/* ==================================================================== */
	
	public MoedasTab2Validator(final MoedasShell shell) {
		this.shell = shell;
	}
	
	@Override
	public boolean isEdited() {
		// Exact, case-sensitive match on "Editar", the same test MoedasTab1Validator uses, so both
		// tabs agree on edit mode.
		return shell.getComando().equals("Editar");
	}
	
/* ==================================================================== */
/* ============== ::::::::::::: VALIDATIONS :::::::::::::: ============ */
/* ==================================================================== */
	
	@Override
	public void validateInput() {
	}
	
	@Override
	public void validateToolbar() {
	}
	
}
