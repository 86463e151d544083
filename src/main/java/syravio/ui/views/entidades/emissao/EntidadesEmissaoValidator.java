/*
 * Validates the emission form's fields and decides which toolbar buttons are enabled.
 * validateInput puts an error message on the entity and NIF properties. validateToolbar starts
 * each button from the user's permission for entidadesdocumentos, with navigation enabled, then
 * applies checks that can only disable. A button is therefore enabled only when permitted and when
 * no check rules it out. The job state, editable flag, validation errors, unsaved changes, line
 * count and document type all feed those checks.
 */
package syravio.ui.views.entidades.emissao;

import org.dma.utils.java.ClipboardManager;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.DocumentostiposUtils;
import syravio.dao.database.utils.EntidadesUtils;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoValidator extends FieldValidator implements IFieldValidator {

	private final EntidadesEmissaoView view;
	
	//**********************************************************************************************************************
	// GRAPHICAL USER INTERFACE
	//**********************************************************************************************************************
	
	public EntidadesEmissaoValidator(EntidadesEmissaoView view) {
		this.view = view;
	}
	
	@Override
	public boolean isEdited() {
		// A document counts as edited when its command is Editar, the same test the container uses
		// when storing.
		return view.getParameters().getComando().equals("Editar");
	}
	
	@Override
	public void validateInput() {
		try {			
			// validar o campo [Entidade] do documento
			if (view.getParameters().getEntidadesdocumentos().getEntidade() == null)
				getProperty("entidade").setError(LabelVARS.msgbar_erro_campoconteudo);
			
			// validar o [NIF] da entidade
			if (!EntidadesUtils.isNIFValid(view.getParameters().getEntidadesdocumentos().getEntidade(), getProperty("nif").getText()))
				getProperty("nif").setError(LabelVARS.msgbar_erro_campoconteudo);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void validateToolbar() {
		try {	
			// verificar as permissões do utilizador atual
			boolean button_novo   = SyraVio.hasPermission("entidadesdocumentos", "Novo"  );
			boolean button_gravar = SyraVio.hasPermission("entidadesdocumentos", "Gravar");
			boolean button_remover = SyraVio.hasPermission("entidadesdocumentos", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("entidadesdocumentos", "Duplicar");
			boolean button_alterar = SyraVio.hasPermission("entidadesdocumentos", "Alterar");
			boolean button_colar = SyraVio.hasPermission("entidadesdocumentos", "Colar");
			boolean button_imprimir = SyraVio.hasPermission("entidadesdocumentos", "Imprimir");
			boolean button_prever = SyraVio.hasPermission("entidadesdocumentos", "Prever");
			boolean button_enviar = SyraVio.hasPermission("entidadesdocumentos", "Email");
			boolean button_anterior = true;
			boolean button_proximo = true;
						
			// While a job runs, every button is disabled, navigation included, and the remaining
			// checks are skipped.
			if (view.isJobRunning()) {
				button_novo = false;
				button_gravar = false;
				button_remover = false;
				button_duplicar = false;
				button_alterar = false;
				button_colar = false;
				button_imprimir = false;
				button_prever = false;
				button_enviar = false;
				button_anterior = false;
				button_proximo = false;
			}
			else {
				if (!view.isEditable()) {
					button_gravar = false;
					button_alterar = false;
				}
				// o botão [Remover] requer que o objeto possa ser anulado ou apagado
				if (!view.isDeletable() && !view.isEditable())
					button_remover = false;
				
				// Remove and Duplicate stay enabled only under the Editar command.
				if (!"Editar".equals(view.getParameters().getComando())) {
					button_remover = false;
					button_duplicar = false;
				}
				// Gravar needs permission, an editable view, no validation error, unsaved changes
				// and at least one line. For example, an editable, error-free document with
				// unsaved changes but zero lines still has Gravar disabled.
				if (view.getValidationManager().hasError()) {
					button_gravar = false;
					button_alterar = false;
					button_imprimir = false;
					button_prever = false;
					button_enviar = false;
				}
				if (!view.isDirty())
					button_gravar = false;
				
				if (view.getTab_linhas().getTableContainer().getSize() == 0) {
					button_gravar = false;
					button_alterar = false;
					button_imprimir = false;
					button_prever = false;
					button_enviar = false;
				}
				// Each action needs a positive via count from getTotalVias for the view's document
				// type, with argument 1 for print, 2 for preview and 0 for email.
				if (DocumentostiposUtils.getTotalVias(view.getTipodocumento(), 1) <= 0) {
					button_imprimir = false;
				}
				if (DocumentostiposUtils.getTotalVias(view.getTipodocumento(), 2) <= 0) {
					button_prever = false;
				}
				if (	// o botão [Email] fica desabilitado se a entidade não permitir o envio de email
					  (view.getParameters().getEntidadesdocumentos().getEntidade() != null && view.getParameters().getEntidadesdocumentos().getEntidade().getSendmail().intValue() == 0) ||
					  // ou se o envio de email estiver desativado nos parâmetros
					  DatabaseManager.getParametros().getSendmail().intValue() == 0||
					  // ou se o tipo de documento não tiver vias para envio
					  DocumentostiposUtils.getTotalVias(view.getTipodocumento(), 0) <= 0) {
					// Email is disabled when the chosen entity has sendmail 0, when the global
					// parameters have sendmail 0, or when there are no vias for it. A missing
					// entity does not disable it on its own.
					button_enviar = false;
				}
				// o botão [Colar] requer um objeto na área de transferência
				if (!ClipboardManager.hasObject()) {
					button_colar = false;
				}
			}
			// All eleven buttons are set at the end from the computed flags, so each call resets
			// the whole toolbar state.
			view.getButton_novo().setEnabled(button_novo);
			view.getButton_gravar().setEnabled(button_gravar);
			view.getButton_remover().setEnabled(button_remover);
			view.getButton_duplicar().setEnabled(button_duplicar);
			view.getButton_alterar().setEnabled(button_alterar);
			view.getButton_colar().setEnabled(button_colar);
			view.getButton_imprimir().setEnabled(button_imprimir);
			view.getButton_prever().setEnabled(button_prever);
			view.getButton_enviar().setEnabled(button_enviar);
			view.getButton_anterior().setEnabled(button_anterior);
			view.getButton_proximo().setEnabled(button_proximo);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
