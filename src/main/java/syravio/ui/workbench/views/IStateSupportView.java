package syravio.ui.workbench.views;

import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

/**
 * Views that receive a saved memento when the workbench initializes them.
 */
public interface IStateSupportView {

	public void init(IViewSite site, IMemento state) throws PartInitException;

	/**
	 * @return <code>true</code> if the view state is valid.
	 */
	public boolean isViewStateValid();

}
