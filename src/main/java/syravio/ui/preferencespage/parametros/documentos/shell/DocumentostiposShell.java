/*
 * Opens a modal dialog that edits one document type taken from the table container, split into
 * four tabs with save and exit buttons beneath. On save it copies the layout and template
 * selections from the general tab, and the series from the series tab, into that object and the
 * container. It then inserts the object through the container and closes. A field validator is
 * registered with the shell's ValidationManager under the shell title and enables save only while
 * the manager reports no error. Disposing the shell clears the status bar message and releases the
 * general tab's combos.
 */
package syravio.ui.preferencespage.parametros.documentos.shell;

import java.util.ArrayList;
import java.util.Collection;

import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Templates;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.documentos.DocumentostiposContainer;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.geral.DocumentostiposTab1;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.movimentacao.DocumentostiposTab2;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.series.DocumentostiposTab4;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.valores.DocumentostiposTab3;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposShell extends CustomShell implements ITabFolderView {
	
	private TabFolder tabFolder;
	
	// Composites
	private Composite composite_botoes;

	// Toolbar
	private Button button_gravar;
	private Button button_sair;
	
	// Separadores
	private DocumentostiposTab1 tab_geral;
	private DocumentostiposTab2 tab_movimentacao;
	private DocumentostiposTab3 tab_valores;
	private DocumentostiposTab4 tab_series;
	
	// Handlers
	private final ValidationManager    validationManager   = new ValidationManager();
	private final DocumentostiposContainer tableContainer;
	
	//Model
	private final Documentostipos tipodocumento;
	private final String        comando;
	
	
	public DocumentostiposShell(Shell parent, DocumentostiposContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.SHELL_TRIM | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		// The object being edited comes from the container, and save writes it back there.
		this.tipodocumento  = tableContainer.getTipodocumento();
		this.comando      = comando;
		
		// The title must be set before createValidator, which registers the validator under
		// getText().
		setText(LabelVARS.menu_parametros_documentos);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
		// Tabs and buttons must exist before the validator, whose validateToolbar sets the
		// buttons' enabled state. Layout, pack and centering come last so the size reflects every
		// child and the centering uses that final size.
		createTabs();
		createButtons();
		registerCombos();
		createValidator();
		addButtonsListeners();
		setGridLayout();
		pack();
		setCenteredLocation();
	}

	@Override
	public void dispose() {
		ColibriUI.getStatusbar().clearMessage();
		disposeCombos();
		super.dispose();
	}

	private void createTabs() {
		tabFolder = new TabFolder(this, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		tabFolder.pack();
		
		// Set tabs
		tab_geral      = new DocumentostiposTab1(tabFolder, this);
		tab_movimentacao = new DocumentostiposTab2(tabFolder, this);
		tab_valores    = new DocumentostiposTab3(tabFolder, this);
		tab_series     = new DocumentostiposTab4(tabFolder, this);
	}
	
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	private void registerCombos() {
	}

	private void disposeCombos() {
		tab_geral.disposeCombos();
	}

	private void createValidator() {
		DocumentostiposShellValidator validator = 
				new DocumentostiposShellValidator(this);
		validationManager.register(getText(), validator);
	}
	
	private void addButtonsListeners() {
		// Save runs actionGravar. Any other source, which here can only be exit, disposes the
		// shell without saving.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) {
					actionGravar();
				}
				else dispose();
			};
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	public void actionGravar() {
		try {
			// This matches the validator's rule, so save does nothing while the manager reports an
			// error.
			if (button_gravar.isEnabled()) {
				// Layout
				List list_layouts = tab_geral.getList_layout();
				// Uses the first selected layout. With no selection the array index throws, the
				// catch reports it, and the shell stays open.
				Layouts layout = (Layouts) list_layouts.getData(list_layouts.getSelection()[0]);
				tipodocumento.setLayout(layout);
				
				// Templates
				Collection<Templates> templates = new ArrayList<Templates>();
				List list_templates = tab_geral.getList_template();
				for (int i=0; i < list_templates.getSelection().length; i++) {
					// Each selected template is fetched from the widget data stored under its item
					// text, so the item text and the data key must match. Selecting none sets an
					// empty collection.
					templates.add((Templates) list_templates.getData(list_templates.getSelection()[i].toString()));					
				}
				tipodocumento.setTemplate(templates);

				// Series
				tableContainer.setSeries(tab_series.getTableContainer().getCollection());
				
				// Others
				tableContainer.setTipodocumento(tipodocumento);				
				
				// Insert object
				tableContainer.insertObject();
				// postInsertObject runs after insertObject, and then the dialog closes. If either
				// throws, the catch reports it and the shell stays open.
				tableContainer.postInsertObject();
				dispose();
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public TabFolder getTabFolder() {
		return tabFolder;
	}
	
	/**
	 * Shared with DocumentostiposShellValidator, which asks it whether any error is registered.
	 */
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public DocumentostiposContainer getTableContainer() {
		return tableContainer;
	}

	/**
	 * The command the shell was opened with; the validator treats "Editar" as editing an existing
	 * record.
	 */
	public String getComando() {
		return comando;
	}

	public DocumentostiposTab1 getTab_geral() {
		return tab_geral;
	}
	
	public DocumentostiposTab2 getTab_movimentacao() {
		return tab_movimentacao;
	}

	public DocumentostiposTab3 getTab_valores() {
		return tab_valores;
	}

	public DocumentostiposTab4 getTab_series() {
		return tab_series;
	}

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
}
