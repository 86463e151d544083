package syravio.ui.preferencespage.parametros.utilizadores.shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * <p>
 * Validador dos campos de registo da tabela "Utilizadores".
 */
public class UtilizadoresShellValidator extends FieldValidator implements
		IFieldValidator
{
	private final UtilizadoresShell shell;

	public UtilizadoresShellValidator(UtilizadoresShell shell)
	{
		this.shell = shell;
	}

	@Override
	public boolean isEdited()
	{
		return shell.getComando().equals("Editar");
	}

	@Override
	public void validateInput()
	{
		try
		{
			// Verifica se username já existe
			if (!isEdited() &&
					DatabaseManager.existsUtilizador(getProperty("user").getText()))
			{
				getProperty("user").setError(
						LabelVARS.msgbar_erro_campoexiste);
			}

			// Verifica se a password coincide
			if (!isEdited() &&
					!getProperty("password2").getText().equals(
							getProperty("password").getText()))
			{
				getProperty("password2").setError(
						LabelVARS.msgbar_erro_campoconteudo);
			}

			// Verifica se a nova password coincide
			if (isEdited() &&
					!DatabaseManager.loadUtilizador(
							getProperty("user").getText()).getPasswordToText()
							.equals(getProperty("password").getText()) &&
					!getProperty("password2").getText().equals(
							getProperty("password").getText()))
			{
				getProperty("password2").setError(
						LabelVARS.msgbar_erro_campoconteudo);
			}

			// Tipo e estado do "admin" não podem ser alterados; só "admin" e "colibri" os alteram
			if (getProperty("user").getText().equals("admin") ||
					!(SyraVio.getUtilizador().getUser().equals("admin") ||
					SyraVio.getUtilizador().getUser().equals("colibri")))
			{
				getProperty("tipo").disable();
				getProperty("estado").disable();
			}

			// Verifica alteracoes no combo de tipo
			if (getProperty("tipo").getComboSelectedIndex() == 0)
			{
				shell.getList_tabelas().setEnabled(false);
				shell.getList_permissoes().setEnabled(false);
			}
			else
			{
				shell.getList_tabelas().setEnabled(true);
				shell.getList_permissoes().setEnabled(true);
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar()
	{
		boolean button_gravar = true;
		boolean button_sair = true;

		// Verifica erros
		if (shell.getValidationManager().hasError())
		{
			button_gravar = false;
		}

		// Activa e Desactiva botões
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
