package syravio.ui.views.filters;

import syravio.core.ExceptionHandler;

/**
 * Sets the buttons of a FilterView: a new filter and running it are always offered.
 */
public class FilterValidator {

	private final FilterView view;

	public FilterValidator(FilterView view) {
		this.view = view;
	}

	public void validateToolbar() {
		try {
			view.getButton_novo().setEnabled(true);
			view.getButton_pesquisar().setEnabled(true);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
