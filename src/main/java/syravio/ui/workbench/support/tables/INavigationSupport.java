package syravio.ui.workbench.support.tables;

/**
 * Record and document screens that step to the previous or next record (F11/F12).
 */
public interface INavigationSupport {

	/**
	 * Null when there is none.
	 */
	public Object retrievePreviousObject();

	/**
	 * Null when there is none.
	 */
	public Object retrieveNextObject();

	/**
	 * Shows the object in the screen, in the given command ("Novo", "Editar", "Duplicar").
	 */
	public void navigateToObject(Object object, String command);

}
