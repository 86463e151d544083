/*
 * Advises one workbench window. It supplies the action bar advisor. Before the window opens it
 * builds the title from the project name, version and licence text, shows the perspective bar only
 * for a PRO licence, and turns on the progress indicator. If a licence call throws, the error goes
 * to ExceptionHandler and the settings after the failing call are left at their defaults.
 */
package syravio;

import org.dma.utils.java.Debug;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.vars.gui.LabelVARS;

public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor 
{
  public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) { super(configurer); }

  public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) 
  {    
    return new ApplicationActionBarAdvisor(configurer);
  }
    
  public void preWindowOpen() 
  { 
	Debug.info();
	  
	try 
	{
      getWindowConfigurer().setTitle (
    	LabelVARS.nomeprojecto + " " + LicenceManager.getVersaoProjecto() + " - " + LicenceManager.getLicencaString());  	
      getWindowConfigurer().setShowPerspectiveBar(LicenceManager.isLicencaPRO());
      getWindowConfigurer().setShowProgressIndicator(true);       
	}
	catch (Exception e) { ExceptionHandler.error(e); }
  }

  public void postWindowCreate() {	Debug.info(); }
  
  public void postWindowOpen() 
  { 
	Debug.info(); 
  }    
}
