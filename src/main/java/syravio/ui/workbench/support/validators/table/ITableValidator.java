package syravio.ui.workbench.support.validators.table;

/**
 * Checks of an editable table: one line at a time, then the buttons that act on the table.
 */
public interface ITableValidator {

	public void validateLine(Object element);

	public void validateToolbar();

}
