package syravio.ui.workbench.support.tables.editor;

/**
 * Hooks a TableEditor calls around the editing of a cell and the insertion or removal of lines.
 */
public interface ITableEditorCell {

	/**
	 * May change the value given to the cell editor.
	 */
	public Object getValueException(Object element, Object returnobject);

	/**
	 * Runs right after the value is set, before it is read back; may change it.
	 */
	public void modifyException(Object element, Object previousvalue, Object value);

	/**
	 * Runs when the value really changed.
	 */
	public void postModify(Object element, Object previousvalue, Object value);

	public void postInsert(Object element);

	public void postRemove(Object element);

	/**
	 * Runs after every edit, changed or not.
	 */
	public void postEdition(Object element);

	public boolean isCellModifiable(Object element, String property);

}
