/*
 * Lets the user pick an XML file and loads it as the licence database behind LicencasView, then
 * refreshes the view's table and title.
 */
package syravio.ui.views.licencas.actions;

import java.io.File;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.dma.utils.java.file.FileImport;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.LicencasXml;
import syravio.ui.views.licencas.LicencasView;
import syravio.ui.workbench.helpers.WorkbenchHelper;

public class AbrirXmlAction extends CustomAction
{
	private final LicencasView view;
	
	
	/**
	 * Construtor da classe <code>AbrirXmlAction</code>.
	 * 
	 * @param view
	 */
	public AbrirXmlAction(LicencasView view)
	{
		this.view = view;
	}
		
	/**
	 * Metodo que permite abrir um ficheiro xml de licencas.
	 * 
	 * @see org.dma.utils.eclipse.swt.custom.CustomAction#run()
	 */
	public final void run()
	{
		try
		{
			File file = new FileImport("*.xml").openFile(WorkbenchHelper.getShell());
			// A null file leaves the current database, the table and the title unchanged.
			if(file!=null)
			{
				LicencasXml.loadDatabase(file);
				// Both the table refresh and the title read the newly loaded database, so they
				// must come after loadDatabase.
				view.getTableContainer().updateTable();
				view.setTitle();
			}
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
}
