/*
 * Builds and runs the workbench view that edits one article record: a code and description header
 * above a tab folder holding nine tab classes, plus a toolbar with save, paste, previous and next
 * actions. Setup happens in two stages: createPartControl lays out the empty widgets, and
 * initialize later stores the ViewParameters and calls createPartControl2. That second stage
 * builds the tabs, binds the header fields to the article bean, registers validators and key and
 * focus listeners, and marks the view initialized. The parameters' command string ("Novo",
 * "Editar" or any other value) selects the title icon, the initial focus and how dirtiness is
 * tracked.
 */
package syravio.ui.views.artigos.registo;

import javax.jdo.JDOHelper;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.FocusSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.copypaste.CopyPasteManager;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.ui.ColibriUI;
import syravio.ui.views.artigos.registo.actions.ColarRegistoAction;
import syravio.ui.views.artigos.registo.actions.GravarRegistoAction;
import syravio.ui.views.artigos.registo.actions.ProximoRegistoAction;
import syravio.ui.views.artigos.registo.actions.RegistoAnteriorAction;
import syravio.ui.views.artigos.registo.tabs.acumulados.ArtigosRegistoTab9;
import syravio.ui.views.artigos.registo.tabs.composicao.ArtigosRegistoTab4;
import syravio.ui.views.artigos.registo.tabs.diversos.ArtigosRegistoTab5;
import syravio.ui.views.artigos.registo.tabs.existencias.ArtigosRegistoTab8;
import syravio.ui.views.artigos.registo.tabs.geral.ArtigosRegistoTab1;
import syravio.ui.views.artigos.registo.tabs.imagem.ArtigosRegistoTab6;
import syravio.ui.views.artigos.registo.tabs.obs.ArtigosRegistoTab7;
import syravio.ui.views.artigos.registo.tabs.precos.ArtigosRegistoTab3;
import syravio.ui.views.artigos.registo.tabs.unidades.ArtigosRegistoTab2;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.ui.workbench.views.ColibriViewPart;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Implements ISaveablePart2 so the workbench consults promptToSaveOnClose before closing; doSave
 * and doSaveAs have empty bodies and isSaveAsAllowed returns false, so closing here only ever
 * proceeds without saving or is cancelled.
 */
public class ArtigosRegistoView extends ColibriViewPart implements ITabFolderView, ISaveablePart2, IFieldValidationSupport {
	//-----------------------------------------------------------------------------
	// Controlos
	//-----------------------------------------------------------------------------
	private Composite composite_cabecalho;
	/**
	 * Root composite built first in createPartControl; the header and the tab-folder composite are
	 * both its children, stacked top to bottom by its one-column GridLayout.
	 */
	private Composite composite_container;
	
	/**
	 * Parent of every tab; stays null until createPartControl runs, and getTabFolder hands it out
	 * through ITabFolderView.
	 */
	private TabFolder tabFolder;
	/**
	 * The nine tab fields are assigned only in createTabs, so all of them are null until
	 * initialize has supplied non-null parameters.
	 */
	private ArtigosRegistoTab1 tab_geral;
	private ArtigosRegistoTab2 tab_unidades;
	private ArtigosRegistoTab3 tab_precos;
	private ArtigosRegistoTab4 tab_composicao;
	private ArtigosRegistoTab5 tab_diversos;
	private ArtigosRegistoTab6 tab_imagem;
	private ArtigosRegistoTab7 tab_obs;
	private ArtigosRegistoTab8 tab_existencias;
	private ArtigosRegistoTab9 tab_acumulados;

	/**
	 * Toolbar actions made in createToolbar; the actionX methods read their enabled state as a
	 * gate before running a fresh instance of the same action class.
	 */
	private IAction button_gravar;
	private IAction button_colar;
	private IAction button_anterior;
	private IAction button_proximo;

	/**
	 * The header labels are passed to the validator together with their text fields in
	 * registerValidator.
	 */
	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	
	//-----------------------------------------------------------------------------
	// Binding Support
	//-----------------------------------------------------------------------------
	private final BindingSupport bindingSupport = new BindingSupport();
	
	//-----------------------------------------------------------------------------
	// Validation Support
	//-----------------------------------------------------------------------------
	private final ValidationManager validationManager = new ValidationManager();
	
