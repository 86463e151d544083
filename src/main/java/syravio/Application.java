/*
 * Runs the application. It creates the display and shows the login shell only if the logger
 * recorded no exceptions during plugin initialisation. The shell's exit action either requests a
 * restart or runs the workbench with ApplicationWorkbenchAdvisor, and the display is disposed on
 * every path. stop closes a running workbench on the UI thread. configure is called from the
 * workbench advisor's initialize. It registers the perspectives and writes the workbench
 * preferences before any window opens.
 */
package syravio;

import org.dma.utils.java.Debug;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.contexts.IContextService;

import syravio.core.ExceptionHandler;
import syravio.core.language.Language;
import syravio.ui.ColibriUI;
import syravio.ui.shells.login.LoginShell;
import syravio.ui.workbench.perspectives.IColibriPerspective;
import syravio.vars.rcp.PreferenceVARS;
import syravio.vars.rcp.WorkbenchVARS;

public class Application implements IApplication 
{    	
	public Object start(IApplicationContext context) 
    {  	   	  
      System.out.println("colibri.rcp APPLICATION <start>");      
      
      // EXIT_OK is the default, so failed initialisation, a login result of 0 or any other value,
      // and any exception all end the application without a restart.
      Integer exitCode = IApplication.EXIT_OK;
      
      Display display = PlatformUI.createDisplay();
      
      try 
      {      
    	if (!SyraVio.getLogger().hasExceptions()) 
    	{    		
    	  // login shell exit action: 1 = restart, 2 = open workbench
    	  switch (this.login(display)) 
      	  {
            case 1:    { exitCode = IApplication.EXIT_RESTART; break; }
            // Only RETURN_RESTART from the workbench becomes EXIT_RESTART. A normal workbench
            // close keeps EXIT_OK.
            case 2:    { if (PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor()) == PlatformUI.RETURN_RESTART) exitCode = IApplication.EXIT_RESTART; break; }
      	    default:   { break; }          
      	  }
    	}  
      } 
      catch (Exception e) { e.printStackTrace(); }
      finally { display.dispose(); }
      
      System.out.println("colibri.rcp APPLICATION <exit>: " + exitCode);	 
      
      return exitCode;
    }
    
    public void stop() 
    {	  
      System.out.println("colibri.rcp APPLICATION <stop>");
      
      // When the workbench was never started, for example when the login shell chose restart,
      // there is nothing to close.
      if (!PlatformUI.isWorkbenchRunning()) return;
      
      final IWorkbench workbench = PlatformUI.getWorkbench();
      final Display display      = workbench.getDisplay();
      
      // syncExec runs the close on the display's UI thread and waits, because stop may be called
      // from another thread. The disposed check covers a display torn down in the meantime.
      display.syncExec(new Runnable() 
      {
        public void run() {	if (!display.isDisposed()) workbench.close(); }
      });  
    }
   
    private int login(Display display)
	{	
	  try
	  {
	    LoginShell loginShell = new LoginShell(display);
	    loginShell.open();
	    loginShell.setFocus();
		
	    // This private event loop runs until the shell disposes itself. The exit action is read
	    // afterwards, so the shell must keep it after disposal.
	    while (!loginShell.isDisposed()) 
	      if (!display.readAndDispatch()) display.sleep();		
		
	    return loginShell.getExitAction();		
	  } 
	  catch (Exception e) { ExceptionHandler.error(e); }	
	
	  // Reached only after an exception. The caller's switch treats 0 as the default case, so the
	  // application exits with EXIT_OK.
	  return 0;
	}
    
    public static void configure(final IWorkbenchConfigurer configurer) 
    {	      
      Debug.info();
      
      try 
      {  
        IPreferenceStore     store          = PlatformUI.getPreferenceStore();
        // Any exception in this method jumps to the single catch and skips every setting after the
        // failing step.
        IContextService      contextService = (IContextService)PlatformUI.getWorkbench().getService(IContextService.class);
		IColibriPerspective  instance       = null;
        /**
         * Drop-down Menu Behaviour
         */
        for (int i=0; i<WorkbenchVARS.PERSPECTIVES_TO_REGISTER.length; i++)
        {                   
          // Each listed class is created through its no-argument constructor and cast to
          // IColibriPerspective. A class that fails to instantiate or cast stops registration and
          // all later configuration.
          instance = (IColibriPerspective)WorkbenchVARS.PERSPECTIVES_TO_REGISTER[i].newInstance();
          ColibriUI.register(instance);    	 
        }    		
    	
        /**
         * Perspective Bar Behaviour
         */    
        store.setValue("DOCK_PERSPECTIVE_BAR",           "topRight"); 
        store.setValue("SHOW_TEXT_ON_PERSPECTIVE_BAR",   true);
        store.setValue("SHOW_OPEN_ON_PERSPECTIVE_BAR",   true); 
        store.setValue("SHOW_OTHER_IN_PERSPECTIVE_MENU", false); 
        /**
         * Save & Restore Behaviour
         */
        configurer.setSaveAndRestore(PreferenceVARS.saveandrestore()); 
        /**
         * Editors & Views Behaviour
         */                                                                      
        store.setValue("ENABLE_ANIMATIONS",           false);   
        store.setValue("ENABLE_DETACHED_VIEWS",       true); 
        store.setValue("SHOW_TRADITIONAL_STYLE_TABS", false);
        /**
         * Misc. Behaviour
         */          
        store.setValue("SHOW_MEMORY_MONITOR", !SyraVio.VERSION.EXPORT);
        store.setValue("SHOW_SYSTEM_JOBS", false);
        store.setValue("CLOSE_EDITORS_ON_EXIT", true);
        /**
         * Contexts Behaviour
         */
        store.setValue("KEY_CONFIGURATION_ID", "syravio.bindings.DefaultScheme");
        // The key scheme preference is written before the default context is activated.
        contextService.activateContext("syravio.context.DefaultContext");
        /**
         * Intro Behaviour
         */
        store.setValue("showIntro", false);          
        /**
         * Progress Monitor Behaviour
         */        
        store.setValue("SHOW_PROGRESS_ON_STARTUP", true); 

        /**
	     * Language Behaviour
	     */
        Language.applyLocale();
      }  
      catch (Exception e) { ExceptionHandler.error(e); }   
    }  
}
