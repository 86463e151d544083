/*
 * Edits the rows of a JFace table in place: it builds one cell editor per column from the table
 * layout and serves as the viewer's cell modifier, reading and writing element values by field
 * path through ModelObjects. The list held by the container is the data source, and each insert,
 * move, replace or remove changes that list, renumbers the order field, refreshes the viewer and
 * reselects a row. The current* fields form shared state: canModify, getValue and modify each
 * refresh them for the cell being edited, and the cell editor listener later reads currentColumn
 * from them. Validation runs per row after a real change, and the whole validator set runs again
 * on focus and apply events, but only when no cell editor is still open. The constructor must
 * create the cell editors before keyboard support starts, because that support reads them back
 * from the viewer.
 */
package syravio.ui.workbench.support.tables.editor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.ObjectUtils;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.DatabaseMethods;
import syravio.dao.model.ModelMethods;
import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.ui.workbench.support.validators.table.TableValidator;
import syravio.vars.gui.LayoutVARS;

public abstract class TableEditor extends TableValidator implements ICellModifier, ITableEditorCell {
	
	private final TableLayoutContainer tableContainer;
	/**
	 * Names the Integer property that reorderElements renumbers; when it is null, list order alone
	 * defines row order and no numbering is done.
	 */
	private final String orderField; 
	
	private final TableViewer viewer;
	private final TableLayout tableLayout;
	private final TableKeyboardSupport keyboardSupport;
	
	private ISelectionChangedListener selectionChangedListener;
	private FocusListener focusListener;
	
	/**
	 * Indexed by table column. An entry stays null for a field type that gets no editor, which
	 * leaves that column non-editable, so the listener loops skip nulls.
	 */
	private CellEditor[] cellEditors;
	
	/**
	 * Describe the cell last passed to updateFieldProperty, which is not necessarily the one shown
	 * or selected right now.
	 */
	private Item currentItem;
	private int currentColumn;
	private String currentProperty;
	private String currentModifyProperty;
	private String currentField;
	private String currentFieldTable;
	private String currentFieldPath;
	private String currentEditorType;
	private CellEditor currentCellEditor;
	
	
	// CONSTRUTOR
	
	public TableEditor(TableLayoutContainer tableContainer, String orderField) {
		
		this.tableContainer = tableContainer;
		this.orderField = orderField;
		this.viewer = this.tableContainer.getViewer();
		this.tableLayout = this.tableContainer.getTablelayout();
		
		// createGridCellEditors already hands the editors to the viewer, so
		// TableKeyboardSupport.startSupport finds them when it attaches its per-editor listeners.
		createGridCellEditors();
		
		// GESTAO DE ATALHOS DE FORMULARIOS		
		keyboardSupport = new TableKeyboardSupport(viewer);
		keyboardSupport.startSupport();
		
		viewer.setCellModifier(this);
		viewer.setCellEditors(cellEditors);
		
		createCellEditorsListeners();
		addTableFocusListener();
		addTableSelectionChangedListener();
		
		initCellValidator(this);
		
	}
	
		
	// MANIPULACAO DE AREA DE EDICAO
	
	/**
	 * DESTROI OS OBJETOS DA AREA DE EDICAO
	 */
	
	public void dispose() {
		
		Debug.info();
		
		// Cancelling first discards any open editor's value before the listeners are detached and
		// the elements cleared.
		viewer.cancelEditing();
		viewer.removeSelectionChangedListener(selectionChangedListener);
		viewer.getTable().removeFocusListener(focusListener);
				
		removeTableElements();
		
		tableContainer.dispose();
		
		unregisterAll();
		
	}
	
	
	// GESTAO DA TABELA - EVENTOS
	
	/**
	 * SELECIONA A POSICAO INFORMADA, LIMITADA AO ULTIMO ELEMENTO DA TABELA
	 * @param index POSICAO A SER SELECIONADA
	 */

