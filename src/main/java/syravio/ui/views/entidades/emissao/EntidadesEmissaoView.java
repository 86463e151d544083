/*
 * Edits one entity document of a single document type: a header with series, number, dates and
 * entity fields, a tab folder of nine sub-tabs, and a toolbar of record actions. Setup runs in two
 * phases. createPartControl builds the widgets, and createPartControl2 wires data (combos, tabs,
 * formatted text, bindings, validators, key executions, focus tracking) only once view parameters
 * exist, which initialize() provides. The document held in the view parameters is the shared
 * state: bindings copy widget edits into it, setProperties derives the editable and deletable
 * flags from it, and closing replaces it with a fresh object. Closing undoes the setup in roughly
 * reverse order: executions, validator, bindings, combos, then tabs.
 */
package syravio.ui.views.entidades.emissao;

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

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.HashGenerator;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.converters.CodigoToEntidade;
import syravio.dao.model.converters.EntidadeToCodigo;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.ColibriUI;
import syravio.ui.views.entidades.emissao.actions.AjustarTotaisAction;
import syravio.ui.views.entidades.emissao.actions.ColarRegistoAction;
import syravio.ui.views.entidades.emissao.actions.DuplicarRegistoAction;
import syravio.ui.views.entidades.emissao.actions.EnviarRelatorioAction;
import syravio.ui.views.entidades.emissao.actions.ExecutionActions;
import syravio.ui.views.entidades.emissao.actions.GravarRegistoAction;
import syravio.ui.views.entidades.emissao.actions.ImprimirRelatorioAction;
import syravio.ui.views.entidades.emissao.actions.NovoRegistoAction;
import syravio.ui.views.entidades.emissao.actions.PreverRelatorioAction;
import syravio.ui.views.entidades.emissao.actions.ProximoRegistoAction;
import syravio.ui.views.entidades.emissao.actions.RegistoAnteriorAction;
import syravio.ui.views.entidades.emissao.actions.RemoverRegistoAction;
import syravio.ui.views.entidades.emissao.tabs.diversos.EntidadesEmissaoTab7;
import syravio.ui.views.entidades.emissao.tabs.entregas.EntidadesEmissaoTab9;
import syravio.ui.views.entidades.emissao.tabs.expedicao.EntidadesEmissaoTab5;
import syravio.ui.views.entidades.emissao.tabs.exportacao.EntidadesEmissaoTab6;
import syravio.ui.views.entidades.emissao.tabs.ivas.EntidadesEmissaoTab3;
import syravio.ui.views.entidades.emissao.tabs.linhas.EntidadesEmissaoTab1;
import syravio.ui.views.entidades.emissao.tabs.obs.EntidadesEmissaoTab8;
import syravio.ui.views.entidades.emissao.tabs.pagamento.EntidadesEmissaoTab4;
import syravio.ui.views.entidades.emissao.tabs.pagamento.EntidadesEmissaoTab4Executions;
import syravio.ui.views.entidades.emissao.tabs.totais.EntidadesEmissaoTab2;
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
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Through its interfaces the view exposes its tab folder (ITabFolderView), a hidden browser it can
 * point at a URL (IBrowserView), a validity check on its state (IStateSupportView), the close
 * prompt and dirty logic (ISaveablePart2), and its shared helpers (IFieldValidationSupport).
 */
public class EntidadesEmissaoView extends ColibriViewPart implements ITabFolderView, IBrowserView, IStateSupportView, ISaveablePart2, IFieldValidationSupport {

	/**
	 * The header composite uses two columns: the numbering block on the left and the entity block
	 * on the right.
	 */
	private Composite composite_cabecalho;
	private Composite composite_cabecalho_numeracao;
	private Composite composite_cabecalho_entidade;

	/**
	 * Root composite of the view; the header, the browser and the tab folder are all created
	 * inside it.
	 */
	private Composite composite_container;

	private TabFolder tabFolder;

	/**
	 * Assigned in createTabs. The expedicao, exportacao and entregas tabs may be disposed there
	 * for some document types, but their references stay assigned.
	 */
	private EntidadesEmissaoTab1 tab_linhas;
	private EntidadesEmissaoTab2 tab_totais;
	private EntidadesEmissaoTab3 tab_ivas;
	private EntidadesEmissaoTab4 tab_pagamento;
	private EntidadesEmissaoTab5 tab_expedicao;
	private EntidadesEmissaoTab6 tab_exportacao;
	private EntidadesEmissaoTab7 tab_diversos;
	private EntidadesEmissaoTab8 tab_obs;
	private EntidadesEmissaoTab9 tab_entregas;

	/**
	 * The toolbar instances built in createToolbar; each actionX method checks the enabled state
	 * of the matching field before it runs.
	 */
	private IAction button_novo;
	private IAction button_gravar;
	private IAction button_remover;
	private IAction button_duplicar;
	private IAction button_colar;
	private IAction button_alterar;
	private IAction button_imprimir;
	private IAction button_prever;
	private IAction button_enviar;
	private IAction button_anterior;
	private IAction button_proximo;

	private Label label_seriedocumento;
	private Combo combo_seriedocumento;
	private ComboViewer comboViewer_seriedocumento;
	private Label label_numerodocumento;
	private Text text_numerodocumento;
	private Label label_numeroauxiliar;
	private Text text_numeroauxiliar;
	private Label label_datacriacao;
	private Text text_datacriacao;
	private Label label_dataauxiliar;
	private Text text_dataauxiliar;
	private Label label_entidade;
	private Text text_entidade;
	private Label label_nome;
	private Text text_nome;
	private Label label_morada;
	private Text text_morada;
	private Label label_codigopostal;
	private Combo combo_codigopostal;
	private ComboViewer comboViewer_codigopostal;
	private Label label_nif;
	private Text text_nif;

