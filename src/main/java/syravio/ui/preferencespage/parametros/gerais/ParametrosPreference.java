/*
 * Preference page for general parameters. createContents loads the Parametros record and builds a
 * tab folder with six tabs, each given this page. It disposes some tabs by version and licence,
 * disables every tab without edit permission and registers a validator last. performOk validates
 * and stores the record, copies four desktop checkboxes into the plugin preference store, updates
 * the tray and releases combos. performCancel only releases combos. A null validator marks a page
 * whose contents were never fully built.
 */
package syravio.ui.preferencespage.parametros.gerais;

import org.dma.utils.java.Debug;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;

import syravio.Activator;
import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Parametros;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.preferencespage.parametros.gerais.tabs.avisos.ParametrosTab3;
import syravio.ui.preferencespage.parametros.gerais.tabs.defeito.ParametrosTab1;
import syravio.ui.preferencespage.parametros.gerais.tabs.desktop.ParametrosTab5;
import syravio.ui.preferencespage.parametros.gerais.tabs.logsbackups.ParametrosTab4;
import syravio.ui.preferencespage.parametros.gerais.tabs.mail.ParametrosTab6;
import syravio.ui.preferencespage.parametros.gerais.tabs.valores.ParametrosTab2;
import syravio.ui.workbench.support.tables.viewer.ITableLayoutContainer;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

public class ParametrosPreference extends PreferencePage implements IChangeablePreferencePage {
	
	// Componentes
	private Composite							composite_container;
	private TabFolder							tabFolder;
	private ParametrosTab1						tab_defeito;
	private ParametrosTab2						tab_valores;
	private ParametrosTab3						tab_avisos;
	private ParametrosTab4						tab_logsbackups;
	private ParametrosTab5						tab_desktop;
	private ParametrosTab6						tab_mail;

	// Variaveis
	private final ValidationManager				validationManager = new ValidationManager();	
	private ParametrosValidator					validator;
	
	private Parametros				parametros;
	
	public ParametrosPreference(String id) {
		super(id);
		
		// Without Default and Apply buttons, changes are committed only through performOk.
		super.noDefaultAndApplyButton();
	}
	
	public Control createContents(Composite parent) {
		try {	
			
			// Parametros da Empresa
			parametros = DatabaseManager.loadParametros(0); 

			// Elementos da Preference
			setTitle(LabelVARS.menu_parametros);
	
			// Criar,configurar e registar as combos
			createComposite(parent);
			// createValidator runs last, so an exception in any earlier step leaves validator
			// null. performOk and performCancel rely on that.
			createTabs();
			registerCombos();

			// Inicializar os dados
			initializeData();
			
			// Validacao
			createValidator();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
		// If an exception occurs before createComposite, this still returns null.
		return composite_container;
	}
	
	@Override
	public boolean performCancel() {
		
		// Sem validador a pagina nunca foi criada - nao ha combos a libertar
		Debug.info(validator);
		// Combos are released only when the page was fully built.
		if (validator != null)
			disposeCombos();
		
		return true;
	}

	@Override
	public boolean performOk() {
		
		try {
			
			// Sem validador a pagina nunca foi criada - nao ha nada a gravar
			Debug.info(validator);
			
			// Validar os parametros
			validationManager.processValidators();		

			// With no validator there is nothing to store, so the page closes. With errors it
			// returns false, which under JFace keeps the preference dialog open.
			if (validator == null || validationManager.hasError()) {
				if (validator == null) {
					return true;
				}
				else
					return false;
			}
			else {
				
				// Gravar os parametros
				DatabaseManager.storeParametros(parametros);
				DatabaseManager.loadParametros();

				// Desktop options go to the plugin's preference store rather than the database
				// record, one key per checkbox.
				Activator.getDefault().getPreferenceStore().setValue("CONFIRM_ON_EXIT", tab_desktop.getCheckbutton_confirmonexit().getSelection());
				Activator.getDefault().getPreferenceStore().setValue("MINIMIZE_TO_TRAY", tab_desktop.getCheckbutton_minimizetotray().getSelection());
				Activator.getDefault().getPreferenceStore().setValue("SAVE_AND_RESTORE", tab_desktop.getCheckbutton_saveandrestore().getSelection());
				Activator.getDefault().getPreferenceStore().setValue("SINGLE_CLICK_EDIT", tab_desktop.getCheckbutton_singleclickedit().getSelection());
			
				// Alterar a tray
				ColibriUI.getTray().updateTray(PreferenceVARS.minimizetotray());
				
				// Limpar memoria das combos
				disposeCombos();
				
				return true;
			}
		} catch (Exception e) {
			// Any exception while storing lands here, and the method then returns false.
			ExceptionHandler.error(e);
		}
		
		return false;
	}

	private void initializeData() {
		
		// Direitos de acesso
		if (! SyraVio.hasPermission("parametros", "Editar")) {
			// Disabling each tab's composite blocks input to all of its children, leaving the data
			// read-only.
			tab_defeito.getComposite().setEnabled(false);			
			tab_valores.getComposite().setEnabled(false);			
			tab_avisos.getComposite().setEnabled(false);
			tab_logsbackups.getComposite().setEnabled(false);
			tab_desktop.getComposite().setEnabled(false);
			tab_mail.getComposite().setEnabled(false);
		}		
	}
	
	// *****************************************************************************************
	// Criar os widgets
	// *****************************************************************************************
	
	private void createComposite(Composite parent) {
		
		// Composite Principal
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayout(new FillLayout());
	}
	
	private void createTabs() {
		
		// Criar tabs
		tabFolder = new TabFolder(composite_container, SWT.NONE);
		
		// Criar a tabs
		tab_defeito = new ParametrosTab1(tabFolder, this);
		tab_valores = new ParametrosTab2(tabFolder, this);
		tab_avisos = new ParametrosTab3(tabFolder, this);
		tab_logsbackups = new ParametrosTab4(tabFolder, this);
		tab_desktop = new ParametrosTab5(tabFolder, this);
		tab_mail = new ParametrosTab6(tabFolder, this);
		
		// Dispensar / ocultar a tab na versao EXPORT
		if (SyraVio.VERSION.EXPORT)
			tab_avisos.dispose();
		
		// Dispensar / ocultar a tab na versao EXPORT
		if (SyraVio.VERSION.EXPORT)
			tab_logsbackups.dispose();
		
		// Dispensar / ocultar a tab se a licenca nao for PRO
		if (! LicenceManager.isLicencaPRO())
			tab_mail.dispose();
	}
	
	// *****************************************************************************************
	// Combos
	// *****************************************************************************************
	
	private void registerCombos() {}
	
	/**
	 * Only tab_defeito has combos to release.
	 */
	private void disposeCombos() {	
		
		tab_defeito.disposeCombos();
	}
	
	// *****************************************************************************************
	// Validacao
	// *****************************************************************************************

	public void createValidator() {
		
		// Validacao
		validator = new ParametrosValidator(this);
				
		// Registar o validador
		validationManager.register(getTitle(), validator);
	}

	public void setFocus() {}

	
	// *****************************************************************************************
	// Getters & Setters
	// *****************************************************************************************
	
	@Override
	public ITableLayoutContainer getTableContainer() {
		
		return null;
	}
	
	public ValidationManager getValidationManager() {
		return validationManager;
	}
	
	public Parametros getParametros() {
		return parametros;
	}

	public void setParametros(Parametros parametros) {
		this.parametros = parametros;
	}
}
