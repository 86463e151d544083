/*
 * Provides an Eclipse view for creating and editing one Artigosdocumentos of a given document
 * type. It shows a header with series, number, auxiliary number and two dates, four tabs, a hidden
 * browser and a toolbar of record actions. Setup runs in two phases. createPartControl builds
 * widgets and the toolbar. createPartControl2 wires data, combos, tabs, bindings, validators,
 * Enter-key executions, traversal and focus tracking, but only once view parameters exist. It runs
 * again from initialize when they arrive. The edited document lives in the shared ViewParameters,
 * so bindings and lookups read getParameters().getArtigosdocumentos() together with the loaded
 * tipodocumento.
 */
package syravio.ui.views.artigos.emissao;

import javax.jdo.JDOHelper;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.FocusSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.copypaste.CopyPasteManager;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.ColibriUI;
import syravio.ui.views.artigos.emissao.actions.ColarRegistoAction;
import syravio.ui.views.artigos.emissao.actions.DuplicarRegistoAction;
import syravio.ui.views.artigos.emissao.actions.ExecutionActions;
import syravio.ui.views.artigos.emissao.actions.GravarRegistoAction;
import syravio.ui.views.artigos.emissao.actions.ImprimirRelatorioAction;
import syravio.ui.views.artigos.emissao.actions.NovoRegistoAction;
import syravio.ui.views.artigos.emissao.actions.PreverRelatorioAction;
import syravio.ui.views.artigos.emissao.actions.ProximoRegistoAction;
import syravio.ui.views.artigos.emissao.actions.RegistoAnteriorAction;
import syravio.ui.views.artigos.emissao.actions.RemoverRegistoAction;
import syravio.ui.views.artigos.emissao.tabs.diversos.ArtigosEmissaoTab3;
import syravio.ui.views.artigos.emissao.tabs.expedicao.ArtigosEmissaoTab2;
import syravio.ui.views.artigos.emissao.tabs.expedicao.ArtigosEmissaoTab2Executions;
import syravio.ui.views.artigos.emissao.tabs.linhas.ArtigosEmissaoTab1;
import syravio.ui.views.artigos.emissao.tabs.obs.ArtigosEmissaoTab4;
import syravio.ui.workbench.helpers.IconHelper;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.ui.workbench.views.ColibriViewPart;
import syravio.ui.workbench.views.IBrowserView;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Acts as tab-folder host, browser host, restorable view, saveable part with its own close prompt,
 * and field-validation target. The tabs and toolbar actions all receive this instance in their
 * constructors.
 */
public class ArtigosEmissaoView extends ColibriViewPart implements ITabFolderView,IBrowserView,IStateSupportView,ISaveablePart2,IFieldValidationSupport{
	
	// GUI
	private Composite composite_cabecalho;
	/**
	 * Left-hand header block holding the label and field pairs. composite_cabecalho_artigo sits
	 * beside it and takes the spare width.
	 */
	private Composite composite_cabecalho_numeracao;
	private Composite composite_cabecalho_artigo;
	/**
	 * Root composite of the view: the header, the tab-folder composite and the browser are all
	 * created inside it.
	 */
	private Composite composite_container;
	private TabFolder tabFolder;

	// Tabs
	private ArtigosEmissaoTab1 tab_linhas;
	/**
	 * Like tab_linhas, created only in phase two by createTabs. All four stay null until
	 * parameters exist, and the public tab-level bind, validate and combo methods dereference
	 * them.
	 */
	private ArtigosEmissaoTab2 tab_expedicao;
	private ArtigosEmissaoTab3 tab_diversos;
	private ArtigosEmissaoTab4 tab_obs;

	// Toolbar
	private IAction button_novo;
	/**
	 * These are the toolbar instances whose enabled state gates the actionX methods further down.
	 * Those methods run a new action object rather than these.
	 */
	private IAction button_gravar;
	private IAction button_remover;
	private IAction button_duplicar;
	private IAction button_colar;
	private IAction button_imprimir;
	private IAction button_prever;
	private IAction button_anterior;
	private IAction button_proximo;

