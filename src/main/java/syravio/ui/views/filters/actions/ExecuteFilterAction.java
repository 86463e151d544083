/*
 * Applies the filter currently in the view's form. It reads the filter back from the widgets and
 * stores its string form for the view's Pesquisas record. It then opens the table view for the
 * same tabela index and passes the same FilterMap to that view's table container. Any failure goes
 * to ExceptionHandler.
 */
package syravio.ui.views.filters.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.ui.views.filters.FilterView;
import syravio.ui.workbench.views.ITableView;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.rcp.ViewVARS;

public class ExecuteFilterAction extends CustomAction{
    private final FilterView view;

    /*
     * Constructor
     */
    public ExecuteFilterAction(FilterView view){
        this.view = view;
    }

    @Override
    public final void run(){
    	try{
            // rebuild filter map and store it
            final FilterMap filterMap = view.getFilterGUI().getFilterMap();
            FilterUtils.storeUserFilter(view.getPesquisa(), filterMap.toString());
            
            // open table view assigning the new filter
            final String id = ViewVARS.TABLE_VIEWS[this.view.getPesquisa().getTabela().intValue()];
            // tipoentidade is passed on only when the view parameters carry one.
            OpenViewAction action = (this.view.getParameters().getTipoentidade()==null) ? new OpenViewAction(id) : new OpenViewAction(id,this.view.getParameters().getTipoentidade());
            action.run();
            
            // tableView updateTable
            ITableView tableView = (ITableView)action.getView();
            tableView.getTableContainer().updateTable(filterMap);
                        
        }catch(Exception e){
            ExceptionHandler.error(e);
        }
    }
}
