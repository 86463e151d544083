/*
 * Validates the template dialog's fields and sets which of its buttons are enabled. validateInput
 * marks field errors from a database lookup of the code and from the selected layout.
 * validateToolbar enables save only when the shell's ValidationManager reports no error, and sets
 * the list buttons from the current list selections.
 */
package syravio.ui.preferencespage.parametros.templates.shell;

import java.util.List;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.database.DefaultVARS;
import syravio.vars.gui.LabelVARS;

public class TemplatesShellValidator extends FieldValidator implements IFieldValidator {
	/* Variables */
	private final TemplatesShell shell;
	
	//-----------------------------------------------------
	
	//Constructor
	public TemplatesShellValidator(TemplatesShell shell) {
		this.shell = shell;
	}

	//-----------------------------------------------------
	
	//Editado
	@Override
	public boolean isEdited() {
		// Editing is recognised only by the exact command string Editar; any other command is
		// treated as a new template.
		return shell.getComando().equals("Editar");	
	}
	
	//-----------------------------------------------------
	
	//Validar input
	@Override
	public void validateInput() {
		try {
			/* codigo existe */
			if (!isEdited() && DatabaseManager.existsTemplates(getProperty("codigo").getText())) {
				// Only new templates are checked for a clashing code, since an edited template
				// already exists under its own code.
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
			/* tipo 2 exige um campo de data no layout */
			if (getProperty("tipo").getComboSelectedIndex() == 2) {
				List<String> layout = shell.getRightList();
				String fieldPath = LayoutUtils.getFirstField(
					DefaultVARS.TABLES[getProperty("tabela").getComboSelectedIndex()], CollectionUtils.toStringArray(layout), "Date");
				
				// getFirstField yields null when none of the selected layout paths is a Date field
				// of the chosen table, and then both the type and the layout are flagged.
				if (fieldPath == null) {
					getProperty("tipo").setError(LabelVARS.msgbar_erro_campoconteudo);
					getProperty("layout").setError(LabelVARS.msgbar_erro_campoconteudo);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//Validar toolbar
	@Override
	public void validateToolbar() {
		// Every button starts enabled and is switched off only by the checks below, so Sair is
		// never disabled.
		boolean button_adicionar = true;
		boolean button_remover = true;
		boolean button_cima = true;
		boolean button_baixo = true;
		boolean button_gravar = true;
		boolean button_sair = true;
		
		/* button_gravar */
		if (shell.getValidationManager().hasError()) button_gravar = false;
		/* button_adicionar */
		if (getProperty("camposdisponiveis").getListSelectionIndices().length == 0) button_adicionar = false;
		/* button_remover */
		if (getProperty("layout").getListSelectionIndices().length == 0) button_remover = false;
		/* button_cima */
		if (ArrayUtils.smaller(getProperty("layout").getListSelectionIndices()) <= 0) button_cima = false;
		/* button_baixo */
		if (getProperty("layout").getListSelectionIndices().length == 0 || 
				ArrayUtils.bigger(getProperty("layout").getListSelectionIndices()) >= shell.getRightList().size()-1) button_baixo = false;
		
		// Example: selection {2, 5} in a six-item layout gives a smallest index of 2 > 0, so up
		// stays enabled, and a largest of 5 >= 6 - 1, so down is disabled.
		shell.getButton_adicionar().setEnabled(button_adicionar);
		shell.getButton_remover().setEnabled(button_remover);
		shell.getButton_cima().setEnabled(button_cima);
		shell.getButton_baixo().setEnabled(button_baixo);
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}	
}
