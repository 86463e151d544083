/*
 * Shows a modal dialog for entering or editing one Familias record: two text fields bound to the
 * record's codigo and descricao properties, plus Gravar and Sair buttons. The record comes from
 * the FamiliasContainer passed in. Gravar hands the record back to that container to insert and
 * then closes the dialog. A FamiliasShellValidator, registered with the shell's ValidationManager,
 * checks the fields and enables or disables the buttons. The comando string tells the validator
 * whether the record is being edited.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias.shell;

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
import syravio.dao.model.classes.Familias;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.artigos.familias.FamiliasContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class FamiliasShell extends CustomShell
implements IFieldValidationSupport {
	private Composite composite_container;
	private Composite composite_botoes;
	
    private Text text_codigo;
    private Label label_codigo;
    private Text text_descricao;
    private Label label_descricao;
    
    private Button button_sair;
    private Button button_gravar;
    
    /**
     * Holds the two text-to-property bindings created in createBindings, keyed by property name.
     */
    private final BindingSupport bindingSupport;
    private final ValidationManager validationManager;
    private TraverseSupport traverseSupport;
    
	private final FamiliasContainer tableContainer;
    private final Familias familia;
    /**
     * Command name given by the caller; only the validator reads it, through getComando, and it
     * treats "Editar" as editing.
     */
    private final String comando;
    
	public FamiliasShell(Shell parent, FamiliasContainer tableContainer, String comando) {
		// Primary modal with only close and title trim, so the parent stays blocked until this
		// shell is disposed.
		super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		
		this.bindingSupport = new BindingSupport();
		this.validationManager = new ValidationManager();
		this.tableContainer = tableContainer;
		
		// The record is taken from the container once, here, so the bindings and actionGravar work
		// on that same object.
		familia = tableContainer.getFamilia();
		this.comando = comando;
		
	    // The title must be set before createValidator runs, because the validator is registered
	    // under getText().
	    setText(LabelVARS.menu_tabelas_artigos_familias);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));

		// Widgets are built first because the bindings, validator and traverse listeners below all
		// take them as arguments; pack and centring come last so the size reflects every child.
		createComposite();
		createButtons();
        
        createBindings();
        createValidator();
		addKeysListeners();
        addButtonsListeners();

        setGridLayout();
		pack();
		setCenteredLocation();
	}
	
	@Override
    public void dispose() {
        // Clears any status bar message, such as a field error, so it does not outlast the dialog.
        ColibriUI.getStatusbar().clearMessage();
        super.dispose();
    }

	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each right-aligned label sits beside its text field.
		SWTFactory.setGridLayout(composite_container, 2);
		
        label_codigo = new Label(composite_container, SWT.NONE);
        label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_codigo.setText(LabelVARS.familias_codigo[0]);
        
        text_codigo = new Text(composite_container, SWT.BORDER);
        GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        // Width hints give the code field 100 pixels and the description 300; both fields may also
        // grab extra horizontal space.
        gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
        
        label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.familias_descricao[0]);
		
        text_descricao = new Text(composite_container, SWT.BORDER);
        GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
	}
	
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		// Right-aligned, so the two 80 by 30 buttons sit at the dialog's right edge in gravar,
		// sair order.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

    private void createBindings() {
        // Binds each field's text, tracked on every Modify event, to the matching bean property of
        // familia, so typing writes straight into the record.
        bindingSupport.register("codigo", new BindingDefinition(
                SWTObservables.observeText(text_codigo, SWT.Modify),
                BeansObservables.observeValue(familia, "codigo")));
        bindingSupport.register("descricao", new BindingDefinition(
                SWTObservables.observeText(text_descricao, SWT.Modify),
                BeansObservables.observeValue(familia, "descricao")));
    }
    
    public void createValidator() {
        FamiliasShellValidator validator = new FamiliasShellValidator(this);
        
        // Each field is registered under the table name and property name; validateInput looks the
        // code field up by that property name.
        validator.register("familias", "codigo", label_codigo, text_codigo, 6);
        validator.register("familias", "descricao", label_descricao, text_descricao, 4); 
        
        validationManager.register(getText(), validator);
    }
    
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		// Traverse listeners go only on the two text fields, not on the buttons.
		traverseSupport.addTraverseListener(text_codigo);
        traverseSupport.addTraverseListener(text_descricao);
	}
	
	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Only the two buttons carry this listener, so any source other than gravar is
				// sair, which just closes the dialog without saving.
				if (e.getSource() == button_gravar)
					actionGravar();
        			
				else
					dispose();
        	}
        };
        button_gravar.addSelectionListener(selectionListener);
        button_sair.addSelectionListener(selectionListener);
	}
	
	public void actionGravar() {
		try {
			// Checked because actionGravar is public and may be called while the validator has
			// disabled gravar; in that case nothing happens. If setFamilia or insertObject throws,
			// the error goes to ExceptionHandler and the dialog stays open with the typed data.
			if (button_gravar.isEnabled()) {
				tableContainer.setFamilia(familia);
				tableContainer.insertObject();

				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
    
    //****************************************************************************************
	// InterfaceMethods
    //****************************************************************************************
    public ValidationManager getValidationManager() {
        // Lets the validator ask whether any registered field currently has an error.
        return this.validationManager;
    }
    
	//****************************************************************************************
	// GET&SET Methods
    //****************************************************************************************
	public String getComando() {
		return comando;
	}

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
}
