/*
 * Shows a modal dialog for one currency record, with three tabs above a Save and an Exit button.
 * The constructor assigns the container, currency and command first, because tab code reads them
 * back through getTableContainer() and getComando(). It then builds the tabs, builds the buttons,
 * registers the shell validator, adds the listeners, and finally packs and centres the window.
 * Saving copies the exchange-rate tab's rows and the cached currency into MoedasContainer, inserts
 * the record and closes the dialog.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell;

import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Moedas;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.bancos.moedas.MoedasContainer;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios.MoedasTab3;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.geral.MoedasTab1;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.valores.MoedasTab2;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class MoedasShell extends CustomShell implements ITabFolderView {
	/* tabs */
	private TabFolder tabFolder;
	private Composite composite_botoes;
	private Button button_gravar;
	private Button button_sair;
	private MoedasTab1 tab_geral;
	private MoedasTab2 tab_valores;
	private MoedasTab3 tab_cambios;
	/* validation */
	private final ValidationManager validationManager = new ValidationManager();
	/* data & variables */
	private final MoedasContainer tableContainer;
	/**
	 * Read from the container once, at construction; actionGravar writes this same reference back
	 * before inserting.
	 */
	private final Moedas moeda;
	private final String comando;

	public MoedasShell(Shell parent, MoedasContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.CLOSE | SWT.TITLE | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		this.moeda = tableContainer.getMoeda();
		this.comando = comando;
		/* init */
		setText(LabelVARS.menu_tabelas_bancos_moedas);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		/* create contents */
		createTabs();
		// The buttons must exist before addButtonsListeners runs, and before any validator calls
		// getButton_gravar or getButton_sair.
		createButtons();
		/* create validator */
		createValidator();
		/* add listeners */
		addButtonsListeners();
		/* set layout */
		setGridLayout();
		/* shell size */
		pack();
		// pack() runs first so the window size is known when the location is centred.
		setCenteredLocation();
	}

	@Override
	public void dispose() {
		// Clears the workbench status bar message before the widgets are released, so no message
		// from this dialog stays on screen after it closes.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}

	/* CREATE SHELL */
	private void createTabs() {
		tabFolder = new TabFolder(this, SWT.NONE);
		tab_geral = new MoedasTab1(tabFolder, this);
		tab_valores = new MoedasTab2(tabFolder, this);
		tab_cambios = new MoedasTab3(tabFolder, this);
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		/* button: gravar */
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		/* button: sair */
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	/* CREATE DATA */
	private void createValidator() {
		MoedasShellValidator validator = new MoedasShellValidator(this);
		// Registered under the window title, so setText in the constructor must run before this.
		// The exchange-rate tab registers its editor in the same manager under the tab's own text.
		validationManager.register(getText(), validator);
	}

	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Only the two buttons share this listener, so any source other than Save means
				// Exit, which just disposes the dialog.
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else {
					dispose();
				}
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	/* ACTIONS OF BUTTONS */
	public void actionGravar() {
		try {
			// Repeats the enabled check because actionGravar is public and can be called without a
			// click. The validator turns Save off whenever the validation manager reports an
			// error.
			if (button_gravar.isEnabled()) {
				/* table: cambios */
				tableContainer.setCambios(tab_cambios.getTableContainer().getCollection());
				/* database: insert record */
				tableContainer.setMoeda(moeda);
				// If insertObject throws, dispose is skipped, the dialog stays open with its data
				// and the error goes to ExceptionHandler.
				tableContainer.insertObject();
				/* dispose */
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/* GET INSTANCES */
	@Override
	public TabFolder getTabFolder() {
		return tabFolder;
	}

	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public String getComando() {
		return comando;
	}

	public MoedasContainer getTableContainer() {
		return tableContainer;
	}

	public MoedasTab1 getTab_geral() {
		return tab_geral;
	}

	public MoedasTab2 getTab_valores() {
		return tab_valores;
	}

	public MoedasTab3 getTab_cambios() {
		return tab_cambios;
	}

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
}
