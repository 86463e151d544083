/*
 * Shows the licence records held by LicencasXml in a single-selection SWT table inside a workbench
 * view, with a toolbar of four actions that create, remove, export and open licence files. init
 * loads the database before createPartControl builds the composite, the toolbar, the table and its
 * resize listener. The table is bound to a LicencasContainer, which fills the rows and opens edit
 * dialogs on the view's shell. The actions reach the data through getTableContainer, and opening
 * another file reloads the table and retitles the view with that database's path.
 */
package syravio.ui.views.licencas;

import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.LicencasXml;
import syravio.ui.ColibriUI;
import syravio.ui.views.licencas.actions.AbrirXmlAction;
import syravio.ui.views.licencas.actions.ExportarRegistoAction;
import syravio.ui.views.licencas.actions.NovoRegistoAction;
import syravio.ui.views.licencas.actions.RemoverRegistoAction;
import syravio.ui.workbench.views.ColibriViewPart;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class LicencasView extends ColibriViewPart implements IStateSupportView
{
	private Composite composite_container;
	
	private Composite composite_tabela;
	private IAction button_novo;
	private IAction button_remover;
	private IAction button_exportar;
	private IAction button_abrir;
	private Table table;
	private TableViewer tableViewer;
	private TableColumn column_1;
	private TableColumn column_2;
	private TableColumn column_3;
	private TableColumn column_4;
	private TableColumn column_5;
	private TableColumn column_6;
	private TableColumn column_7;
	
	/**
	 * Built in createTable and stays null if table creation fails; every toolbar action reads it
	 * through getTableContainer.
	 */
	private LicencasContainer tableContainer;
	private TraverseSupport traverseSupport;
	
	/**
	 * Parent shell captured in createPartControl and handed to the container as the owner of its
	 * edit dialogs.
	 */
	private Shell shell;
	
	
	/**
	 * Construtor da classe <code>LicencasView</code>.
	 */
	public LicencasView()
	{
	}
	
	/**
	 * Metodo para criar parte do control.
	 * 
	 * @param parent
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent)
	{
		Debug.info();
		try
		{			
			shell = parent.getShell();
			// Order matters here: composite_container must exist before createTable adds the table
			// composite to it, and table must be assigned before addTableListeners registers on
			// it. An exception at any step goes to ExceptionHandler and skips the remaining steps.
			createComposite(parent);
			createToolbarManager();
			createTable();
			addTableListeners();
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Metodo para criar um composto na vista das licencas.
	 * 
	 * @param parent
	 */
	private void createComposite(Composite parent)
	{
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayout(new GridLayout());
	}
	
	/**
	 * Metodo para criar uma tabela com a informacao.
	 */
	private void createTable()
	{
		try
		{
			composite_tabela = new Composite(composite_container, SWT.NONE);
			// Takes all spare space in both directions of the grid, so the FillLayout inside
			// stretches the table across the whole view.
			composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			composite_tabela.setLayout(new FillLayout());
			
			tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
			table = tableViewer.getTable();
			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			
			column_1 = new TableColumn(table, SWT.NONE);
			column_1.setText(LabelVARS.licencas_id);
			
			column_2 = new TableColumn(table, SWT.NONE);
			column_2.setText(LabelVARS.licencas_data);
			
			column_3 = new TableColumn(table, SWT.NONE);
			column_3.setText(LabelVARS.licencas_nome);
			
			column_4 = new TableColumn(table, SWT.NONE);
			column_4.setText(LabelVARS.licencas_nif);
			
			column_5 = new TableColumn(table, SWT.NONE);
			column_5.setText(LabelVARS.licencas_tipo);
			
			column_6 = new TableColumn(table, SWT.NONE);
			column_6.setText(LabelVARS.licencas_certificacao);
			
			// Gives the columns starting widths sized for a 500-pixel table; the resize listener
			// only takes over once the client area is wider than that.
			resizeColumns(500);
			// The container's constructor calls updateTable, so the table is filled from the
			// loaded database at this point. This relies on init having already run
			// LicencasXml.loadDatabase.
			tableContainer = new LicencasContainer(tableViewer, new LicencasLabelProvider(), shell);
			// Preselects the first row so that export and remove have a target; on an empty table
			// SWT ignores the out-of-range index.
			tableContainer.getViewer().getTable().select(0);
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Metodo para criar um gestor de toolbar.
	 */
	private void createToolbarManager()
	{
		try
		{
			button_novo = new NovoRegistoAction(this);
			button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalicenca));
			button_novo.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));
			
			button_remover = new RemoverRegistoAction(this);
			button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlicenca));
			button_remover.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_REMOVER));
			
			button_exportar = new ExportarRegistoAction(this);
			button_exportar.setToolTipText(LabelVARS.operacao_exportarlicenca);
			button_exportar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_EXPORTAR));
			
			button_abrir = new AbrirXmlAction(this);
			button_abrir.setToolTipText(LabelVARS.operacao_abrirficheiro);
			button_abrir.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_ABRIR));
			
			// The toolbar comes from the view site, so this step only works after init has
			// attached the site.
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_novo);
			toolbarManager.add(button_remover);
			toolbarManager.add(button_exportar);
			toolbarManager.add(button_abrir);
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Metodo para add listener de eventos a uma tabela.
	 */
	private void addTableListeners()
	{
		ControlListener controlListener = new ControlAdapter() {
			public void controlResized(ControlEvent controlEvent)
			{
				// At widths of 500 or less nothing is recomputed, so the columns keep whatever
				// widths they last had rather than shrinking further.
				if (table.getClientArea().width > 500)
				{
					resizeColumns(table.getClientArea().width);
				}
			}
		};
		table.addControlListener(controlListener);
	}
	
	/**
	 * Mtodo para rezizar colunas de uma tabela.
	 * 
	 * @param tableWidth
	 */
	private void resizeColumns(final int tableWidth)
	{
		// The percentages add up to 100: for 800 pixels the columns get 40, 120, 360, 120, 80 and
		// 80. Integer division truncates, so at 510 the widths are 25, 76, 229, 76, 51 and 51,
		// which total 508.
		column_1.setWidth((tableWidth * 5) / 100);
		column_2.setWidth((tableWidth * 15) / 100);
		column_3.setWidth((tableWidth * 45) / 100);
		column_4.setWidth((tableWidth * 15) / 100);
		column_5.setWidth((tableWidth * 10) / 100);
		column_6.setWidth((tableWidth * 10) / 100);
	}
	
	/***************************************************************************
	 * TOOLBAR ACTIONS
	 **************************************************************************/
	
	/**
	 * Metodo que trata o evento criar nova licenca para persistir.
	 */
	public void actionNovo()
	{
		// Runs a fresh action against this view, but only while the matching toolbar button is
		// enabled, so calls made outside the toolbar obey the same enabled state.
		if (button_novo.isEnabled()) new NovoRegistoAction(this).run();
	}
	
	/**
	 * Metodo que trata o evento remover a licenca selecionada.
	 */
	public void actionRemover()
	{
		if (button_remover.isEnabled()) new RemoverRegistoAction(this).run();
	}
	
	/**
	 * Metodo que trata o evento exportar uma licenca.
	 */
	public void actionExportar()
	{
		if (button_exportar.isEnabled()) new ExportarRegistoAction(this).run();
	}
	
	/**
	 * Metodo que trata o evento abrir um ficheiro de licencas.
	 */
	public void actionAbrir()
	{
		if (button_abrir.isEnabled()) new AbrirXmlAction(this).run();
	}
	
	/**
	 * Metodo para iniciar parametros.
	 * 
	 * @param parameters
	 * @see syravio.ui.workbench.views.IStateSupportView#initialize(syravio.ui.workbench.views.actions.ViewParameters)
	*/
	public void initialize(ViewParameters parameters)
	{
		Debug.info();
		// Only stores the given parameters through setParameters.
		setParameters(parameters);
	}
	
	/**
	 * Metodo que executa action "activated".
	 * 
	 * @see syravio.ui.workbench.views.IStateSupportView#executeOnPartActivated()
	 */
	public void executeOnPartActivated(){}
	
	/**
	 * Metodo que executa action "desactivated".
	 * 
	 * @see syravio.ui.workbench.views.IStateSupportView#executeOnPartDeactivated()
	 */
	public void executeOnPartDeactivated()	{}
	
	/**
	 * Metodo que executa action "opened".
	 * 
	 * @see syravio.ui.workbench.views.IStateSupportView#executeOnPartOpened()
	 */
	public void executeOnPartOpened()	{}
	
	/**
	 * Metodo que executa action "closed".
	 * 
	 * @see syravio.ui.workbench.views.IStateSupportView#executeOnPartClosed()
	 */
	public void executeOnPartClosed()
	{
		// Closing the part disposes the view.
		dispose();
	}
	
	/**
	 * Metodo que executa action "visible".
	 * 
	 * @see syravio.ui.workbench.views.IStateSupportView#executeOnPartVisible()
	 */
	public void executeOnPartVisible(){}
	
	/**
	 * Metodo que executa a action "hidden".
	 * 
	 * @see syravio.ui.workbench.views.IStateSupportView#executeOnPartHidden()
	 */
	public void executeOnPartHidden(){}
	
	public void executeOnPartBroughtToTop(){}
	
	public void executeOnPartInputChanged(){}
	
	public void setIcon()
	{
		setTitleImage(ColibriUI.getImage(IconVARS.COOLBAR_LICENCAS));
	}
	
	public void setTitle()
	{
		// The part name is the absolute path of the current licence database, so after
		// AbrirXmlAction loads another file the title identifies it.
		String database = LicencasXml.getDatabase().getAbsolutePath();
		Debug.info("database", database);
		setPartName(database);
	}
	
	public void setFocus()
	{
	}
	
	public void init(IViewSite site, IMemento memento) throws PartInitException
	{		
		super.init(site, memento);
		// Loads the default licence database before createPartControl builds the table that reads
		// it.
		LicencasXml.loadDatabase();
		// Only a view restored with a memento sets its parameters, icon and title here; a view
		// opened without one skips these three steps.
		if(memento != null)
		{
			Debug.info("### MEMENTO ###");
			initParameters();
			setIcon();
			setTitle();
		}
	}
	
	/**
	 * Metodo para verificar o estado da vista.
	 * 
	 * @see syravio.ui.workbench.views.IStateSupportView#isViewStateValid()
	 */
	public boolean isViewStateValid()
	{
		// Always reports a valid state; no check is made.
		return true;
	}
	
	/**
	 * Metodo que devolve o container de licencas.
	 * 
	 * @return container
	 */
	public LicencasContainer getTableContainer()
	{
		// Null until createTable has built the container.
		return tableContainer;
	}
	
}