	//-----------------------------------------------------------------------------
	// CopyPaste Support
	//-----------------------------------------------------------------------------
	private final CopyPasteManager copyPasteManager = new CopyPasteManager(new ArtigosRegistoCopyPaste(this));
	
	//-----------------------------------------------------------------------------
	// TraverseSupport & FocusSupport Support
	//-----------------------------------------------------------------------------
	private final TraverseSupport traverseSupport = new TraverseSupport();
	/**
	 * Records the header field that last had focus, which setFocus reads to return focus there.
	 */
	private final FocusSupport focusSupport = new FocusSupport();

	//-----------------------------------------------------------------------------
	// Validators
	//-----------------------------------------------------------------------------
	private ArtigosRegistoValidator validator;
	
	//-----------------------------------------------------------------------------
	// Container
	//-----------------------------------------------------------------------------
	private ArtigosRegistoContainer tableContainer;
	

	//*****************************************************************************
	// Initialization & UI initialization
	//*****************************************************************************
	@Override
	public void init(final IViewSite site) throws PartInitException {
		// super.init must run first; createToolbar later relies on getViewSite to reach the
		// toolbar manager.
		super.init(site);
		Debug.info();
	}

	@Override
	public void createPartControl(final Composite parent) {
		Debug.info();
		// Builds only the layout that needs no parameters. Order matters: createComposite makes
		// composite_container, which the header and tab-folder composites use as parent. An
		// exception stops the remaining steps and is only reported, leaving a partial layout.
		try {
			createComposite(parent);
			createToolbar();
			createCompositeCabecalho();
			createCompositeTabfolder();
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Second setup stage, run by initialize; with null parameters it does nothing and the view
	 * stays uninitialized, so isDirty keeps returning false. createBindings needs the header
	 * widgets and the parameters' article, registerValidator needs the validator from
	 * createValidator, and setInitialized comes last so isDirty only inspects a fully wired view.
	 * An exception midway leaves initialized false.
	 */
	public void createPartControl2() {
		try {
			if (this.getParameters() != null) {
				Debug.info();
				initializeData();
				createTabs();
				registerCombos();
				createBindings();
				createValidator();
				registerValidator();
				registerExecutions();
				addKeysListeners();
				addRetainFocusListener();
				tableContainer = new ArtigosRegistoContainer(this);
				this.setInitialized(true);
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Only logs the command from the parameters.
	 */
	public void initializeData() {
        Debug.info(getParameters().getComando());
    }

	/**
	 * Stops any cell edit in progress in the table viewers of the unidades, precos and composicao
	 * tabs; JFace cancelEditing discards the uncommitted cell value.
	 */
	public void cancelEditing() {
		tab_unidades.getTableEditor().getViewer().cancelEditing();
		tab_precos.getTableEditor().getViewer().cancelEditing();
		tab_composicao.getTableEditor().getViewer().cancelEditing();
	}
	
	private void createTabs() {
		try {
			// A TabItem is added to the folder before the tab objects are constructed with
			// tabFolder as parent and is disposed right after them.
			TabItem tabitem = new TabItem(tabFolder, SWT.NONE);
			tab_geral = new ArtigosRegistoTab1(this, tabFolder);
			tab_unidades = new ArtigosRegistoTab2(this, tabFolder);
			tab_precos = new ArtigosRegistoTab3(this, tabFolder);
			tab_composicao = new ArtigosRegistoTab4(this, tabFolder);
			tab_diversos = new ArtigosRegistoTab5(this, tabFolder);
			tab_imagem = new ArtigosRegistoTab6(this, tabFolder);
			tab_obs = new ArtigosRegistoTab7(this, tabFolder);
			tab_existencias = new ArtigosRegistoTab8(this, tabFolder);
			tab_acumulados = new ArtigosRegistoTab9(this, tabFolder);
        	tabitem.dispose();
			// Without a PRO licence the composicao and existencias tabs are disposed straight
			// after construction; their fields keep pointing at the disposed objects.
			if (!LicenceManager.isLicencaPRO()) {
				tab_composicao.dispose();
				tab_existencias.dispose();
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Called from executeOnPartClosed; an exception on one tab skips the disposals after it, for
	 * example a failure on tab_precos leaves the last six tabs undisposed, and is reported.
	 */
	private void disposeTabs() {
	    try {
			tab_geral.dispose();
			tab_unidades.dispose();
			tab_precos.dispose();
			tab_composicao.dispose();
			tab_diversos.dispose();
			tab_imagem.dispose();
			tab_obs.dispose();
			tab_existencias.dispose();
			tab_acumulados.dispose();
        }
        catch (Exception e) {
    		ExceptionHandler.error(e);
        }
    }

	private void createComposite(final Composite parent) {
		try {
			composite_container = new Composite(parent, SWT.NONE);
			composite_container.setLayout(new GridLayout());
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createCompositeCabecalho() {
		try {
			composite_cabecalho = new Composite(composite_container, SWT.NONE);
			// Header fills the full width but keeps its natural height, so the vertical space goes
			// to the tab folder below.
			composite_cabecalho.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			// Two columns put each label beside its text field, so code and description fall on
			// separate rows.
			SWTFactory.setGridLayout(composite_cabecalho, 2);
			//-----------------------------------------------------------------------------
			label_codigo = new Label(composite_cabecalho, SWT.NONE);
			label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			// Element 0 of the label array is the text shown.
			label_codigo.setText(syravio.vars.gui.LabelVARS.artigos_codigo[0]);
			//-----------------------------------------------------------------------------
			text_codigo = new Text(composite_cabecalho, SWT.BORDER);
			GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			// Preferred width of 100 pixels; with SWT.LEFT alignment the field keeps its hinted
			// width even though its cell grabs spare horizontal space, and the description below
			// does the same at 400.
			gd_text_codigo.widthHint = 100;
			text_codigo.setLayoutData(gd_text_codigo);
			//-----------------------------------------------------------------------------
			label_descricao = new Label(composite_cabecalho, SWT.NONE);
			label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_descricao.setText(syravio.vars.gui.LabelVARS.artigos_descricao[0]);
			//-----------------------------------------------------------------------------
			text_descricao = new Text(composite_cabecalho, SWT.BORDER);
			GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_descricao.widthHint = 400;
			text_descricao.setLayoutData(gd_text_descricao);
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createCompositeTabfolder() {
		try {
			//-----------------------------------------------------------------------------
			Composite composite_tabfolder = new Composite(composite_container, SWT.NONE);
			// Grabs space in both directions, so the tab folder takes whatever the header leaves.
			composite_tabfolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			composite_tabfolder.setLayout(new GridLayout());
			//-----------------------------------------------------------------------------
			tabFolder = new TabFolder(composite_tabfolder, SWT.NONE);
			tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			tabFolder.pack();
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}	
	
	private void createToolbar() {
		try {
			//-----------------------------------------------------------------------------
		    button_gravar = new GravarRegistoAction(ArtigosRegistoView.this);
		    button_gravar.setToolTipText(ArrayUtils.toString(syravio.vars.gui.LabelVARS.operacao_gravarregisto));
		    button_gravar.setImageDescriptor(ColibriUI.getImageDescriptor(syravio.vars.gui.IconVARS.TOOLBAR_GRAVAR));
			//-----------------------------------------------------------------------------
			button_colar = new ColarRegistoAction(ArtigosRegistoView.this);
			button_colar.setToolTipText(ArrayUtils.toString(syravio.vars.gui.LabelVARS.operacao_colarregisto));
			button_colar.setImageDescriptor(ColibriUI.getImageDescriptor(syravio.vars.gui.IconVARS.TOOLBAR_COLAR));
			//-----------------------------------------------------------------------------
			button_anterior = new RegistoAnteriorAction(ArtigosRegistoView.this);
			button_anterior.setToolTipText(ArrayUtils.toString(syravio.vars.gui.LabelVARS.operacao_registoanterior));
			button_anterior.setImageDescriptor(ColibriUI.getImageDescriptor(syravio.vars.gui.IconVARS.TOOLBAR_ESQUERDA));
			//-----------------------------------------------------------------------------
			button_proximo = new ProximoRegistoAction(ArtigosRegistoView.this);
			button_proximo.setToolTipText(ArrayUtils.toString(syravio.vars.gui.LabelVARS.operacao_proximoregisto));
			button_proximo.setImageDescriptor(ColibriUI.getImageDescriptor(syravio.vars.gui.IconVARS.TOOLBAR_DIREITA));
			//-----------------------------------------------------------------------------
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_gravar);
			toolbarManager.add(button_colar);
			toolbarManager.add(button_anterior);
			toolbarManager.add(button_proximo);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void registerCombos() {
		
	}
	
	private void disposeCombos() {
		
	}
	
	//*****************************************************************************
	// Bindings & Validator
	//*****************************************************************************
	@SuppressWarnings("unchecked")
	public void createBindings() {
		//-----------------------------------------------------------------------------
		bindingSupport.register("codigo", new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify), BeansObservables.observeValue(getParameters().getArtigo(), "codigo")));
		// Both header fields are observed on SWT.Modify, so each keystroke reaches the article's
		// bean property; "codigo" and "descricao" are the keys under which bindingSupport holds
		// them until unregisterAll.
		bindingSupport.register("descricao", new BindingDefinition(SWTObservables.observeText(text_descricao, SWT.Modify), BeansObservables.observeValue(getParameters().getArtigo(), "descricao")));
		// any edit of a new or duplicated article's fields makes the view dirty (JDO tells it only for "Editar")
		if (!getParameters().getComando().equals("Editar")) getParameters().getArtigo().addPropertyChangeListener(event -> setDirty(true));
	}
	
	/**
	 * Drops every binding held by bindingSupport; executeOnPartClosed calls it before the tabs are
	 * disposed.
	 */
	@SuppressWarnings("unchecked")
	public void removeBindings() {
		bindingSupport.unregisterAll();
	}
	
	/**
	 * Delegates to four tabs only, geral, diversos, obs and acumulados; removeTabsBindings undoes
	 * the same four, so a tab added to one method must be added to the other. Nothing in this
	 * class calls either method.
	 */
	public void createTabsBindings() {
		//-----------------------------------------------------------------------------
		tab_geral.createBindings();
		//-----------------------------------------------------------------------------
		tab_diversos.createBindings();
		//-----------------------------------------------------------------------------
		tab_obs.createBindings();
		//-----------------------------------------------------------------------------
		tab_acumulados.createBindings();;
	}
	
	public void removeTabsBindings() {
		//-----------------------------------------------------------------------------
		tab_geral.removeBindings();
		//-----------------------------------------------------------------------------
		tab_diversos.removeBindings();
		//-----------------------------------------------------------------------------
		tab_obs.removeBindings();
		//-----------------------------------------------------------------------------
		tab_acumulados.removeBindings();;
	}
	
	/**
	 * Must run before registerValidator, which dereferences validator.
	 */
	public void createValidator() {
		validator = new ArtigosRegistoValidator(ArtigosRegistoView.this);
	}

	/**
	 * Registers code and description with the validator under "artigos", each with its label and
	 * text field; the validator is then filed in validationManager under LabelVARS.artigos, the
	 * same key unregisterValidator removes. processValidators runs straight away so the fields
	 * show their validation state from the start.
	 */
	public void registerValidator() {
		//-----------------------------------------------------------------------------
		validator.register("artigos", "codigo", label_codigo, text_codigo, 6);
		validator.register("artigos", "descricao", label_descricao, text_descricao, 4);
		//-----------------------------------------------------------------------------
		validationManager.register(syravio.vars.gui.LabelVARS.artigos, validator);
		//-----------------------------------------------------------------------------
		validationManager.processValidators();
	}
	
	public void unregisterValidator() {
		validationManager.unregister(syravio.vars.gui.LabelVARS.artigos);
	}
	
	/**
	 * Covers all nine tabs, unlike the tab bindings pair; unregisterTabsValidators walks the same
	 * nine in the same order.
	 */
	public void registerTabsValidators() {
		//-----------------------------------------------------------------------------
		tab_geral.registerValidator();
		tab_unidades.registerValidator();
		tab_precos.registerValidator();
		tab_composicao.registerValidator();
		tab_diversos.registerValidator();
		tab_imagem.registerValidator();
		tab_obs.registerValidator();
		tab_existencias.registerValidator();
		tab_acumulados.registerValidator();
	}
	
	public void unregisterTabsValidators() {
		//-----------------------------------------------------------------------------
		tab_geral.unregisterValidator();
		tab_unidades.unregisterValidator();
		tab_precos.unregisterValidator();
		tab_composicao.unregisterValidator();
		tab_diversos.unregisterValidator();
		tab_imagem.unregisterValidator();
		tab_obs.unregisterValidator();
		tab_existencias.unregisterValidator();
		tab_acumulados.unregisterValidator();
	}
	
	public void registerExecutions() {
	}
	
	public void unregisterExecutions() {
	}
	
	//-----------------------------------------------------------------------------
	// Traverse Listener
	//-----------------------------------------------------------------------------
	private void addKeysListeners() {
		// Only the two header fields get traverse handling here.
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
	}
	
	//-----------------------------------------------------------------------------
	// Focus Listener
	//-----------------------------------------------------------------------------
	public void addRetainFocusListener() {
		// These listeners feed getLastFocusControl, which setFocus uses before falling back to its
		// command-based choice.
		focusSupport.addFocusListener(text_codigo);
		focusSupport.addFocusListener(text_descricao);
	}

	
	//*****************************************************************************
	// Actions
	//*****************************************************************************
	public void actionGravar() {
		// Entry point for callers outside the toolbar: nothing runs while the toolbar action is
		// disabled, and when enabled a new GravarRegistoAction is run rather than button_gravar
		// itself. The three methods below follow the same pattern with their own actions.
		if (button_gravar.isEnabled()) {
			new GravarRegistoAction(ArtigosRegistoView.this).run();
		}
	}
	
	public void actionColar() {
		if (button_colar.isEnabled()) {
			new ColarRegistoAction(ArtigosRegistoView.this).run();
		}
	}
	
	public void actionAnterior() {
		if (button_anterior.isEnabled()) {
			new RegistoAnteriorAction(ArtigosRegistoView.this).run();
		}
	}
	
	public void actionProximo() {
		if (button_proximo.isEnabled()) {
			new ProximoRegistoAction(ArtigosRegistoView.this).run();
		}
	}
	
	public void actionClose() {
		Debug.info();
		// Hides this view first, then asks ViewHelper to refresh the view identified as
		// "ArtigosFicheiroView".
		ViewHelper.hideView(ArtigosRegistoView.this);
        ViewHelper.refreshView("ArtigosFicheiroView");
	}
	

	//*****************************************************************************
	// Listener methods
	//*****************************************************************************
	@Override
	public void initialize(final ViewParameters parameters) {
		Debug.info();
		// setParameters must precede createPartControl2, which returns without doing anything
		// while getParameters is null.
		setParameters(parameters);
		createPartControl2();
	}

	@Override
	public void executeOnPartActivated() {
		// Reruns every registered validator each time the part is activated.
		validationManager.processValidators();
	}

	@Override
	public void executeOnPartDeactivated() {
	}

	@Override
	public void executeOnPartOpened() {
	}

	@Override
	public void executeOnPartClosed() {
		// Teardown runs in this order: executions, header validator, header bindings, combos,
		// tabs, and finally the part itself.
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		disposeCombos();
		disposeTabs();
		dispose();
	}

	@Override
	public void executeOnPartVisible() {
	}

	@Override
	public void executeOnPartHidden() {
	}

	@Override
	public void executeOnPartBroughtToTop() {
	}

	@Override
	public void executeOnPartInputChanged() {
	}

	//-----------------------------------------------------------------------------
	@Override
	public void setIcon() {
		// Only "Novo" gets the new-record icon; "Editar" and any other command get the edit icon.
		if (getParameters().getComando().equals("Novo"))
			setTitleImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));
		else 
			setTitleImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
	}

	@Override
	public void setTitle() {
		setPartName(LabelVARS.menu_artigos_registo);
	}

	@Override
	public void setFocus() {
		// Prefers the control that last had focus; otherwise, once parameters exist, "Novo"
		// focuses the code field and any other command the description field. Before initialize
		// both branches are skipped and nothing takes focus.
		if (focusSupport.getLastFocusControl() != null)
			focusSupport.getLastFocusControl().forceFocus();
		else if (getParameters() != null) {
			if (getParameters().getComando().equals("Novo"))
				text_codigo.forceFocus();
			else
				text_descricao.forceFocus();
		}
	}

	//-----------------------------------------------------------------------------
	@Override
	public TabFolder getTabFolder() {
		// Null until createCompositeTabfolder has run.
		return tabFolder;
	}
	
	
	//*****************************************************************************
	// Save methods
	//*****************************************************************************
	public int promptToSaveOnClose() {
		Debug.info();
		// Returns NO, meaning close without saving, when no job is running and either the view is
		// not editable or the user confirms abandoning the operation; otherwise CANCEL keeps the
		// view open. Example: a running job yields CANCEL without asking, and an editable view
		// with the question answered no also yields CANCEL.
		return (!isJobRunning() && (!isEditable() || DialogHandler.question(LabelVARS.msgwin_pergunta_operacaoabandonar))) ? ISaveablePart2.NO : ISaveablePart2.CANCEL;
	}
	
    @Override
    public void doSave(final IProgressMonitor monitor) {
    }
    
    @Override
    public void doSaveAs() {
    }

	@Override
	public boolean isDirty() {
		Debug.info();
		if (isInitialized()) {
			// Clean only when the part's own dirty flag is unset and, for "Editar", JDO reports
			// the article unchanged. Example: "Novo" with no edits gives false; "Editar" with a
			// modified persistent article gives true even if the flag was never set.
			if (!super.isDirty() && (!getParameters().getComando().equals("Editar") || !JDOHelper.isDirty(getParameters().getArtigo()))) {
				return false;
			}
			else {
				return true;
			}
		}
		else {
			// Before createPartControl2 finishes the view never reports itself dirty.
			return false;
		}
	}

	@Override
	public boolean isSaveAsAllowed() {
		// Refusing Save As keeps the workbench from offering it for this part.
		return false;
	}

	@Override
	public boolean isSaveOnCloseNeeded() {
		// Returning true makes the workbench go through promptToSaveOnClose whenever the dirty
		// part is closed.
		return true;
	}
	
	//-----------------------------------------------------------------------------
	public ValidationManager getValidationManager() {
		// Exposes the manager holding the "artigos" validator registered in registerValidator.
		return validationManager;
	}

	public CopyPasteManager getCopyPasteManager() {
		return copyPasteManager;
	}

	public FocusSupport getFocusSupport() {
		return focusSupport;
	}

	public TraverseSupport getTraverseSupport() {
		return traverseSupport;
	}

	public ArtigosRegistoValidator getValidator() {
		return validator;
	}


	//*****************************************************************************
	// Getters & Setters
	//*****************************************************************************
	public ArtigosRegistoContainer getTableContainer() {
		// Null until createPartControl2 has completed its last step.
		return tableContainer;
	}

	/**
	 * Each tab getter returns null before initialize has run createTabs.
	 */
	public ArtigosRegistoTab1 getTab_geral() {
		return tab_geral;
	}

	public ArtigosRegistoTab2 getTab_unidades() {
		return tab_unidades;
	}

	public ArtigosRegistoTab3 getTab_precos() {
		return tab_precos;
	}

	public ArtigosRegistoTab4 getTab_composicao() {
		return tab_composicao;
	}

	public ArtigosRegistoTab5 getTab_diversos() {
		return tab_diversos;
	}

	public ArtigosRegistoTab6 getTab_imagem() {
		return tab_imagem;
	}

	public ArtigosRegistoTab7 getTab_obs() {
		return tab_obs;
	}

	public ArtigosRegistoTab8 getTab_existencias() {
		return tab_existencias;
	}

	public ArtigosRegistoTab9 getTab_acumulados() {
		return tab_acumulados;
	}

	/**
	 * Returns the toolbar instance, whose enabled state gates the matching actionX method.
	 */
	public IAction getButton_gravar() {
		return button_gravar;
	}
	
	public IAction getButton_colar() {
		return button_colar;
	}

	public IAction getButton_proximo() {
		return button_proximo;
	}

	public IAction getButton_anterior() {
		return button_anterior;
	}

}
