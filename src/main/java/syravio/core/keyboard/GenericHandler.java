/*
 * Runs a keyboard command by taking the command's name as the name of a no-argument method and
 * invoking it by reflection on whatever has focus. The target can be the selected tab item of a
 * tab-folder view or shell, or else the view itself, the selected preference page, or the shell.
 * The shell's data string decides which branch applies.
 */
package syravio.core.keyboard;

import java.lang.reflect.Method;

import org.dma.utils.java.Debug;
import org.dma.utils.java.ObjectUtils;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.views.ITabFolderView;

public class GenericHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) {
		try {
			// Se for shell ou preferencia executa diretamente
			Shell shell = HandlerUtil.getActiveShell(event);
			// The branch depends on text in this string: "WorkbenchWindow" or "DetachedWindow"
			// selects the view branch, "PreferenceDialog" the preference branch, and anything else
			// the plain shell branch.
			String shellData = ObjectUtils.toString(shell.getData());
			Debug.info("shellData", shellData);

			// Obtem o nome do método
			String actionString = event.getCommand().getName();
			Debug.info("actionString", actionString);

			// Se for view
			if (shellData.contains("WorkbenchWindow") ||
				shellData.contains("DetachedWindow")){
				Debug.info("View");
				IWorkbenchPart view = HandlerUtil.getActivePart(event);
				if (view != null) {
					// Se for TabItem
					if (view instanceof ITabFolderView) try {
						TabItem tabItem = ((ITabFolderView) view).getTabFolder().getSelection()[0];
						// getDeclaredMethod only finds methods declared by the tab item's own
						// class, not inherited ones. When the method is absent, the catch lets
						// control fall through to the view. An empty selection throws at index 0
						// and reaches ExceptionHandler.
						Method action = tabItem.getClass().getDeclaredMethod(actionString);
						action.invoke(tabItem);
						return null;
					} catch (NoSuchMethodException e) { }
					// Outro caso
					Method action = view.getClass().getDeclaredMethod(actionString);
					action.invoke(view);
				}
			}

			// Se for preferencia
			else if (shellData.contains("PreferenceDialog")) {
				Debug.info("Preference");
				PreferencePage preferencePage = (PreferencePage) ColibriUI.getPreferenceDialog().getSelectedPage();
				Method action = preferencePage.getClass().getDeclaredMethod(actionString);
				action.invoke(preferencePage);
			}

			// Se for shell
			else {
				Debug.info("Shell");
				// Se for TabItem
				if (shell instanceof ITabFolderView) try {
					TabItem tabItem = ((ITabFolderView) shell).getTabFolder().getSelection()[0];
					Method action = tabItem.getClass().getDeclaredMethod(actionString);
					action.invoke(tabItem);
					return null;
				} catch (NoSuchMethodException e) { }
				// Outro caso
				Method action = shell.getClass().getDeclaredMethod(actionString);
				action.invoke(shell);
			}
		}
		catch (NoSuchMethodException e){ }
		catch (Exception e) { ExceptionHandler.error(e); }
		return null;
	}
}
