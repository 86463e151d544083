/*
 * Holds the application's shared workbench UI state in static fields and runs its lifecycle. The
 * init methods create the bars; start needs the menu and cool bars to exist, then restores
 * perspectives, shows the bars for the active perspective, creates the tray and adds workbench
 * listeners. stop undoes this once jobs are cancelled and the user agrees. The last perspective id
 * given to showBars is kept for saveBars and refresh, perspectives are held in a map keyed by id,
 * and the tree container is created on first use.
 */
package syravio.ui;

import com.swtdesigner.ResourceManager;

import java.util.HashMap;
import java.util.Map;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.Debug;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.application.IActionBarConfigurer;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.ColibriDebug;
import syravio.ui.workbench.ColibriListeners;
import syravio.ui.workbench.ColibriTray;
import syravio.ui.workbench.bars.ColibriStatusbar;
import syravio.ui.workbench.bars.coolbar.ColibriCoolbar;
import syravio.ui.workbench.bars.menubar.ColibriMenubar;
import syravio.ui.workbench.helpers.PerspectiveHelper;
import syravio.ui.workbench.helpers.WorkbenchHack;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.perspectives.IColibriPerspective;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.views.treeview.TreeView;
import syravio.ui.workbench.views.treeview.TreeViewContainer;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

public class ColibriUI extends WorkbenchHelper
  {
  /**
   * Created by the first successful start; until then it is null, and so is getDebug's result.
   */
  private static ColibriDebug colibriDebug;
  private static PreferenceDialog preferenceDialog;

  private static TreeViewContainer treeContainer;
  private static TreeView treeView;

  private static ColibriMenubar colibriMenubar;
  private static ColibriCoolbar colibriCoolbar;
  private static ColibriStatusbar colibriStatusbar;
  private static ColibriTray colibriTray;

 /* ************************************************************************************* */
 /* INICIALIZACAO                                                                         */

  private static boolean started = false;

  public static boolean start()
  {
    Debug.info();

    try
      {
      // The bars exist only after initMenubar and initCoolbar, so those must run before start;
      // otherwise the exception is reported and start returns false.
      if(getMenubar() == null || getCoolbar() == null)
        throw new Exception("BARS not initialized in ApplicationActionBarAdvisor");

      // Repeated calls do nothing and return true. If a step below throws, started stays false,
      // and the next call runs every step again, including creating a new debug object and tray.
      if(!started)
        {
        colibriDebug = new ColibriDebug();

        WorkbenchHack.disablePerspectiveToolbarMenu();

        PerspectiveHelper.restorePerspectives();

        // Shows the bars for the page's current perspective and records its id, which later
        // no-argument showBars and saveBars calls depend on.
        showBars( getActivePage().getPerspective().getId() );

        initTray( PreferenceVARS.minimizetotray() );

        ColibriListeners.addWorkbenchListeners();

        started = true;
        }
      }
    catch(Exception e)
      {
      ExceptionHandler.error(e);
      }

    return started;
  }

  public static boolean stop()
  {
    Debug.info();

    try
      {
      // Any job still queued after cancelling blocks shutdown, and stop returns false without
      // asking the user.
      JobManager.cancelJobs();

      if(JobManager.getQueuedJobs() > 0)
        return false;

      // With the confirm-on-exit preference set, a negative answer keeps the application running.
      if(PreferenceVARS.confirmonexit() && !DialogHandler.question(LabelVARS.msgwin_pergunta_operacaoconfirmar))
        return false;

      // Teardown runs only if start completed, but stop returns true either way.
      if(started)
        {
        ColibriListeners.removeWorkbenchListeners();

        PerspectiveHelper.closePerspectives();

        ColibriUI.getDebug().stop();
        }

      return true;
      }
    catch(Exception e)
      {
      ExceptionHandler.error(e);
      }

    // Reached only after a reported exception, which counts as refusing to stop.
    return false;
  }

  public static void refresh()
  {
    // The container is created on first use, so this works before setTreeView. A null view is
    // skipped.
    getTreeContainer().build();

    if(getTreeView() != null)
      getTreeView().refresh();

    // Saves the cool bar under perspectiveId, which stays null until the first showBars call.
    ColibriUI.saveBars();

    ComboManager.update();
  }

 /* ************************************************************************************* */
 /* BARS                                                                                  */

  public static String perspectiveId;

  /**
   * The cool bar is shown before the menu bar, and the id is recorded only if both show calls
   * return normally.
   */
  public static void showBars(String id)
  {
    ColibriUI.getCoolbar().show(id);
    ColibriUI.getMenubar().show(id);

    perspectiveId = id;
  }

  public static void showBars()
  {
    // Shows the bars again for the last recorded id; before any showBars(String) call this passes
    // null.
    ColibriUI.showBars(perspectiveId);
  }

  public static void saveBars()
  {
    ColibriUI.getCoolbar().save(perspectiveId);
  }

 /* ************************************************************************************* */
 /* PERSPECTIVAS                                                                          */

  private static Map<String, IColibriPerspective> perspectiveMap = new HashMap<String, IColibriPerspective>();

  public static void register(IColibriPerspective perspective)
  {
    // Keyed by id, so registering a second perspective with the same id replaces the first.
    perspectiveMap.put(perspective.getId(), perspective);
  }

  public static IColibriPerspective getPerspective(String id)
  {
    // Returns null for an id that was never registered.
    return perspectiveMap.get(id);
  }

  public static IColibriPerspective[] getRegisteredPerspectives()
  {
    // The array follows HashMap order, not the order of registration.
    return perspectiveMap.values().toArray( new IColibriPerspective[perspectiveMap.size()] );
  }

 /* ************************************************************************************* */
 /* DEBUG                                                                                 */

  public static ColibriDebug getDebug()
  {
    return colibriDebug;
  }

 /* ************************************************************************************* */
 /* PREFERENCE DIALOG                                                                     */

  public static PreferenceDialog getPreferenceDialog()
  {
    return preferenceDialog;
  }

  public static void setPreferenceDialog(PreferenceDialog preferenceDialog)
  {
    ColibriUI.preferenceDialog = preferenceDialog;
  }

 /* ************************************************************************************* */
 /* TREE VIEW                                                                             */

  public static TreeViewContainer getTreeContainer()
  {
    if (treeContainer == null)
      treeContainer = new TreeViewContainer();

    return treeContainer;
  }

  public static TreeView getTreeView()
  {
    return treeView;
  }

  /**
   * Stores the panel and returns the shared container, creating it if needed, so the caller can
   * wire both in one call.
   */
  public static TreeViewContainer setTreeView(TreeView panel)
  {
    treeView = panel;

    return getTreeContainer();
  }

 /* ************************************************************************************* */

  public static void makeDirty()
  {
    ColibriUI.getTreeContainer().makeDirty();
  }

 /* ************************************************************************************* */
 /* MENUBAR                                                                               */

  public static ColibriMenubar getMenubar()
  {
    return colibriMenubar;
  }

  public static void initMenubar(IActionBarConfigurer actionBarConfigurer)
  {
    colibriMenubar = new ColibriMenubar(actionBarConfigurer);
  }

 /* ************************************************************************************* */
 /* COOLBAR                                                                               */

  public static ColibriCoolbar getCoolbar()
  {
    return colibriCoolbar;
  }

  public static void initCoolbar(IActionBarConfigurer actionBarConfigurer)
  {
    colibriCoolbar = new ColibriCoolbar(actionBarConfigurer);
  }

 /* ************************************************************************************* */
 /* STATUSBAR                                                                             */

  public static ColibriStatusbar getStatusbar()
  {
    return colibriStatusbar;
  }

  public static void initStatusbar(IStatusLineManager statusline)
  {
    colibriStatusbar = new ColibriStatusbar(statusline);
  }

 /* ************************************************************************************* */
 /* TRAY                                                                                  */

  public static ColibriTray getTray()
  {
    return colibriTray;
  }

  public static void initTray(boolean minimizetotray)
  {
    // Each call replaces the tray with a new one; start passes the minimize-to-tray preference.
    colibriTray = new ColibriTray(minimizetotray);
  }

 /* ************************************************************************************* */
 /* IMAGES                                                                                */

  public static ImageDescriptor getImageDescriptor(String path)
  {
    return ResourceManager.getImageDescriptor(path);
  }

  public static Image getImage(String path)
  {
    return ResourceManager.getImage(ColibriUI.getImageDescriptor(path));
  }
  }
