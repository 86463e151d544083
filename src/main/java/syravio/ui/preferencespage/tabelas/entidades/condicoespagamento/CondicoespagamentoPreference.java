/*
 * Preference page listing Condicoespagamento records in a table, with new, remove and duplicate
 * items above it and a search bar below. createContents builds the widgets top to bottom, then the
 * validator, then the listeners. The container does the database work and opens the editing shell.
 * The validator enables the toolbar items from permissions and the current selection. Each
 * selection change in the table re-runs that check, and each action re-checks that its item is
 * enabled before acting.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento;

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

public class CondicoespagamentoPreference extends PreferencePage implements IChangeablePreferencePage {

  private Composite composite_container;
  private Composite composite_toolbar;
  private Composite composite_tabela;

  private ToolItem button_novo;
  private ToolItem button_remover;
  private ToolItem button_duplicar;

  private Combo combo_pesquisar;
  private Text text_pesquisar;
  private Button button_pesquisar;
  private Button button_actualizar;

  private CondicoespagamentoContainer tableContainer;
  private CondicoespagamentoValidator preferenceValidator;

  private Composite parent;

  public CondicoespagamentoPreference(String id){
    super(id);
    // The page shows no Restore Defaults or Apply buttons; records are stored through the table
    // actions.
    super.noDefaultAndApplyButton();
  }

  /*
   * CREATE CONTENTS
   */

  public Control createContents(Composite parent){
	try{
	  this.parent=parent;

	  setTitle(LabelVARS.menu_tabelas_entidades_condicoespagamento);

	  // Order matters: the lower toolbar calls initSearch on the container built by createTable,
	  // the validator sets the enabled state of the toolbar items, and the table listener calls
	  // the validator.
	  createComposite();
      createUpperToolbar();
      createTable();
      createLowerToolbar();

	  createValidator();

	  addToolbarListeners();
	  addTableListeners();
	}catch(Exception e){
	  // On failure the error is reported and the partly built container is still returned.
	  ExceptionHandler.error(e);
	}

	return composite_container;
  }

  /*
   * CREATE
   */

  private void createComposite(){
	composite_container=new Composite(parent,SWT.NONE);
    composite_container.setLayoutData(new GridData(GridData.FILL,GridData.FILL,true,true));
    // A default GridLayout has one column, so the children stack in creation order.
    composite_container.setLayout(new GridLayout());
  }

  private void createTable(){
    composite_tabela=new Composite(composite_container,SWT.NONE);
	GridData gd_composite_tabela=new GridData(GridData.FILL,GridData.FILL,true,true);
	// A zero height hint keeps the row count from setting the page's preferred height; the table
	// still grows to fill the space it grabs.
	gd_composite_tabela.heightHint=0;
	composite_tabela.setLayoutData(gd_composite_tabela);
    composite_tabela.setLayout(new FillLayout());

    TableViewer tableViewer=new TableViewer(composite_tabela,SWT.SINGLE|SWT.BORDER|SWT.FULL_SELECTION);

    TableLayout tableLayout=new TableLayout(tableViewer.getTable(),"condicoespagamento",SWT.NONE);
    tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.condicoespagamento));

    // The preference dialog's shell becomes the parent of the editing shells the container opens.
    tableContainer=new CondicoespagamentoContainer(tableViewer,new CondicoespagamentoLabelProvider(tableLayout),tableLayout,parent.getShell());
  }

  private void createUpperToolbar(){
    composite_toolbar=new Composite(composite_container,SWT.NONE);
    composite_toolbar.setLayoutData(new GridData(SWT.BEGINNING,SWT.CENTER,true,false));
    composite_toolbar.setLayout(new RowLayout());

    ToolBar toolbar=new ToolBar(composite_toolbar,SWT.NONE);
	button_novo=new ToolItem(toolbar,SWT.PUSH);
	button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
	button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));
	button_remover=new ToolItem(toolbar,SWT.PUSH);
	button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
	button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));
	button_duplicar=new ToolItem(toolbar,SWT.PUSH);
	button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
	button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
  }

  private void createLowerToolbar(){
    // The field is reassigned here, so after creation it refers to the lower bar.
    composite_toolbar=new Composite(composite_container,SWT.NONE);
	composite_toolbar.setLayoutData(new GridData(SWT.BEGINNING,SWT.CENTER,true,false));
	composite_toolbar.setLayout(new RowLayout());

	combo_pesquisar=new Combo(composite_toolbar,SWT.READ_ONLY);
	combo_pesquisar.setVisibleItemCount(20);
	combo_pesquisar.select(0);
	text_pesquisar=new Text(composite_toolbar,SWT.BORDER);
	RowData rd_text_pesquisar=new RowData();
	rd_text_pesquisar.width=100;
	text_pesquisar.setLayoutData(rd_text_pesquisar);
	button_pesquisar=new Button(composite_toolbar,SWT.NONE);
	button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
	button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
    button_actualizar=new Button(composite_toolbar,SWT.NONE);
	button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
	button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));

    // The search widgets are handed to the container; button_pesquisar is not wired in
    // addToolbarListeners.
    tableContainer.initSearch(combo_pesquisar,text_pesquisar,button_pesquisar);
  }

  /*
   * VALIDATOR
   */

  public void createValidator(){
	try{
      preferenceValidator=new CondicoespagamentoValidator(this);
      // Sets the initial state; with no row selected yet, Remover and Duplicar start disabled.
      preferenceValidator.validateToolbar();
	}catch(Exception e){
	  ExceptionHandler.error(e);
	}
  }

  /*
   * LISTENERS
   */

  private void addToolbarListeners(){
	SelectionListener selectionListener=new SelectionAdapter(){
	  public void widgetSelected(SelectionEvent e){
		if(e.getSource()==button_novo){
		  actionNovo();
		}else if(e.getSource()==button_remover){
		  actionRemover();
		}else if(e.getSource()==button_duplicar){
		  actionDuplicar();
		}else if(e.getSource()==button_actualizar){
		  actionActualizar();
      	}
      }
    };
    button_novo.addSelectionListener(selectionListener);
    button_remover.addSelectionListener(selectionListener);
    button_duplicar.addSelectionListener(selectionListener);
    button_actualizar.addSelectionListener(selectionListener);
  }

  private void addTableListeners(){
	// Every selection change re-runs the toolbar check, so the enabled items track the selected
	// row.
	tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener(){
	  public void selectionChanged(SelectionChangedEvent event){
		preferenceValidator.validateToolbar();
	  }
	});
  }

  /*
   * ACTIONS
   */

  public void actionNovo(){
	// The enabled checks also guard calls made directly, not only through the toolbar.
	if(button_novo.isEnabled()){
      tableContainer.createObject();
	}
  }

  public void actionRemover(){
	if(button_remover.isEnabled()){
      // Removes only when the user answers yes to the confirmation question.
      if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)){
        tableContainer.removeObject();
      }
	}
  }

  public void actionDuplicar(){
	if(button_duplicar.isEnabled()){
      tableContainer.copyObject();
	}
  }

  public void actionActualizar(){
	if(button_actualizar.isEnabled()){
	  // Reloads the table from the database.
	  tableContainer.resetTable();
	}
  }

  /*
   * GETTERS AND SETTERS
   */

  public void setFocus(){
    // Focus goes to the search text field.
    text_pesquisar.setFocus();
  }

  public CondicoespagamentoContainer getTableContainer(){
	return tableContainer;
  }

  public ToolItem getButton_novo(){
    return button_novo;
  }

  public ToolItem getButton_remover(){
    return button_remover;
  }

  public ToolItem getButton_duplicar(){
    return button_duplicar;
  }

}
