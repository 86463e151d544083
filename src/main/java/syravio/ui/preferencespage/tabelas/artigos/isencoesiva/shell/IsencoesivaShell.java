package syravio.ui.preferencespage.tabelas.artigos.isencoesiva.shell;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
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
import syravio.dao.model.classes.Isencoesiva;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.artigos.isencoesiva.IsencoesivaContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Classe que representa o shell de edição do objecto Isencoesiva.
 * 
 */
public class IsencoesivaShell extends CustomShell implements IFieldValidationSupport {
  
  // Slots da janela.
  private 	Composite     composite_container;
  private 	Composite     composite_botoes;
  
  private 	Text          text_codigo;
  private 	Label         label_codigo;
  private 	Text          text_descricao;
  private 	Label         label_descricao;
  private 	Text          text_artigolegal;
  private 	Label         label_artigolegal;
  private 	Button        button_sair;
  private 	Button        button_gravar; 
  private 	FormattedText format_taxa;
  
  
  // Variáveis globais da classe. 
  private final BindingSupport          bindingSupport;      // Suporte dos bindings.
  private final ValidationManager       validationManager;   // Gestor de validações. 
  private       TraverseSupport         traverseSupport;     // Suporte para a utilização das teclas Enter/Escape.
  private final IsencoesivaContainer    tableContainer;      // Contentor do módulo de isenções de IVA.
  private final Isencoesiva           isencaoiva;           // Objecto seleccionado.
  private final String                  comando;             // Modo de edição (novo/editar).

