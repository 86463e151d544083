/*
 * Workbench view part that receives a URL string through setBrowser.
 */
package syravio.ui.workbench.views;

import org.eclipse.ui.IViewPart;

public interface IBrowserView extends IViewPart {

	public void setBrowser(String url);

}
