package syravio.ui.workbench.support.tables.editor;

/**
 * Line operations of an editable table (the line buttons and Ctrl+Enter, Ctrl++, Ctrl+-).
 */
public interface ITableEditorGrid {

	public void moveLineUp();

	public void moveLineDown();

	/**
	 * @param tableend true adds after the last line, false inserts before the selected one
	 */
	public void insertLine(boolean tableend);

	public void removeLines();

}
