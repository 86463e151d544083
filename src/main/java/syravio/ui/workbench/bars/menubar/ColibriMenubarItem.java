/*
 * Pairs a top-level menu id with the actions ColibriMenubar places under that menu; the array is
 * stored and returned as given.
 */
package syravio.ui.workbench.bars.menubar;

import org.eclipse.jface.action.IAction;

public class ColibriMenubarItem {
	
    private final String id;
    private final IAction[] actions;
    
    public ColibriMenubarItem(String id, IAction[] actions){
        this.id = id;
        this.actions = actions;
    }

    public String getId() {
        return this.id;
    }

    public IAction[] getActions() {
        return this.actions;
    }
    
}
