/*
 * Preference page for the company record. createContents loads the company with argument 0, builds
 * a tab folder with two tabs, makes both tabs read-only when the user lacks "empresa"/"Editar"
 * permission, and registers an EmpresaValidator with the shared validation manager under the page
 * title. The validator field is null until that last step, so performOk and performCancel use it
 * as a sign that the page was fully built. performOk stores the company only when that holds and
 * the manager has no errors, then disposes the combos through the first tab.
 */
package syravio.ui.preferencespage.parametros.empresa;

import org.dma.utils.java.Debug;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Empresa;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.preferencespage.parametros.empresa.tabs.gerais.EmpresaTab1;
import syravio.ui.preferencespage.parametros.empresa.tabs.imagens.EmpresaTab2;
import syravio.ui.workbench.support.tables.viewer.ITableLayoutContainer;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.LabelVARS;

public class EmpresaPreference extends PreferencePage implements IChangeablePreferencePage {
	private Composite composite_container;

	private TabFolder tabFolder;
	private EmpresaTab1 tab_gerais;
	private EmpresaTab2 tab_imagens;
	
	private final ValidationManager validationManager;
	private EmpresaValidator validator;
	
	private Empresa empresa;
	
	public EmpresaPreference(String id, ValidationManager validationManager) {
		super(id);

		// Without the default and apply buttons, the company is only saved through performOk.
		super.noDefaultAndApplyButton();

		this.validationManager = validationManager;
	}
	
	public Control createContents(Composite parent) {
		// If any step throws, the error is reported and the later steps are skipped, so validator
		// stays null and the page counts as not built.
		try {
			// carrega a empresa
			empresa = DatabaseManager.loadEmpresa(0);
			
			// titulo
			setTitle(LabelVARS.menu_parametros_empresa);
			
			// construir as widgets
			createComposite(parent);
			// Created after the container, since the tab folder is its child.
			createTabs();
			registerCombos();
			
			// inicializar as widgets
			initializeData();
			
			// registar validador
			createValidator();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		// Is null when loading the company failed before the container was created.
		return composite_container;
	} 

	public boolean performCancel() {
		Debug.info(validator);
		
		// libertar a memória usada nos combos
		if (validator != null)
			disposeCombos();
		
		return true;
	}
	
	public boolean performOk() {
		try {
			Debug.info(validator);
			
			// With validator null, store is false but the method returns true, so the page closes
			// without saving. With no errors the company is stored and true is returned. With
			// errors it returns false and the page stays open.
			boolean store = (validator != null && !validationManager.hasError());
			if (store) {
				DatabaseManager.storeEmpresa(empresa);
				
				// limpar os combos
				disposeCombos();
			}
			return store || (validator == null);
		}
		catch(Exception ex) {
			// A failed store also returns false, so the page stays open.
			ExceptionHandler.error(ex);
			return false;
		}
	}
	
	// inicializar dados
	private void initializeData() {
		// Only the tabs' composites are disabled; performOk still stores the company if validation
		// passes.
		if (!SyraVio.hasPermission("empresa", "Editar")) {
			tab_gerais.getComposite().setEnabled(false);
			tab_imagens.getComposite().setEnabled(false);
		}
	}
	
	// composite
	private void createComposite(Composite parent) {
		composite_container = new Composite(parent, SWT.None);
		composite_container.setLayout(new FillLayout());
	}
	
	// tabs
	private void createTabs() {
		tabFolder = new TabFolder(composite_container, SWT.None);
		tab_gerais = new EmpresaTab1(tabFolder, this);
		tab_imagens = new EmpresaTab2(tabFolder, this);
	}
	
	// registar combos
	private void registerCombos() {
	}
	
	// limpar combos
	private void disposeCombos() {
		// Only the first tab is asked to dispose combos.
		tab_gerais.disposeCombos();
	}

	// validar
	public void createValidator() {
		validator = new EmpresaValidator(this);
		// Keyed by the page title, so this must run after setTitle in createContents.
		validationManager.register(getTitle(), validator);
	}

	public void setFocus() {
	}
	
	public ITableLayoutContainer getTableContainer() {
		return null;
	}
	
	public ValidationManager getValidationManager() {
		return validationManager;
	}
	
	public Empresa getEmpresa() {
		return empresa;
	}
	
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
}
