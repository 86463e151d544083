/*
 * Modal dialog that edits one Condicoesentrega record. Its two text fields are bound to the bean
 * held by the container, and a field validator checks them and switches the save button on or off.
 * Saving hands the bean back to the container to be stored. The constructor builds the widgets
 * first, then the bindings, then validation, then the key and button listeners, so each step finds
 * the widgets it needs. Edits flow straight from the text fields into the bean through the
 * bindings, so when Gravar is pressed the bean already holds the typed values. The comando string
 * tells the validator whether this is an edit or a new record.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.shell;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Condicoesentrega;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.CondicoesentregaContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class CondicoesentregaShell extends CustomShell implements IFieldValidationSupport  {
  
  private Composite composite_container;
  private Composite composite_botoes;
	
  private Text text_codigo;
  private Label label_codigo;
  private Text text_descricao;
  private Label label_descricao;
  
  private Button button_sair;
  private Button button_gravar;
  
  private final BindingSupport bindingSupport=new BindingSupport();
  /**
   * Exposed through getValidationManager so the validator can ask whether any registered field
   * currently has an error.
   */
  private final ValidationManager validationManager=new ValidationManager();
  private TraverseSupport traverseSupport;
  
  private final CondicoesentregaContainer tableContainer;
  /**
   * The container's record is read once at construction; the bindings write into this same object,
   * and actionGravar hands it back to the container.
   */
  private final Condicoesentrega condicaoentrega;
  
  private final String comando;

  public CondicoesentregaShell(Shell parent,CondicoesentregaContainer tableContainer,String comando){
	// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
	super(parent,SWT.TITLE|SWT.CLOSE|SWT.PRIMARY_MODAL);
	
	this.tableContainer=tableContainer;
	// The container must already hold the record to show before this shell is built; a later
	// change on the container is not seen here.
	this.condicaoentrega=tableContainer.getCondicaoentrega();
	
	this.comando=comando;
	
	// The title must be set before createValidator runs, because the validator is registered under
	// getText().
	setText(LabelVARS.menu_tabelas_entidades_condicoesentrega);
	setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
	  
	// Creation order sets the vertical order in the shell's grid: the field area comes first and
	// the button row below it.
	createComposite();
	createButtons();
	createBindings();
	createValidator();
	addKeysListeners();
	addButtonsListeners();
	
	setGridLayout();
	// pack sizes the shell to its widgets before centring, because setCenteredLocation needs the
	// final size to compute the position.
	pack();
	setCenteredLocation();
  }

  
  @Override
  public void dispose(){
	// Clears any status bar message on every dispose, whether it comes from Sair or from a
	// successful save.
	ColibriUI.getStatusbar().clearMessage();
	super.dispose();
  }
  
  
  /*
   * CREATE
   */
  
  private void createComposite(){
    composite_container=new Composite(this,SWT.NONE);
    // Two columns, so each label sits to the left of its text field on the same row.
    SWTFactory.setGridLayout(composite_container,2);
    
    label_codigo=new Label(composite_container,SWT.NONE);
    label_codigo.setLayoutData(new GridData(SWT.END,SWT.CENTER,false,false));
    label_codigo.setText(LabelVARS.condicoesentrega_codigo[0]);
    text_codigo=new Text(composite_container,SWT.BORDER);
    GridData gd_text_codigo=new GridData(SWT.BEGINNING,SWT.CENTER,true,false);
    gd_text_codigo.widthHint=100;
    text_codigo.setLayoutData(gd_text_codigo);
    
    label_descricao=new Label(composite_container,SWT.NONE);
    label_descricao.setLayoutData(new GridData(SWT.END,SWT.CENTER,false,false));
    label_descricao.setText(LabelVARS.condicoesentrega_descricao[0]);
    text_descricao=new Text(composite_container,SWT.BORDER);
    GridData gd_text_descricao=new GridData(SWT.BEGINNING,SWT.CENTER,true,false);
    gd_text_descricao.widthHint=300;
    text_descricao.setLayoutData(gd_text_descricao);
  }
	  
  private void createButtons(){
    composite_botoes=new Composite(this,SWT.NONE);
    // END alignment pushes the button row to the right edge of the shell.
    composite_botoes.setLayoutData(new GridData(SWT.END,SWT.CENTER,false,false));
    SWTFactory.setGridLayout(composite_botoes,2);
    
    button_gravar=new Button(composite_botoes,SWT.NONE);
    button_gravar.setLayoutData(new GridData(80,30));
    button_gravar.setText(LabelVARS.botao_gravar[1]);
    button_sair=new Button(composite_botoes,SWT.NONE);
    button_sair.setLayoutData(new GridData(80,30));
    button_sair.setText(LabelVARS.botao_sair);
  }
  
  
  /*
   * BINDINGS
   */
	  
  private void createBindings(){
	// SWT.Modify pushes every keystroke into the bean's codigo property, so the bean always
	// mirrors the field; the same holds for descricao on the next line.
	bindingSupport.register("codigo",new BindingDefinition(SWTObservables.observeText(text_codigo,SWT.Modify),BeansObservables.observeValue(condicaoentrega,"codigo")));
    bindingSupport.register("descricao",new BindingDefinition(SWTObservables.observeText(text_descricao,SWT.Modify),BeansObservables.observeValue(condicaoentrega,"descricao")));
  }
  
  
  /*
   * VALIDATION
   */

  public void createValidator(){
	CondicoesentregaShellValidator validator=new CondicoesentregaShellValidator(this);
	// Each field is registered with its label and text widget under the same property name used in
	// the bindings; the validator later looks the field up by that name.
	validator.register("condicoesentrega","codigo",label_codigo,text_codigo,18);
	validator.register("condicoesentrega","descricao",label_descricao,text_descricao,4);
	// The validator is keyed by the shell title set in the constructor.
	validationManager.register(getText(),validator);
  }
  
  
  /*
   * LISTENERS
   */
	  
  private void addKeysListeners(){
    traverseSupport=new TraverseSupport();
    traverseSupport.addTraverseListener(text_codigo);
    traverseSupport.addTraverseListener(text_descricao);
  }	
	  
  private void addButtonsListeners(){
	SelectionListener selectionListener=new SelectionAdapter(){
	  public void widgetSelected(SelectionEvent e){
		// Only Gravar and Sair carry this listener, so every other source is Sair and simply
		// closes the dialog.
		if(e.getSource()==button_gravar){
		  actionGravar();
		}else{
		  dispose();
		}
      }
    };
    button_gravar.addSelectionListener(selectionListener);
    button_sair.addSelectionListener(selectionListener);
  }
	  
	  
  /*
   * ACTIONS
   */
	
  public void actionGravar(){
	try{
	  // The guard means a call while validation has disabled the button does nothing, so direct
	  // calls cannot skip the checks.
	  if(button_gravar.isEnabled()){
		// Passes back the same bean the bindings have been filling, so the container stores
		// exactly what the user typed.
		tableContainer.setCondicaoentrega(condicaoentrega);
		
		// If storing throws, dispose is skipped: the dialog stays open with its data and the error
		// goes to ExceptionHandler.
		tableContainer.insertObject();
		
		dispose();
	  }
	}catch(Exception e){
	  ExceptionHandler.error(e);
	}
  }

  
  /*
   * METHODS
   */
  
  public ValidationManager getValidationManager(){
	return validationManager;
  }
  
  public String getComando(){
	return comando;
  }
  
  /**
   * Used by the validator to switch the save button on or off.
   */
  public Button getButton_gravar(){
	return button_gravar;
  }
  
  public Button getButton_sair(){
	return button_sair;
  }

}
