package syravio.ui.workbench.views;

import org.dma.utils.eclipse.core.jobs.IJobSupport;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

import syravio.ui.workbench.views.actions.ViewParameters;

/**
 * Base of the program's views. It keeps the parameters the view was opened with, an optional
 * browser, and the state flags the views and their validators read: job running, dirty,
 * editable, deletable and initialized.
 */
public abstract class ColibriViewPart extends ViewPart implements IView, IJobSupport {

	private ViewParameters parameters;
	private ViewBrowser browser;

	private boolean jobRunning = false;
	private boolean dirty = false;
	private boolean editable = true;
	private boolean deletable = true;
	private boolean initialized = false;


	// PARAMETERS

	public ViewParameters getParameters() {
		return parameters;
	}

	public void setParameters(ViewParameters parameters) {
		this.parameters = parameters;
	}

	/**
	 * Used by views restored from a memento, which get no parameters from OpenViewAction: they
	 * start empty, as a new record.
	 */
	public void initParameters() {
		parameters = new ViewParameters();
		parameters.setComando("Novo");
	}


	/**
	 * The 4.x workbench keeps the memento a view saves when it is closed and hands it to init when
	 * the view is shown again, which the views take as a restore at start-up (3.x gave none then).
	 * Closing outside the workbench's own close drops it, so only a restore gets a memento.
	 */
	@Override
	public void dispose() {
		if (!PlatformUI.getWorkbench().isClosing()) getSite().getService(MPart.class).getPersistedState().remove("memento");
		super.dispose();
	}


	// BROWSER

	public void createBrowser(Composite parent) {
		browser = new ViewBrowser(parent);
	}

	public ViewBrowser getBrowser() {
		return browser;
	}


	// STATE

	public boolean isJobRunning() {
		return jobRunning;
	}

	public void setJobRunning(boolean jobRunning) {
		this.jobRunning = jobRunning;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * The workbench is told, so the part's title shows the change.
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
		firePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isDeletable() {
		return deletable;
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}


	/**
	 * A browser that can be hidden inside a grid layout, leaving no gap.
	 */
	public static class ViewBrowser extends Browser {

		public ViewBrowser(Composite parent) {
			super(parent, SWT.NONE);
		}

		@Override
		protected void checkSubclass() {
		}

		public void setInvisible() {
			GridData gridData = new GridData();
			gridData.exclude = true;
			setLayoutData(gridData);
			setVisible(false);
		}

	}

}
