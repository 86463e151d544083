/*
 * A login-window tab that lists company entries in a four-column table, with toolbar buttons for
 * new, remove, import and export. The constructor builds the composite, then the toolbar, then the
 * table. Building the table creates the container, which loads the rows. After that the validator
 * is registered and the listeners are attached. New and remove are delegated to
 * LoginTab1Container, while import and export work on the companies XML file directly. The button
 * states are set by LoginTab1Validator, which reads this tab back through the shell and the
 * getters below.
 */
package syravio.ui.shells.login.tabs.empresas;

import java.io.File;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomCTabItem;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.EmpresasXml;
import syravio.ui.ColibriUI;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;

public class LoginTab1 extends CustomCTabItem{
	
	// Layout
	private final CTabFolder tabFolder;
	private Composite composite_empresas;
	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_importar;
	private ToolItem button_exportar;
	private Table table;
    private TableViewer tableViewer;
    private TableColumn column_1;
    private TableColumn column_2;
    private TableColumn column_3;
    private TableColumn column_4;
    
    // Shell
    private final LoginShell shell;
    
    // Swt/Jface
    private LoginTab1Container tableContainer;
    
	public LoginTab1(CTabFolder parent,LoginShell shell) {
		super(parent);
		this.tabFolder = parent;
		this.shell = shell;
		setText(LabelVARS.login_tab1);
		createComposite();
		// The toolbar is created before the table so that it sits above the table in the
		// one-column grid.
		createToolbar();
		createTable();
		createValidator();
		addToolbarListeners();
		addTableListeners();
	}

	private void createComposite(){
		composite_empresas = new Composite(tabFolder,SWT.NONE);
		composite_empresas.setLayout(new GridLayout());
		setControl(composite_empresas);
	}

	private void createTable() {
		// SWT.SINGLE keeps at most one row selected, because the container edits and removes by a
		// single selection index.
		tableViewer = new TableViewer(composite_empresas,SWT.SINGLE|SWT.BORDER|SWT.FULL_SELECTION);
		table =tableViewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
	    		
		column_1 = new TableColumn(table,SWT.NONE);
		column_1.setText(LabelVARS.login_empresas_nome);
		
		column_2 = new TableColumn(table,SWT.NONE);
		column_2.setText(LabelVARS.login_empresas_driver);
		
		column_3 = new TableColumn(table,SWT.NONE);
		column_3.setText(LabelVARS.login_empresas_host);
		
		column_4 = new TableColumn(table,SWT.NONE);
		column_4.setText(LabelVARS.login_empresas_basedados);
	
	    tableContainer = new LoginTab1Container(tableViewer,new LoginTab1LabelProvider(),shell);
	    // Pre-selects the first row. With an empty list nothing becomes selected, and the
	    // validator then disables remove and export.
	    tableContainer.getViewer().getTable().select(0);
	}
	
	private void createToolbar(){
		ToolBar toolBar = new ToolBar(composite_empresas,SWT.NONE);
		button_novo = new ToolItem(toolBar,SWT.PUSH);
		button_novo.setToolTipText(LabelVARS.operacao_novaempresa);
		button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));
		
		button_remover = new ToolItem(toolBar,SWT.PUSH);
		button_remover.setToolTipText(LabelVARS.operacao_removerempresa);
		button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));

		button_importar = new ToolItem(toolBar,SWT.PUSH);
		button_importar.setToolTipText(LabelVARS.operacao_importarempresas);
		button_importar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_IMPORTAR));

		button_exportar = new ToolItem(toolBar,SWT.PUSH);
		button_exportar.setToolTipText(LabelVARS.operacao_exportarempresas);
		button_exportar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EXPORTAR));
	}
    
    public void createValidator(){
    	LoginTab1Validator validator = new LoginTab1Validator(shell);
    	// The validator is keyed by the tab's text, so setText in the constructor must run before
    	// this.
    	shell.getValidationManager().register(getText(),validator);
    }
	
	private void addToolbarListeners(){
    	final SelectionListener selectionListener = new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			// One listener serves all four buttons and dispatches on the event source.
    			if(e.getSource()==button_novo) actionNovo();
    			else if(e.getSource()==button_remover) actionRemover();
    			else if(e.getSource()==button_importar) actionImportar();
    			else if(e.getSource()==button_exportar) actionExportar();
    		}
    	};
    	button_novo.addSelectionListener(selectionListener);
    	button_remover.addSelectionListener(selectionListener);
    	button_importar.addSelectionListener(selectionListener);
    	button_exportar.addSelectionListener(selectionListener);
	}

    private void addTableListeners(){
    	final ControlListener controlListener = new ControlAdapter(){
			public void controlResized(ControlEvent event){
				// Skips the resize while the table has no width yet. Otherwise each column gets a
				// quarter: a 403-pixel width gives 403*25/100 = 100 per column, and the 3 leftover
				// pixels stay empty.
				if(table.getClientArea().width>0){
					column_1.setWidth(table.getClientArea().width*25/100);
					column_2.setWidth(table.getClientArea().width*25/100);
					column_3.setWidth(table.getClientArea().width*25/100);
					column_4.setWidth(table.getClientArea().width*25/100);
				}
			}
		};
		table.addControlListener(controlListener);
	}
    
    private void actionNovo(){
    	try{
	    	// Each action checks isEnabled, so it only runs while the validator allows it.
	    	if(button_novo.isEnabled()){
	    		tableContainer.createObject();
	    	}
    	}catch(Exception err){
			ExceptionHandler.error(err);
		}
    }
    
    private void actionRemover(){
    	try{
    		if(button_remover.isEnabled()){
				// A row is removed only after the user confirms the question dialog.
				if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)){
		    		tableContainer.removeObject();
				}
    		}
    	}catch(Exception err){
			ExceptionHandler.error(err);
		}
    }
    
    private void actionImportar(){
    	try {
    		if(button_importar.isEnabled()){
	    		File file = new FileImport("*.xml").openFile(shell);
				if(file!=null && file.exists()){
					// The chosen file is copied in through EmpresasXml. The reload that follows
					// also re-runs the validators, so the button states match the new list.
					EmpresasXml.copyDatabase(file);
					tableContainer.updateTable();
				}
    		}
    	} catch (Exception err) {
			ExceptionHandler.error(err);
		}
    }
    
    private void actionExportar(){
    	try {
    		if(button_exportar.isEnabled()){
	    		// The source is always the file Empresas.xml in the database folder. If it does
	    		// not exist, export does nothing.
	    		File file = new File(FileVARS.DATABASE_FOLDER+"Empresas"+"."+"xml");
	    		if(file.exists()){
					FileExport fileExport = new FileExport("*.xml");
					// The file's bytes are read and offered in a save dialog, with Empresas.xml as
					// the suggested name.
					fileExport.saveFile(shell,FileUtils.readBytesStream(file),"Empresas.xml");
				}
    		}
    	} catch (Exception err) {
			ExceptionHandler.error(err);
		}
	}
    
	// ***************************************************
	//                       GETTERS
	// ***************************************************
	
	public LoginTab1Container getTableContainer(){
		// The validator uses this to read the current selection and the row count.
		return tableContainer;
	}
	
	/**
	 * These four getters let the validator enable or disable the buttons.
	 */
	public ToolItem getButton_novo(){
		return button_novo;
	}
	
	public ToolItem getButton_remover(){
		return button_remover;
	}
	
	public ToolItem getButton_importar(){
		return button_importar;
	}
	
	public ToolItem getButton_exportar(){
		return button_exportar;
	}
}
