/*
 * Static helpers that act on the perspectives of the active workbench page, looking descriptors up
 * by id in the workbench perspective registry. They also coordinate perspective changes with the
 * application's own bars and listeners, saving the current bars before other bars are shown.
 */
package syravio.ui.workbench.helpers;

import org.dma.utils.java.Debug;
import org.eclipse.ui.IPerspectiveDescriptor;

import syravio.ui.ColibriUI;
import syravio.ui.workbench.ColibriListeners;
import syravio.ui.workbench.perspectives.IColibriPerspective;

public class PerspectiveHelper extends WorkbenchHelper{

	
    public static IPerspectiveDescriptor findPerspectiveWithId(String perspectiveId){
        return getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(perspectiveId);
    }
    
    public static void setPerspective(IPerspectiveDescriptor perspective){
        getActivePage().setPerspective(perspective);
    }

    public static void setPerspective(String perspectiveId){
        setPerspective(findPerspectiveWithId(perspectiveId));
    }
    
    public static void closePerspective(IPerspectiveDescriptor perspective){
        // Closes without saving parts and without closing the page itself.
        getActivePage().closePerspective(perspective,false,false);
    }
    
    public static void closePerspective(String perspectiveId){
        closePerspective(findPerspectiveWithId(perspectiveId));
    }

    public static void closePerspectives(){
    	IColibriPerspective[] perspectives = ColibriUI.getRegisteredPerspectives();
        for (int i = 0; i < perspectives.length; i++){
            Debug.info("CHECKING", perspectives[i].getId());
            // Only registered perspectives whose saveOnClose returns false are closed; after that,
            // all editors are closed without a prompt to save.
            if (!perspectives[i].saveOnClose()){
                Debug.info("CLOSING", perspectives[i].getId());
                closePerspective(perspectives[i].getId());
            }
        }
        if (getActivePage().closeAllEditors(false)){
        	Debug.info("EDITORS CLOSED");
        }
            
    }

    public static void restorePerspectives(){
    	IPerspectiveDescriptor[] openPerspectives = getActivePage().getOpenPerspectives();
        for (int i = 0; i < openPerspectives.length; i++){
        	Debug.info("RESTORING", openPerspectives[i].getId());
        	// Each open perspective is activated in turn and its views without state support are
        	// hidden, which leaves the last perspective in the array active.
        	setPerspective(openPerspectives[i]);
            ViewHelper.hideViews();
        }
    }
    
    public static boolean isPerspectiveOpen(String perspectiveId){
    	IPerspectiveDescriptor[] openPerspectives = getActivePage().getOpenPerspectives();        
        boolean open = false;
        for (int i = 0; i < openPerspectives.length; i++){
        	if (openPerspectives[i].getId().equals(perspectiveId)){
            	open = true;
            	break;
            }
        }
        return open;
    }

    public static void resetPerspective(){
    	ColibriUI.saveBars();
        // The perspective listener is removed during the reset so the reset is not handled as a
        // perspective change, then added back before the bars are shown again.
        ColibriListeners.removePerspectiveListener();
        getActivePage().resetPerspective();
        ColibriListeners.addPerspectiveListener();
        ColibriUI.showBars();
    }
    
    public static void setPerspectiveBars(String id){
        ColibriUI.saveBars();
        ColibriUI.showBars(id);
    }


}
