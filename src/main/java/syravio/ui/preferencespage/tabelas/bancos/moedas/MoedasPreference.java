/*
 * Builds a preference page that lists currencies in a table, with an upper toolbar for new, remove
 * and duplicate, and a lower bar for search and refresh. createContents lays out the widgets,
 * hands the table to a MoedasContainer, then creates a MoedasValidator that enables or disables
 * the toolbar items. Toolbar clicks go through a shared listener to the action methods, which
 * check that the item is enabled and delegate to the container. Each table selection change
 * re-runs the validator, so the item states follow the selected row.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas;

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
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class MoedasPreference extends PreferencePage implements IChangeablePreferencePage
{
	private Composite composite_container;         // composit para todo o preferencepage
	private Composite composite_toolbar;           // composit do toolbar
	private Composite composite_tabela;            // composit da tabela das moedas

  private ToolItem	button_novo;	             // botão para adicionar uma moeda
	private ToolItem  button_remover;				     // botão para remover uma moeda

	private ToolItem	button_duplicar;             // botão para duplicar a moeda

	private Combo     combo_pesquisar;               // pesquisar campos da tabela
	private Text      text_pesquisar;                // item de texto da pesquisa
	private Button    button_pesquisar;              // botão para executar uma pesquisa
	private Button    button_actualizar;             // botão para actualizar a tabela
	
	private MoedasContainer       tableContainer;     // table container
	private MoedasValidator   preferenceValidator;      // classe de validação das permissões


  /**
   * Kept so createComposite can attach to it and createTable can pass its shell to the container
   * for the dialogs it opens.
   */
  private Composite parent;
	
	
	/**
	 * Construtor da classe
	 * 
	 * @param string		identificador da página de preferências
	 * 
	 */
	public MoedasPreference(String string)
	{
		super(string);
		// JFace reads this flag when it builds the page controls, so calling it in the constructor
		// hides the Restore Defaults and Apply buttons before they are created.
		super.noDefaultAndApplyButton();
	}

	
	/**
	 * Cria o conteúdo do PreferencePage
	 * 
	 * @param parent		composit "parent" da página de preferências
	 * @return					composit de conteúdo do widget desenhado
	 * 
	 */
	public Control createContents(Composite parent)
	{
		try
		{
			this.parent= parent;
	
			// define o título da página
			setTitle(LabelVARS.menu_tabelas_bancos_moedas);
			
			// The order matters. GridLayout places children in creation order, so the upper
			// toolbar appears above the table. createLowerToolbar uses tableContainer, so it must
			// come after createTable. addTableListeners calls preferenceValidator, so it must come
			// after createValidator.
			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			
			// obtém as permissões (acções) a associadas ao perfil do utilizador
			createValidator();

			// adiciona os listeners aos botões da toolbar
			addToolbarListeners();
	
			// adiciona os listeners para actualizar a toolbar
			addTableListeners();
		}
		catch (Exception e)	{ ExceptionHandler.error(e); }

		return composite_container;
	}
	
	
	private void createComposite()
	{
		composite_container = new Composite(parent, SWT.NONE);
		GridData gd_composite_container= new GridData(SWT.FILL, SWT.FILL, true, true);
		composite_container.setLayoutData(gd_composite_container);
		composite_container.setLayout(new GridLayout());
	}
	
	
	private void createTable()
	{
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's preferred height from growing with its rows. With
		// grab and fill set, it takes only the space left over by the two toolbars.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		// cria a tabela
		TableViewer tableViewer= new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);

		// cria o objecto que gere a configuração da tabela
		TableLayout tableLayout= new TableLayout(tableViewer.getTable(), "moedas", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.moedas));

		// cria o objecto que controla a tabela de moedas
		tableContainer= new MoedasContainer(tableViewer,
		                                    new MoedasLabelProvider(tableLayout),
		                                    tableLayout, parent.getShell());
	}


	
	private void createUpperToolbar()
	{
		composite_toolbar= new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
		ToolBar toolbar= new ToolBar(composite_toolbar, SWT.NONE);
		
		button_novo= new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText( ArrayUtils.toString(LabelVARS.operacao_novoregisto) );
		button_novo.setImage( ColibriUI.getImage(IconVARS.TOOLBAR_NOVO) );

		button_remover= new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText( ArrayUtils.toString(LabelVARS.operacao_removerregisto) );
		button_remover.setImage( ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER) );

		button_duplicar= new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText( ArrayUtils.toString(LabelVARS.operacao_duplicarregisto) );
		button_duplicar.setImage( ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR) );
	}

	
	
	private void createLowerToolbar()
	{
		// Reuses composite_toolbar. After this call the field refers to the lower bar's composite,
		// not the upper one.
		composite_toolbar= new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
		combo_pesquisar= new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		
		text_pesquisar= new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar= new RowData();
		rd_text_pesquisar.width= 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		
		button_pesquisar= new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

		button_actualizar= new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	
		// Runs only after the combo, text and button exist, and needs tableContainer from
		// createTable. button_pesquisar is given to initSearch here and is not registered with the
		// listener in addToolbarListeners.
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	
	/**
	 * Cria a classe de validação das permições
	 * 
	 */
	public void createValidator()
	{
		try
		{
			preferenceValidator= new MoedasValidator(this);
			// Sets the initial enabled state of the items before any selection exists. With
			// nothing selected, remove and duplicate are turned off.
			preferenceValidator.validateToolbar();
		}
		catch (Exception e) { ExceptionHandler.error(e); }
	}
	
	
	/**
	 * Adiciona os listeners aos objectos da toolbar
	 * 
	 */
	private void addToolbarListeners()
	{
    try
    {
    	// One listener serves all four buttons and dispatches by comparing the event source with
    	// each field by reference.
    	SelectionListener selectionListener = new SelectionAdapter()
    	{
    		public void widgetSelected(SelectionEvent e)
    		{
          	if ( (e.getSource() == button_novo) )
          		actionNovo();
    				else if ( (e.getSource() == button_remover) )
    					actionRemover();
          	else if (e.getSource() == button_duplicar) 
          	  actionDuplicar();
          	else
          	if (e.getSource() == button_actualizar) 
          	  actionActualizar();
    		}
    	};

      button_novo.addSelectionListener(selectionListener);
      button_remover.addSelectionListener(selectionListener);
		  button_duplicar.addSelectionListener(selectionListener);
			button_actualizar.addSelectionListener(selectionListener);
    } catch (Exception e) { ExceptionHandler.error(e); }
	}

  private void addTableListeners()
  {
    tableContainer.getViewer().addSelectionChangedListener
      ( new ISelectionChangedListener()
        {
          public void selectionChanged(SelectionChangedEvent event)
          {
          	// The validator reads the new selection from the container. For example, selecting the
          	// row with code EUR disables remove, while duplicate still follows the user's
          	// permission.
          	preferenceValidator.validateToolbar();
          }
        } );
  }

  public void actionNovo()
  {
    // The action methods are public, so each one re-checks the enabled state set by the validator.
    // This way a call from outside the toolbar still respects permissions and selection.
    if (button_novo.isEnabled())
    	tableContainer.createObject();
  }

  public void actionRemover()
  {
  	// The && stops early, so the confirmation dialog appears only when remove is enabled. The
  	// record is removed only if the user confirms.
  	if ((button_remover.isEnabled()) && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
		  tableContainer.removeObject();
  }

  public void actionDuplicar()
  {
    if (button_duplicar.isEnabled())
    	tableContainer.copyObject();
  }

  public void actionActualizar()
  {
		// actualiza a tabela
   	if (button_actualizar.isEnabled())
   		tableContainer.resetTable();
  }

	@Override
	public void setFocus()
	{
		// Only valid after createContents has created text_pesquisar.
		text_pesquisar.setFocus();           // cria o foco no texto de pesquisa dos registos
	}
	
	
	
	@Override
	public MoedasContainer getTableContainer()
	{
		// MoedasValidator uses this to read the selected row, and the container's dialogs work
		// through it.
		return tableContainer;
	}


	public ToolItem getButton_novo() {
		// This getter and the two below let MoedasValidator switch the toolbar items on and off.
		return button_novo;
	}


	public ToolItem getButton_remover() {
		return button_remover;
	}


	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}
	
	
}