  /**
   * Constrói o Shell.
   * 
   * @param parent Shell pai.
   */
  public IsencoesivaShell(final Shell parent, final IsencoesivaContainer tableContainer, final String comando) {
    // PRIMARY_MODAL blocks input to the parent shell until this one is closed, so the table cannot
    // change while an object is being edited.
    super(parent, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
    
    this.bindingSupport  = new BindingSupport();
    this.validationManager = new ValidationManager();
    
    // Parâmetros passados ao shell.
    this.tableContainer  = tableContainer;
    // The shell does not copy the object: it edits the one the container holds. The container must
    // therefore have set it before this constructor runs.
    this.isencaoiva    = tableContainer.getIsencaoiva();
    this.comando         = comando;
    
    // Propriedades do shell (título, ícon).
    setText(LabelVARS.menu_tabelas_artigos_isencoesiva);
    setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
    
    // Cria os elementos do shell.
    createComposite();
    // The widgets must exist before the bindings and the validator are created, because both take
    // the widget references.
    createButtons();
    
    // Cria os bindings e o validator, que efectua a validação dos objectos do shell, mediante a sua hierarquia.
    createBindings();
    // The validator is registered under the shell title. setText must therefore have run before
    // this call.
    createValidator();  
    
    // Adiciona os listeners e o correspondente suporte às teclas externas.   
    addKeysListeners();
    addButtonsListeners();
    
    // Cria o layout do shell. 
    setGridLayout();
    // pack comes before centering so that the location is computed from the final packed size.
    pack();
    setCenteredLocation();
  }
  
  /********************************************************************************************************************/
  
  @Override
  public void dispose() {
    // Clears whatever the status bar is showing. This runs on every close path: Sair, a successful
    // save, or the window close box.
    ColibriUI.getStatusbar().clearMessage();  
    super.dispose();
  }
  
  /********************************************************************************************************************/
  
  /**
   * Cria o contentor principal.
   */  
  private void createComposite() {
    composite_container = new Composite(this, SWT.NONE);
    SWTFactory.setGridLayout(composite_container, 2);
    
    // Texto + caixa de texto para o campo codigo.
    label_codigo = new Label(composite_container, SWT.NONE);
    // Labels are right-aligned so that they line up against the fields in the second column.
    label_codigo.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_codigo.setText(LabelVARS.isencoesiva_codigo[0]);
    
    text_codigo = new Text(composite_container, SWT.BORDER);
    final GridData gd_text_codigo = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    // Fixed width hints: 100 for the code and 300 for the text fields. Without them, each field
    // would size to its initial content.
    gd_text_codigo.widthHint = 100;
    text_codigo.setLayoutData(gd_text_codigo);
    
    // Texto + area de texto para o campo descricao.
    label_descricao = new Label(composite_container, SWT.NONE);
    label_descricao.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_descricao.setText(LabelVARS.isencoesiva_descricao[0]);
    
    text_descricao = new Text(composite_container, SWT.BORDER);
    final GridData gd_text_descricao = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    gd_text_descricao.widthHint = 300;
    text_descricao.setLayoutData(gd_text_descricao);
    
    // Texto + area de texto para o campo artigolegal.
    label_artigolegal = new Label(composite_container, SWT.NONE);
    label_artigolegal.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_artigolegal.setText(LabelVARS.isencoesiva_artigolegal[0]);
    
    text_artigolegal = new Text(composite_container, SWT.BORDER);
    final GridData gd_text_artigolegal = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    gd_text_artigolegal.widthHint = 300;
    text_artigolegal.setLayoutData(gd_text_artigolegal);
    
  }
  
  /**
   * Cria os botões.
   */  
  private void createButtons() {
    composite_botoes = new Composite(this, SWT.NONE);
    composite_botoes.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    SWTFactory.setGridLayout(composite_botoes, 2);
    
    // Botão gravar.
    button_gravar = new Button(composite_botoes, SWT.NONE);
    // Both buttons get a fixed 80x30 size so that they stay equal whatever the label length.
    button_gravar.setLayoutData(new GridData(80, 30));
    button_gravar.setText(LabelVARS.botao_gravar[1]);
    
    // Botão sair.
    button_sair = new Button(composite_botoes, SWT.NONE);
    button_sair.setLayoutData(new GridData(80, 30));
    button_sair.setText(LabelVARS.botao_sair);        
  }
  
  /********************************************************************************************************************/
  
  /**
   * Cria todos os bindings relativos aos componentes da janela, isto é, ligações entre os textos e 
   * o objecto do modelo que está a ser obtido, modificado ou criado.
   */  
  private void createBindings() {
    // codigo
    bindingSupport.register("codigo", 
                            new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify),
                                                  BeansObservables.observeValue(isencaoiva, "codigo")
                                                  ));   
    // descricao
    bindingSupport.register("descricao", 
                            new BindingDefinition(SWTObservables.observeText(text_descricao, SWT.Modify),
                                                  BeansObservables.observeValue(isencaoiva, "descricao")
                                                  ));   
    // artigolegal
    bindingSupport.register("artigolegal", 
                            new BindingDefinition(SWTObservables.observeText(text_artigolegal, SWT.Modify),
                                                  BeansObservables.observeValue(isencaoiva, "artigolegal")
                                                  ));   
  }
  
  /********************************************************************************************************************/
  
  /**
   * Cria o object validator, responsável pela validação dos slots actuais.
   */  
  public void createValidator() {
    // Field names must match the bean property names used in createBindings. The validator looks
    // fields up by these names, for example getProperty("codigo").
    final IsencoesivaShellValidator validator = new IsencoesivaShellValidator(this);
    
    // Define os campos para o tipo Isencoesiva.
    
    validator.register("isencoesiva", "codigo", label_codigo, text_codigo, 2);
    validator.register("isencoesiva", "descricao", label_descricao, text_descricao, 4);
    validator.register("isencoesiva", "artigolegal", label_artigolegal, text_artigolegal, 0);
    
    // The key is the current title, so changing the title after this call would not change the
    // registration.
    validationManager.register(getText(), validator);
  }
  
  /********************************************************************************************************************/
  
  /**
   * Cria os listeners para a gestão do suporte de teclas externas.
   */  
  private void addKeysListeners() {
    /*
     * TraverseListener para os slots de texto, para que seja possivel a utilização
     * da tecla enter como o botão 'gravar'.
     */
    traverseSupport = new TraverseSupport();
    // The three text fields get the same Enter/Escape handling, so any of them can trigger a save.
    traverseSupport.addTraverseListener(text_codigo);
    traverseSupport.addTraverseListener(text_descricao);
    traverseSupport.addTraverseListener(text_artigolegal);
  }
  
  /**
   * Cria os listeners para gestão dos eventos dos botões.
   */  
  private void addButtonsListeners() {
    final SelectionListener selectionListener = new SelectionAdapter() {
      @Override
      public void widgetSelected(final SelectionEvent e) {
        // Only gravar and sair share this listener, so any source other than gravar closes the
        // shell.
        if (e.getSource() == button_gravar) {
          // Acção ao clicar no botão gravar.
          actionGravar();
        } else {
          // Acção ao clicar no botão sair.
          dispose();
        }
      }
    };
    button_gravar.addSelectionListener(selectionListener);
    button_sair.addSelectionListener(selectionListener);
  }
  
  /********************************************************************************************************************/
  
  /**
   * Acção para o evento de pressão no botão 'gravar' ou caso seja accionada a tecla ENTER,
   * quando o shell possui o foco.
   */  
  public void actionGravar() {
    try {
      // Enter can reach this method without a button click. This check applies the validator's
      // decision, which disables gravar while any field has an error.
      if (button_gravar.isEnabled()) { 
        // Define e grava o objecto actual.
        tableContainer.setIsencaoiva(isencaoiva);
        // Used for both new and edited objects; the container decides how to store it. If it
        // throws, dispose is skipped, the shell stays open and the error is reported.
        tableContainer.insertObject();
        
        dispose(); // Fecha o shell.
      }
    } catch (Exception e) {      
      ExceptionHandler.error(e);
    }
  }
  
  /********************************************************************************************************************/

  /**
   * Retorna o gestor de validações.
   * 
   * @return Gestor de validações.
   */
  public ValidationManager getValidationManager() {
    return validationManager;
  }
  
  /**
   * Retorna o comando correntemente seleccionado.
   * 
   * @return Comando seleccionado.
   */    
  public String getComando() {
    return comando;
  }
  
  /**
   * Retorna o botão gravar.
   * 
   * @return Botão gravar.
   */      
  public Button getButton_gravar() {
    return button_gravar;
  }
  
  /**
   * Retorna o botão sair.
   * 
   * @return Botão sair.
   */      
  public Button getButton_sair() {
    return button_sair;
  } 
  
  /********************************************************************************************************************/  
  
}
