/*
 * Editor for the entregas table: line insertion and removal go to the base TableEditor, with any
 * exception reported through ExceptionHandler. Every modify, insert or remove ends in the
 * container's updateTable. It also decides which cells are editable and which toolbar buttons are
 * enabled.
 */
package syravio.ui.views.entidades.emissao.tabs.entregas;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.vars.gui.LayoutVARS;

/**
 * 
 * Editor da tabela de entregas do documento
 * 
 */
public class EntidadesEmissaoTab9TableEditor extends TableEditor implements ITableEditorGrid {
	
	// View
	private final EntidadesEmissaoView view;	
	
	public EntidadesEmissaoTab9TableEditor(
			EntidadesEmissaoTab9Container tableContainer, 
			String orderfield, 
			EntidadesEmissaoView view) {
		super(tableContainer, orderfield);
		this.view = view;
	}
	
	public void moveLineUp() {}
	public void moveLineDown() {}
	
	public void insertLine(boolean tableend) {
		try {
			Object line = getTableContainer().getNewObject();
			insertTableElement(line, tableend);
		} catch (Exception e) {
			// Failures are reported and not rethrown.
			ExceptionHandler.error(e);
		}
	}	
	
	public void removeLines() {
		try {
			removeTableElements(getTableContainer().getSelectionIndices());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}		
	}	
	
	public Object getValueException(Object element, Object retobject) { return retobject;	}
	public void modifyException(Object element, Object previousvalue, Object value) {}
	
	public void postModify(Object element, Object previousvalue, Object value) {	
		
		// Editing the field at layout index 1 copies the chosen metodopagamento's descricao into
		// the line; this expects getMetodopagamento() to be non-null.
		if (getCurrentFieldPath().equals(LayoutVARS.entidadesdocumentosentregas[1])) {	
			Entidadesdocumentosentregas linha = (Entidadesdocumentosentregas) element;
			linha.setDescricao(linha.getMetodopagamento().getDescricao());			
		}

		// Runs for every edit, so the viewer, validation and dirty flag stay current.
		getTableContainer().updateTable();
	}
	
	public void postInsert(Object element) {
		getTableContainer().updateTable();
		// After insertion, keyboard support starts editing a line straight away.
		getKeyboardSupport().editLine();
	}
	
	public void postRemove(Object element) {
		getTableContainer().updateTable();
	}	
	
	public void postEdition(Object element) {}
	
	public boolean isCellModifiable(Object element, String property) {
		
		// Decided only by the current field path: the field at layout index 0 is read-only, and
		// all others are editable.
		if (getCurrentFieldPath().equals(LayoutVARS.entidadesdocumentosentregas[0])) return false;
		else return true;
		
	}	
	
	public void validateLine(Object element) {}
	
	public void validateToolbar() {
		
		// Each button starts from the user's permission for it; the checks below can only turn
		// buttons off.
		boolean button_novalinha 	= SyraVio.hasPermission("entidadesdocumentosentregas", "Novalinha");
		boolean button_inserirlinha = SyraVio.hasPermission("entidadesdocumentosentregas", "Inserirlinha");		
		boolean button_removerlinha = SyraVio.hasPermission("entidadesdocumentosentregas", "Removerlinha");
		
		// A running job disables all three buttons.
		if (view.isJobRunning()) {
			button_novalinha = false;
			button_inserirlinha = false;
			button_removerlinha = false;
		} else {
			Entidadesdocumentosentregas linha = (Entidadesdocumentosentregas) getTableContainer().getSelectedObject();
			// Inserirlinha and removerlinha need a selected line. Example: with all permissions
			// granted, no selection and an entidade set, only novalinha is enabled.
			if (linha == null) {
				button_inserirlinha = false;
				button_removerlinha = false;
			}
			// With no entidade, no new line may be added, but removal still follows selection and
			// permission.
			if (view.getParameters().getEntidadesdocumentos().getEntidade() == null) {
				button_novalinha = false;
				button_inserirlinha = false;
			}
		}		
		
		view.getTab_entregas().getButton_novalinha().setEnabled(button_novalinha);
		view.getTab_entregas().getButton_inserirlinha().setEnabled(button_inserirlinha);
		view.getTab_entregas().getButton_removerlinha().setEnabled(button_removerlinha);
		
	}
	
}
