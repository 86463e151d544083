/*
 * Toolbar action that copies the current record of the documents view by handing the request to
 * the view's copy/paste manager, without catching exceptions itself.
 */
package syravio.ui.views.artigos.documentos.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.ui.views.artigos.documentos.ArtigosDocumentosView;

/**
 * Acção de [Copiar registo].
 */
public class CopiarRegistoAction extends CustomAction {
	/** Vista */
	private final ArtigosDocumentosView view;

	/** Construtor */
	public CopiarRegistoAction(ArtigosDocumentosView view) {
		this.view = view;
	}

	public final void run() {
		view.getCopyPasteManager().executeCopy();
	}
}
