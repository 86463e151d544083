/*
 * Small modal dialog that takes a code in a text field and an entry chosen from the codigosiva
 * combo. On execute it creates an IvasJobProcessar with both values and closes. The combo's viewer
 * is registered with ComboManager on construction and unregistered on dispose. A field validator
 * stored in the ValidationManager checks both inputs and enables the execute button only while the
 * manager reports no error. The shell also holds the job-running flag exposed through IJobSupport.
 */
package syravio.ui.shells.ivas;

import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.core.jobs.IJobSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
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
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.ColibriUI;
import syravio.ui.shells.ivas.jobs.IvasJobProcessar;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class IvasConversorShell extends CustomShell implements IJobSupport, IFieldValidationSupport{

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param codigo
	 */
	public IvasConversorShell(Shell parent, String codigo){
		// Only a title and a close button are shown, with no resize trim.
		super(parent, SWT.PRIMARY_MODAL|SWT.CLOSE|SWT.TITLE);
		this.codigo = codigo;
		// Runs before registerCombos links this shell's viewer to the same "codigosiva" key.
		ComboManager.update("codigosiva");
		this.setText(LabelVARS.menu_tabelas_artigos_codigosiva);
		this.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ALTERAR));
		// Order matters: the viewer must exist before it is registered, and the labels, text field
		// and combo must exist before the validator binds them.
		this.createComposite();
		this.registerCombos();
		this.createButtons();
		this.createValidator();
		this.addKeysListeners();
		this.addButtonsListeners();
		this.setGridLayout();
		this.pack();
		this.setCenteredLocation();
	}

	/**
	 * Clear StatusBar and dispose Combos
	 */
	@Override
	public void dispose(){
		ColibriUI.getStatusbar().clearMessage();
		// Unregisters the viewer from ComboManager before the widgets are disposed.
		this.disposeCombos();
		super.dispose();
	}

	/**
	 * Create Composite
	 */
	private void createComposite(){
		this.composite_container = new Composite(this, SWT.NONE);
		SWTFactory.setGridLayout(this.composite_container, 2);
		this.label_codigo = new Label(this.composite_container, SWT.NONE);
		GridData gridData = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		this.label_codigo.setLayoutData(gridData);
		this.label_codigo.setText(LabelVARS.codigosiva_codigo[0]);
		this.text_codigo = new Text(this.composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		this.text_codigo.setLayoutData(gd_text_codigo);
		// Prefilled with the code passed to the constructor.
		this.text_codigo.setText(this.codigo);
		this.label_codigoiva = new Label(this.composite_container, SWT.NONE);
		this.label_codigoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		this.label_codigoiva.setText(LabelVARS.codigosiva_taxa[0]);
		// Created without SWT.READ_ONLY, so the user can also type into the combo.
		this.combo_codigoiva = new Combo(this.composite_container, SWT.BORDER);
		this.combo_codigoiva.setVisibleItemCount(20);
		this.comboViewer_codigoiva = new ComboViewer(this.combo_codigoiva);
	}

	/**
	 * Create Buttons
	 */
	private void createButtons(){
		this.composite_botoes = new Composite(this, SWT.NONE);
		this.composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(this.composite_botoes, 2);
		this.button_executar = new Button(this.composite_botoes, SWT.NONE);
		this.button_executar.setLayoutData(new GridData(80, 30));
		this.button_executar.setText(LabelVARS.botao_executar);
		this.button_sair = new Button(this.composite_botoes, SWT.NONE);
		this.button_sair.setLayoutData(new GridData(80, 30));
		this.button_sair.setText(LabelVARS.botao_sair);
	}

	/**
	 * Register combos
	 */
	private void registerCombos(){
		ComboManager.register("codigosiva", this.comboViewer_codigoiva);
		// Preselects the first entry. SWT ignores this index when the list is empty, leaving
		// nothing selected.
		this.combo_codigoiva.select(0);
	}

	/**
	 * Dispose combos
	 */
	private void disposeCombos(){
		ComboManager.dispose(this.comboViewer_codigoiva);
	}

	/**
	 * Create Validator
	 */
	public void createValidator(){
		IvasConversorShellValidator validator = new IvasConversorShellValidator(this);
		// The property names "codigo" and "codigo2" are the keys IvasConversorShellValidator reads
		// back with getProperty.
		validator.register("codigosiva", "codigo", this.label_codigo, this.text_codigo, 2);
		validator.register("codigosiva", "codigo", "codigo2", this.label_codigoiva, this.combo_codigoiva, 4);
		// Keyed by the window title, so setText in the constructor must run before this.
		this.validationManager.register(this.getText(), validator);
	}

	/**
	 * Keys Listeners
	 */
	private void addKeysListeners(){
		// Lets keyboard traversal move between the text field and the combo.
		this.traverseSupport = new TraverseSupport();
		this.traverseSupport.addTraverseListener(this.text_codigo);
		this.traverseSupport.addTraverseListener(this.combo_codigoiva);
	}

	/**
	 * jButton Listeners
	 */
	private void addButtonsListeners(){
		SelectionListener buttonsSelectionListener = new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e){
				// Any source other than execute closes the dialog.
				if (e.getSource() == IvasConversorShell.this.button_executar) actionExecutar(); else dispose();
			}
		};
		this.button_executar.addSelectionListener(buttonsSelectionListener);
		this.button_sair.addSelectionListener(buttonsSelectionListener);
	}

	/**
	 * Start the conversion job and close shell
	 */
	public void actionExecutar(){
		try{
			// The enabled state set by the validator gates execution, so invalid input does
			// nothing here.
			if (this.button_executar.isEnabled()){
				// Passes this shell as the job's IJobSupport, the typed code, and the combo entry
				// at the selected index cast to Codigosiva. The dialog is disposed right after.
				new IvasJobProcessar(this, this.text_codigo.getText(), (Codigosiva) this.comboViewer_codigoiva.getElementAt(this.combo_codigoiva.getSelectionIndex()));
				dispose();
			}
		}catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	/**
	 * @return boolean isJobRunning
	 */
	@Override
	public boolean isJobRunning(){
		return(this.jobRunning);
	}

	/**
	 * @param jobRunning
	 *            the jobRunning to set
	 */
	@Override
	public void setJobRunning(boolean jobRunning){
		// Stored as given; nothing else in this class changes the flag.
		this.jobRunning = jobRunning;
	}

	/**
	 * @return ValidationManager
	 */
	public ValidationManager getValidationManager(){
		return(this.validationManager);
	}

	private Composite composite_container;
	private Composite composite_botoes;
	private Text text_codigo;
	private Label label_codigo;
	private Label label_codigoiva;
	private Combo combo_codigoiva;
	private ComboViewer comboViewer_codigoiva;
	private Button button_sair;
	private Button button_executar;
	@SuppressWarnings("unused")
	private FormattedText format_taxa;
	private final BindingSupport bindingSupport = new BindingSupport();
	/**
	 * The validator is registered into this in createValidator, and the validator later asks it
	 * hasError to decide the execute button.
	 */
	private final ValidationManager validationManager = new ValidationManager();
	private TraverseSupport traverseSupport;
	private boolean jobRunning = false;
	private final String codigo;

	/**
	 * @return the comboViewer_codigoiva
	 */
	public ComboViewer getComboViewer_codigoiva(){
		// Used by the validator to map the combo's selected index back to its Codigosiva.
		return comboViewer_codigoiva;
	}

	/**
	 * @return the button_executar
	 */
	public Button getButton_executar(){
		return button_executar;
	}

	/**
	 * @return the button_sair
	 */
	public Button getButton_sair(){
		return button_sair;
	}
}
