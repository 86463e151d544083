package syravio.ui.workbench.support.validators.field;

/**
 * Field-level contract: input checks and checks on controls outside the view are separate calls.
 */
public interface IFieldValidator {

		/** Método para validar el campo de la vista */
	public void validateInput();
	
		/** Método para validar elementos externos a la vista (p.ej. toolbar, statusbar, etc.) */
	public void validateToolbar();

		/* Funcion para indicar si el campo ha cambiado */
	public boolean isEdited();
	
}
