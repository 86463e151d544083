/*
 * Contract for the views that OpenViewAction opens: on a first open it calls initialize with the
 * ViewParameters, then setIcon and setTitle, and then focuses the view.
 */
package syravio.ui.workbench.views;

import org.eclipse.ui.IViewPart;

import syravio.ui.workbench.views.actions.ViewParameters;

public interface IView extends IViewPart {
	
	public void initialize(ViewParameters parameters);
	public void dispose();

	public void executeOnPartActivated();
	public void executeOnPartDeactivated();
	public void executeOnPartOpened();
	public void executeOnPartClosed();
	public void executeOnPartVisible();
	public void executeOnPartHidden();
	public void executeOnPartBroughtToTop();
	public void executeOnPartInputChanged();

	public void setIcon();
	public void setTitle();

	public void setFocus();
	
	
}
