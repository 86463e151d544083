/*
 * Builds a primary-modal dialog that edits one Armazens object, taken from the ArmazensContainer,
 * through nine labelled input fields. The constructor runs a fixed sequence: create widgets,
 * register the postal-code combo, bind each widget to a bean property, attach the validator, wire
 * keyboard traversal and buttons, then size and centre the window. Typing updates the shared
 * armazem bean through the bindings. ArmazensShellValidator reads this shell's command and buttons
 * to decide which checks apply and whether saving is allowed. Saving hands the bean back to the
 * container, calls insertObject and closes the dialog only if that succeeds.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens.shell;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Armazens;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.artigos.armazens.ArmazensContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ArmazensShell
		   extends CustomShell
        implements IFieldValidationSupport
  {
    /**
     * Outer composite holding the label/field grid; the buttons live in a separate composite below
     * it.
     */
    private Composite composite_container;
    private Composite composite_botoes;

    private Label label_codigo;
    private Text text_codigo;
    private Label label_descricao;
    private Text text_descricao;
    private Label label_morada;
    private Text text_morada;
    private Label label_codigopostal;
    private Combo combo_codigospostais;
    private ComboViewer comboViewer_codigospostais;
    private Label label_telefone;
    private Text text_telefone;
    private Label label_telefone2;
    private Text text_telefone2;
    private Label label_fax;
    private Text text_fax;
    private Label label_email;
    private Text text_email;
    private Label label_contacto;
    private Text text_contacto;
    
    private Button button_sair;
    private Button button_gravar;
    
    /**
     * Holds the widget-to-bean bindings registered in createBindings, one entry per edited
     * property.
     */
    private final BindingSupport bindingSupport = new BindingSupport();
    /**
     * Registers the validator under the window title; the validator asks it for errors to enable
     * or disable the save button.
     */
    private final ValidationManager validationManager = new ValidationManager();
    private TraverseSupport traverseSupport;
    
    private final ArmazensContainer tableContainer;
    /**
     * The same bean instance the container supplied; every binding writes into it, and
     * actionGravar passes it back to the container.
     */
    private final Armazens armazem;
    /**
     * Command string that the validator compares with "Editar" to tell an edit from a new record.
     */
    private final String comando;
    
    public ArmazensShell(
    		final Shell parent,
           final ArmazensContainer tableContainer,
           final String comando
        ) 
      {
         super(parent, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
         this.tableContainer = tableContainer;
         this.armazem = tableContainer.getArmazem();
         this.comando = comando; 
         // The title must be set before createValidator, which registers the validator under
         // getText().
         setText(LabelVARS.menu_tabelas_artigos_armazens);
         setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
         // Widgets must exist before the later steps, which all read the widget fields and would
         // otherwise see null.
         createComposite();
         createButtons();
         registerCombos();
         createBindings();
         createValidator();
         addKeysListeners();
         addButtonsListeners();
         setGridLayout();
         // The window is sized before it is centred, so the centring uses the packed size.
         pack();
         setCenteredLocation();
      }

    @Override
    public void dispose()
      {
         // Clears any message left on the status bar, then drops the combo registration before SWT
         // disposes the widgets.
         ColibriUI.getStatusbar().clearMessage();
         disposeCombos();
         super.dispose();
      }
    
    private void createComposite() 
      {  	
    	  composite_container = new Composite(this, SWT.NONE);
    	  // Two columns: each row puts a right-aligned label in the first cell and its input in
    	  // the second, so widgets must be added in label-then-field pairs.
    	  SWTFactory.setGridLayout(composite_container, 2);
    	 
    	  label_codigo = new Label(composite_container, SWT.NONE);
    	  label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    	  label_codigo.setText(LabelVARS.armazens_codigo[0]);
    	 
    	  text_codigo = new Text(composite_container, SWT.BORDER);
    	  GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    	  gd_text_codigo.widthHint = 100;
    	  text_codigo.setLayoutData(gd_text_codigo);
    	  
    	  label_descricao = new Label(composite_container, SWT.NONE);
    	  label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    	  label_descricao.setText(LabelVARS.armazens_descricao[0]);
    	 
    	  text_descricao = new Text(composite_container, SWT.BORDER);
    	  GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    	  gd_text_descricao.widthHint = 300;
    	  text_descricao.setLayoutData(gd_text_descricao);
    	  
    	  label_morada = new Label(composite_container, SWT.NONE);
    	  label_morada.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    	  label_morada.setText(LabelVARS.armazens_morada[0]);
    	 
    	  text_morada = new Text(composite_container, SWT.BORDER);
    	  // Unlike the other text fields, the address field fills its cell vertically and does not
    	  // take extra horizontal space.
    	  GridData gd_text_morada = new GridData(SWT.LEFT, SWT.FILL, false, false);
    	  gd_text_morada.widthHint = 400;
    	  text_morada.setLayoutData(gd_text_morada);
    	  
    	  label_codigopostal = new Label(composite_container, SWT.NONE);
    	  label_codigopostal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    	  label_codigopostal.setText(LabelVARS.armazens_codigopostal[0]);
    	 
    	  // Created with only SWT.BORDER rather than SWT.READ_ONLY, so the user can also type in
    	  // the combo; the list shows up to 20 entries before scrolling.
    	  combo_codigospostais = new Combo(composite_container, SWT.BORDER);
    	  combo_codigospostais.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
    	  combo_codigospostais.setVisibleItemCount(20);
    	  // The viewer wraps the combo so the binding can observe the selected element rather than
    	  // the raw text.
    	  comboViewer_codigospostais = new ComboViewer(combo_codigospostais);
    	  
    	  label_telefone = new Label(composite_container, SWT.NONE);
    	  label_telefone.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    	  label_telefone.setText(LabelVARS.armazens_telefone[0]);
    	 
    	  text_telefone = new Text(composite_container, SWT.BORDER);
    	  GridData gd_text_telefone = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    	  gd_text_telefone.widthHint = 100;
    	  text_telefone.setLayoutData(gd_text_telefone);
    	  
    	  label_telefone2 = new Label(composite_container, SWT.NONE);
    	  label_telefone2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    	  label_telefone2.setText(LabelVARS.armazens_telefone2[0]);
    	 
    	  text_telefone2 = new Text(composite_container, SWT.BORDER);
    	  GridData gd_text_telefone2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    	  gd_text_telefone2.widthHint = 100;
    	  text_telefone2.setLayoutData(gd_text_telefone2);
    	  
    	  label_fax = new Label(composite_container, SWT.NONE);
    	  label_fax.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    	  label_fax.setText(LabelVARS.armazens_fax[0]);
    	 
    	  text_fax = new Text(composite_container, SWT.BORDER);
    	  GridData gd_text_fax = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    	  gd_text_fax.widthHint = 100;
    	  text_fax.setLayoutData(gd_text_fax);
    	  
    	  label_email = new Label(composite_container, SWT.NONE);
    	  label_email.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    	  label_email.setText(LabelVARS.armazens_email[0]);
    	 
    	  text_email = new Text(composite_container, SWT.BORDER);
    	  GridData gd_text_email = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    	  gd_text_email.widthHint = 300;
    	  text_email.setLayoutData(gd_text_email);
    	  
    	  label_contacto = new Label(composite_container, SWT.NONE);
    	  label_contacto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    	  label_contacto.setText(LabelVARS.armazens_contacto[0]);
    	 
    	  text_contacto = new Text(composite_container, SWT.BORDER);
    	  GridData gd_text_contacto = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    	  gd_text_contacto.widthHint = 300;
    	  text_contacto.setLayoutData(gd_text_contacto);
      }
    
    private void createButtons()
      {
          // A separate two-column composite keeps the save and exit buttons side by side, aligned
          // to the right under the form.
          composite_botoes = new Composite(this, SWT.NONE);
          composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
          SWTFactory.setGridLayout(composite_botoes, 2);
          
          button_gravar = new Button(composite_botoes, SWT.NONE);
          // Both buttons get a fixed 80 by 30 size hint so they match whatever their labels are.
          button_gravar.setLayoutData(new GridData(80, 30));
          button_gravar.setText(LabelVARS.botao_gravar[1]);
          
          button_sair = new Button(composite_botoes, SWT.NONE);
          button_sair.setLayoutData(new GridData(80, 30));
          button_sair.setText(LabelVARS.botao_sair);
      }

    /**
     * The key "codigospostais" must match the one used with ComboManager.getConverter in
     * createBindings, so both look up the same registration.
     */
    private void registerCombos()
      {
         ComboManager.register("codigospostais", comboViewer_codigospostais);
      }
    
    /**
     * Releases the registration made in registerCombos, using the same viewer instance.
     */
    private void disposeCombos()
      {
         ComboManager.dispose(comboViewer_codigospostais);
      }       
    
    /**
     * Each key names the bean property it binds to. Text fields are observed on SWT.Modify, so
     * every keystroke reaches the armazem bean immediately, not just when focus leaves the field.
     */
    private void createBindings()
      {
          bindingSupport.register(
                "codigo",
                new BindingDefinition
                   (
                      SWTObservables.observeText(text_codigo, SWT.Modify),
                      BeansObservables.observeValue(armazem, "codigo")
                   )
          );
          bindingSupport.register(
                "descricao", 
                new BindingDefinition
                  (
                     SWTObservables.observeText(text_descricao, SWT.Modify),
                     BeansObservables.observeValue(armazem, "descricao") 
                  ) 
          );
          bindingSupport.register(
                "morada", 
                new BindingDefinition
                  (
                     SWTObservables.observeText(text_morada, SWT.Modify),
                     BeansObservables.observeValue(armazem, "morada") 
                  ) 
          );
          // The postal code binds the viewer's single selection instead of text, and passes an
          // extra UpdateValueStrategy carrying the converter registered under "codigospostais" to
          // map between selection and bean value.
          bindingSupport.register(
                "codigopostal", 
                new BindingDefinition (
                      ViewersObservables.observeSingleSelection(comboViewer_codigospostais), 
                      BeansObservables.observeValue(armazem, "codigopostal"),
                      new UpdateValueStrategy().setConverter(
                         ComboManager.getConverter("codigospostais"))
                )
          );     
          bindingSupport.register(
                "telefone", 
                new BindingDefinition
                  (
                     SWTObservables.observeText(text_telefone, SWT.Modify),
                     BeansObservables.observeValue(armazem, "telefone") 
                  ) 
          );
          bindingSupport.register(
                "telefone2", 
                new BindingDefinition
                  (
                     SWTObservables.observeText(text_telefone2, SWT.Modify),
                     BeansObservables.observeValue(armazem, "telefone2") 
                  ) 
          );
          bindingSupport.register(
                "fax", 
                new BindingDefinition
                  (
                     SWTObservables.observeText(text_fax, SWT.Modify),
                     BeansObservables.observeValue(armazem, "fax") 
                  ) 
          );
          bindingSupport.register(
                "email", 
                new BindingDefinition
                  (
                     SWTObservables.observeText(text_email, SWT.Modify),
                     BeansObservables.observeValue(armazem, "email") 
                  ) 
          );
          bindingSupport.register(
                "contacto", 
                new BindingDefinition
                  (
                     SWTObservables.observeText(text_contacto, SWT.Modify),
                     BeansObservables.observeValue(armazem, "contacto") 
                  ) 
          );
      }

    /**
     * Registers all nine fields under the "armazens" group, each with its property name, label,
     * input widget and a numeric argument (18 for codigo, 4 for descricao, 0 for the rest). The
     * validator is then registered with the manager under the title set in the constructor.
     */
    public void createValidator()
      {
        final ArmazensShellValidator validator = new ArmazensShellValidator(this);
          
          validator.register("armazens", "codigo", label_codigo, text_codigo, 18);
          validator.register("armazens", "descricao", label_descricao, text_descricao, 4);
          validator.register("armazens", "morada", label_morada, text_morada, 0);
          validator.register("armazens", "codigopostal", label_codigopostal, combo_codigospostais, 0);
          validator.register("armazens", "telefone", label_telefone, text_telefone, 0);
          validator.register("armazens", "telefone2", label_telefone2, text_telefone2, 0);
          validator.register("armazens", "fax", label_fax, text_fax, 0);
          validator.register("armazens", "email", label_email, text_email, 0);
          validator.register("armazens", "contacto", label_contacto, text_contacto, 0);
          validationManager.register(getText(), validator);
      }
    
    private void addKeysListeners() 
      {
          // Adds the same nine inputs in their on-screen order, so keyboard traversal follows the
          // form from top to bottom.
          traverseSupport = new TraverseSupport();
          traverseSupport.addTraverseListener(text_codigo);
          traverseSupport.addTraverseListener(text_descricao);
          traverseSupport.addTraverseListener(text_morada);
          traverseSupport.addTraverseListener(combo_codigospostais);
          traverseSupport.addTraverseListener(text_telefone);
          traverseSupport.addTraverseListener(text_telefone2);
          traverseSupport.addTraverseListener(text_fax);
          traverseSupport.addTraverseListener(text_email);
          traverseSupport.addTraverseListener(text_contacto);
      }

    private void addButtonsListeners() 
      {
          // One listener serves both buttons: a click on the save button runs actionGravar, and
          // any other source closes the dialog without saving.
          final SelectionListener selectionListener = new SelectionAdapter() 
             {
                 public void widgetSelected(SelectionEvent e) 
                   {
                      if(e.getSource() == button_gravar)
                         actionGravar();
                      else
                         dispose();
                   }
             };
             
          button_gravar.addSelectionListener(selectionListener);
          button_sair.addSelectionListener(selectionListener);
      }
    
    /**
     * Public, so it can be called without a click. The isEnabled check means it does nothing while
     * the validator has disabled the save button. If insertObject throws, the exception goes to
     * ExceptionHandler and the dialog stays open with its edits.
     */
    public void actionGravar() 
      {
         try
           {
              if(button_gravar.isEnabled())
                {
                  // The bean is handed back before insertObject, so the container works with the
                  // edited values.
                  tableContainer.setArmazem(armazem);
                   tableContainer.insertObject();
                   // The dialog closes only after a successful insert, which also runs the
                   // status-bar and combo cleanup in dispose.
                   dispose();
                }
           }
         catch(Exception e) 
           {
              ExceptionHandler.error(e);
           }
      }

    /**
     * Used by ArmazensShellValidator to check whether any registered field has an error.
     */
    public ValidationManager getValidationManager() 
      {
         return validationManager;
      }

    /**
     * Returns the command given to the constructor; the validator compares it with "Editar".
     */
    public String getComando()
      {
         return comando;
      }
    
    /**
     * Exposed so the validator can enable or disable saving.
     */
    public Button getButton_gravar()
      {
          return button_gravar;
      }

    public Button getButton_sair()
      {
          return button_sair;
      }
}
