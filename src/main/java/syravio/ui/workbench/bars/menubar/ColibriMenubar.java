/*
 * Keeps one menu bar layout per perspective id and swaps it into the window's menu manager on
 * demand. A layout is a list of ColibriMenubarItem objects that build fetches once from the
 * registered perspective and caches. restore empties the bar and re-adds every cached action
 * through addAction, and show then forces a redraw. Each item's id names a top-level menu, created
 * on first use, and each action added is also registered with the configurer as a global action.
 */
package syravio.ui.workbench.bars.menubar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.java.Debug;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.application.IActionBarConfigurer;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.perspectives.IColibriPerspective;

public class ColibriMenubar {

	private final IActionBarConfigurer configurer;
    private final IMenuManager menubar;
    /**
     * Cache keyed by perspective id; only a successful build adds an entry, so an id whose build
     * failed is tried again on the next restore.
     */
    private final Map<String,List<ColibriMenubarItem>> menubarItems;
    
    public ColibriMenubar(IActionBarConfigurer configurer){
        this.menubarItems = new HashMap<String,List<ColibriMenubarItem>>();
        Debug.info();
        this.configurer = configurer;
        this.menubar = configurer.getMenuManager();
    }
    
    public void show(String id){
    	Debug.info("### id ###", id);
    	
    	restore(id);
    	menubar.update(true);
    }
    
    public void restore(String id){
        // The bar is emptied first, so when build fails the method returns and leaves the menu bar
        // empty.
        this.menubar.removeAll();
        if (menubarItems.get(id) == null){
        	if (!build(id)){
        		return;
        	}
        }
        
        // Items are walked in list order, so top-level menus appear in the order their ids first
        // occur, with actions in array order inside each menu.
        for (int i = 0; i < menubarItems.get(id).size(); i++){
            ColibriMenubarItem item = menubarItems.get(id).get(i);
            for (int j = 0; j < item.getActions().length; j++){
                addAction(item.getId(), item.getActions()[j]);
            }
        }
    }
    
    public boolean build(String id){
        try{
        	IColibriPerspective perspective = ColibriUI.getPerspective(id);
            if (perspective == null){
                throw new Exception(id+" not registered in ApplicationWorkbenchAdvisor");
            }else{
                menubarItems.put(id, perspective.createMenubar(this.configurer.getWindowConfigurer().getWindow()));
            }
            return true;
        } catch (Exception e){
        	ExceptionHandler.error(e);
            return false;
        }
    }
    
    /* ##### PRIVATE METHODS ##### */

    private void addAction(String menuid, IAction action){
        MenuManager menu;
        if (this.menubar.find(menuid) != null){
            menu = (MenuManager)this.menubar.find(menuid);
            this.configurer.registerGlobalAction(action);
            menu.add(action);
        } else {
            // SWT reads the leading & as a mnemonic on the id's first character; for example, id
            // "File" gives the label "&File" and the shortcut Alt+F.
            menu = new MenuManager("&"+menuid, menuid);
            menu.add(action);
            this.configurer.registerGlobalAction(action);
            this.menubar.add(menu);
        }
    }
    
    private void addMenu(String menuid, MenuManager menu){
        MenuManager menu2;
        if (this.menubar.find(menuid) != null){
            menu2 = (MenuManager)this.menubar.find(menuid);
            menu2.add(menu);
        } else {
            menu2 = new MenuManager("&"+menuid, menuid);
            menu2.add(menu);
            this.menubar.add(menu2);
        }
    } 
    
    private void addSeparator(String menuid){
        MenuManager menu;
        menu = (MenuManager)this.menubar.find(menuid);
        menu.add(new Separator());
    } 
    
    @SuppressWarnings("unused")
	private void addGroupMarker(String menuid){
        MenuManager menu;
        menu = (MenuManager)this.menubar.find(menuid);
        menu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
    }     
              
}
