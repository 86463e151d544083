package syravio.ui.preferencespage.parametros.layouts.shell;

import org.dma.utils.java.ArrayUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Controla o acesso aos botoes de insercao, remocao, edicao do ecra do Layouts.<br>
 * Regra - <b>Shell</b>
 */
public class LayoutsShellValidator extends FieldValidator implements IFieldValidator {
	private final LayoutsShell shell;

	public LayoutsShellValidator(LayoutsShell shell) {
		this.shell = shell;
	}

	@Override
	public boolean isEdited() {
		// Only the exact string "Editar" counts as editing. Any other command is treated as an
		// insert, and a null command throws here.
		return shell.getComando().equals("Editar");
	}

	@Override
	public void validateInput() {
		try {
			// Codigo
			if (!isEdited()) {
				if (DatabaseManager.existsLayouts(getProperty("codigo").getText())) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}

			// Layouts
			if (getProperty("layout").getListItemCount() > 99) {
				getProperty("layout").setError(LabelVARS.msgbar_erro_campoconteudo);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		boolean button_adicionar = true;
		boolean button_remover = true;
		boolean button_cima = true;
		boolean button_baixo = true;
		boolean button_gravar = true;
		// Sair is never disabled, so the window can always be closed.
		boolean button_sair = true;

		// Regra para desactivar o botao Gravar
		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
		}

		// Regra para desactivar o botao Adicionar
		if (getProperty("camposdisponiveis").getListSelectionIndices().length == 0) {
			button_adicionar = false;
		}

		// Regra para desactivar o botao Remover
		if (getProperty("layout").getListSelectionIndices().length == 0) {
			button_remover = false;
		}

		// Regra para desactivar o botao Cima
		if (ArrayUtils.smaller(getProperty("layout").getListSelectionIndices()) <= 0) {
			button_cima = false;
		}

		// Regra para desactivar o botao Baixo
		if (getProperty("layout").getListSelectionIndices().length == 0 || ArrayUtils.bigger(getProperty("layout").getListSelectionIndices()) >= shell.getRightList().size() - 1) {
			button_baixo = false;
		}

		shell.getButton_adicionar().setEnabled(button_adicionar);
		shell.getButton_remover().setEnabled(button_remover);
		shell.getButton_cima().setEnabled(button_cima);
		shell.getButton_baixo().setEnabled(button_baixo);
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
