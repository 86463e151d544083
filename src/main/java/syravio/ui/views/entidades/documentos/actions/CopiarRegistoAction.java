/*
 * Toolbar action that copies a record of the documents view by handing the work to that view's
 * copy-paste manager, which it reaches through the view passed at construction.
 */
package syravio.ui.views.entidades.documentos.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.ui.views.entidades.documentos.EntidadesDocumentosView;

public class CopiarRegistoAction extends CustomAction {

	/**
	 * This is the view whose copy-paste manager receives each run of the action.
	 */
	private final EntidadesDocumentosView view;

	public CopiarRegistoAction(EntidadesDocumentosView view) {
		this.view = view;
	}

	//**********************************************************************************************************************
	// GRAPHICAL USER INTERFACE
	//**********************************************************************************************************************

    @Override
    public final void run() {
		view.getCopyPasteManager().executeCopy();
	}
}
