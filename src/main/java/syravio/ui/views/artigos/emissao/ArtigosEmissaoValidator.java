/*
 * Decides which toolbar buttons of the articles-emission view are enabled. validateToolbar starts
 * from the user's permissions on artigosdocumentos, then switches buttons off according to view
 * state: a running job, the current command, validation errors, unsaved changes, an empty line
 * table, document-type copy totals and clipboard content. Every rule only turns buttons off, so a
 * button without permission always stays disabled.
 */
package syravio.ui.views.artigos.emissao;

import org.dma.utils.java.ClipboardManager;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.utils.DocumentostiposUtils;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/** 
 * Directiva Validator da View [Artigos Emissao]. 
 */
public class ArtigosEmissaoValidator extends FieldValidator implements IFieldValidator {

    /** Vista */
	private final ArtigosEmissaoView view;

    /** Construtor */
    public ArtigosEmissaoValidator(ArtigosEmissaoView view) {
    	this.view = view;
    }
    
	/**
	 * True only when the command is exactly "Editar"; a null command gives false because the
	 * literal is the receiver of equals.
	 */
	public boolean isEdited() {
		return "Editar".equals(view.getParameters().getComando());
	}

	/**
	 * No per-field checks are made here.
	 */
	public void validateInput() {}

	public void validateToolbar() {
		try {
			// Permissões
			boolean button_novo      = SyraVio.hasPermission("artigosdocumentos", "Novo");
			boolean button_gravar    = SyraVio.hasPermission("artigosdocumentos", "Gravar");
			boolean button_remover   = SyraVio.hasPermission("artigosdocumentos", "Remover");
			boolean button_duplicar  = SyraVio.hasPermission("artigosdocumentos", "Duplicar");
			boolean button_colar     = SyraVio.hasPermission("artigosdocumentos", "Colar");
			boolean button_imprimir  = SyraVio.hasPermission("artigosdocumentos", "Imprimir");
			boolean button_prever    = SyraVio.hasPermission("artigosdocumentos", "Prever");
			// Navigation needs no permission and is blocked only while a job runs.
			boolean button_anterior  = true;
			boolean button_proximo   = true;
			// A Job está a correr
			if (view.isJobRunning()) {
				// While a job runs every button is disabled, whatever the permissions.
				button_novo      = false;
				button_gravar    = false;
				button_remover   = false;
				button_duplicar  = false;
				button_colar     = false;
				button_imprimir  = false;
				button_prever    = false;
				button_anterior  = false;
				button_proximo   = false;
			} else {
				// Remove and duplicate are offered only in Editar mode, so in Novo or Duplicar
				// mode both stay off.
				if (!"Editar".equals(view.getParameters().getComando())) {
					button_remover   = false;
					button_duplicar  = false;
				}
				// Validation errors block saving and both report outputs.
				if (view.getValidationManager().hasError()) {
					button_gravar  = false;
					button_imprimir  = false;
					button_prever  = false;
				}
				// Saving needs unsaved changes as well as permission and no errors.
				if (!view.isDirty()) button_gravar = false;
				// With zero document lines there is nothing to print or preview.
				if (view.getTab_linhas().getTableContainer().getSize() == 0) {
					button_imprimir  = false;
					button_prever  = false;
				}
				// Kind 1 is checked for printing and kind 2 for preview, the same numbers the
				// print and preview actions pass to their report job; a total of zero or less
				// disables that button.
				if (DocumentostiposUtils.getTotalVias(view.getTipodocumento(), 1) <= 0) button_imprimir = false;
				if (DocumentostiposUtils.getTotalVias(view.getTipodocumento(), 2) <= 0) button_prever = false;
				if (!ClipboardManager.hasObject()) button_colar   = false;
			}
			// Actualiza os botões
			view.getButton_novo().setEnabled(button_novo);
			// Buttons are applied last, after every rule has run; any exception while applying
			// them goes to ExceptionHandler.
			view.getButton_gravar().setEnabled(button_gravar);
			view.getButton_remover().setEnabled(button_remover);
			view.getButton_duplicar().setEnabled(button_duplicar);
			view.getButton_colar().setEnabled(button_colar);
			view.getButton_imprimir().setEnabled(button_imprimir);
			view.getButton_prever().setEnabled(button_prever);
			view.getButton_anterior().setEnabled(button_anterior);
			view.getButton_proximo().setEnabled(button_proximo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
