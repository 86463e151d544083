package syravio.ui.workbench.helpers;

import org.dma.utils.java.Debug;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.model.application.ui.menu.MToolControl;
import org.eclipse.e4.ui.workbench.addons.perspectiveswitcher.PerspectiveSwitcher;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchWindow;

import syravio.core.ExceptionHandler;

/**
 * Classe que implementa alguns hacks a implementacoes Eclipse
 *
 */
public class WorkbenchHack{
	
    /**
     * Previne a actuacao do menu perspective na toolbar
     */
    public static void disablePerspectiveToolbarMenu(){
        try{
            // Relies on internal workbench classes. The cast throws if the active window is not a
            // WorkbenchWindow, and that error is reported below.
            // On 4.x the perspective bar is the e4 perspective switcher tool control, whose widget
            // holds the bar's ToolBar as its first child.
            MWindow window = ((WorkbenchWindow)PlatformUI.getWorkbench().getActiveWorkbenchWindow()).getModel();
            MToolControl perspectiveBarManager = (MToolControl) window.getContext().get(EModelService.class).find(PerspectiveSwitcher.PERSPECTIVE_SWITCHER_ID, window);
            if (perspectiveBarManager != null && perspectiveBarManager.getWidget() != null){            
                ToolBar pbarToolbar = (ToolBar) ((Composite) perspectiveBarManager.getWidget()).getChildren()[0];
                // Removing every MenuDetect listener stops the perspective bar's context menu from
                // opening.
                Listener[] listenerArray = pbarToolbar.getListeners(SWT.MenuDetect);
                if (listenerArray != null){                      
                    
                    for(Listener listener:listenerArray){                
                        Debug.info("### REMOVING ###",listener.toString());
                        pbarToolbar.removeListener(SWT.MenuDetect, listener);
                    }
                }                
            }
        }catch (Exception e){
            ExceptionHandler.error(e);
        }
    }
    
    /**
     * Adiciona todas as perspectivas existentes ao menu Open Perspective.
     *  
     * @param layout
     */
    public static void addAllPerspectiveShortcuts(IPageLayout layout){
        // Adds a shortcut for every perspective declared through the org.eclipse.ui.perspectives
        // extension point, whichever plug-in contributes it.
        try{
        	IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
            IConfigurationElement[] perspectivesConfig = extensionRegistry.getConfigurationElementsFor("org.eclipse.ui.perspectives");
            for (int i=0;i<perspectivesConfig.length;i++){
                String id = perspectivesConfig[i].getAttribute("id");
                Debug.info("### ADDING ###",id);
                layout.addPerspectiveShortcut(id);            
            }        
        }catch (InvalidRegistryObjectException e){
            ExceptionHandler.error(e);
        }
    }
	
}