	public int selectIndex(int index) {
		
		// Refresh first so the item count reflects list changes made just before this call.
		viewer.refresh();
		
		// Only the upper bound is clamped. For example, with 5 items an index of 7 becomes 4, and
		// on an empty table any index becomes -1, which SWT's select ignores as out of range.
		if(index > viewer.getTable().getItemCount() - 1){
			index = viewer.getTable().getItemCount() - 1;
		}
		
		viewer.getTable().select(index);

		return index;
		
	}

	/**
	 * SELECIONA O ELEMENTO NA POSICAO INFORMADA
	 * @param index POSICAO A SER SELECIONADA
	 */

	public void selectElement(int index) {
		
		// Skips the -1 that selectIndex returns for an empty table. setSelection fires the
		// selection listener, which revalidates the toolbars.
		if (index >= 0){
			viewer.setSelection(new StructuredSelection(viewer.getElementAt(index)));			
		}
		
	}
	
	/**
	 * VALIDA O ELEMENTO DA TABELA NA POSICAO INFORMADA
	 * @param index POSICAO DO ELEMENTO A SER VALIDADO
	 */
	
	private void validateElement(int index) {
		
		Debug.info();
		
		// The index is the selected row captured by modify before the change.
		Object element = tableContainer.getViewer().getElementAt(index);
		
		validateLine(element);
		validateToolbars();
		
	}
	
	/**
	 * VALIDA A TABELA COMPLETA
	 */

	public void validateTable() {
		
		Debug.info();
		
		// Errors are rebuilt from scratch from every row's data, and then processValidators runs
		// once for the whole table.
		clearErrors();

		TableItem[] items = viewer.getTable().getItems();
		
		for (int i = 0; i < items.length; i++) {
			validateLine(items[i].getData());
		}
		
		processValidators();
		
	}


	// GESTAO DA LISTA DE OBJETOS
	
	/**
	 * MOVE ELEMENTOS SELECIONADOS PARA O INICIO DA TABELA
	 * @param indices POSICOES A SEREM REMOVIDAS
	 */

