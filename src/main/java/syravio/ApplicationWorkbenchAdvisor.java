/*
 * Advises the workbench through its lifecycle. Each window gets an
 * ApplicationWorkbenchWindowAdvisor, and windows open on the perspective "ColibriPerspective".
 * initialize applies Application.configure, and postStartup starts ColibriUI. preShutdown returns
 * ColibriUI.stop, so a false result cancels the shutdown.
 */
package syravio;

import org.dma.utils.java.Debug;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

import syravio.ui.ColibriUI;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor 
{  	
  public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) 
  {
    return new ApplicationWorkbenchWindowAdvisor(configurer);
  }

  public String getInitialWindowPerspectiveId() {	return "ColibriPerspective"; }
      
  public void initialize(IWorkbenchConfigurer configurer) 
  {  
	Debug.info();
	Application.configure(configurer);
  }  
    
  public void preStartup() 
  {  
    Debug.info();
  }
    
  public void postStartup() 
  { 
	Debug.info();
	ColibriUI.start();
  }    
     
  public final boolean preShutdown() 
  {
	Debug.info();
    return ColibriUI.stop();
  }     
}
