/*
 * Enables the entity-file toolbar buttons from the user's permissions and the current selection.
 * Any error is reported through ExceptionHandler.
 */
package syravio.ui.views.entidades.ficheiro;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidades;

public class EntidadesFicheiroValidator {
	
	EntidadesFicheiroView view;
	
	public EntidadesFicheiroValidator(EntidadesFicheiroView view) {
		this.view = view;
	}
	
	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("entidades", "Novo");
			boolean button_remover = SyraVio.hasPermission("entidades", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("entidades", "Duplicar");
			boolean button_copiar = SyraVio.hasPermission("entidades", "Copiar");
				
			Entidades entidades = (Entidades) view.getTableContainer().getSelectedObject();
			// With no row selected, only "Novo" can stay enabled, since the other actions need a
			// selected entity.
			if (entidades == null) {
				button_remover = false;
				button_duplicar = false;
				button_copiar = false;
			}
			
			if (entidades != null) {
				// An entity with a nonzero credit or debit total cannot be removed. For example, a
				// credit total of 0 and a debit total of 12.5 disables "Remover".
				if (entidades.getTotalcredito().doubleValue() != 0.0 || entidades.getTotaldebito().doubleValue() != 0) {
					button_remover = false;
				}
			}
			
			view.getButton_novo().setEnabled(button_novo);
			view.getButton_remover().setEnabled(button_remover);
			view.getButton_duplicar().setEnabled(button_duplicar);
			view.getButton_copiar().setEnabled(button_copiar);
		
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