	// Cabecalho
	private Label label_seriedocumento;
	private Combo combo_seriedocumento;
	/**
	 * Wraps combo_seriedocumento so ComboManager can fill it and the series binding can observe
	 * its selected element.
	 */
	private ComboViewer comboViewer_seriedocumento;

	// Cabecalho
	private Label label_numerodocumento;
	private Text text_numerodocumento;
	private Label label_numeroauxiliar;
	private Text text_numeroauxiliar;
	private Label label_datacriacao;
	private Text text_datacriacao;
	private Label label_dataauxiliar;
	private Text text_dataauxiliar;

	// Formatters
	private FormattedText format_numerodocumento;

	// Bindings
	private DateValidationBinding bind_datacriacao;
	/**
	 * Both date helpers are kept as fields because registerValidator registers them and
	 * removeBindings must dispose them separately from bindingSupport.
	 */
	private DateValidationBinding bind_dataauxiliar;
	/**
	 * Holds the header bindings keyed by model property name, so removeBindings can clear them all
	 * with one call.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();

	// Validators
	private final ValidationManager validationManager = new ValidationManager();

	// Copy/Paste
	private final CopyPasteManager copyPasteManager = new CopyPasteManager(new ArtigosEmissaoCopyPaste(this));
	
	// Traverse & Focus
	private final TraverseSupport traverseSupport = new TraverseSupport();
	private final FocusSupport focusSupport = new FocusSupport();

	// Variaveis
	private ArtigosEmissaoValidator validator;
	/**
	 * validator and tableContainer are both created in phase two and are null before it completes.
	 */
	private ArtigosEmissaoContainer tableContainer;
	/**
	 * Loaded from the database in initialize or, on restore, in init. registerCombos,
	 * createBindings, getNewObject, setIcon and setTitle all dereference it, so it must be loaded
	 * before any of them run.
	 */
	private Documentostipos tipodocumento;

