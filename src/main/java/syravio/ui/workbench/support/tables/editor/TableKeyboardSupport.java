package syravio.ui.workbench.support.tables.editor;

import org.dma.utils.java.Debug;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.tables.editor.listeners.CellEditorKeyListener;
import syravio.ui.workbench.support.tables.editor.listeners.CellEditorTraverseListener;
import syravio.ui.workbench.support.tables.editor.listeners.DoubleClickMouseListener;
import syravio.ui.workbench.support.tables.editor.listeners.SingleClickMouseListener;
import syravio.ui.workbench.support.tables.editor.listeners.TableKeyListener;
import syravio.ui.workbench.support.tables.editor.listeners.TableTraverseListener;

/**
 * Keyboard and mouse navigation between the cells of one table viewer. The cancel field carries a
 * wrap past the last column from getNextColumn into the forward search loop.
 */
public class TableKeyboardSupport {
	
	private final TableViewer tableViewer;	
	private CellEditor[] cellEditors;

	private boolean cancel = false;	
	
	
	// CONSTRUTOR
	
	public TableKeyboardSupport(TableViewer tableViewer) {
		
		this.tableViewer = tableViewer;
		
	}
	
	
	// METODOS
	
	/**
	 * ADICIONA LISTENERS NA TABELA E AS COLUNAS EXIBIDAS
	 * PARA GERENCIAR A NAVEGACAO ENTRE OS ELEMENTOS DA TABELA
	 */
	
	public void startSupport() {
		
		try {
			
			getTable().addKeyListener(new TableKeyListener(this));
			getTable().addTraverseListener(new TableTraverseListener(this));
			getTable().addListener(SWT.MouseDown, new SingleClickMouseListener(this));			
			getTable().addListener(SWT.MouseDoubleClick, new DoubleClickMouseListener(this));
			
			// Editors are read once from the viewer, so they must already be set. The loop index
			// is the column each listener is bound to.
			cellEditors = tableViewer.getCellEditors();
			for (int index = 0; index < cellEditors.length; index++) {				
				CellEditor editor = cellEditors[index];				
				if (editor == null) continue;
				editor.getControl().addKeyListener(new CellEditorKeyListener(this, editor, index));
				editor.getControl().addTraverseListener(new CellEditorTraverseListener(this, editor, index));	
			}
				
		} catch (Exception e) { ExceptionHandler.error(e); }
		
	}
	
	/**
	 * ATIVA A EDICAO DE CELELAS DA LINHA ATUAL DA TABELA
	 */
	
	public void editLine() {
		
		editColumnOrNextPossible(0);
		
	}
		
	/**
	 * ATIVA O EDITOR DE CELULAS DA COLUNA INFORMADA OU NA
	 * COLUNA SEGUINTE COMPATIVEL DA TABELA
	 * @param column COLUNA ONDE SE INICIARA A BUSCA POR UM EDITOR
	 */
	
	public void editColumnOrNextPossible(int column) {
		
		try {
						
			Object selectedElement = getSelectedElement();			
			
			if (selectedElement == null) return;			
			
			int currentColumn = column;
			
			do {
				
				Debug.info("### currentColumn ###", currentColumn);
				
				tableViewer.getTable().setFocus();
				// The table is focused first. editElement opens an editor only when the cell
				// modifier allows the column, which isCellEditorActive then reports.
				tableViewer.editElement(selectedElement, currentColumn);			
				
				CellEditor editor = cellEditors[currentColumn];
				
				// Selecting all the text makes typing replace the old value.
				if (editor != null && editor.getControl() instanceof Text) {						
					((Text)editor.getControl()).selectAll();					
				}
				
				// Wrapping past the last column sets cancel, and the editor just opened in column
				// 0 is closed. A forward search started after column 0 therefore never wraps to
				// the start of the row. The loop also stops after a full circle.
				if (cancel) {
					tableViewer.cancelEditing();
					cancel = false;
					return;
				}
				
				if (tableViewer.isCellEditorActive()) {
					return;
				}
				
				currentColumn = getNextColumn(currentColumn);	
				
			} while (currentColumn != column);
			
			cancel = false;
			
		} catch (Exception e) { ExceptionHandler.error(e); }
		
	}
	
	/**
	 * ATIVA O EDITOR DE CELULAS DA COLUNA INFORMADA OU NA
	 * COLUNA ANTERIOR COMPATIVEL DA TABELA
	 * @param column COLUNA ONDE SE INICIARA A BUSCA POR UM EDITOR
	 */
	
	public void editColumnOrPreviousPossible(int column) {
		
		try {
						
			Object selectedElement = getSelectedElement();			
			
			if (selectedElement == null) return;			
			
			int currentColumn = column;
			
			do {			
							
				tableViewer.getTable().setFocus();
				tableViewer.editElement(selectedElement, currentColumn);			
				
				CellEditor editor = cellEditors[currentColumn];
				
				if (editor.getControl() instanceof Text) {						
					((Text)editor.getControl()).selectAll();					
				}
				
				if (tableViewer.isCellEditorActive()) {
					return;
				}
				
				// The backward search wraps to the last column without cancelling and stops after
				// a full circle.
				currentColumn = getPreviousColumn(currentColumn);	
				
			} while (currentColumn != column);
			
		} catch (Exception e) { ExceptionHandler.error(e); }
		
	}
	
	/**
	 * RETORNA O INDICE DA COLUNA ANTERIOR A COLUNA ATUAL
	 * @param column INDICE DA COLUNA ATUAL
	 * @return INDICE DA COLUNA ANTERIOR
	 */
	
	public int getPreviousColumn(int column) {

		// Example with 5 columns: 0 gives 4, and 3 gives 2.
		return column <= 0 ? getTable().getColumnCount() - 1 : column - 1;	
		
	}
	
	/**
	 * RETORNA O INDICE DA COLUNA SEGUINTE A COLUNA ATUAL
	 * @param column INDICE DA COLUNA ATUAL
	 * @return INDICE DA COLUNA SEGUINTE
	 */
	
	public int getNextColumn(int column) {
			
		// Besides wrapping to 0, this sets cancel, which editColumnOrNextPossible checks.
		if(column >= getTable().getColumnCount() - 1) {
			cancel = true;
			return 0;
		}
		
		return column + 1;
		
	}
	
	/**
	 * RETORNA O ELEMENTO SELECIONADO ATUALMENTE
	 * @return ELEMENTO SELECIONADO
	 */
	
	public Object getSelectedElement() {
		
		IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
		
		if (selection == null) return null;
		
		// Null when nothing is selected.
		return selection.getFirstElement();
		
	}
	
	/**
	 * RETORNA O INDICE DA ULTIMA COLUNA EDITAVEL DA TABELA
	 * @return INDICE DA ULTIMA COLUNA EDITAVEL
	 */
	
	public int getLastEditableColumn() {
		
		// Stays -1 when no column has an editor.
		int lastcolumn = -1;
		
		try {
		
			for (int column = 0; column < tableViewer.getTable().getColumnCount(); column++) {
				
				if (tableViewer.getCellEditors()[column] != null) {
					lastcolumn = column;
				}
				
			}
		
		} catch (Exception e) { ExceptionHandler.error(e); }
		
		return lastcolumn;
		
	}
	
	
	// GETTERS
	
	public TableViewer getTableViewer(){
		return tableViewer;
	}

	protected Table getTable() {
		return tableViewer.getTable();
	}
	
}
