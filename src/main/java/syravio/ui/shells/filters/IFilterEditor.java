package syravio.ui.shells.filters;

/**
 * Owner of a record's filter: FilterEditorShell hands it the edited filter to store.
 */
public interface IFilterEditor {

	/**
	 * @param codigo code of the record (search or template) the filter belongs to
	 * @param filtro the filter text
	 */
	public void saveFilter(String codigo, String filtro);

}