	public int moveElementsUp(int[] indices) {
		
		try {
			
			List list = tableContainer.getCollection();
			Collection col = new ArrayList();
			
			// Elements are collected in the order given, then removed from the last index
			// backwards so each removal does not shift indices still pending. For example, {1,3}
			// removes 3 and then 1, which assumes ascending indices, as a table selection
			// provides.
			for (int i = 0; i < indices.length; i++) {
				col.add(list.get(indices[i]));
			}
			
			for (int i = indices.length - 1; i >= 0; i--) {
				list.remove(indices[i]);
			}
			
			// The block is reinserted at the top with its relative order kept; the returned index
			// is 0 unless the list is empty.
			int index = insertTableElements(col, 0);
			
			return index;
			
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
		return 0;
				
	}	

	/**
	 * MOVE ELEMENTOS SELECIONADOS PARA O FIM DA TABELA
	 * @param indices POSICOES A SEREM REMOVIDAS
	 */

	public int moveElementsDown(int[] indices) {
		
		try {
			
			List list = tableContainer.getCollection();
			Collection col = new ArrayList();
			
			for (int i = 0; i < indices.length; i++) {
				col.add(list.get(indices[i]));
			}
			
			for (int i = indices.length - 1; i >= 0; i--) {
				list.remove(indices[i]);
			}
			
			// Inserting at the size after removal appends. For example, moving {1,3} out of 5 rows
			// leaves 3, the block goes in at 3, and row 3 (the first moved element) is selected.
			int index = insertTableElements(col, list.size());
			
			return index;
			
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
		return 0;
		
	}
		
	/**
	 * SUBSTITUI O ELEMENTO SELECIONADO PELO OBJETO INFORMADO
	 * @param obj OBJETO A SER SUBSTITUIDO
	 */

	public void replaceTableElement(Object obj) {
		
		try {
			
			int index = viewer.getTable().getSelectionIndex();		
			
			// With no selection the list is left as is, but it is still renumbered; selectIndex
			// keeps -1 and selectElement then does nothing.
			if (index >= 0) {
				List list = tableContainer.getCollection(); 
				list.set(index, obj);
			}
			
			reorderElements();
			index = selectIndex(index);
			selectElement(index);
				
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}
	
	/**
	 * INSERE OU ADICIONA UM OBJETO NA TABELA
	 * @param obj OBJETO A SER INSERIDO
	 * @param tableend TRUE = ADICIONA NO FIM DA TABELA
	 */

	public int insertTableElement(Object obj, boolean tableend) {
		
		try {
			
			Collection col = new ArrayList();
			col.add(obj);
			
			return insertTableElements(col, tableend);
			
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
		return 0;
		
	}
				
	/**
	 * INSERE OU ADICIONA UMA COLECAO DE OBJETOS NA TABELA
	 * @param col COLECOES DE OBJETOS A SEREM INSERIDOS
	 * @param tableend TRUE = ADICIONA NO FIM DA TABELA
	 */
	
	public int insertTableElements(Collection col, boolean tableend) {
		
		try {
		
			int index = viewer.getTable().getSelectionIndex();
			
			// Appending uses the item count. Otherwise the new elements go in at the selected row,
			// pushing it down, or at 0 when nothing is selected.
			if (tableend) {
				index = viewer.getTable().getItemCount();			
			}
			else {
				if (index < 0) index = 0;			
			}
			
			return insertTableElements(col, index);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return 0;

	}
		
	/**
	 * INSERE UMA COLECAO DE OBJETOS NA TABELA
	 * @param col COLECAO DE OBJETOS A SEREM INSERIDOS
	 * @param index POSICAO DA TABELA ONDE SERA INSERIDA
	 */

	private int insertTableElements(Collection col, int index) {

		try {

			List list = tableContainer.getCollection();			
			
			list.addAll(index, col);
			reorderElements();
			
			index = selectIndex(index);
			selectElement(index);
			
			postInsert(col);
			
			return index;
		
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return 0;
		
	}
			
	/**
	 * REMOVE AS POSICOES INFORMADAS DE UMA COLECAO
	 * @param indices POSICOES A SEREM REMOVIDAS
	 */

	public int removeTableElements(int[] indices) {

		try {

			List list = tableContainer.getCollection();			
			// Only the element at the first index is passed to postRemove, even when several are
			// removed; an empty array throws here and yields 0.
			Object obj = list.get(indices[0]);
			
			for (int i = indices.length - 1; i >= 0; i--) {
				list.remove(indices[i]);
			}
			
			reorderElements();
			// Selects the row that moved into the first removed position. For example, removing
			// index 3 of 4 rows clamps the selection to 2.
			int index = selectIndex(indices[0]);
			selectElement(index);
			
			postRemove(obj);
			
			return index ;

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return 0;
		
	}
					
	/**
	 * REMOVE TODOS OS ELEMENTOS DA TABELA
	 */

	public void removeTableElements() {
		
		// Clears without renumbering, since no elements remain to number.
		tableContainer.clearTable();
		clearErrors();		
		viewer.refresh();
		
	}

	/**
	 * SETA A POSICAO DO OBJETO COM BASE NA SUA 
	 * ORDEM EM RELACAO A OUTROS OBJETOS DA MESMA COLECAO
	 */

	public void reorderElements() {
		
		try {
			
			if (orderField != null) {
				
				// Resolves the setter name for orderField once, before the loop.
				String stringSetMethod = ModelMethods.getMethod(0, orderField);
				
				// Numbers follow list order starting at 1, so three elements get 1, 2 and 3.
				int line = 1;
				
				for (Iterator<Object> iterator = tableContainer.getCollection().iterator(); iterator.hasNext();) {
					Object element = iterator.next();
					// getDeclaredMethod finds only a method declared on the element's own class
					// that takes an Integer. An exception ends the loop, and the elements after it
					// keep their old numbers.
					Method setMethod = element.getClass().getDeclaredMethod(stringSetMethod, Integer.class);
					setMethod.invoke(element, line);			
					line++;				
				}
				
			}
			
		} catch (Exception e) { ExceptionHandler.error(e); }
		
	}

	
	
	// EVENTOS DE EDICAO
	
	private void updateFieldProperty(String property) {
		
		currentProperty = property;		
		// The property JFace passes is the column text set in createGridCellEditors, looked up
		// among the layout's field labels to find the column. All other current* values are then
		// read from the layout arrays at that column.
		currentColumn = ArrayUtils.indexOrFirst(tableLayout.getFieldLabels(), property);	
		currentField = tableLayout.getFieldNames()[currentColumn];
		currentFieldPath = tableLayout.getLayoutArray()[currentColumn];
		currentFieldTable = DatabaseMap.getFieldTable(tableLayout.getTableName(), currentFieldPath);
		currentEditorType = tableLayout.getFieldTypes()[currentColumn];	
		currentCellEditor = cellEditors[currentColumn];
		
	}	
	
	public boolean canModify(Object element, String property) {
		
		try {
		
			updateFieldProperty(property);	
							
			// The current* fields are refreshed before the hook is asked, so the hook can rely on
			// them; if anything throws, editing is allowed.
			return isCellModifiable(element, property);
			
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			return true;
		}
			
	}
	
	public void modify(Object element, String property, Object value) {

		try {
			
			Debug.info("currentFieldPath", currentFieldPath);
			
			// Captured before the model changes, for the row validation below.
			int index = viewer.getTable().getSelectionIndex();
			
			Object valuetoset = value;
			
			Debug.info("valuetoset", valuetoset);
							
			updateFieldProperty(property);
			
			// JFace passes the TableItem here, unlike in canModify and getValue, so the model
			// element is taken from its data.
			currentItem = (Item) element;
			element = currentItem.getData();	
			
			Object previousvalue = ModelObjects.getObjectValue(tableLayout.getTableName(), currentFieldPath, element);
			
			Debug.info("previousvalue", previousvalue);			
			
			// ComboBoxCellEditor reports a selected index, so for combo tables the stored value is
			// the combo's text matched against its items. An empty combo stores "".
			if (ArrayUtils.indexOf(LayoutVARS.COMBO_TABLES, currentFieldTable) != -1) {
				
				CCombo ccombo = (CCombo)cellEditors[currentColumn].getControl();				
				int comboIndex = ArrayUtils.indexOrFirst(ccombo.getItems(), ccombo.getText());
				valuetoset = ccombo.getItemCount() > 0 ? ccombo.getItem(comboIndex) : "";	
				Debug.info("valuetoset", valuetoset);
					
			}	
				
			// Values are written as strings, and null is kept as null.
			ModelObjects.setObjectValue(tableLayout.getTableName(), currentFieldPath, element, valuetoset != null ? valuetoset.toString() : null);
		
			modifyException(element, previousvalue, valuetoset);
			
			// Re-read after modifyException so that only a value actually left in the model counts
			// as a change; postModify and revalidation run only then, while postEdition always
			// runs.
			Object newvalue = ModelObjects.getObjectValue(tableLayout.getTableName(), currentFieldPath, element);
			
			Debug.info("newvalue", newvalue);
			
			if (!ObjectUtils.equals(previousvalue, newvalue)) {
				
				Debug.info("### ALTERADO ###");
				
				postModify(element, previousvalue, newvalue);
				
				validateElement(index);
				viewer.refresh();
												
			}
			
			postEdition(element);
				
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}	
	
	public Object getValue(Object element, String property) {
	
		try {
			
			updateFieldProperty(property);
	
			Object object = ModelObjects.getObjectValue(tableLayout.getTableName(), currentFieldPath, element);
			Object retobject = object;
			
			// For combo tables the editor needs an Integer index, so the stored value is cast to
			// String and looked up in the combo items.
			if (ArrayUtils.indexOf(LayoutVARS.COMBO_TABLES, currentFieldTable) != -1) {		
				
				CCombo ccombo = (CCombo)cellEditors[currentColumn].getControl();				
				retobject = ArrayUtils.indexOf(ccombo.getItems(), (String)object);
				
				Debug.info("retobject", retobject);
								
			}	
			else {		
				// Text editors receive the formatted form, while the raw value goes to the
				// property found for this path.
				retobject = ModelObjects.getFormatedObject(tableLayout.getTableName(), currentFieldPath, object);
				getProperty(currentFieldPath).setFormattedtextValue(object);				
			}
			
			retobject = getValueException(element, retobject);
			
			Debug.info("object", object);
			Debug.info("retobject", retobject);		
			
			return retobject;
		
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	
		return null;
		
	}
	
	public void setEnabled(boolean enabled) {
		
		for (int i = 0; i < viewer.getTable().getColumnCount(); i++) {
			
			cellEditors[i].getControl().setEnabled(enabled);
			
		}
		
	}
	
	
	// EVENTOS
	
	public CCombo getCCombo(String fieldPath) {
			
		// Returns null when the path is not in the layout; otherwise the cast assumes that
		// column's editor is a combo.
		int index = getTablelayout().getLayoutIndex(fieldPath);
	
		return index != -1 ? (CCombo)cellEditors[index].getControl() : null;
		
	}
	
	public Text getText(String fieldPath) {
		
		// Returns null when the path is not in the layout; otherwise the cast assumes a text
		// editor.
		int index = getTablelayout().getLayoutIndex(fieldPath);
		
		return index != -1 ? (Text)cellEditors[index].getControl() : null;
		
	}

	public void setToolTipText(String fieldPath, String tooltip) {
		
		int index = getTablelayout().getLayoutIndex(fieldPath);
		cellEditors[index].getControl().setToolTipText(tooltip);
		
	}

	public boolean isLastCell(String fieldPath) {
		
		// True only when the path is the last entry of the layout array, whether or not that
		// column has an editor.
		if (ArrayUtils.indexOf(getTablelayout().getLayoutArray(), fieldPath) == getTablelayout().getLayoutArray().length - 1) {		
			return true;			
		}	
		
		return false;

	}


	// GETTERS
	
	public TableLayoutContainer getTableContainer() {
		return tableContainer;
	}
	
	public TableViewer getViewer() {
		return viewer;
	}

	public TableLayout getTablelayout() {
		return tableLayout;
	}

	public TableKeyboardSupport getKeyboardSupport() {
		return keyboardSupport;
	}
	
	public CellEditor[] getCellEditors() {
		return cellEditors;
	}
	
	public String getCurrentFieldPath() {
		return currentFieldPath;
	}
	
	public Item getCurrentItem() {
		return currentItem;
	}
	
	
	// LISTENERS
	
	/**
	 * CRIA OS LISTENERS DOS EVENTOS QUE OCORREM NO
	 * EDITOR ATIVO PARA EFETUAR A VALIDACAO
	 */
	
	private void createCellEditorsListeners() {
		
		ICellEditorListener cellEditorListener = new ICellEditorListener() {
			
			public void editorValueChanged(boolean oldValidState, boolean newValidState) { }				
			
			public void cancelEditor() {				
				Debug.info("CELL");				
			}
			
			public void applyEditorValue() {
				
				Debug.info("CELL");
								
				// Scrolls back to the column of the cell last prepared by updateFieldProperty.
				viewer.getTable().showColumn(viewer.getTable().getColumn(currentColumn));
				
				// When keyboard navigation has already opened the next editor, validation waits
				// until editing actually ends.
				if (!viewer.isCellEditorActive()) {
					processValidators();
				}
					
			}
			
		};		
		
		// One listener instance is shared by every editor control. It validates on both focus gain
		// and loss, again only while no editor is open.
		FocusListener focusListener = new FocusListener() {
			
			public void focusGained(FocusEvent event) {
				
				Debug.info("CELL");		
				
				if (!viewer.isCellEditorActive()) {					
					processValidators();						
				}
				
			}
			
			public void focusLost(FocusEvent event) {
				
				Debug.info("CELL");
				
				if (!viewer.isCellEditorActive()) {					
					processValidators();						
				}
				
			}
			
		};
		
		for (int i = 0; i < cellEditors.length; i++) {
			
			if (cellEditors[i] == null) continue;
			cellEditors[i].getControl().addFocusListener(focusListener);
			cellEditors[i].addListener(cellEditorListener);
			
		}
		
	}
	
	/**
	 * CRIA O LISTENER PARA DETECTAR O EVENTO DE PERDA DE FOCO NA TABELA
	 * PARA EFETUAR A VALIDACAO
	 */
	
	private void addTableFocusListener() {			
		
		// Kept in a field so that dispose can detach it.
		focusListener = new FocusListener() {
			
			public void focusGained(FocusEvent event) {	
				Debug.info("TABLE");				
			}
			
			public void focusLost(FocusEvent event) {
				
				Debug.info("TABLE");
				
				if (!viewer.isCellEditorActive()) {
					processValidators();
				}
				
			}
			
		};
		
		viewer.getTable().addFocusListener(focusListener);
		
	}	
	
	/**
	 * CRIA O LISTENER PARA DETECTAR O EVENTO DE MUDANCA DE SELECAO
	 * NA TABELA PARA ATIVACAO/DESATIVACAO DO MENU DE OPCOES
	 */
	
	private void addTableSelectionChangedListener() {
		
		// Kept in a field so that dispose can detach it; each selection change updates the
		// toolbars.
		selectionChangedListener = new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Debug.info("TABLE");
				validateToolbars();
			}
		};
		
		viewer.addSelectionChangedListener(selectionChangedListener);		

	}


	// TABELA - EDICAO

	/**
	 * CRIA OS EDITORES DE CELULAS CORRESPONDENTES PARA 
	 * CADA TIPO DE CAMPO A SER EDITADO NA TABELA E DEFINE
	 * A PROPRIEDADE 'TOOLTIP' DE CADA UMA DELAS
	 */
	
	private void createGridCellEditors() {
		
		try {		
			
			// These strings become the property values that canModify, getValue and modify
			// receive.
			viewer.setColumnProperties(tableContainer.getColumnText());
			
			// Sized by the table's columns; the layout arrays are read at the same index, so they
			// need at least one entry per column.
			cellEditors = new CellEditor[viewer.getTable().getColumnCount()];
			
			for (int i = 0; i < viewer.getTable().getColumnCount(); i++) {
				
				String tableName = tableLayout.getTableName();			
				String fieldPath = tableLayout.getLayoutArray()[i];
				String fieldType = tableLayout.getFieldTypes()[i];
				String[] fieldCombo = DatabaseMap.getFieldCombo(tableName, fieldPath);
				String fieldTable = DatabaseMap.getFieldTable(tableName, fieldPath);
				
				// The checks run in order: an Integer field with a fixed combo list, then a field
				// whose table is a combo table, then plain text types. Any other type leaves the
				// column without an editor.
				if (fieldType.equals("Integer") && fieldCombo != null) {				
					
					cellEditors[i] = new ComboBoxCellEditor(viewer.getTable(), fieldCombo);	
					((CCombo)cellEditors[i].getControl()).setVisibleItemCount(20);
					
				}
				else if (ArrayUtils.indexOf(LayoutVARS.COMBO_TABLES, fieldTable) != -1) {
					
					// The item list comes from a DatabaseManager method with no parameters, found
					// by the name DatabaseMethods gives for the field's table. Invoking it on the
					// class works only if that method is static.
					Method method = DatabaseManager.class.getDeclaredMethod(DatabaseMethods.getMethod(3, fieldTable));
					String[] comboitems = (String[]) method.invoke(DatabaseManager.class); 
					
					cellEditors[i] = new ComboBoxCellEditor(viewer.getTable(), comboitems);
					((CCombo)cellEditors[i].getControl()).setVisibleItemCount(20);
					
				}
				else if (fieldType.equals("String") ||
						fieldType.equals("Date") || 
						fieldType.equals("Time") || 
						fieldType.equals("Integer") || 
						fieldType.equals("Decimal")) {				
					
					cellEditors[i] = new TextCellEditor(viewer.getTable());		
					
				}	
			
				// Tooltips are set only on columns that received an editor.
				if (cellEditors[i] != null) {
					cellEditors[i].getControl().setToolTipText(DatabaseMap.getFieldToolTip(tableName, fieldPath));
				}
				
			}
			
			// Registering the editors here lets the constructor start keyboard support with them
			// in place.
			viewer.setCellEditors(cellEditors);
		
		} catch (Exception e) { ExceptionHandler.error(e); }

	}
	
}