	/**
	 * Wraps text_numerodocumento. It must exist before createBindings and registerValidator, which
	 * use it for number conversion and validation.
	 */
	private FormattedText format_numerodocumento;

	/**
	 * Built in createBindings, with their definitions added to bindingSupport. They are also
	 * handed to the validator and are disposed on their own in removeBindings.
	 */
	private DateValidationBinding bind_datacriacao;
	private DateValidationBinding bind_dataauxiliar;

	/**
	 * Created once in the constructor and kept for the life of the view instance; tabs and actions
	 * reach them through the IFieldValidationSupport getters.
	 */
	private final BindingSupport bindingSupport;
	private final ValidationManager validationManager;
	private final CopyPasteManager copyPasteManager;
	private final TraverseSupport traverseSupport;
	private final FocusSupport focusSupport;

	/**
	 * Created and filled in createPartControl2; stays null until parameters are available.
	 */
	private EntidadesEmissaoValidator validator;
	private EntidadesEmissaoContainer tableContainer;

	/**
	 * Loaded in initialize or, on restore, in init. It selects the series combo contents, which
	 * tabs survive, the type of new documents, the editable flag, the icon and the title, so it
	 * must be set before createPartControl2 reaches initializeData.
	 */
	private Documentostipos tipodocumento;

	/**
	 * No widgets exist yet. The copy-paste handler gets this view so it can reach the view's
	 * fields later.
	 */
	public EntidadesEmissaoView() {
		bindingSupport = new BindingSupport();
		validationManager = new ValidationManager();
		copyPasteManager = new CopyPasteManager(new EntidadesEmissaoCopyPaste(this));
		traverseSupport = new TraverseSupport();
		focusSupport = new FocusSupport();
	}

