/*
 * Describes one coolbar group as an id and a fixed array of actions. createToolbar turns it into a
 * flat ToolBarManager holding those actions in array order and registers each with the configurer
 * as a global action.
 */
package syravio.ui.workbench.bars.coolbar;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.ui.application.IActionBarConfigurer;

public class ColibriCoolbarItem {
	
	private final String id;
	private final IAction[] actions;

	public ColibriCoolbarItem(String id, IAction[] actions) {
		this.id = id;
		this.actions = actions;
	}
	
	public IToolBarManager createToolbar(IActionBarConfigurer configurer) {
		IToolBarManager toolbar = new ToolBarManager(SWT.FLAT);
		for(int i=0; i<actions.length; i++) {
			toolbar.add(actions[i]);			
			// Registering lets the window's action bars find the action too; it is repeated each
			// time a toolbar is built.
			configurer.registerGlobalAction(actions[i]);
		}
		return toolbar;
	}
	
	public String getId() {
		return id;
	}
	
	public IAction[] getActions() {
		return actions;
	}
}
