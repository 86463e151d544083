/*
 * Resets the form by rebuilding it from the filter that FilterUtils.getPesquisasFilter returns for
 * the record's codigo, which discards unapplied edits in the widgets.
 */
package syravio.ui.views.filters.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.ui.views.filters.FilterView;
import syravio.vars.database.DefaultVARS;

public class NewFilterAction extends CustomAction{
    private final FilterView view;

    /*
     * Constructor
     */
    public NewFilterAction(FilterView view){
        this.view = view;
    }

    @Override
    public final void run(){
    	try{
            // The table name comes from the same tabela index that FilterView.initialize uses.
            view.getFilterGUI().buildComposite( new FilterMap( DefaultVARS.TABLES[view.getPesquisa().getTabela().intValue()], FilterUtils.getPesquisasFilter(view.getPesquisa().getCodigo()) ), view.getPesquisa() );
        }catch(Exception e){
            ExceptionHandler.error(e);
        }
    }
}
