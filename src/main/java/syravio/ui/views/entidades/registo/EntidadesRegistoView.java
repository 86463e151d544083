/*
 * An Eclipse view that edits one entity record. It has a header with number and name fields bound
 * to the entity bean, and a tab folder that holds eight tab pages. Setup happens in two stages.
 * createPartControl builds the containers and the toolbar, then initialize stores the
 * ViewParameters and calls createPartControl2, which builds the tabs, bindings, validators and
 * listeners and marks the view initialized. The view counts as dirty through the superclass flag,
 * which the entity's property-change listener sets, or, in "Editar" mode, through the JDO dirty
 * state. Closing unregisters the header validator, removes the bindings and disposes the tabs
 * before disposing the part.
 */
package syravio.ui.views.entidades.registo;

import java.beans.PropertyChangeListener;

import javax.jdo.JDOHelper;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.FocusSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.core.security.LicenceManager;
import syravio.dao.model.converters.IntegerToString;
import syravio.ui.ColibriUI;
import syravio.ui.views.entidades.registo.actions.ColarRegistoAction;
import syravio.ui.views.entidades.registo.actions.GravarRegistoAction;
import syravio.ui.views.entidades.registo.actions.ProximoRegistoAction;
import syravio.ui.views.entidades.registo.actions.RegistoAnteriorAction;
import syravio.ui.views.entidades.registo.tabs.acumulados.EntidadesRegistoTab8;
import syravio.ui.views.entidades.registo.tabs.artigos.EntidadesRegistoTab7;
import syravio.ui.views.entidades.registo.tabs.contactos.EntidadesRegistoTab2;
import syravio.ui.views.entidades.registo.tabs.credito.EntidadesRegistoTab4;
import syravio.ui.views.entidades.registo.tabs.diversos.EntidadesRegistoTab5;
import syravio.ui.views.entidades.registo.tabs.financeira.EntidadesRegistoTab3;
import syravio.ui.views.entidades.registo.tabs.geral.EntidadesRegistoTab1;
import syravio.ui.views.entidades.registo.tabs.obs.EntidadesRegistoTab6;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.ui.workbench.views.ColibriViewPart;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoView extends ColibriViewPart implements ITabFolderView, ISaveablePart2, IFieldValidationSupport
{
    /**
     * Header row holding the number and name fields; its parent is composite_container.
     */
    private Composite           composite_cabecalho;
    /**
     * Root container with a single-column GridLayout; the header and tab folder composites are
     * stacked inside it in creation order.
     */
    private Composite           composite_container;

    /**
     * Created in createCompositeTabfolder and filled later by createTabs, so it is empty until
     * parameters arrive.
     */
    private TabFolder           tabFolder;
    private EntidadesRegistoTab1        tab_geral;
    private EntidadesRegistoTab2        tab_contactos;
    private EntidadesRegistoTab3        tab_financeira;
    private EntidadesRegistoTab4        tab_credito;
    private EntidadesRegistoTab5        tab_diversos;
    private EntidadesRegistoTab6        tab_obs;
	/**
	 * Without a PRO licence this tab is disposed right after creation, but the field keeps the
	 * reference.
	 */
	private EntidadesRegistoTab7	    tab_artigos;
	private EntidadesRegistoTab8	    tab_acumulados;    

    /**
     * The action* methods below check these toolbar instances' enabled state before running a
     * fresh action of the same type.
     */
    private IAction             button_gravar;
    private IAction             button_colar;
    private IAction             button_anterior;
    private IAction             button_proximo;

    private Label               label_numero;
    private Text                text_numero;

    private Label               label_nome;
    private Text                text_nome;

    private final BindingSupport          bindingSupport          = new BindingSupport( );
    private final ValidationManager       validationManager       = new ValidationManager( );
    private final TraverseSupport         traverseSupport        = new TraverseSupport( );
    private final FocusSupport            focusSupport           = new FocusSupport( );
    /**
     * Stays null until createValidator runs inside createPartControl2.
     */
    private EntidadesRegistoValidator          validator;
    /**
     * Built last in createPartControl2, after the tabs and validators it may rely on exist.
     */
    private EntidadesRegistoContainer		tableContainer;
    /**
     * Non-null only while attached to the entity; removeBindings detaches it and resets it to
     * null.
     */
    private PropertyChangeListener        dirtyListener;

    @Override
    public void init( IViewSite site ) throws PartInitException
    {
        super.init( site );
        Debug.info( );
    }

    @Override
    public void createPartControl( Composite parent )
    {
        Debug.info( );
        try
        {
            // createComposite must run first because the header and tab folder composites use
            // composite_container as their parent.
            createComposite( parent );
            createToolbar( );
            createCompositeCabecalho( );
            createCompositeTabfolder( );
        }
        catch ( Exception e )
        {
            // A failure in one step is only reported, so later steps still run and the part may be
            // partly built.
            ExceptionHandler.error( e );
        }
    }

    /**
     * Second setup stage, run from initialize once parameters are set. createValidator must
     * precede registerValidator, and setInitialized comes last so isDirty reports false during
     * setup.
     */
    public void createPartControl2( )
    {
        try
        {
            // With null parameters nothing is built and the view stays uninitialized.
            if( getParameters( ) != null )
            {
                Debug.info( );
                initializeData( );
                createTabs( );
                registerCombos( );
                createBindings( );
                createValidator( );
                registerValidator( );
                registerExecutions( );
                addKeysListeners( );
                addRetainFocusListener( );

                tableContainer = new EntidadesRegistoContainer( this );

                setInitialized( true );
            }
        }
        catch ( Exception e )
        {
            ExceptionHandler.error( e );
        }
    }

    /**
     * Only logs the command carried by the parameters.
     */
    public void initializeData( )
    {
        Debug.info( getParameters( ).getComando( ) );
    }

    public void cancelEditing( )
    {
    }

    private void createTabs( )
    {
        try
        {
            // cria uma tab falsa
            TabItem tabitem = new TabItem( tabFolder , SWT.NONE );

            tab_geral = new EntidadesRegistoTab1( this , tabFolder );
            tab_contactos = new EntidadesRegistoTab2( this , tabFolder );
            tab_financeira = new EntidadesRegistoTab3( this , tabFolder );
            tab_credito = new EntidadesRegistoTab4( this , tabFolder );
            tab_diversos = new EntidadesRegistoTab5( this , tabFolder );
            tab_obs = new EntidadesRegistoTab6( this , tabFolder );
            tab_artigos = new EntidadesRegistoTab7( this , tabFolder );
            tab_acumulados = new EntidadesRegistoTab8( this , tabFolder );
            
            // dispoe a tab falsa
            tabitem.dispose( );

			// The articles tab is dropped from the folder for non-PRO licences. Only tab_artigos
			// is affected, so the other seven tabs always stay.
			if( !LicenceManager.isLicencaPRO( ) )
			{
	            tab_artigos.dispose( );			
			}
        }
        catch ( Exception e )
        {
            ExceptionHandler.error( e );
        }
    }

    /**
     * All disposals share one try block, so an exception on one tab skips the disposal of every
     * tab after it.
     */
    private void disposeTabs( )
    {
        try
        {
            tab_geral.dispose( );
            tab_contactos.dispose( );
            tab_financeira.dispose( );
            tab_credito.dispose( );
            tab_diversos.dispose( );
            tab_obs.dispose( );
			tab_artigos.dispose();    
			tab_acumulados.dispose();	        
        }
        catch ( Exception e )
        {
            ExceptionHandler.error( e );
        }
    }

    /**
     * Sets the GridLayout with default settings: one column.
     */
    private void createComposite( Composite parent )
    {
        try
        {
            composite_container = new Composite( parent , SWT.NONE );
            composite_container.setLayout( new GridLayout( ) );
        }
        catch ( Exception e )
        {
            ExceptionHandler.error( e );
        }
    }

    /**
     * Two-column grid: each right-aligned label is followed by its text field, with width hints of
     * 100 for the number and 400 for the name.
     */
    private void createCompositeCabecalho( )
    {
        try
        {
            composite_cabecalho = new Composite( composite_container , SWT.NONE );
            composite_cabecalho.setLayoutData( new GridData( SWT.FILL , SWT.CENTER , true , false ) );
            SWTFactory.setGridLayout( composite_cabecalho , 2 );

            label_numero = new Label( composite_cabecalho , SWT.NONE );
            label_numero.setLayoutData( new GridData( SWT.RIGHT , SWT.CENTER , false , false , 1 , 1 ) );
            // Uses the first element of the label array as the caption.
            label_numero.setText( LabelVARS.entidades_numero[0] );

            text_numero = new Text( composite_cabecalho , SWT.BORDER );
            GridData gd_text_numero = new GridData( SWT.LEFT , SWT.CENTER , true , false , 1 , 1 );
            gd_text_numero.widthHint = 100;
            text_numero.setLayoutData( gd_text_numero );

            label_nome = new Label( composite_cabecalho , SWT.NONE );
            label_nome.setLayoutData( new GridData( SWT.RIGHT , SWT.CENTER , false , false , 1 , 1 ) );
            label_nome.setText( LabelVARS.entidades_nome[0] );

            text_nome = new Text( composite_cabecalho , SWT.BORDER );
            GridData gd_text_nome = new GridData( SWT.LEFT , SWT.CENTER , true , false , 1 , 1 );
            gd_text_nome.widthHint = 400;
            text_nome.setLayoutData( gd_text_nome );

        }
        catch ( Exception e )
        {
            ExceptionHandler.error( e );
        }
    }

    /**
     * The tab folder's wrapper grabs both spare width and height, so the tabs take all the space
     * below the header.
     */
    private void createCompositeTabfolder( )
    {
        try
        {
            Composite composite_tabfolder = new Composite( composite_container , SWT.NONE );
            composite_tabfolder.setLayoutData( new GridData( SWT.FILL , SWT.FILL , true , true ) );
            composite_tabfolder.setLayout( new GridLayout( ) );

            tabFolder = new TabFolder( composite_tabfolder , SWT.NONE );
            tabFolder.setLayoutData( new GridData( SWT.FILL , SWT.FILL , true , true ) );
            tabFolder.pack( );
        }
        catch ( Exception e )
        {
            ExceptionHandler.error( e );
        }
    }

    /**
     * Each action gets a tooltip built by joining its label array with ArrayUtils.toString, plus a
     * toolbar icon. They are then added in the order save, paste, previous, next.
     */
    private void createToolbar( )
    {
        try
        {
            // GRAVAR
            button_gravar = new GravarRegistoAction( this );
            button_gravar.setToolTipText( ArrayUtils.toString( LabelVARS.operacao_gravarregisto ) );
            button_gravar.setImageDescriptor( ColibriUI.getImageDescriptor( IconVARS.TOOLBAR_GRAVAR ) );

            // COLAR
            button_colar = new ColarRegistoAction( this );
            button_colar.setToolTipText( ArrayUtils.toString( LabelVARS.operacao_colarregisto ) );
            button_colar.setImageDescriptor( ColibriUI.getImageDescriptor( IconVARS.TOOLBAR_COLAR ) );

            // REGISTO ANTERIOR
            button_anterior = new RegistoAnteriorAction( this );
            button_anterior.setToolTipText( ArrayUtils.toString( LabelVARS.operacao_registoanterior ) );
            button_anterior.setImageDescriptor( ColibriUI.getImageDescriptor( IconVARS.TOOLBAR_ESQUERDA ) );

            // PROXIMO REGISTO
            button_proximo = new ProximoRegistoAction( this );
            button_proximo.setToolTipText( ArrayUtils.toString( LabelVARS.operacao_proximoregisto ) );
            button_proximo.setImageDescriptor( ColibriUI.getImageDescriptor( IconVARS.TOOLBAR_DIREITA ) );

            // getViewSite depends on init having run, which the workbench does before
            // createPartControl.
            IToolBarManager toolbarManager = getViewSite( ).getActionBars( ).getToolBarManager( );
            toolbarManager.add( button_gravar );
            toolbarManager.add( button_colar );
            toolbarManager.add( button_anterior );
            toolbarManager.add( button_proximo );
        }
        catch ( Exception e )
        {
            ExceptionHandler.error( e );
        }
    }

    private void registerCombos( )
    {
    }

    private void disposeCombos( )
    {
    }

    /**
     * Binds the header texts to the entity's "numero" and "nome" properties. SWT.Modify pushes
     * every keystroke, and the number binding uses an Integer-to-String converter.
     */
    public void createBindings( )
    {
    	bindingSupport.register("numero",
    			new BindingDefinition(
                    SWTObservables.observeText( text_numero , SWT.Modify ) ,
        			BeansObservables.observeValue( getParameters().getEntidade(), "numero" ) ,
        			new UpdateValueStrategy().setConverter( new IntegerToString() ) ) );

        bindingSupport.register("nome",
    			new BindingDefinition(
                    SWTObservables.observeText( text_nome , SWT.Modify ) ,
        			BeansObservables.observeValue( getParameters().getEntidade(), "nome" ) ) );

        // any edit of the record's fields makes the view dirty (a new record has no other sign)
        dirtyListener = event -> setDirty( true );
        // Attached to the entity itself, so edits made through any binding, including tab
        // bindings, mark the view dirty.
        getParameters( ).getEntidade( ).addPropertyChangeListener( dirtyListener );
    }

    /**
     * Unregisters every binding. The entity listener is removed only if it was attached and
     * parameters still exist, and nulling it makes a second call a no-op.
     */
    public void removeBindings( )
    {
        bindingSupport.unregisterAll( );
        if( dirtyListener != null && getParameters( ) != null )
        {
            getParameters( ).getEntidade( ).removePropertyChangeListener( dirtyListener );
            dirtyListener = null;
        }
    }

    /**
     * tab_artigos is not included here.
     */
    public void createTabsBindings( )
    {
        tab_geral.createBindings( );
        tab_contactos.createBindings( );
        tab_financeira.createBindings( );
        tab_credito.createBindings( );
        tab_diversos.createBindings( );
        tab_obs.createBindings( );
		tab_acumulados.createBindings();        
    }

    /**
     * Mirrors createTabsBindings: the same seven tabs, with tab_artigos left out.
     */
    public void removeTabsBindings( )
    {
        tab_geral.removeBindings( );
        tab_contactos.removeBindings( );
        tab_financeira.removeBindings( );
        tab_credito.removeBindings( );
        tab_diversos.removeBindings( );
        tab_obs.removeBindings( );
		tab_acumulados.removeBindings();        
    }

    public void createValidator( )
    {
        // CABECALHO
        this.validator = new EntidadesRegistoValidator( this );
    }

    /**
     * Registers both header fields under the "entidades" group. processValidators then runs
     * validation at once so the initial state is shown.
     */
    public void registerValidator( )
    {
        // CABECALHO
        this.validator.register( "entidades" , "numero" , label_numero , text_numero , 6 );
        this.validator.register( "entidades" , "nome" , label_nome , text_nome , 4 );

        // The LabelVARS.entidades key is the same one unregisterValidator uses to remove it.
        this.validationManager.register( LabelVARS.entidades , this.validator );
        this.validationManager.processValidators( );
    }

    public void unregisterValidator( )
    {
        this.validationManager.unregister( LabelVARS.entidades );
    }

    /**
     * Unlike the tab bindings methods, this one includes tab_artigos.
     */
    public void registerTabsValidators( )
    {
        tab_geral.registerValidator( );
        tab_contactos.registerValidator( );
        tab_financeira.registerValidator( );
        tab_credito.registerValidator( );
        tab_diversos.registerValidator( );
        tab_obs.registerValidator( );
        tab_artigos.registerValidator();
		tab_acumulados.registerValidator();        
    }

    public void unregisterTabsValidators( )
    {
        tab_geral.unregisterValidator( );
        tab_contactos.unregisterValidator( );
        tab_financeira.unregisterValidator( );
        tab_credito.unregisterValidator( );
        tab_diversos.unregisterValidator( );
        tab_obs.unregisterValidator( );
        tab_artigos.unregisterValidator();
		tab_acumulados.unregisterValidator();        
    }

    public void registerExecutions( )
    {
    }

    public void unregisterExecutions( )
    {
    }

    /**
     * Keyboard traversal handling is attached only to the two header text fields.
     */
    private void addKeysListeners( )
    {
        traverseSupport.addTraverseListener( text_numero );
        traverseSupport.addTraverseListener( text_nome );
    }

    /**
     * FocusSupport records the last focused header field so setFocus can restore it.
     */
    public void addRetainFocusListener( )
    {
        focusSupport.addFocusListener( text_numero );
        focusSupport.addFocusListener( text_nome );
    }

    /**
     * Runs a new GravarRegistoAction only while the toolbar action is enabled, so callers follow
     * the same enablement rule as the button.
     */
    public void actionGravar( )
    {
        if( button_gravar.isEnabled( ) )
            new GravarRegistoAction( this ).run( );
    }

    /**
     * Same pattern as actionGravar, gated on the paste button.
     */
    public void actionColar( )
    {
        if( button_colar.isEnabled( ) )
            new ColarRegistoAction( this ).run( );
    }

    /**
     * Same pattern, gated on the previous-record button.
     */
    public void actionAnterior( )
    {
        if( button_anterior.isEnabled( ) )
            new RegistoAnteriorAction( this ).run( );
    }

    /**
     * Same pattern, gated on the next-record button.
     */
    public void actionProximo( )
    {
        if( button_proximo.isEnabled( ) )
            new ProximoRegistoAction( this ).run( );
    }

    /**
     * Hides this view, then refreshes "EntidadesFicheiroView" using the entity type's code as
     * text. getParameters is still read after hiding.
     */
    public void actionClose( )
    {
        Debug.info( );

        // fecha o registo
        ViewHelper.hideView( this );
        
        // update ficheiro
        ViewHelper.refreshView( "EntidadesFicheiroView" , getParameters( ).getTipoentidade( ).getCodigoToText( ) );
    }

    /*************************************************************************************************
     ** 
     ** PART
     **
     *************************************************************************************************/

    @Override
    public void initialize( ViewParameters parameters )
    {
        Debug.info( );
        // Parameters must be set first, because createPartControl2 does nothing while
        // getParameters returns null.
        setParameters( parameters );
        createPartControl2( );
    }

    @Override
    public void executeOnPartActivated( )
    {
        // Re-runs every registered validator each time the part is activated.
        this.validationManager.processValidators( );
    }

    @Override
    public void executeOnPartDeactivated( )
    {
    }

    /**
     * Teardown runs in roughly reverse setup order: validator and bindings first, so the entity
     * listener is detached before the tabs and the part are disposed.
     */
    @Override
    public void executeOnPartClosed( )
    {
        unregisterExecutions( );

        unregisterValidator( );

        removeBindings( );

        disposeCombos( );

        disposeTabs( );

        dispose( );
    }

    @Override
    public void executeOnPartOpened( )
    {
    }

    @Override
    public void executeOnPartVisible( )
    {
    }

    @Override
    public void executeOnPartHidden( )
    {
    }

    @Override
    public void executeOnPartBroughtToTop( )
    {
    }

    @Override
    public void executeOnPartInputChanged( )
    {
    }

    /*************************************************************************************************
     ** 
     ** HELPERS
     **
     *************************************************************************************************/

    @Override
    public void setIcon( )
    {
        // Only the exact command "Novo" gets the new-record icon; any other command gets the edit
        // icon.
        if( getParameters( ).getComando( ).equals( "Novo" ) )
        {
            setTitleImage( ColibriUI.getImage( IconVARS.TOOLBAR_NOVO ) );
        }
        else
        {
            setTitleImage( ColibriUI.getImage( IconVARS.TOOLBAR_EDITAR ) );
        }
    }

    @Override
    public void setTitle( )
    {
        // The part name is the registo menu label formatted with the entity type's description.
        setPartName( Labels.format( LabelVARS.menu_entidades_registo , getParameters( ).getTipoentidade( )
                .getDescricao( ) ) );
    }

    @Override
    public void setFocus( )
    {
        // Restores the last focused header field. If none is recorded yet, focus goes to the name
        // field.
        if( focusSupport.getLastFocusControl( ) != null )
            focusSupport.getLastFocusControl( ).forceFocus( );
        else
            text_nome.forceFocus( );
    }

    @Override
    public TabFolder getTabFolder( )
    {
        return tabFolder;
    }

    @Override
    public int promptToSaveOnClose( )
    {
        Debug.info( );

        // Returns NO, meaning close without saving, when no job is running and either the view is
        // not editable or the user confirms abandoning. Example: editable view and the user
        // declines, so CANCEL and the view stays open. A running job gives CANCEL without any
        // dialog.
        return !isJobRunning( ) && ( !isEditable( ) || DialogHandler.question( LabelVARS.msgwin_pergunta_operacaoabandonar ) ) ? ISaveablePart2.NO
                : ISaveablePart2.CANCEL;
    }

    /**
     * Empty: saving happens through GravarRegistoAction, not through the workbench save path.
     */
    @Override
    public void doSave( IProgressMonitor monitor )
    {
    }

    @Override
    public void doSaveAs( )
    {
    }

    @Override
    public boolean isDirty( )
    {
        Debug.info( );

        if( isInitialized( ) )            	
        {
            // Before initialization this always returns false. After it, the superclass flag set
            // by dirtyListener counts in every mode, and "Editar" mode also counts the JDO dirty
            // state of the persisted entity.
            if( super.isDirty( ) || (getParameters( ).getComando( ).equals( "Editar" ) && JDOHelper.isDirty( getParameters( ).getEntidade() )) )
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSaveAsAllowed( )
    {
        // Save As is not offered for this view.
        return false;
    }

    @Override
    public boolean isSaveOnCloseNeeded( )
    {
        // Always true, so the workbench calls promptToSaveOnClose when a dirty view closes.
        return true;
    }

    public ValidationManager getValidationManager( )
    {
        return validationManager;
    }

    public FocusSupport getFocusSupport( )
    {
        return focusSupport;
    }

    public TraverseSupport getTraverseSupport( )
    {
        return traverseSupport;
    }

	public EntidadesRegistoValidator getValidator( )
    {
        return validator;
    }

	public EntidadesRegistoContainer getTableContainer( )
    {
        // Null until createPartControl2 finishes.
        return tableContainer;
    }

	/**
	 * The tab getters return null before createTabs has run.
	 */
	public EntidadesRegistoTab1 getTab_geral( )
    {
        return tab_geral;
    }

	public EntidadesRegistoTab2 getTab_contactos( )
    {
        return tab_contactos;
    }

	public EntidadesRegistoTab3 getTab_financeira( )
    {
        return tab_financeira;
    }

	public EntidadesRegistoTab4 getTab_credito( )
    {
        return tab_credito;
    }

	public EntidadesRegistoTab5 getTab_diversos( )
    {
        return tab_diversos;
    }

	public EntidadesRegistoTab6 getTab_obs( )
    {
        return tab_obs;
    }
    
	public EntidadesRegistoTab7 getTab_artigos( )
	{
		// For non-PRO licences this returns the tab disposed in createTabs.
		return tab_artigos;
	}

	public EntidadesRegistoTab8 getTab_acumulados() {
		return tab_acumulados;
	}

	public IAction getButton_gravar( )
    {
        return button_gravar;
    }

	public IAction getButton_colar( )
    {
        return button_colar;
    }

	public IAction getButton_proximo( )
    {
        return button_proximo;
    }

	public IAction getButton_anterior( )
    {
        return button_anterior;
    }
}
