/*
 * Gives the Eclipse workbench's menu bar, cool bar and status line to ColibriUI when the workbench
 * asks to fill them. Each fill step first logs its call through Debug.info.
 */
package syravio;

import org.dma.utils.java.Debug;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

import syravio.ui.ColibriUI;

/**
 * The bars are built in code by ColibriUI per perspective; here they only get their managers.
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor
{
  public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) { super(configurer); }

  protected void fillMenuBar(IMenuManager menuBar)
  {
    Debug.info();
    // The menu and cool bar get the whole configurer, but the status line gets only its own
    // manager.
    ColibriUI.initMenubar(getActionBarConfigurer());
  }

  protected void fillCoolBar(ICoolBarManager coolBar)
  {
    Debug.info();
    ColibriUI.initCoolbar(getActionBarConfigurer());
  }

  protected void fillStatusLine(IStatusLineManager statusLine)
  {
    Debug.info();
    ColibriUI.initStatusbar(statusLine);
  }
}