	/** Cria o componente gráfico da vista */
	public void createPartControl(Composite parent) {
		// Order matters: the container comes first because the header and tab folder are its
		// children, and the header comes before the numbering and entity blocks that live inside
		// it. The first exception stops the rest of the steps and is passed to ExceptionHandler.
		try {
			Debug.info("### PART 1 STARTED ###");
			createComposite(parent);
			createToolbar();
			createCompositeCabecalho();
			createCompositeNumeracao();
			createCompositeEntidade();
			createCompositeTabfolder();
			createPartControl2();
			Debug.info("### PART 1 DONE! ###");
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * Runs from createPartControl and from initialize, and does work only when parameters are set.
	 * The order is required: initializeData puts the document in place before bindings observe it,
	 * createTabs fills the folder before tabs are used, createFormattedTexts precedes
	 * createBindings and registerValidator (both use format_numerodocumento), and createBindings
	 * precedes registerValidator, which takes the date bindings.
	 */
	public void createPartControl2() {
		try {
			Debug.info("### PART 2 STARTED ###");
			if (getParameters() != null) {
				initializeData();
				createBrowser();
				registerCombos();
				createTabs();
				createFormattedTexts();
				createBindings();
				createValidator();
				registerValidator();
				registerExecutions();
				addKeysListeners();
				addRetainFocusListener();
				// Created last; then the initialized flag is set, which isDirty and
				// isViewStateValid read.
				tableContainer = new EntidadesEmissaoContainer(this);
				setInitialized(true);
				Debug.info("### PART 2 DONE ###");
			} else {
				Debug.info("### PART 2 NOT READY ###");
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * The entity type is copied from the document type into the parameters. A "Novo" command
	 * replaces the document with a new one of this type; any other command keeps the document that
	 * was passed in. Flags are then recomputed for the resulting document.
	 */
	public void initializeData() {
		Debug.info(getParameters().getComando());
		getParameters().setTipoentidade(tipodocumento.getTipoentidade());
		if (getParameters().getComando().equals("Novo")) {
			getParameters().setEntidadesdocumentos(getNewObject());
		}
		setProperties();
	}

	public void setProperties() {
		try {
			// True only when the document has a movement whose justified value is nonzero. A
			// document with no movement, or with a justified value of 0.0, counts as not
			// justified.
			boolean justificado = getParameters().getEntidadesdocumentos().getMovimentoentidades() != null && getParameters().getEntidadesdocumentos().getMovimentoentidades().getValorjustificado().doubleValue() != 0.0;
			// && binds tighter than ||, so this reads: not justified AND (no signature required OR
			// (no later document in the same type, series and number sequence AND (command is not
			// "Editar" OR the current user is the one literal name))). Example: signature required
			// and a later document exists gives false for any command. Signature required, no
			// later document, command "Editar", and another user also gives false.
			boolean editable = !justificado && (!HashGenerator.requiresSignature(tipodocumento) || !DatabaseManager.existsNextEntidadesdocumentos(getParameters().getEntidadesdocumentos().getTipodocumento().getCodigo(), getParameters().getEntidadesdocumentos().getSeriedocumento().getSerie(), getParameters().getEntidadesdocumentos().getNumerodocumento()) && (!getParameters().getComando().equals("Editar") || SyraVio.getUtilizador().getUser().equals("colibri")));
			// A document whose estado equals 1 cannot be deleted, and a justified document cannot
			// be deleted either.
			boolean deletable = !justificado && getParameters().getEntidadesdocumentos().getEstado() != 1;
			Debug.info("editable", editable);
			Debug.info("deletable", deletable);
			setEditable(editable);
			setDeletable(deletable);
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * Used for "Novo" in initializeData and to reset the parameters on close.
	 */
	public Entidadesdocumentos getNewObject() {
		return new Entidadesdocumentos(tipodocumento);
	}

	/**
	 * Stops any cell edit in progress in the lines table and in the entregas table.
	 */
	public void cancelEditing() {
		tab_linhas.getTableEditor().getViewer().cancelEditing();
		tab_entregas.getTableEditor().getViewer().cancelEditing();
	}

	/**
	 * The browser is added to the container hidden; setBrowser later loads URLs into it.
	 */
	public void createBrowser() {
		createBrowser(composite_container);
		getBrowser().setInvisible();
	}

	/**
	 * A placeholder TabItem is created before the nine tabs and disposed once they exist. Then the
	 * tabs that do not apply are removed: expedicao when movimentaartigos is 0, exportacao when
	 * tipomercado is 0, and entregas when the document type's tipodocumento is anything other than
	 * 2.
	 */
	private void createTabs() {
		try {
			TabItem tabitem = new TabItem(tabFolder, SWT.NONE);
			tab_linhas = new EntidadesEmissaoTab1(this, tabFolder);
			tab_totais = new EntidadesEmissaoTab2(this, tabFolder);
			tab_ivas = new EntidadesEmissaoTab3(this, tabFolder);
			tab_pagamento = new EntidadesEmissaoTab4(this, tabFolder);
			tab_expedicao = new EntidadesEmissaoTab5(this, tabFolder);
			tab_exportacao = new EntidadesEmissaoTab6(this, tabFolder);
			tab_diversos = new EntidadesEmissaoTab7(this, tabFolder);
			tab_obs = new EntidadesEmissaoTab8(this, tabFolder);
			tab_entregas = new EntidadesEmissaoTab9(this, tabFolder);
			tabitem.dispose();
			if (tipodocumento.getMovimentaartigos() == 0) {
				tab_expedicao.dispose();
			}
			if (tipodocumento.getTipomercado() == 0) {
				tab_exportacao.dispose();
			}
			if (tipodocumento.getTipodocumento() != 2) {
				tab_entregas.dispose();
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * Disposes all nine tabs, including any already disposed in createTabs. An exception on one
	 * tab skips the rest and is reported.
	 */
	private void disposeTabs() {
		try {
			tab_linhas.dispose();
			tab_totais.dispose();
			tab_ivas.dispose();
			tab_pagamento.dispose();
			tab_expedicao.dispose();
			tab_exportacao.dispose();
			tab_diversos.dispose();
			tab_obs.dispose();
			tab_entregas.dispose();
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	private void createComposite(Composite parent) {
		try {
			// The default GridLayout has one column, so the header and the tab folder stack
			// vertically.
			composite_container = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			composite_container.setLayout(layout);
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	private void createCompositeCabecalho() {
		try {
			composite_cabecalho = new Composite(composite_container, SWT.NONE);
			// Fills the width but not extra height, so the tab folder below receives the spare
			// vertical space.
			GridData gd_composite_cabecalho = new GridData(SWT.FILL, SWT.CENTER, true, false);
			composite_cabecalho.setLayoutData(gd_composite_cabecalho);
			composite_cabecalho.setLayout(new GridLayout(2, false));
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * Label and field pairs sit in a two-column grid. Each label takes element [0] of its
	 * LabelVARS array.
	 */
	private void createCompositeNumeracao() {
		try {
			composite_cabecalho_numeracao = new Composite(composite_cabecalho, SWT.NONE);
			composite_cabecalho_numeracao.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
			SWTFactory.setGridLayout(composite_cabecalho_numeracao, 2);

			label_seriedocumento = new Label(composite_cabecalho_numeracao, SWT.NONE);
			label_seriedocumento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_seriedocumento.setText(LabelVARS.entidadesdocumentos_seriedocumento[0]);
			// An editable Combo, not read-only. A ComboViewer wraps it so ComboManager can fill it
			// and the binding can observe its selection.
			combo_seriedocumento = new Combo(composite_cabecalho_numeracao, SWT.BORDER);
			combo_seriedocumento.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			combo_seriedocumento.setVisibleItemCount(20);
			comboViewer_seriedocumento = new ComboViewer(combo_seriedocumento);

			label_numerodocumento = new Label(composite_cabecalho_numeracao, SWT.NONE);
			label_numerodocumento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_numerodocumento.setText(LabelVARS.entidadesdocumentos_numerodocumento[0]);
			text_numerodocumento = new Text(composite_cabecalho_numeracao, SWT.BORDER);
			GridData gd_text_numerodocumento = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_numerodocumento.widthHint = 100;
			text_numerodocumento.setLayoutData(gd_text_numerodocumento);

			label_numeroauxiliar = new Label(composite_cabecalho_numeracao, SWT.NONE);
			label_numeroauxiliar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
			label_numeroauxiliar.setText(LabelVARS.entidadesdocumentos_numeroauxiliar[0]);
			text_numeroauxiliar = new Text(composite_cabecalho_numeracao, SWT.BORDER | SWT.LEFT);
			GridData gd_text_numeroauxiliar = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_numeroauxiliar.widthHint = 100;
			text_numeroauxiliar.setLayoutData(gd_text_numeroauxiliar);

			label_datacriacao = new Label(composite_cabecalho_numeracao, SWT.NONE);
			label_datacriacao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_datacriacao.setText(LabelVARS.entidadesdocumentos_datacriacao[0]);
			text_datacriacao = new Text(composite_cabecalho_numeracao, SWT.BORDER);
			GridData gd_text_datacriacao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_datacriacao.widthHint = 100;
			text_datacriacao.setLayoutData(gd_text_datacriacao);

			label_dataauxiliar = new Label(composite_cabecalho_numeracao, SWT.LEFT);
			label_dataauxiliar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_dataauxiliar.setText(LabelVARS.entidadesdocumentos_dataauxiliar[0]);
			text_dataauxiliar = new Text(composite_cabecalho_numeracao, SWT.BORDER | SWT.LEFT);
			GridData gd_text_dataauxiliar = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_dataauxiliar.widthHint = 100;
			text_dataauxiliar.setLayoutData(gd_text_dataauxiliar);
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * Entity block; the tooltips here use element [1] of the LabelVARS arrays.
	 */
	private void createCompositeEntidade() {
		try {
			composite_cabecalho_entidade = new Composite(composite_cabecalho, SWT.NONE);
			composite_cabecalho_entidade.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, true, false));
			SWTFactory.setGridLayout(composite_cabecalho_entidade, 2);

			label_entidade = new Label(composite_cabecalho_entidade, SWT.NONE);
			label_entidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_entidade.setText(LabelVARS.entidades_numero[0]);
			text_entidade = new Text(composite_cabecalho_entidade, SWT.BORDER);
			GridData gd_text_entidade = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_entidade.widthHint = 100;
			text_entidade.setLayoutData(gd_text_entidade);
			text_entidade.setToolTipText(LabelVARS.entidades_numero[1]);

			label_nome = new Label(composite_cabecalho_entidade, SWT.NONE);
			label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_nome.setText(LabelVARS.entidadesdocumentos_nome[0]);
			text_nome = new Text(composite_cabecalho_entidade, SWT.BORDER);
			GridData gd_text_nome = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_nome.widthHint = 300;
			text_nome.setLayoutData(gd_text_nome);

			label_morada = new Label(composite_cabecalho_entidade, SWT.NONE);
			label_morada.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_morada.setText(LabelVARS.entidadesdocumentos_morada[0]);
			// Multi-line field with a fixed 40-pixel height hint.
			text_morada = new Text(composite_cabecalho_entidade, SWT.BORDER | SWT.MULTI);
			GridData gd_text_morada = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_morada.widthHint = 300;
			gd_text_morada.heightHint = 40;
			text_morada.setLayoutData(gd_text_morada);
			text_morada.setToolTipText(LabelVARS.entidades_morada[1]);

			label_codigopostal = new Label(composite_cabecalho_entidade, SWT.NONE);
			label_codigopostal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_codigopostal.setText(LabelVARS.entidadesdocumentos_codigopostal[0]);
			combo_codigopostal = new Combo(composite_cabecalho_entidade, SWT.BORDER);
			GridData gd_combo_codigopostal = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_combo_codigopostal.widthHint = 200;
			combo_codigopostal.setLayoutData(gd_combo_codigopostal);
			combo_codigopostal.setVisibleItemCount(20);
			comboViewer_codigopostal = new ComboViewer(combo_codigopostal);

			label_nif = new Label(composite_cabecalho_entidade, SWT.NONE);
			label_nif.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_nif.setText(LabelVARS.entidadesdocumentos_nif[0]);
			text_nif = new Text(composite_cabecalho_entidade, SWT.BORDER);
			GridData gd_text_nif = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_nif.widthHint = 100;
			text_nif.setLayoutData(gd_text_nif);
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * The intermediate composite and the tab folder both grab horizontal and vertical space, so
	 * the tabs take up whatever the header leaves.
	 */
	private void createCompositeTabfolder() {
		try {
			Composite composite_tabfolder = new Composite(composite_container, SWT.NONE);
			GridData gd_composite_tabfolder = new GridData(SWT.FILL, SWT.FILL, true, true);
			composite_tabfolder.setLayoutData(gd_composite_tabfolder);
			GridLayout gl_composite_tabfolder = new GridLayout();
			composite_tabfolder.setLayout(gl_composite_tabfolder);

			tabFolder = new TabFolder(composite_tabfolder, SWT.NONE);
			tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			tabFolder.pack();
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * Each action gets a tooltip and an icon, and is added to the view's toolbar in this order,
	 * which sets the button order. Most tooltips join a label array with ArrayUtils.toString;
	 * alterar and enviar use a single label.
	 */
	private void createToolbar() {
		try {
			button_novo = new NovoRegistoAction(this);
			button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
			button_novo.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));
			button_gravar = new GravarRegistoAction(this);
			button_gravar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_gravarregisto));
			button_gravar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_GRAVAR));
			button_remover = new RemoverRegistoAction(this);
			button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
			button_remover.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_REMOVER));
			button_alterar = new AjustarTotaisAction(this);
			button_alterar.setToolTipText(LabelVARS.operacao_alterarregisto);
			button_alterar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_ALTERAR));
			button_duplicar = new DuplicarRegistoAction(this);
			button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
			button_duplicar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_DUPLICAR));
			button_colar = new ColarRegistoAction(this);
			button_colar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_colarregisto));
			button_colar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_COLAR));
			button_imprimir = new ImprimirRelatorioAction(this);
			button_imprimir.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_imprimirrelatorio));
			button_imprimir.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_IMPRIMIR));
			button_prever = new PreverRelatorioAction(this);
			button_prever.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_preverrelatorio));
			button_prever.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_PREVER));
			button_enviar = new EnviarRelatorioAction(this);
			button_enviar.setToolTipText(LabelVARS.operacao_enviarrelatorio);
			button_enviar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_EMAIL));
			button_anterior = new RegistoAnteriorAction(this);
			button_anterior.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_registoanterior));
			button_anterior.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_ESQUERDA));
			button_proximo = new ProximoRegistoAction(this);
			button_proximo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_proximoregisto));
			button_proximo.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_DIREITA));
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_novo);
			toolbarManager.add(button_gravar);
			toolbarManager.add(button_remover);
			toolbarManager.add(button_alterar);
			toolbarManager.add(button_duplicar);
			toolbarManager.add(button_colar);
			toolbarManager.add(button_imprimir);
			toolbarManager.add(button_prever);
			toolbarManager.add(button_enviar);
			toolbarManager.add(button_anterior);
			toolbarManager.add(button_proximo);
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	public void registerCombos() {
		// The series combo is keyed by the document type code, so it offers only that type's
		// series. The postal code combo is shared regardless of type.
		ComboManager.register("documentosseries", tipodocumento.getCodigo(), comboViewer_seriedocumento);
		ComboManager.register("codigospostais", comboViewer_codigopostal);
	}

	public void unregisterCombos() {
		ComboManager.unregister(comboViewer_seriedocumento);
		ComboManager.unregister(comboViewer_codigopostal);
	}

	/**
	 * Called only on close, after the bindings that observe these viewers are removed.
	 */
	private void disposeCombos() {
		ComboManager.dispose(comboViewer_seriedocumento);
		ComboManager.dispose(comboViewer_codigopostal);
	}

	/**
	 * Only these four tabs register combos. Exportacao is included even when createTabs disposed
	 * it.
	 */
	public void registerTabsCombos() {
		tab_linhas.registerCombos();
		tab_pagamento.registerCombos();
		tab_exportacao.registerCombos();
		tab_diversos.registerCombos();
	}

	public void unregisterTabsCombos() {
		tab_linhas.unregisterCombos();
		tab_pagamento.unregisterCombos();
		tab_exportacao.unregisterCombos();
		tab_diversos.unregisterCombos();
	}

	public void createFormattedTexts() {
		// Ties number formatting to the "numerodocumento" column of "entidadesdocumentos".
		format_numerodocumento = FormattedTextFactory.createNumberFormattedText(text_numerodocumento, "entidadesdocumentos", "numerodocumento");
	}

	/**
	 * Each binding pairs a widget observable with a property of the document currently in the
	 * parameters. That bean instance is observed directly, so a different document needs the
	 * bindings removed and created again. Series and postal code convert combo selections through
	 * ComboManager. The number uses formatted converters in both directions. The entity code
	 * converts to an entity using the entity type code, the document and the command, and back to
	 * a code for display.
	 */
	public void createBindings() {
		bindingSupport.register("seriedocumento", new BindingDefinition(ViewersObservables.observeSingleSelection(comboViewer_seriedocumento), BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "seriedocumento"), //
		        new UpdateValueStrategy().setConverter(ComboManager.getConverter("documentosseries", tipodocumento.getCodigo()))));
		bindingSupport.register("numerodocumento", new BindingDefinition(SWTObservables.observeText(text_numerodocumento, SWT.Modify), BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "numerodocumento"), //
		        new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_numerodocumento)), //
		        new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_numerodocumento))));
		bindingSupport.register("numeroauxiliar", new BindingDefinition(SWTObservables.observeText(text_numeroauxiliar, SWT.Modify), BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "numeroauxiliar")));
		bindingSupport.register("entidade", new BindingDefinition(SWTObservables.observeText(text_entidade, SWT.Modify), BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "entidade"), //
		        new UpdateValueStrategy().setConverter(new CodigoToEntidade(getParameters().getTipoentidade().getCodigo(), getParameters().getEntidadesdocumentos(), getParameters().getComando())), //
		        new UpdateValueStrategy().setConverter(new EntidadeToCodigo())));
		bindingSupport.register("nome", new BindingDefinition(SWTObservables.observeText(text_nome, SWT.Modify), BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "nome")));
		bindingSupport.register("morada", new BindingDefinition(SWTObservables.observeText(text_morada, SWT.Modify), BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "morada")));
		bindingSupport.register("codigopostal", new BindingDefinition(ViewersObservables.observeSingleSelection(comboViewer_codigopostal), BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "codigopostal"), //
		        new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigospostais"))));
		bindingSupport.register("nif", new BindingDefinition(SWTObservables.observeText(text_nif, SWT.Modify), BeansObservables.observeValue(getParameters().getEntidadesdocumentos(), "nif")));
		// Bindings auxiliares
		bind_datacriacao = new DateValidationBinding(getParameters().getEntidadesdocumentos(), "datacriacao", ParamsVARS.FORMAT_DATE, text_datacriacao);
		bind_dataauxiliar = new DateValidationBinding(getParameters().getEntidadesdocumentos(), "dataauxiliar", ParamsVARS.FORMAT_DATE, text_dataauxiliar);
		bindingSupport.register("datacriacao", bind_datacriacao.getBindingDefinition());
		bindingSupport.register("dataauxiliar", bind_dataauxiliar.getBindingDefinition());
	}

	/**
	 * Unregisters every header binding, disposes the two date bindings, then empties the entity
	 * text.
	 */
	public void removeBindings() {
		bindingSupport.unregisterAll();
		bind_datacriacao.dispose();
		bind_dataauxiliar.dispose();
		text_entidade.setText("");
	}

	/**
	 * The ivas tab is not in this list.
	 */
	public void createTabsBindings() {
		tab_linhas.createBindings();
		tab_totais.createBindings();
		tab_pagamento.createBindings();
		tab_expedicao.createBindings();
		tab_exportacao.createBindings();
		tab_diversos.createBindings();
		tab_obs.createBindings();
		tab_entregas.createBindings();
	}

	public void removeTabsBindings() {
		tab_linhas.removeBindings();
		tab_totais.removeBindings();
		tab_pagamento.removeBindings();
		tab_expedicao.removeBindings();
		tab_exportacao.removeBindings();
		tab_diversos.removeBindings();
		tab_obs.removeBindings();
		tab_entregas.removeBindings();
	}

	/**
	 * The validator receives this view, so it can read the fields registered next.
	 */
	public void createValidator() {
		validator = new EntidadesEmissaoValidator(this);
	}

	/**
	 * Each field is registered with its label, widget and an integer rule argument interpreted by
	 * the validator. The creation date uses 4 for users marked as gestor and 6 otherwise. The
	 * validator is then registered under the entidadesdocumentos label, and processValidators runs
	 * at once so the initial state is shown.
	 */
	public void registerValidator() {
		validator.register("entidadesdocumentos", "seriedocumento", label_seriedocumento, combo_seriedocumento, 6);
		validator.register("numerodocumento", label_numerodocumento, format_numerodocumento, 8);
		validator.register("entidadesdocumentos", "numeroauxiliar", label_numeroauxiliar, text_numeroauxiliar, 0);
		if (SyraVio.getUtilizador().isGestor()) {
			validator.register(bind_datacriacao, label_datacriacao, 4);
		} else {
			validator.register(bind_datacriacao, label_datacriacao, 6);
		}
		validator.register(bind_dataauxiliar, label_dataauxiliar, 4);
		validator.register("entidades", "numero", "entidade", label_entidade, text_entidade, 4);
		validator.register("entidadesdocumentos", "nome", label_nome, text_nome, 0);
		validator.register("entidadesdocumentos", "morada", label_morada, text_morada, 0);
		validator.register("entidadesdocumentos", "codigopostal", label_codigopostal, combo_codigopostal, 0);
		validator.register("entidadesdocumentos", "nif", label_nif, text_nif, 4);
		validationManager.register(LabelVARS.entidadesdocumentos, validator);
		validationManager.processValidators();
	}

	/**
	 * Unregisters under the same key used in registerValidator.
	 */
	public void unregisterValidator() {
		validationManager.unregister(LabelVARS.entidadesdocumentos);
	}

	/**
	 * All nine tabs register, including any disposed in createTabs.
	 */
	public void registerTabsValidators() {
		tab_linhas.registerValidator();
		tab_totais.registerValidator();
		tab_ivas.registerValidator();
		tab_pagamento.registerValidator();
		tab_expedicao.registerValidator();
		tab_exportacao.registerValidator();
		tab_diversos.registerValidator();
		tab_obs.registerValidator();
		tab_entregas.registerValidator();
	}

	public void unregisterTabsValidators() {
		tab_linhas.unregisterValidator();
		tab_totais.unregisterValidator();
		tab_ivas.unregisterValidator();
		tab_pagamento.unregisterValidator();
		tab_expedicao.unregisterValidator();
		tab_exportacao.unregisterValidator();
		tab_diversos.unregisterValidator();
		tab_obs.unregisterValidator();
		tab_entregas.unregisterValidator();
	}

	/**
	 * Key code 32 on the entity field opens the entity file view for this entity type, with
	 * actions that reopen this view on the current document and paste a record. Enter and keypad
	 * Enter share one action instance per field. The series combo is registered without a key, and
	 * the two dates use action classes from the pagamento tab's executions.
	 */
	public void registerExecutions() {
		ExecutionManager.registerExecution(text_entidade, 32, "EntidadesFicheiroView", getParameters().getTipoentidade().getCodigo(), new OpenViewAction("EntidadesFicheiroView", getParameters().getTipoentidade()), new OpenViewAction("EntidadesEmissaoView", getParameters().getEntidadesdocumentos(), getParameters().getComando()), new ColarRegistoAction(this));
		Action executionAction = new ExecutionActions.Entidade(this);
		ExecutionManager.registerExecution(text_entidade, SWT.CR, executionAction);
		ExecutionManager.registerExecution(text_entidade, SWT.KEYPAD_CR, executionAction);
		ExecutionManager.registerExecution(combo_seriedocumento, new ExecutionActions.Seriedocumento(this));
		executionAction = new ExecutionActions.Numerodocumento(this);
		ExecutionManager.registerExecution(text_numerodocumento, SWT.CR, executionAction);
		ExecutionManager.registerExecution(text_numerodocumento, SWT.KEYPAD_CR, executionAction);
		executionAction = new EntidadesEmissaoTab4Executions.Datacriacao(this);
		ExecutionManager.registerExecution(text_datacriacao, SWT.CR, executionAction);
		ExecutionManager.registerExecution(text_datacriacao, SWT.KEYPAD_CR, executionAction);
		executionAction = new EntidadesEmissaoTab4Executions.Dataauxiliar(this);
		ExecutionManager.registerExecution(text_dataauxiliar, SWT.CR, executionAction);
		ExecutionManager.registerExecution(text_dataauxiliar, SWT.KEYPAD_CR, executionAction);
	}

	/**
	 * Unregistration is by widget, which covers every key registered on it above.
	 */
	public void unregisterExecutions() {
		ExecutionManager.unregisterExecution(text_entidade);
		ExecutionManager.unregisterExecution(combo_seriedocumento);
		ExecutionManager.unregisterExecution(text_numerodocumento);
		ExecutionManager.unregisterExecution(text_datacriacao);
		ExecutionManager.unregisterExecution(text_dataauxiliar);
	}

	/**
	 * Rebuilds the database key from the type code, series and number, reloads that document, and
	 * moves the container to it in "Editar" mode.
	 */
	public void updateDocumento() {
		try {
			Entidadesdocumentos documento = getParameters().getEntidadesdocumentos();
			tableContainer.navigateToObject(DatabaseManager.loadEntidadesdocumentos(Entidadesdocumentos.generateKey(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento())), "Editar");
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * Asks the database for the next number in the document's type and series and stores it on the
	 * document; the number binding then shows it.
	 */
	public void updateNumerodocumento() {
		try {
			Entidadesdocumentos documento = getParameters().getEntidadesdocumentos();
			documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie()));
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * Copies the creation date into the auxiliary date.
	 */
	public void updateDataauxiliar() {
		try {
			Entidadesdocumentos documento = getParameters().getEntidadesdocumentos();
			documento.setDataauxiliar(documento.getDatacriacao());
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * Same ten header controls as the focus list below.
	 */
	private void addKeysListeners() {
		traverseSupport.addTraverseListener(combo_seriedocumento);
		traverseSupport.addTraverseListener(text_numerodocumento);
		traverseSupport.addTraverseListener(text_numeroauxiliar);
		traverseSupport.addTraverseListener(text_datacriacao);
		traverseSupport.addTraverseListener(text_dataauxiliar);
		traverseSupport.addTraverseListener(text_entidade);
		traverseSupport.addTraverseListener(text_nome);
		traverseSupport.addTraverseListener(text_morada);
		traverseSupport.addTraverseListener(combo_codigopostal);
		traverseSupport.addTraverseListener(text_nif);
	}

	/**
	 * FocusSupport tracks which of these controls had focus last; setFocus uses it.
	 */
	public void addRetainFocusListener() {
		focusSupport.addFocusListener(combo_seriedocumento);
		focusSupport.addFocusListener(text_numerodocumento);
		focusSupport.addFocusListener(text_numeroauxiliar);
		focusSupport.addFocusListener(text_datacriacao);
		focusSupport.addFocusListener(text_dataauxiliar);
		focusSupport.addFocusListener(text_entidade);
		focusSupport.addFocusListener(text_nome);
		focusSupport.addFocusListener(text_morada);
		focusSupport.addFocusListener(combo_codigopostal);
		focusSupport.addFocusListener(text_nif);
	}

	/**
	 * Each actionX method checks whether the matching toolbar action is enabled and, if so, runs a
	 * new instance of the same action class rather than the toolbar instance.
	 */
	public void actionNovo() {
		if (button_novo.isEnabled()) {
			new NovoRegistoAction(this).run();
		}
	}

	public void actionGravar() {
		if (button_gravar.isEnabled()) {
			new GravarRegistoAction(this).run();
		}
	}

	public void actionRemover() {
		if (button_remover.isEnabled()) {
			new RemoverRegistoAction(this).run();
		}
	}

	public void actionAlterar() {
		if (button_alterar.isEnabled()) {
			new AjustarTotaisAction(this).run();
		}
	}

	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) {
			new DuplicarRegistoAction(this).run();
		}
	}

	public void actionColar() {
		if (button_colar.isEnabled()) {
			new ColarRegistoAction(this).run();
		}
	}

	public void actionImprimir() {
		if (button_imprimir.isEnabled()) {
			new ImprimirRelatorioAction(this).run();
		}
	}

	public void actionPrever() {
		if (button_prever.isEnabled()) {
			new PreverRelatorioAction(this).run();
		}
	}

	public void actionEnviar() {
		if (button_enviar.isEnabled()) {
			new EnviarRelatorioAction(this).run();
		}
	}

	public void actionAnterior() {
		if (button_anterior.isEnabled()) {
			new RegistoAnteriorAction(this).run();
		}
	}

	public void actionProximo() {
		if (button_proximo.isEnabled()) {
			new ProximoRegistoAction(this).run();
		}
	}

	/**
	 * Stores the parameters and reloads the document type from their type code before
	 * createPartControl2, whose steps read tipodocumento throughout.
	 */
	@Override
	public void initialize(ViewParameters parameters) {
		Debug.info("### INITIALIZE ###");
		setParameters(parameters);
		tipodocumento = DatabaseManager.loadDocumentostipos(getParameters().getTipodocumento().getCodigo());
		createPartControl2();
	}

	@Override
	public void executeOnPartActivated() {
		validationManager.processValidators();
	}

	@Override
	public void executeOnPartDeactivated() {
	}

	@Override
	public void executeOnPartOpened() {
	}

	/**
	 * Executions, the validator and bindings are removed before combos and tabs are disposed. The
	 * parameters are reset to "Novo" with a new document before the view itself is disposed.
	 */
	@Override
	public void executeOnPartClosed() {
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		disposeCombos();
		disposeTabs();
		getParameters().setComando("Novo");
		getParameters().setEntidadesdocumentos(getNewObject());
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

	@Override
	public void setIcon() {
		// The icon depends on the document type code and its entity type.
		setTitleImage(IconHelper.getIconImage(8, tipodocumento.getCodigo(), tipodocumento.getTipoentidade()));
	}

	@Override
	public void setTitle() {
		// The title template gets the document type description and the entity type description as
		// its two arguments.
		setPartName(Labels.format(LabelVARS.entidadesdocumentos_titulo[0], new String[] { tipodocumento.getDescricao(), tipodocumento.getTipoentidade().getDescricao() }));
	}

	@Override
	public void setFocus() {
		// Returns focus to the last focused header control; before any control has had focus, the
		// entity code field gets it.
		if (focusSupport.getLastFocusControl() != null) {
			focusSupport.getLastFocusControl().forceFocus();
		} else {
			text_entidade.forceFocus();
		}
	}

	@Override
	public void setJobRunning(boolean jobRunning) {
		// A change in job state triggers validation again.
		super.setJobRunning(jobRunning);
		validationManager.processValidators();
	}

	@Override
	public TabFolder getTabFolder() {
		return tabFolder;
	}

	@Override
	public void setBrowser(String url) {
		getBrowser().setUrl(url);
	}

	/** Inicializa a vista, restaurando o seu estado */
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		if (memento != null) {
			Debug.info("### MEMENTO ###");
			initParameters();
			tipodocumento = DatabaseManager.loadDocumentostipos(getViewSite().getSecondaryId());
			setIcon();
			setTitle();
		}
	}

	@Override
	public boolean isViewStateValid() {
		// Valid only after createPartControl2 has completed.
		return isInitialized();
	}

	//
	// ISaveablePart2
	//

	public int promptToSaveOnClose() {
		Debug.info();
		// || has lower precedence than &&, so this is: job running, OR (editable AND the user
		// declines to abandon). Either case returns CANCEL and keeps the view open.
		// Short-circuiting means the question is not asked while a job runs or when the view is
		// not editable. Example: no job, editable, user confirms, giving NO, so the view closes
		// without saving.
		return isJobRunning() || isEditable() && !DialogHandler.question(LabelVARS.msgwin_pergunta_operacaoabandonar) ? ISaveablePart2.CANCEL : ISaveablePart2.NO;
	}

	/**
	 * Empty; saving goes through the record actions, and promptToSaveOnClose never returns YES.
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	@Override
	public boolean isDirty() {
		// False until initialization. After that the view is dirty while a job runs, when the
		// superclass reports dirty, or when an existing document ("Editar") has changes JDO
		// reports as dirty. New documents are not checked through JDO.
		Debug.info();
		if (isInitialized()) {
			return isJobRunning() || super.isDirty() || getParameters().getComando().equals("Editar") && JDOHelper.isDirty(getParameters().getEntidadesdocumentos());
		} else {
			return false;
		}
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Always true, so the close prompt above is consulted whenever the view is dirty.
	 */
	public boolean isSaveOnCloseNeeded() {
		return true;
	}

	//
	// IFieldValidationSupport
	//

	public ValidationManager getValidationManager() {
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

	//
	// Getters
	//

	public EntidadesEmissaoValidator getValidator() {
		return validator;
	}

	/**
	 * Null until createPartControl2 finishes.
	 */
	public EntidadesEmissaoContainer getTableContainer() {
		return tableContainer;
	}

	public Documentostipos getTipodocumento() {
		return tipodocumento;
	}

	public EntidadesEmissaoTab1 getTab_linhas() {
		return tab_linhas;
	}

	public EntidadesEmissaoTab2 getTab_totais() {
		return tab_totais;
	}

	public EntidadesEmissaoTab3 getTab_ivas() {
		return tab_ivas;
	}

	public EntidadesEmissaoTab4 getTab_pagamento() {
		return tab_pagamento;
	}

	/**
	 * This and the exportacao and entregas getters may return a tab already disposed by
	 * createTabs.
	 */
	public EntidadesEmissaoTab5 getTab_expedicao() {
		return tab_expedicao;
	}

	public EntidadesEmissaoTab6 getTab_exportacao() {
		return tab_exportacao;
	}

	public EntidadesEmissaoTab7 getTab_diversos() {
		return tab_diversos;
	}

	public EntidadesEmissaoTab8 getTab_obs() {
		return tab_obs;
	}

	public EntidadesEmissaoTab9 getTab_entregas() {
		return tab_entregas;
	}

	/**
	 * These return the toolbar instances whose enabled state the actionX methods check.
	 */
	public IAction getButton_novo() {
		return button_novo;
	}

	public IAction getButton_gravar() {
		return button_gravar;
	}

	public IAction getButton_remover() {
		return button_remover;
	}

	public IAction getButton_duplicar() {
		return button_duplicar;
	}

	public IAction getButton_colar() {
		return button_colar;
	}

	public IAction getButton_alterar() {
		return button_alterar;
	}

	public IAction getButton_imprimir() {
		return button_imprimir;
	}

	public IAction getButton_prever() {
		return button_prever;
	}

	public IAction getButton_enviar() {
		return button_enviar;
	}

	public IAction getButton_anterior() {
		return button_anterior;
	}

	public IAction getButton_proximo() {
		return button_proximo;
	}

}