	/**
	 * Phase one builds only widgets and the toolbar, which need no document data. The order
	 * matters: each composite is created inside one built earlier, and createTabs later needs
	 * tabFolder. Phase two is attempted at the end and skips itself when parameters are still
	 * missing.
	 */
	@Override
	public void createPartControl(Composite parent){
		try{
			Debug.info("### PART 1 STARTED ###");
			createComposite(parent);
			createToolbar();
			createCompositeCabecalho();
			createCompositeNumeracao();
			createCompositeArtigo();
			createCompositeTabfolder();
			createPartControl2();
			Debug.info("### PART 1 DONE! ###");
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	public void createPartControl2(){
		try{
			Debug.info("### PART 2 STARTED ###");
			// Without parameters there is no document to bind, so all wiring waits until
			// initialize stores them and calls this method again.
			if (getParameters()!= null){
				// Dados
				initializeData();
				// Browser
				createBrowser();
				// Combos
				registerCombos();
				// Tabfolder
				createTabs();
				// Propriedades
				setProperties();
				// Conteudo
				createFormattedTexts();
				// Formatted texts must precede bindings, whose number converters use
				// format_numerodocumento. Bindings must precede registerValidator, which registers
				// the two date binding objects.
				createBindings();
				createValidator();
				registerValidator();
				// Utilidades
				registerExecutions();
				addKeysListeners();
				addRetainFocusListener();
				// Container
				tableContainer = new ArtigosEmissaoContainer(this);
				// Estado
				setInitialized(true);
				Debug.info("### PART 2 DONE ###");
			}else{
				Debug.info("### PART 2 NOT READY ###");
			}
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	// Dados
	public void initializeData(){
		Debug.info(getParameters().getComando());
		// Only the "Novo" command swaps in a blank document of the current type. Any other command
		// keeps the document already in the parameters. getComando must be non-null, because
		// equals is called on it.
		if (getParameters().getComando().equals("Novo")){
			getParameters().setArtigosdocumentos(getNewObject());
		}
	}

	public void setProperties(){}
	
	// --------------------------------------------------------------------------------------
	// CICLO DE VIDA
	// Objeto novo
	public Artigosdocumentos getNewObject(){
		// Depends on tipodocumento having been loaded. It is used by initializeData and again when
		// the part closes.
		return new Artigosdocumentos(tipodocumento);
	}

	// Cancelar edicao
	public void cancelEditing(){
		// Abandons any cell edit in progress in the linhas tab's table viewer without applying the
		// edited value.
		tab_linhas.getTableEditor().getViewer().cancelEditing();
	}

	// Browser
	public void createBrowser(){
		// The browser lives in the root composite but starts hidden; setBrowser later changes only
		// its URL.
		createBrowser(composite_container);
		getBrowser().setInvisible();
	}

	// Tabfolder
	private void createTabs(){
		try{
			TabItem tabitem=new TabItem(tabFolder,SWT.NONE); // separador temporario, removido apos criar as tabs
			// Each tab is built with this view and tabFolder, in the order linhas, expedicao,
			// diversos, obs, before the temporary item is disposed.
			tab_linhas=new ArtigosEmissaoTab1(this,tabFolder);
			tab_expedicao=new ArtigosEmissaoTab2(this,tabFolder);
			tab_diversos=new ArtigosEmissaoTab3(this,tabFolder);
			tab_obs=new ArtigosEmissaoTab4(this,tabFolder);
			tabitem.dispose();
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	private void disposeTabs(){
		try{
			// All four disposals share one try block, so an exception from one tab is reported and
			// the tabs after it are not disposed.
			tab_linhas.dispose();
			tab_expedicao.dispose();
			tab_diversos.dispose();
			tab_obs.dispose();
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	// Composite - apoio
	private void createComposite(Composite parent){
		try{
			composite_container=new Composite(parent,SWT.NONE);
			composite_container.setLayout(new GridLayout());
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	// Composite cabecalho
	private void createCompositeCabecalho(){
		try{
			composite_cabecalho=new Composite(composite_container,SWT.NONE);
			// Two columns: the numbering block on the left and the artigo block on the right.
			composite_cabecalho.setLayout(new GridLayout(2,false));
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	// Composite_cabecalho - numerador
	private void createCompositeNumeracao(){
		try{
			composite_cabecalho_numeracao=new Composite(composite_cabecalho,SWT.NONE);
			composite_cabecalho_numeracao.setLayoutData(new GridData(SWT.FILL,SWT.FILL,false,false));
			// Two columns turn the five label and field pairs below into five rows: serie, numero,
			// numero auxiliar, data de criacao, data auxiliar.
			SWTFactory.setGridLayout(composite_cabecalho_numeracao,2);
			label_seriedocumento=new Label(composite_cabecalho_numeracao,SWT.NONE);
			label_seriedocumento.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
			label_seriedocumento.setText(LabelVARS.artigosdocumentos_seriedocumento[0]);
			combo_seriedocumento=new Combo(composite_cabecalho_numeracao,SWT.BORDER);
			combo_seriedocumento.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false));
			// Lets the dropdown show up to 20 series before it scrolls.
			combo_seriedocumento.setVisibleItemCount(20);
			comboViewer_seriedocumento=new ComboViewer(combo_seriedocumento);
			label_numerodocumento=new Label(composite_cabecalho_numeracao,SWT.NONE);
			label_numerodocumento.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
			label_numerodocumento.setText(LabelVARS.artigosdocumentos_numerodocumento[0]);
			text_numerodocumento=new Text(composite_cabecalho_numeracao,SWT.BORDER);
			GridData gd_text_numerodocumento=new GridData(SWT.LEFT,SWT.CENTER,true,false);
			// The other three text fields below use the same 100-pixel width hint.
			gd_text_numerodocumento.widthHint=100;
			text_numerodocumento.setLayoutData(gd_text_numerodocumento);
			label_numeroauxiliar=new Label(composite_cabecalho_numeracao,SWT.NONE);
			label_numeroauxiliar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,false,false));
			label_numeroauxiliar.setText(LabelVARS.artigosdocumentos_numeroauxiliar[0]);
			text_numeroauxiliar=new Text(composite_cabecalho_numeracao,SWT.BORDER | SWT.LEFT);
			GridData gd_text_numeroauxiliar=new GridData(SWT.LEFT,SWT.CENTER,true,false);
			gd_text_numeroauxiliar.widthHint=100;
			text_numeroauxiliar.setLayoutData(gd_text_numeroauxiliar);
			label_datacriacao=new Label(composite_cabecalho_numeracao,SWT.NONE);
			label_datacriacao.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
			label_datacriacao.setText(LabelVARS.artigosdocumentos_datacriacao[0]);
			text_datacriacao=new Text(composite_cabecalho_numeracao,SWT.BORDER);
			GridData gd_text_datacriacao=new GridData(SWT.LEFT,SWT.CENTER,true,false);
			gd_text_datacriacao.widthHint=100;
			text_datacriacao.setLayoutData(gd_text_datacriacao);
			label_dataauxiliar=new Label(composite_cabecalho_numeracao,SWT.LEFT);
			label_dataauxiliar.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
			label_dataauxiliar.setText(LabelVARS.artigosdocumentos_dataauxiliar[0]);
			text_dataauxiliar=new Text(composite_cabecalho_numeracao,SWT.BORDER | SWT.LEFT);
			GridData gd_text_dataauxiliar=new GridData(SWT.LEFT,SWT.CENTER,true,false);
			gd_text_dataauxiliar.widthHint=100;
			text_dataauxiliar.setLayoutData(gd_text_dataauxiliar);
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	// Composite_cabecalho - artigo
	private void createCompositeArtigo(){
		try{
			composite_cabecalho_artigo=new Composite(composite_cabecalho,SWT.NONE);
			// Grabs the horizontal space so that the numbering block keeps its natural width.
			composite_cabecalho_artigo.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
			SWTFactory.setGridLayout(composite_cabecalho_artigo,2);
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	// TabFolder
	private void createCompositeTabfolder(){
		try{
			Composite composite_tabfolder=new Composite(composite_container,SWT.NONE);
			// Fills and grabs in both directions, taking all the height left under the header.
			composite_tabfolder.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			composite_tabfolder.setLayout(new GridLayout());
			tabFolder=new TabFolder(composite_tabfolder,SWT.NONE);
			tabFolder.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
			tabFolder.pack();
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	// Toolbar
	private void createToolbar(){
		try{
			// Each action receives this view. Its tooltip joins a LabelVARS string array through
			// ArrayUtils.toString, and its icon comes from ColibriUI.
			button_novo=new NovoRegistoAction(this);
			button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
			button_novo.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));
			button_gravar=new GravarRegistoAction(this);
			button_gravar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_gravarregisto));
			button_gravar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_GRAVAR));
			button_remover=new RemoverRegistoAction(this);
			button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
			button_remover.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_REMOVER));
			button_duplicar=new DuplicarRegistoAction(this);
			button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
			button_duplicar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_DUPLICAR));
			button_colar=new ColarRegistoAction(this);
			button_colar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_colarregisto));
			button_colar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_COLAR));
			button_imprimir=new ImprimirRelatorioAction(this);
			button_imprimir.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_imprimirrelatorio));
			button_imprimir.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_IMPRIMIR));
			button_prever=new PreverRelatorioAction(this);
			button_prever.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_preverrelatorio));
			button_prever.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_PREVER));
			button_anterior=new RegistoAnteriorAction(this);
			button_anterior.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_registoanterior));
			button_anterior.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_ESQUERDA));
			button_proximo=new ProximoRegistoAction(this);
			button_proximo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_proximoregisto));
			button_proximo.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_DIREITA));
			// Buttons appear on the view's toolbar in the order they are added below.
			IToolBarManager toolbarManager=getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_novo);
			toolbarManager.add(button_gravar);
			toolbarManager.add(button_remover);
			toolbarManager.add(button_duplicar);
			toolbarManager.add(button_colar);
			toolbarManager.add(button_imprimir);
			toolbarManager.add(button_prever);
			toolbarManager.add(button_anterior);
			toolbarManager.add(button_proximo);
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	// Combos
	public void registerCombos(){
		// The series list is registered under "documentosseries" with the type code.
		// createBindings asks ComboManager for a converter with the same pair, so the two must
		// match.
		ComboManager.register("documentosseries",tipodocumento.getCodigo(),comboViewer_seriedocumento);
	}

	public void unregisterCombos(){
		ComboManager.unregister(comboViewer_seriedocumento);
	}

	/**
	 * Part close calls this rather than unregisterCombos.
	 */
	private void disposeCombos(){
		ComboManager.dispose(comboViewer_seriedocumento);
	}

	public void registerTabsCombos(){
		// Of the four tabs, only tab_diversos takes part in combo registration.
		tab_diversos.registerCombos();
	}

	public void unregisterTabsCombos(){
		tab_diversos.unregisterCombos();
	}

	// Formatted Texts
	public void createFormattedTexts(){
		// The number formatter is set up from the "artigosdocumentos" and "numerodocumento" pair
		// for this text field.
		format_numerodocumento=FormattedTextFactory.createNumberFormattedText(text_numerodocumento,"artigosdocumentos","numerodocumento");
	}

	// Bindings
	public void createBindings(){
		// Comboviewers
		bindingSupport.register("seriedocumento",new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_seriedocumento),
				BeansObservables.observeValue(getParameters().getArtigosdocumentos(),"seriedocumento"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("documentosseries",tipodocumento.getCodigo()))
				));
		// Numero
		bindingSupport.register("numerodocumento",new BindingDefinition(
				SWTObservables.observeText(text_numerodocumento,SWT.Modify),
				BeansObservables.observeValue(getParameters().getArtigosdocumentos(),"numerodocumento"),
				new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_numerodocumento)),
				new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_numerodocumento))
				));
		// Texts - Simples
		bindingSupport.register("numeroauxiliar",new BindingDefinition(
				SWTObservables.observeText(text_numeroauxiliar,SWT.Modify),
				BeansObservables.observeValue(getParameters().getArtigosdocumentos(),"numeroauxiliar")
				));
		// Texts - Data
		bind_datacriacao=new DateValidationBinding(getParameters().getArtigosdocumentos(),"datacriacao",ParamsVARS.FORMAT_DATE,text_datacriacao);
		// Both date helpers parse and format with ParamsVARS.FORMAT_DATE against the current
		// document, the same object the bindings above observe.
		bind_dataauxiliar=new DateValidationBinding(getParameters().getArtigosdocumentos(),"dataauxiliar",ParamsVARS.FORMAT_DATE,text_dataauxiliar);
		// The series binding converts the combo selection with the ComboManager converter for the
		// same key and type code. The number binding converts in both directions through
		// format_numerodocumento. numeroauxiliar binds the raw text with no converter.
		bindingSupport.register("datacriacao",bind_datacriacao.getBindingDefinition());
		bindingSupport.register("dataauxiliar",bind_dataauxiliar.getBindingDefinition());
	}

	public void removeBindings(){
		// Clears every definition registered in createBindings, then disposes the two date
		// helpers, which were created outside bindingSupport.
		bindingSupport.unregisterAll();
		bind_datacriacao.dispose();
		bind_dataauxiliar.dispose();
	}

	// Conteudo (Tabs)
	public void createTabsBindings(){
		// Phase two creates only the header bindings; the tab bindings are set up only through
		// this method.
		tab_linhas.createBindings();
		tab_expedicao.createBindings();
		tab_diversos.createBindings();
		tab_obs.createBindings();
	}

	public void removeTabsBindings(){
		tab_linhas.removeBindings();
		tab_expedicao.removeBindings();
		tab_diversos.removeBindings();
		tab_obs.removeBindings();
	}
	
	// Validacao fields
	public void createValidator(){
		validator=new ArtigosEmissaoValidator(this);
	}

	public void registerValidator(){
		// Each entry pairs a label with its control, formatter or date binding. The date entries
		// reuse bind_datacriacao and bind_dataauxiliar, so createBindings must already have run.
		validator.register("artigosdocumentos","seriedocumento",label_seriedocumento,combo_seriedocumento,6);
		validator.register("numerodocumento",label_numerodocumento,format_numerodocumento,8);
		validator.register("artigosdocumentos","numeroauxiliar",label_numeroauxiliar,text_numeroauxiliar,0);
		validator.register(bind_datacriacao,label_datacriacao,6);
		validator.register(bind_dataauxiliar,label_dataauxiliar,0);
		// The whole validator goes in under one key, which unregisterValidator uses to remove it.
		// processValidators runs at once so the initial field state is evaluated.
		validationManager.register(LabelVARS.artigosdocumentos,validator);
		validationManager.processValidators();
	}

	public void unregisterValidator(){
		validationManager.unregister(LabelVARS.artigosdocumentos);
	}

	// Validacao tabelas
	public void registerTabsValidators(){
		// Phase two registers only the header validator; tab validators are registered only
		// through this method.
		tab_linhas.registerValidator();
		tab_expedicao.registerValidator();
		tab_diversos.registerValidator();
		tab_obs.registerValidator();
	}

	public void unregisterTabsValidators(){
		tab_linhas.unregisterValidator();
		tab_expedicao.unregisterValidator();
		tab_diversos.unregisterValidator();
		tab_obs.unregisterValidator();
	}

	// Executions
	public void registerExecutions(){
		// The series combo's action is registered without a key. The number and creation-date
		// texts each respond to both the main and keypad Enter keys through one shared action
		// instance.
		ExecutionManager.registerExecution(combo_seriedocumento,new ExecutionActions.Seriedocumento(this));
		Action executionAction=new ExecutionActions.Numerodocumento(this);
		ExecutionManager.registerExecution(text_numerodocumento,SWT.CR,executionAction);
		ExecutionManager.registerExecution(text_numerodocumento,SWT.KEYPAD_CR,executionAction);
		// The creation-date action comes from the expedicao tab's execution class, although it is
		// attached to this header field.
		executionAction=new ArtigosEmissaoTab2Executions.Datacriacao(this);
		ExecutionManager.registerExecution(text_datacriacao,SWT.CR,executionAction);
		ExecutionManager.registerExecution(text_datacriacao,SWT.KEYPAD_CR,executionAction);
	}

	public void unregisterExecutions(){
		// Removal is done per control and covers the three controls registered in
		// registerExecutions.
		ExecutionManager.unregisterExecution(combo_seriedocumento);
		ExecutionManager.unregisterExecution(text_numerodocumento);
		ExecutionManager.unregisterExecution(text_datacriacao);
	}

	// Update do documento
	public void updateDocumento(){
		try{
			// Builds the database key from type code, series and number, reloads the stored
			// document and navigates the container to it under "Editar". If no series is set, the
			// null dereference is caught here and reported.
			Artigosdocumentos documento=getParameters().getArtigosdocumentos();
			tableContainer.navigateToObject(DatabaseManager.loadArtigosdocumentos(Artigosdocumentos.generateKey(documento.getTipodocumento().getCodigo(), documento
					.getSeriedocumento().getSerie(),documento.getNumerodocumento())),"Editar");
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	// Update do numero do documento
	public void updateNumerodocumento(){
		try{
			// Writes the next number for this type and series, as given by the database, into the
			// document. It needs a selected series; otherwise the error is reported and the number
			// is left as it was.
			Artigosdocumentos documento=getParameters().getArtigosdocumentos();
			documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(documento.getTipodocumento().getCodigo(),
					documento.getSeriedocumento().getSerie()));
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	// Keys listeners (traverse)
	private void addKeysListeners(){
		// Traversal is added to the five header controls in the order they appear on screen.
		traverseSupport.addTraverseListener(combo_seriedocumento);
		traverseSupport.addTraverseListener(text_numerodocumento);
		traverseSupport.addTraverseListener(text_numeroauxiliar);
		traverseSupport.addTraverseListener(text_datacriacao);
		traverseSupport.addTraverseListener(text_dataauxiliar);
	}

	// Retain focus listeners (guarda ultimo foco)
	public void addRetainFocusListener(){
		// Records which header control last had focus, so setFocus can return there.
		focusSupport.addFocusListener(combo_seriedocumento);
		focusSupport.addFocusListener(text_numerodocumento);
		focusSupport.addFocusListener(text_numeroauxiliar);
		focusSupport.addFocusListener(text_datacriacao);
		focusSupport.addFocusListener(text_dataauxiliar);
	}

	// Toolbar Actions
	public void actionNovo(){
		// Runs only while the toolbar button is enabled, and runs a fresh action instance rather
		// than the toolbar one. The other eight action methods follow the same pattern.
		if (button_novo.isEnabled()) new NovoRegistoAction(this).run();
	}

	public void actionGravar(){
		if (button_gravar.isEnabled()) new GravarRegistoAction(this).run();
	}

	public void actionRemover(){
		if (button_remover.isEnabled()) new RemoverRegistoAction(this).run();
	}

	public void actionDuplicar(){
		if (button_duplicar.isEnabled()) new DuplicarRegistoAction(this).run();
	}

	public void actionColar(){
		if (button_colar.isEnabled()) new ColarRegistoAction(this).run();
	}

	public void actionImprimir(){
		if (button_imprimir.isEnabled()) new ImprimirRelatorioAction(this).run();
	}

	public void actionPrever(){
		if (button_prever.isEnabled()) new PreverRelatorioAction(this).run();
	}

	public void actionAnterior(){
		if (button_anterior.isEnabled()) new RegistoAnteriorAction(this).run();
	}

	public void actionProximo(){
		if (button_proximo.isEnabled()) new ProximoRegistoAction(this).run();
	}

	// --------------------------------------------------------------------------------------
	// EVENTOS
	// Part initialized (first opened)
	@Override
	public void initialize(ViewParameters parameters){
		Debug.info("### INITIALIZE ###");
		// Parameters are stored first because the type lookup and phase two both read them. The
		// type is reloaded from the database by its code rather than taken from the parameters
		// object.
		setParameters(parameters);
		tipodocumento=DatabaseManager.loadDocumentostipos(getParameters().getTipodocumento().getCodigo());
		// Phase two now finds parameters and completes the setup skipped earlier.
		createPartControl2();
	}

	// Part activated - focus inside
	@Override
	public void executeOnPartActivated(){
		// Re-evaluates all registered validators each time the view regains focus.
		validationManager.processValidators();
	}

	// Part deactivated - focus outside
	@Override
	public void executeOnPartDeactivated(){}

	// Part opened
	@Override
	public void executeOnPartOpened(){}

	// Part closed
	@Override
	public void executeOnPartClosed(){
		// Executions and the validator are removed before the bindings they reference; combos and
		// tabs go after.
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		disposeCombos();
		disposeTabs();
		// Leaves the parameters holding a blank "Novo" document of the same type, built from
		// tipodocumento, before the part itself is disposed.
		getParameters().setComando("Novo");
		getParameters().setArtigosdocumentos(getNewObject());
		dispose();
	}

	// Part visible
	@Override
	public void executeOnPartVisible(){}

	// Part hidden
	@Override
	public void executeOnPartHidden(){}

	// Part brought to top
	@Override
	public void executeOnPartBroughtToTop(){}

	// Input changed
	@Override
	public void executeOnPartInputChanged(){}

	// --------------------------------------------------------------------------------------

	// Icon
	@Override
	public void setIcon(){
		// The icon is looked up by the document type code.
		setTitleImage(IconHelper.getIconImage(4,tipodocumento.getCodigo(),null));
	}

	// Title
	@Override
	public void setTitle(){
		// The title formats the first title label with the type's description.
		setPartName(Labels.format(LabelVARS.artigosdocumentos_titulo[0], tipodocumento.getDescricao()));
	}

	// Focus (ultimo controlo com foco, senao numero auxiliar)
	@Override
	public void setFocus(){
		// Falls back to the auxiliary number field when no header control has had focus yet.
		if(focusSupport.getLastFocusControl()!=null) focusSupport.getLastFocusControl().forceFocus();
		else text_numeroauxiliar.forceFocus();
	}

	@Override
	public void setJobRunning(boolean jobRunning){
		// Each change of the job flag is followed by a fresh validation pass.
		super.setJobRunning(jobRunning);
		validationManager.processValidators();
	}

	// --------------------------------------------------------------------------------------
	// TABFOLDER (tabFolder)
	// Getter
	@Override
	public TabFolder getTabFolder(){
		return tabFolder;
	}

	// --------------------------------------------------------------------------------------
	// BROWSER
	// Browser - url
	@Override
	public void setBrowser(String url){
		getBrowser().setUrl(url);
	}

	// --------------------------------------------------------------------------------------
	// VIEW STATE BEGIN
	// View (Part) init
	@Override
	public void init(IViewSite site,IMemento memento) throws PartInitException{
		// A memento means the view is being restored. Parameters are rebuilt and the type is
		// loaded using the view's secondary id as its code, so icon and title can be set at once.
		// Without a memento nothing more is done here.
		super.init(site,memento);
		if (memento!=null){
			Debug.info("### MEMENTO ###");
			initParameters();
			tipodocumento=DatabaseManager.loadDocumentostipos(getViewSite().getSecondaryId());
			setIcon();
			setTitle();
		}
	}

	// View state valid
	@Override
	public boolean isViewStateValid(){
		// True only after phase two has completed.
		return isInitialized();
	}

	// View state end
	// --------------------------------------------------------------------------------------
	// PART SAVE ISAVEABLE BEGIN
	@Override
	public int promptToSaveOnClose(){
		// A running job gives CANCEL without asking. An editable view asks the user: yes gives NO,
		// so the part closes without saving, and no gives CANCEL. A view that is not editable
		// gives NO with no dialog.
		Debug.info();
		// Controla operacoes de ciclo de vida (return ISaveablePart2.NO para confirmar fecho)
		return ((isJobRunning()) || ((isEditable()) && (!DialogHandler.question(LabelVARS.msgwin_pergunta_operacaoabandonar))))?ISaveablePart2.CANCEL:ISaveablePart2.NO;
	}
	
	// Passos para salvar
	@Override
	public void doSave(IProgressMonitor monitor){}

	/**
	 * No save-as path exists, and isSaveAsAllowed returns false to match.
	 */
	@Override
	public void doSaveAs(){}
	
	// Estado dirty
	@Override
	public boolean isDirty(){
		Debug.info();
		// Before initialization the view is always clean. After it, the view is dirty if a job
		// runs, if the superclass reports dirty, or, only under "Editar", if the JDO instance has
		// changes; a "Novo" document is never checked through JDOHelper.
		if (isInitialized()){
			return (isJobRunning()) || (super.isDirty()) || ((getParameters().getComando().equals("Editar")) && (JDOHelper.isDirty(getParameters().getArtigosdocumentos())));
		}else{
			return false;
		}
	}
	
	// Estado saveAs
	@Override
	public boolean isSaveAsAllowed(){
		return false;
	}
		
	// Estado saveNeeded
	@Override
	public boolean isSaveOnCloseNeeded(){
		// Returning true means the workbench consults promptToSaveOnClose when a dirty view is
		// being closed.
		return true;
	}

	// PART SAVE ISAVEABLE END
	// --------------------------------------------------------------------------------------

	public ValidationManager getValidationManager(){
		// The getters below hand out the view's managers, tabs and toolbar actions. The tab,
		// validator and container values are null until phase two.
		return validationManager;
	}
	
	public CopyPasteManager getCopyPasteManager(){
		return copyPasteManager;
	}

	public FocusSupport getFocusSupport(){
		return focusSupport;
	}

	public TraverseSupport getTraverseSupport(){
		return traverseSupport;
	}

	public ArtigosEmissaoValidator getValidator(){
		return validator;
	}

	public ArtigosEmissaoContainer getTableContainer(){
		return tableContainer;
	}

	public Documentostipos getTipodocumento(){
		return tipodocumento;
	}

	public ArtigosEmissaoTab1 getTab_linhas(){
		return tab_linhas;
	}

	public ArtigosEmissaoTab2 getTab_expedicao(){
		return tab_expedicao;
	}

	public ArtigosEmissaoTab3 getTab_diversos(){
		return tab_diversos;
	}

	public ArtigosEmissaoTab4 getTab_obs(){
		return tab_obs;
	}

	/**
	 * These are the toolbar instances whose enabled state the actionX methods check.
	 */
	public IAction getButton_novo(){
		return button_novo;
	}

	public IAction getButton_gravar(){
		return button_gravar;
	}

	public IAction getButton_remover(){
		return button_remover;
	}

	public IAction getButton_duplicar(){
		return button_duplicar;
	}

	public IAction getButton_colar(){
		return button_colar;
	}

	public IAction getButton_imprimir(){
		return button_imprimir;
	}

	public IAction getButton_prever(){
		return button_prever;
	}

	public IAction getButton_anterior(){
		return button_anterior;
	}

	public IAction getButton_proximo(){
		return button_proximo;
	}
	
}
