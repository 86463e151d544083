/*
 * Provides an empty preference page for the entities group, with a blank composite and no table
 * container.
 */
package syravio.ui.preferencespage.tabelas.entidades;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.tables.viewer.ITableLayoutContainer;

public class EntidadesPreference extends PreferencePage implements IChangeablePreferencePage {
	
	public EntidadesPreference(String id) {
		super(id);
		// Hides the Restore Defaults and Apply buttons; JFace requires this before the page's
		// controls are created, hence the constructor.
		super.noDefaultAndApplyButton();
	}

	public Control createContents(Composite parent) {
		Composite container = new Composite(parent,SWT.NONE);
		// No layout manager is set, so any child added later must be positioned by hand.
		container.setLayout(null);
		
		return container;
	}

	@Override
	public void setFocus() {
		// do nothing
	}
	
	@Override
	public ITableLayoutContainer getTableContainer() {
		return null;
	}
}
