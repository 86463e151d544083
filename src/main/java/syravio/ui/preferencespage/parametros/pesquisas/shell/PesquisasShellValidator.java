/*
 * Checks the search dialog's fields and sets its buttons from the current state. validateInput
 * flags a code that already exists in the database, except when the shell's command is "Editar",
 * and a filter with more than 99 fields. validateToolbar reads the error state and both list
 * selections to enable each button.
 */
package syravio.ui.preferencespage.parametros.pesquisas.shell;

import org.dma.utils.java.ArrayUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class PesquisasShellValidator	extends FieldValidator implements	IFieldValidator {
	
	private final PesquisasShell shell;
	
	public PesquisasShellValidator(PesquisasShell shell) {
		this.shell = shell;
	}
	
	public boolean isEdited() {
		return shell.getComando().equals("Editar");
	}
	
	public void validateInput() {
		try {
			if (!isEdited() && DatabaseManager.existsPesquisas(getProperty("codigo").getText()))
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			if (getProperty("filtro").getListItemCount() > 99)
				getProperty("filtro").setError(LabelVARS.msgbar_erro_campoconteudo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void validateToolbar() {
		boolean 
			button_adicionar = true,
			button_remover = true,
			button_cima = true,
			button_baixo =	true,
			button_gravar = true,
			button_sair = true;
		
		// Save stays disabled while any registered field has an error.
		if (shell.getValidationManager().hasError())
			button_gravar	= false;
		if (getProperty("camposdisponiveis").getListSelectionIndices().length == 0)
			button_adicionar = false;
		if (getProperty("filtro").getListSelectionIndices().length == 0)
			button_remover = false;
		// Up is off when the smallest selected index is 0 or below; a selection of {0,3} disables
		// it, while {2,3} enables it.
		if (ArrayUtils.smaller(getProperty("filtro").getListSelectionIndices()) <= 0)
			button_cima = false;
		// Down is off with no selection or when the largest selected index reaches the last row;
		// with 5 fields and {1,4}, 4 >= 4 disables it.
		if (getProperty("filtro").getListSelectionIndices().length == 0 ||
				ArrayUtils.bigger(getProperty("filtro").getListSelectionIndices()) >= (shell.getRightList().size() - 1))
			button_baixo = false;
		
		shell.getButton_adicionar().setEnabled(button_adicionar);
		shell.getButton_remover().setEnabled(button_remover);
		shell.getButton_cima().setEnabled(button_cima);
		shell.getButton_baixo().setEnabled(button_baixo);
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
	
}
