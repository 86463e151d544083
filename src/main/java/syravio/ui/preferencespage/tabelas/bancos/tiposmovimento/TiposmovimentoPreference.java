/*
 * Builds the movement-type preferences page: a toolbar with new, remove and duplicate buttons, the
 * table, and a search bar, then wires the button and selection events. createContents fixes the
 * build order, because the search bar needs the table container and the validator needs both the
 * buttons and the table. Each action checks its button's enabled state, which the validator sets
 * from permissions and the current selection, before calling the container. Any exception while
 * building is reported through ExceptionHandler, and the container composite is still returned.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento;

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

public class TiposmovimentoPreference extends PreferencePage implements IChangeablePreferencePage
{
	private Composite		   composite_container; 
	private Composite		   composite_toolbar;
	private Composite		   composite_tabela;
	private ToolItem		   button_novo;
	private ToolItem		   button_remover;
	private ToolItem		   button_duplicar;
	private Combo 			   combo_pesquisar;
	private Text			   text_pesquisar;
	private Button 			   button_pesquisar;
	private Button 			   button_actualizar;

	private TiposmovimentoContainer tableContainer;
	private TiposmovimentoValidator preferenceValidator;
	private Composite		    	parent;

	public TiposmovimentoPreference(String id) 
	{
		super(id);
		// The page shows neither Restore Defaults nor Apply, so all changes go through the toolbar
		// actions.
		super.noDefaultAndApplyButton();
	}

	@Override
	public Control createContents(Composite parent)
	{
	  	try
	  	{
	  		this.parent = parent;
	  		
	  		setTitle(LabelVARS.menu_tabelas_bancos_tiposmovimento);

			// The order matters. createTable must precede createLowerToolbar, which calls
			// initSearch on tableContainer. createValidator must follow both, since
			// validateToolbar reads the buttons and the container. Listeners come last, once every
			// widget exists.
			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createValidator();
			addToolbarListeners();
			addTableListeners();
	  	}
	  	catch(Exception e)
	  	{
			ExceptionHandler.error(e);
	  	}

	  	// This is returned even when building failed partway, so the page may show an incomplete
	  	// layout; it is null only if createComposite itself failed.
	  	return composite_container;
	}
		
	private void createComposite()
	{
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}

	/**
	 * Cria janela da tabela com os tipos de movimento.
	 */
	private void createTable() 
	{
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint, combined with vertical grabbing, makes the grid size the table from
		// the space left over rather than from its rows.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		// "tiposmovimento" is the table name that the label provider later reads back through
		// getTableName.
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "tiposmovimento", 0);
				    tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.tiposmovimento));
				    
		// The page's shell becomes the parent of the create, copy and edit dialogs the container
		// opens.
		tableContainer = new TiposmovimentoContainer(tableViewer,new TiposmovimentoLabelProvider(tableLayout),tableLayout,parent.getShell());
	}

	/**
	 * Cria barra com os botões Novo, Remover, Duplicar 
	 */
	private void createUpperToolbar()
	{
		// composite_toolbar is reassigned by createLowerToolbar, so afterwards it refers to the
		// lower bar.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

	    ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
	    
	    button_novo = new ToolItem(toolbar, SWT.PUSH);
	    button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
	    button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));
	   
	    button_remover = new ToolItem(toolbar, SWT.PUSH);
	    button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
	    button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));
	    
	    button_duplicar = new ToolItem(toolbar, SWT.PUSH);
	    button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
	    button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}
	
	/**
	 * Cria barra com o Combo, Text e Botões pesquisar e actualizar. 
	 */
	private void createLowerToolbar()
	{
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
 	    combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
 	    		   combo_pesquisar.setVisibleItemCount(20);
 	    		   combo_pesquisar.select(0);
			        	
	    text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
	    RowData rd_text_pesquisar = new RowData();
	    		rd_text_pesquisar.width = 100;
	    	    text_pesquisar.setLayoutData(rd_text_pesquisar);
		    
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
        button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	
		// Hands the search widgets to the container. This needs tableContainer, so createTable
		// must already have run.
		tableContainer.initSearch(combo_pesquisar,text_pesquisar, button_pesquisar);
	}
	
	/**
	  * Cria objecto validador.
	  */
	public void createValidator()
	{
		try
		{
			preferenceValidator = new TiposmovimentoValidator(this);
			// Sets the initial button state. No row is selected yet, so remove and duplicate start
			// disabled.
			preferenceValidator.validateToolbar();
		}
		catch(Exception e)
		{
			 ExceptionHandler.error(e);
		}
	}

	/**
	 * Adiciona observador de eventos para os botões.
	 */
	private void addToolbarListeners()
	{
		// One listener serves all four buttons and dispatches on the event source; a source it
		// does not recognise does nothing.
		SelectionListener selectionListener = new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (e.getSource() == button_novo)
				    actionNovo();
				else if (e.getSource() == button_remover)
					actionRemover();
				else if (e.getSource() == button_duplicar)
					actionDuplicar();
				else if (e.getSource() == button_actualizar)
					actionActualizar();
			}
		};
		
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}
	
	private void addTableListeners()
	{
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener(){
			@Override
			public void selectionChanged(SelectionChangedEvent event)
			{
				// Re-evaluated on every selection change, so remove and duplicate follow whether a
				// row is selected.
				preferenceValidator.validateToolbar();
			}});
	}
	
	/**
	 * Ao premir botão Novo.
	 */
	public void actionNovo()
	{
		// The enabled check also guards direct calls, since this method is public and not only
		// reached through the button.
		if(button_novo.isEnabled())
		  tableContainer.createObject();
	}
	
	/**
	 * Ao premir botão Remover.
	 */
    public void actionRemover()
    {
    	// The dialog is shown only when the button is enabled, and declining it leaves the row in
    	// place.
    	if(button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
           	tableContainer.removeObject();
    }
	
	/**
	 * Ao premir botão Duplicar.
	 */
	public void actionDuplicar()
	{
		if(button_duplicar.isEnabled())
		   tableContainer.copyObject();
	}
	
	/**
	 * Ao premir botão Actualizar.
	 */
	public void actionActualizar()
	{
		// The validator never disables this button, so the reset normally always runs.
		if(button_actualizar.isEnabled())
		   tableContainer.resetTable();
	}
	
	@Override
	public void setFocus()
	{
		// Requires createContents to have run; before that, text_pesquisar is null.
		text_pesquisar.setFocus();
	}

	@Override
	public TiposmovimentoContainer getTableContainer()
	{
		return tableContainer;
	}

	public ToolItem getButton_novo()
	{
		return button_novo;
	}

	public ToolItem getButton_remover()
	{
		return button_remover;
	}

	public ToolItem getButton_duplicar()
	{
		return button_duplicar;
	}
}
