/*
 * Builds a preference page with a button toolbar, a single-selection Codigosiva table and a search
 * bar, and sends button clicks to the CodigosivaContainer. createContents builds the parts in a
 * fixed order. The container must exist before the lower toolbar hands it the search controls, and
 * the validator must exist before any listener calls it. Every selection change reruns
 * CodigosivaValidator, which enables or disables the toolbar buttons. Each action method checks
 * its button's enabled state before doing anything, so a direct call follows the same rules as a
 * click.
 */
package syravio.ui.preferencespage.tabelas.artigos.codigosiva;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.shells.ivas.IvasConversorShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class CodigosivaPreference extends PreferencePage implements IChangeablePreferencePage {

	//-------------------------------------------------------------------------
	// VARIÁVEIS
	//-------------------------------------------------------------------------
	
	private Composite composite_container;
	/**
	 * Both toolbars are built into this field in turn, so after creation it refers to the lower
	 * one.
	 */
	private Composite composite_toolbar;
	private Composite composite_tabela;
	
	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;
	/**
	 * Opens an IvasConversorShell for the selected code; see actionAlterar.
	 */
	private ToolItem button_processar;

	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;
	
	private CodigosivaContainer tableContainer;

	private CodigosivaValidator preferenceValidator;

	/**
	 * The composite handed to createContents; its shell owns the detail and converter windows.
	 */
	private Composite parent;
	
	//-------------------------------------------------------------------------
	
	public CodigosivaPreference(String id) {
		super(id);
		// JFace then leaves out the Restore Defaults and Apply buttons; records are saved one at a
		// time through the container.
		super.noDefaultAndApplyButton();
	}
	
	//-------------------------------------------------------------------------
	// CRIA CONTROLOS
	//-------------------------------------------------------------------------
	
	public Control createContents(Composite parent) {
		// Any failure is passed to ExceptionHandler, and whatever composite_container holds at
		// that point is still returned.
		try {
			this.parent = parent;
			setTitle(LabelVARS.menu_tabelas_artigos_codigosiva);
			createComposite();
			createUpperToolbar();
			// This must run before createLowerToolbar, which calls tableContainer.initSearch.
			createTable();
			createLowerToolbar();
			// The validator has to exist before the listeners below call validateToolbar.
			createValidator();
			addToolbarListeners();
			addTableListeners();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
		return composite_container;
	}
	
	private void createComposite() {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}

	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		final GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// With a height hint of 0 and vertical grab, the table fills the space that is left
		// instead of forcing the page to its full row height.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		final TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		// The table name "codigosiva" is also what the label provider passes to ModelObjects when
		// it looks up cell text.
		final TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "codigosiva",0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.codigosiva));
		tableContainer = new CodigosivaContainer(tableViewer, new CodigosivaLabelProvider(tableLayout), tableLayout, parent.getShell());
	}

	private void createUpperToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		final ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE); 
		
		button_novo = new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));
		button_remover  = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));
		button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
		button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
		
		// Unlike the other tooltips, this one is used as a plain string without
		// ArrayUtils.toString.
		button_processar = new ToolItem(toolbar, SWT.PUSH);
		button_processar.setToolTipText(LabelVARS.operacao_processarregistos);
		button_processar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ALTERAR));
	}

	private void createLowerToolbar() {
		// Reassigns composite_toolbar; the upper toolbar's composite stays in the layout.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());		
	
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		final RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));	

		// The container wires the search controls itself, which is why button_pesquisar is not in
		// addToolbarListeners.
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar); 
	}
	
	public void createValidator() {
		try {
			this.preferenceValidator = new CodigosivaValidator(this);
			// Sets the first button state; with nothing selected, only Novo can be enabled.
			preferenceValidator.validateToolbar();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	//-------------------------------------------------------------------------
	// OUVINTES
	//-------------------------------------------------------------------------
	
	private void addToolbarListeners() {	
		// A single listener serves every button and dispatches on the event source.
		final SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novo) actionNovo();
				else if (e.getSource() == button_remover) actionRemover();
				else if (e.getSource() == button_duplicar) actionDuplicar();
				else if (e.getSource() == button_processar) actionAlterar();
				else if (e.getSource() == button_actualizar) actionActualizar();
			}
		};			
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_processar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}
	
	private void addTableListeners() {
		this.tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Button states depend on the selection, so they are recomputed on every change.
				preferenceValidator.validateToolbar();
			}
		});
	}
	
	public void actionNovo() {
		if(button_novo.isEnabled()) tableContainer.createObject();
	}
	
	public void actionRemover() {
		if(!button_remover.isEnabled()) return;
		// Removes only after the user confirms.
		if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			tableContainer.removeObject();
	}
	
	public void actionDuplicar() {
		if(button_duplicar.isEnabled()) tableContainer.copyObject();
	}
	
	public void actionAlterar(){
		if (button_processar.isEnabled()) {
			// The validator enables this button only when a row is selected, so the cast has a
			// record to work on.
			final String codigo = ((Codigosiva) tableContainer.getSelectedObject()).getCodigo();
			new IvasConversorShell(parent.getShell(), codigo).open();
		}
	}
	
	public void actionActualizar() {
		// The validator never touches this button, so a refresh is always available.
		if(button_actualizar.isEnabled()) tableContainer.resetTable();
	}
	
	@Override
	public void setFocus() {
		// Focus goes to the search text field.
		text_pesquisar.setFocus();
	}

	@Override
	public CodigosivaContainer getTableContainer() {
		return tableContainer;
	}

	public ToolItem getButton_novo() {
		return button_novo;
	}

	public ToolItem getButton_remover() {
		return button_remover;
	}

	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}

	public ToolItem getButton_processar() {
		return button_processar;
	}

}
