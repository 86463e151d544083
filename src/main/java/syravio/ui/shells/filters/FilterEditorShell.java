/*
 * Modal editor for the filter text of one table. The text is shown in a StyledText, and on every
 * change it is parsed back into a FilterMap and checked by a FilterMapValidator. Lines with errors
 * are drawn bold in the invalid color, and the validator's text goes to the status bar. The paired
 * FilterEditorShellValidator enables Gravar only while there are no errors. Saving hands the code
 * and the rebuilt filter to the IFilterEditor and closes the window. Import and export move the
 * filter through *.rcpfilter files read and written as ISO-8859-1.
 */
package syravio.ui.shells.filters;

import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.file.FileImport;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.LineBackgroundEvent;
import org.eclipse.swt.custom.LineBackgroundListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterMapValidator;
import syravio.core.mappers.filters.FilterUtils;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.support.SWTFactory;
import syravio.vars.GlobalVARS;
import syravio.vars.database.DefaultVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.WorkbenchVARS;

public class FilterEditorShell extends CustomShell{

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param filterEditor
	 * @param codigo
	 * @param descricao
	 * @param tabela
	 * @param filtro
	 */
	public FilterEditorShell(Shell parent, IFilterEditor filterEditor, String codigo, String descricao, int tabela, String filtro){
		// PRIMARY_MODAL blocks input to the parent while the editor is open, and SHELL_TRIM lets
		// the window be resized.
		super(parent, SWT.PRIMARY_MODAL|SWT.SHELL_TRIM);
		this.filterEditor = filterEditor;
		this.codigo = codigo;
		this.descricao = descricao;
		// tabela indexes DefaultVARS.TABLES. The validator is given this same FilterMap instance,
		// so it always checks whatever text updateTextEditor last parsed into the map.
		this.filterMap = new FilterMap(DefaultVARS.TABLES[tabela], filtro);
		this.filterMapValidator = new FilterMapValidator(DefaultVARS.TABLES[tabela], this.filterMap);
		this.setText(LabelVARS.pesquisas_filtro[0] + " " + codigo + "-" + " " + descricao);
		this.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_FILTRO));
		// Widgets must exist before the validator and the listeners that refer to them are
		// created.
		createToolbar();
		createEditor();
		createButtons();
		createValidator();
		addToolbarListeners();
		addEditorListeners();
		addButtonsListeners();
		// The text set in createEditor was written before the modify listener existed, so this
		// explicit call runs the first validation. It styles the lines and sets the button states
		// before the window is shown.
		updateTextEditor();
		setGridLayout();
		pack();
		setParentBounds();
	}

	/**
	 * Clean StatusBar
	 */
	@Override
	public void dispose(){
		// Clears the error text that updateTextEditor posted, so it does not outlive the window.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}

	/**
	 * Create Toolbar
	 */
	private void createToolbar(){
		// The ToolBar below is created on the shell itself, not inside this composite, so each
		// takes its own cell in the shell's grid layout.
		this.composite_toolbar = new Composite(this, SWT.NONE);
		this.composite_toolbar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		this.composite_toolbar.setLayout(new RowLayout());
		ToolBar toolbar = new ToolBar(this, SWT.NONE);
		toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		this.button_importar = new ToolItem(toolbar, SWT.PUSH);
		this.button_importar.setToolTipText(LabelVARS.operacao_importarfiltro);
		this.button_importar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_IMPORTAR));
		this.button_exportar = new ToolItem(toolbar, SWT.PUSH);
		this.button_exportar.setToolTipText(LabelVARS.operacao_exportarfiltro);
		this.button_exportar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EXPORTAR));
	}

	/**
	 * Create filter Editor
	 */
	private void createEditor(){
		this.composite_editor = new Composite(this, SWT.NONE);
		this.composite_editor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		SWTFactory.setGridLayout(this.composite_editor);
		this.textEditor = new StyledText(this.composite_editor, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		this.textEditor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		Debug.info("getFilter", this.filterMap.getFilter());
		// FilterUtils.getEditableFilter turns the stored filter into the form shown to the user.
		// This setText fires no modify event because the listener is added later.
		this.textEditor.setText(FilterUtils.getEditableFilter(this.filterMap.getFilter()));
	}

	/**
	 * Create Buttons
	 */
	private void createButtons(){
		this.composite_botoes = new Composite(this, SWT.NONE);
		this.composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(this.composite_botoes, 2);
		this.button_gravar = new Button(this.composite_botoes, SWT.NONE);
		this.button_gravar.setLayoutData(new GridData(80, 30));
		this.button_gravar.setText(LabelVARS.botao_gravar[1]);
		this.button_sair = new Button(this.composite_botoes, SWT.NONE);
		this.button_sair.setLayoutData(new GridData(80, 30));
		this.button_sair.setText(LabelVARS.botao_sair);
	}

	/**
	 * Create Validator
	 */
	public void createValidator(){
		// Must run before updateTextEditor, which calls validateToolbar on this field.
		this.validator = new FilterEditorShellValidator(this);
	}

	/**
	 * jButton Listeners
	 */
	private void addButtonsListeners(){
		SelectionListener buttonsSelectionListener = new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e){
				// Any source other than Gravar is treated as exit, so only these two buttons may
				// share this listener.
				if (e.getSource() == FilterEditorShell.this.button_gravar) actionGravar(); else dispose();
			}
		};
		this.button_gravar.addSelectionListener(buttonsSelectionListener);
		this.button_sair.addSelectionListener(buttonsSelectionListener);
	}

	/**
	 * jToolbar Listeners
	 */
	private void addToolbarListeners(){
		SelectionListener buttonsSelectionListener = new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e){
				// Selections from any other source are ignored.
				if (e.getSource() == FilterEditorShell.this.button_importar) actionImportar(); else if (e.getSource() == FilterEditorShell.this.button_exportar) actionExportar();
			}
		};
		this.button_importar.addSelectionListener(buttonsSelectionListener);
		this.button_exportar.addSelectionListener(buttonsSelectionListener);
	}

	/**
	 * textEditor Listeners
	 */
	private void addEditorListeners(){
		// One Color object serves every shaded line. It is a native resource, so it is disposed
		// together with the text editor.
		final Color lineBackground = new Color(WorkbenchHelper.getDisplay(), 245, 245, 245);
		LineBackgroundListener lineBackgroundListener = new LineBackgroundListener(){
			@Override
			public void lineGetBackground(LineBackgroundEvent lEvent){
				// Line indices start at zero, so the second, fourth and later even-numbered lines
				// get the grey band, while the rest keep the default background.
				if (FilterEditorShell.this.textEditor.getLineAtOffset(lEvent.lineOffset) % 2 == 1) lEvent.lineBackground = lineBackground;
			}
		};
		ModifyListener modifyListener = new ModifyListener(){
			@Override
			public void modifyText(final ModifyEvent e){
				// Typing, an import, or any setText on the editor re-parses and re-validates the
				// whole text.
				updateTextEditor();
			}
		};
		this.textEditor.addLineBackgroundListener(lineBackgroundListener);
		this.textEditor.addDisposeListener(new DisposeListener(){
			@Override
			public void widgetDisposed(DisposeEvent e){
				lineBackground.dispose();
			}
		});
		this.textEditor.addModifyListener(modifyListener);
	}

	/**
	 * Import filter from file
	 */
	private void actionImportar(){
		try{
			String filter = new FileImport("*.rcpfilter").readText(this, "ISO-8859-1");
			// An empty read leaves the editor untouched. A non-empty one is converted to editable
			// form, and setting it fires the modify listener, which re-validates.
			if (filter.length() > 0){
				Debug.info("### IMPORTADO ###", "\n" + filter);
				filter = FilterUtils.getEditableFilter(filter);
				Debug.info("### EDITAVEL ###", "\n" + filter);
				this.textEditor.setText(filter);
			}
		}catch (Exception excepction){
			ExceptionHandler.error(excepction);
		}
	}

	/**
	 * Export filter to file
	 */
	private void actionExportar(){
		try{
			// Exports the filter rebuilt from the map, that is the last text parsed by
			// updateTextEditor, not the editor's raw content. Nothing is written when the rebuild
			// is empty.
			String filter = this.filterMap.rebuild();
			if (filter.length() > 0){
				Debug.info("filter ### EXPORTADO ###", filter);
				new FileExport("*.rcpfilter").writeText(this, filter, this.descricao, "rcpfilter", "ISO-8859-1");
			}
		}catch (Exception excepction){
			ExceptionHandler.error(excepction);
		}
	}

	/**
	 * Validate editor contents
	 */
	private void actionValidar(){
		try{
			// updateTextEditor already catches its own exceptions, so this guard only covers
			// failures outside it.
			this.updateTextEditor();
		}catch (Exception exception){
			ExceptionHandler.error(exception);
		}
	}

	/**
	 * Save filter and close shell
	 */
	public void actionGravar(){
		try{
			// Validating first refreshes Gravar, so its enabled state decides the outcome. If
			// errors remain, nothing is saved and the window stays open.
			actionValidar();
			if (this.button_gravar.isEnabled()){
				this.filterEditor.saveFilter(this.codigo, this.filterMap.rebuild());
				dispose();
			}
		}catch (Exception exception){
			ExceptionHandler.error(exception);
		}
	}

	/**
	 * Editor validation
	 */
	private void updateTextEditor(){
		try{
			// The whole text is parsed into the map, then checkErrors fills an error map keyed by
			// zero-based line index.
			this.filterMap.setFilter(this.textEditor.getText());
			this.filterMapValidator.checkErrors();
			int charCount = 0;
			for (int i = 0; i < this.textEditor.getLineCount(); i++){
				StyleRange style = new StyleRange();
				String line = this.textEditor.getLine(i);
				// Every line gets a style range, so a line fixed since the last pass is reset to
				// normal weight and the default color.
				if (this.filterMapValidator.getErrorMap().containsKey(i)){
					Debug.info("### INVALID LINE ###", i);
					style.start = charCount;
					style.length = line.length();
					style.fontStyle = SWT.BOLD;
					style.foreground = WorkbenchVARS.COLOR_INVALID;
					this.textEditor.setStyleRange(style);
				}else{
					style.start = charCount;
					style.length = line.length();
					style.fontStyle = SWT.NORMAL;
					style.foreground = WorkbenchVARS.COLOR_DEFAULT;
					this.textEditor.setStyleRange(style);
				}
				charCount += line.length() + GlobalVARS.SYSTEM_LINE_SEP.length();
			}
			// The status text and the button states are both refreshed from the same error state
			// on every pass.
			ColibriUI.getStatusbar().postError(this.filterMapValidator.toString());
			this.validator.validateToolbar();
		}catch (Exception exception){
			ExceptionHandler.error(exception);
		}
	}

	/**
	 * @return FilterMapValidator
	 */
	public FilterMapValidator getFilterMapValidator(){
		// Read by FilterEditorShellValidator to decide whether Gravar is enabled.
		return(this.filterMapValidator);
	}

	/**
	 * @return ToolItem button_importar
	 */
	public ToolItem getButton_importar(){
		return(this.button_importar);
	}

	/**
	 * @return ToolItem button_exportar
	 */
	public ToolItem getButton_exportar(){
		return(this.button_exportar);
	}

	/**
	 * @return Button button_gravar
	 */
	public Button getButton_gravarar(){
		// Used by FilterEditorShellValidator to switch Gravar on and off.
		return(this.button_gravar);
	}

	private Composite composite_toolbar;
	private Composite composite_editor;
	private ToolItem button_importar;
	private ToolItem button_exportar;
	private Composite composite_botoes;
	private Button button_sair;
	private Button button_gravar;
	/**
	 * Null until createValidator runs.
	 */
	private FilterEditorShellValidator validator;
	private final FilterMapValidator filterMapValidator;
	private final FilterMap filterMap;
	private StyledText textEditor;
	/**
	 * Receives the code and the rebuilt filter when the user saves.
	 */
	private final IFilterEditor filterEditor;
	private final String codigo;
	private final String descricao;
}
