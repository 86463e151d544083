/*
 * Builds a workbench view that edits the stored filter of one Pesquisas record and hands it to
 * that table's view. createPartControl only keeps the parent, so the real build happens later in
 * initialize, which must run after it. initialize reads the record from the parameters and
 * resolves the table name from its tabela index. It then adds the two toolbar actions and builds a
 * FilterGUI inside the saved parent. The actions get this view and reach the GUI and the record
 * through the getters. Closing the part disposes the GUI before the view itself.
 */
package syravio.ui.views.filters;

import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.widgets.Composite;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.ColibriUI;
import syravio.ui.views.filters.actions.ExecuteFilterAction;
import syravio.ui.views.filters.actions.NewFilterAction;
import syravio.ui.views.filters.gui.FilterGUI;
import syravio.ui.workbench.views.ColibriViewPart;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.DefaultVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class FilterView extends ColibriViewPart {
	private Composite parent;
	private Composite composite_toolbar;
	private IAction button_novo,button_pesquisar;	
	/**
	 * Built with this view; its validateToolbar is called in createToolbar once both actions are
	 * on the toolbar.
	 */
	private final FilterValidator validator = new FilterValidator(this);

	
	private FilterGUI filterGUI;
	private Pesquisas pesquisa;
	private String tableName;
	
	/**
	 * Only keeps the parent; initialize later builds the FilterGUI into it, so this must have run
	 * first.
	 */
	public void createPartControl(Composite parent) {
		this.parent=parent;
	}
	
	/**
	 * Any exception goes to ExceptionHandler and skips the remaining steps, which can leave the
	 * toolbar partly built and not refreshed.
	 */
	private void createToolbar(){
		try{
            // CREATE NEW FILTER ACTION
            button_novo = new NewFilterAction(this);
            button_novo.setToolTipText(LabelVARS.operacao_novofiltro);
            button_novo.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));

            // CREATE EXECUTE FILTER ACTION
            button_pesquisar = new ExecuteFilterAction(this);
            button_pesquisar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_pesquisarregistos));
            button_pesquisar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_PESQUISAR));

            IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
            toolbarManager.add(button_novo);
            toolbarManager.add(button_pesquisar);

            // Validation runs before update(true), so the toolbar is redrawn with the enabled
            // states it sets.
            this.validator.validateToolbar();
            toolbarManager.update(true);
        }catch(Exception e){
            ExceptionHandler.error(e);
        }
	}	

    /**
     * Runs a new NewFilterAction rather than the toolbar instance, and only while the toolbar
     * button is enabled; this needs createToolbar to have set button_novo.
     */
    public void actionNovo(){
        if(button_novo.isEnabled()) new NewFilterAction(this).run();

    } 

    public void actionPesquisar(){
        if(button_pesquisar.isEnabled()) new ExecuteFilterAction(this).run();
    } 

	@Override
	public void initialize(ViewParameters parameters) {
		try{
            this.setParameters(parameters);
            pesquisa = parameters.getPesquisa();
            // tabela is an index into DefaultVARS.TABLES; setTitle uses the same index into
            // ComboVARS.pesquisas_tabela, and ExecuteFilterAction uses it into
            // ViewVARS.TABLE_VIEWS.
            tableName = DefaultVARS.TABLES[pesquisa.getTabela().intValue()];

            this.createToolbar();

            filterGUI = new FilterGUI(tableName,parent);
            // An empty stored filter falls back to the table's default filter, so a record whose
            // filtro is "" still opens with a filled form.
            filterGUI.buildComposite( new FilterMap( tableName, pesquisa.getFiltro().isEmpty() ? FilterUtils.getDefaultFilter(tableName) : pesquisa.getFiltro() ), pesquisa );
        }catch(Exception e){
            ExceptionHandler.error(e);
	    }
	}

	@Override
	public void executeOnPartActivated() {
	}

	@Override
	public void executeOnPartDeactivated() {
	}

	@Override
	public void executeOnPartOpened() {
	}

	@Override
	public void executeOnPartClosed() {
		// filterGUI is still null if initialize failed before building it; the GUI is disposed
		// before the view.
		if(filterGUI!=null) filterGUI.dispose();
		dispose();
	}

	@Override
	public void executeOnPartVisible() {
		// Skipped while there is no GUI, for example before initialize or after it failed.
		if(filterGUI!=null) filterGUI.setComponentFocus();
	}

	@Override
	public void executeOnPartHidden() {
	}

	@Override
	public void executeOnPartBroughtToTop() {
	}

	@Override
	public void executeOnPartInputChanged() {
	}

	@Override
	public void setTitle() {
		// Depends on pesquisa, which only initialize sets.
		setPartName(ComboVARS.pesquisas_tabela[pesquisa.getTabela().intValue()]);
	}

	@Override
	public void setIcon() {
		setTitleImage(ColibriUI.getImage(IconVARS.TOOLBAR_FILTRO));
	}

	@Override
	public void setFocus() {
	}
	
	/*
	 * Getters
	 */
	public FilterGUI getFilterGUI() {
		return filterGUI;
	}	
	public Pesquisas getPesquisa() {
		return pesquisa;
	}		
	public IAction getButton_novo() {
		return button_novo;
	}
	public IAction getButton_pesquisar() {
		return button_pesquisar;
	}	

}
