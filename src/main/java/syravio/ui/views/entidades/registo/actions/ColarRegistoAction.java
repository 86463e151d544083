/*
 * Action built around an entity record view, which it keeps in a final field; its run method has
 * an empty body.
 */
package syravio.ui.views.entidades.registo.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.ui.views.entidades.registo.EntidadesRegistoView;

public class ColarRegistoAction extends CustomAction {
		
	private final EntidadesRegistoView view;
    
	public ColarRegistoAction(EntidadesRegistoView view) {
		this.view = view;
	}
	
	public final void run() {
	}
}
