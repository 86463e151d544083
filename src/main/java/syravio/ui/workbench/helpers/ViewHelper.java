/*
 * Static helpers that find, show, hide, refresh and focus views in the active workbench page. A
 * view is identified by a primary id plus an optional secondary id, and the single-id overloads
 * pass null as the secondary id.
 */
package syravio.ui.workbench.helpers;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

import syravio.SyraVio;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.ui.workbench.views.ITableView;
import syravio.ui.workbench.views.IView;
import syravio.vars.rcp.WorkbenchVARS;

public class ViewHelper extends WorkbenchHelper{

	
    public static IViewReference findViewReference(String viewId, String secondaryId){
        return getActivePage().findViewReference(viewId, secondaryId);
    }
    
    public IViewReference findViewReference(String viewId){
        return findViewReference(viewId,null);
    }
    
    public static void hideView(IViewReference viewRef){
        getActivePage().hideView(viewRef);
    }    
    
    public static void refreshView(String viewId, String secondaryId){
        Debug.info("view",viewId+":"+secondaryId);        
        IViewReference viewReference = findViewReference(viewId, secondaryId);
        if (viewReference != null){
        	Debug.info("viewReference",viewReference);
            // getView(true) restores the view if needed, and the part is cast to ITableView, so
            // any id refreshed here must belong to a table view.
            ITableView table = (ITableView)viewReference.getView(true);
            table.getTableContainer().updateTable();
        }
    }
    
    public static void refreshView(String viewId){
        refreshView(viewId,null);
    }                    

    public static void hideViews(){
        IViewReference viewReferences[] = getActivePage().getViewReferences();        
        for (int i = 0; i < viewReferences.length; i++){
            Debug.info("CHECKING", viewReferences[i].getId());          
            // getPart(true) instantiates each view so its type can be checked; views implementing
            // IStateSupportView stay open and all others are hidden.
            IViewPart viewPart = (IViewPart)viewReferences[i].getPart(true);
            if (!(viewPart instanceof IStateSupportView)){
                Debug.info("HIDING", viewReferences[i].getId());
                hideView(viewReferences[i]);
            }
        }
    }

    public static boolean isViewProtected(String viewId){
    	// A view counts as protected only when the version's PROTECTED flag is set and its id
    	// appears in WorkbenchVARS.PROTECTED_VIEWS.
    	if (SyraVio.VERSION.PROTECTED && 
    		ArrayUtils.toList(WorkbenchVARS.PROTECTED_VIEWS).contains(viewId)){
    		return true;
    	}
    	return false;
    }
    
    
    
    /**
     * Show the View and set the focus.
     */
    public static IViewPart showView(String viewId, String secondaryId) throws PartInitException {
    	// VIEW_ACTIVATE shows the view and gives it focus; PartInitException is thrown if the view
    	// cannot be created.
    	return getActivePage().showView(viewId, secondaryId, IWorkbenchPage.VIEW_ACTIVATE);
    }
    
    public static IViewPart showView(String viewId) throws PartInitException {
    	return showView(viewId,null);
    }    
    
    public static void hideView(IViewPart viewPart) {
    	getActivePage().hideView(viewPart);
    }    
    
    public static IViewPart findView(String viewId){
    	return getActivePage().findView(viewId);
    }
    
    public static boolean isViewOpen(IViewPart viewPart){
    	IViewReference viewReference = null;
    	// A view counts as open while the active page still holds a reference for its primary and
    	// secondary id; a null part counts as closed.
    	if (viewPart != null){
	    	String viewId = viewPart.getViewSite().getId();
	    	String secondaryId = viewPart.getViewSite().getSecondaryId();
	    	viewReference = ViewHelper.findViewReference(viewId, secondaryId);	    	
    	}
    	if (viewReference != null){
    		return true;
    	}else{
    		return false;
    	}
    }

    public static void setFocus(IViewPart viewPart){
        // Views implementing IView are focused through that interface, and others through
        // IViewPart.setFocus.
        if (viewPart instanceof IView){
            ((IView)viewPart).setFocus();
        }else{
            viewPart.setFocus();
        }
    	   	
    }    
    
}
