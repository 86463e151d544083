/*
 * Serves as the OSGi activator of the UI plugin. start runs the platform start, keeps this
 * instance in a static field and then runs SyraVio.initColibri. stop clears that field, runs the
 * platform stop, disposes the shared SWT resources and has the logger report. The static helpers
 * use the stored instance to load images and to turn bundle paths into file paths.
 */
package syravio;

import com.swtdesigner.ResourceManager;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin 
{  
	public static final String PLUGIN_ID = "colibri.rcp";
	private static Activator plugin;			
	    
    public void start(BundleContext context) throws Exception 
    {    	 
	  System.out.println("RCP " + SyraVio.VERSION_NUMBER);
      System.out.println("colibri.rcp ACTIVATOR <start>");
      
      super.start(context);
      
      // The instance is stored after super.start and before initColibri, so code run during
      // initialisation can reach it through getDefault or pathResolver.
      Activator.plugin = this;
      
      try 
      {	    	
    	// The boolean result is ignored. Anything thrown here is only printed, so it never reaches
    	// the framework and the bundle still counts as started.
    	SyraVio.initColibri();    	      	
      } 
      catch (Exception e) 
  	  { 
  		e.printStackTrace(); 
  	  }   
    }    
    
    public void stop(BundleContext context) throws Exception 
    {
      System.out.println("colibri.rcp ACTIVATOR <stop>");
      
      // Cleared before super.stop, so getDefault returns null for the rest of shutdown.
      Activator.plugin = null;    
      
      super.stop(context);
      
      try 
      {
    	ResourceManager.dispose();     	  	
    	// The report runs after dispose. An exception from dispose skips the report.
    	SyraVio.getLogger().report();    	
      } 
      catch (Exception e) 
  	  { 
  		e.printStackTrace(); 
  	  }
    }
    
    public static Activator getDefault() 
    {
      return Activator.plugin;
    }   
    
    public static ImageDescriptor getImageDescriptor(String filePath) 
    {
      return imageDescriptorFromPlugin(PLUGIN_ID, filePath);
    }
    
    public static String pathResolver(String fullPath) 
    {
      try 
      {
        // find gives a bundle-internal URL, resolve converts it to a local URL, and getFile takes
        // its path part. Any exception along the way is printed and null is returned.
        URL url  = FileLocator.find(Activator.plugin.getBundle(), new Path(fullPath), null);
        URL path = FileLocator.resolve(url);
        return path.getFile();
      } 
      catch (Exception e) { e.printStackTrace(); return null; }
    }   
}
