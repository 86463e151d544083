/*
 * Preference page for banks that hides the Default and Apply buttons, shows an empty composite
 * with no layout, does nothing on focus and returns null for its table container.
 */
package syravio.ui.preferencespage.tabelas.bancos;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.tables.viewer.ITableLayoutContainer;

public class BancosPreference extends PreferencePage implements IChangeablePreferencePage {
	public BancosPreference(final String id) { 
		super(id);
		super.noDefaultAndApplyButton();
	}

	@Override
	public Control createContents(final Composite parent) {
		final Composite container=new Composite(parent, SWT.NONE);
		container.setLayout(null);
		return container;
	}
	
	@Override
	public void setFocus() {
		
	}

	@Override
	public ITableLayoutContainer getTableContainer() {
		return null;
	}
	
}
