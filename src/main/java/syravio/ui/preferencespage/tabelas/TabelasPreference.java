/*
 * Supplies a preference page titled by its caller with no Defaults or Apply buttons, whose content
 * is an empty container without a layout; no table backs it, so getTableContainer returns null and
 * setFocus does nothing.
 */
package syravio.ui.preferencespage.tabelas;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.tables.viewer.ITableLayoutContainer;

@SuppressWarnings("restriction")
public class TabelasPreference extends PreferencePage implements IChangeablePreferencePage 
{	
    /*
     * Construtores
     */
    public TabelasPreference(String title)
    {
        //Colocar o titulo da pagina
        super(title);
        //Determinar que esta página não possui botões de preferências
        super.noDefaultAndApplyButton();
    }
    
	/*
     * Métodos
     */
	public Control createContents(Composite parent)
	{
		Composite container = new Composite(parent,SWT.NULL);
		// With a null layout, any child added later must be given its own bounds to appear.
		container.setLayout(null);
		
		return container;
	}
	
	public void setFocus()
	{
		
	}

	@Override
	public ITableLayoutContainer getTableContainer() 
	{
		return null;
	}
}
