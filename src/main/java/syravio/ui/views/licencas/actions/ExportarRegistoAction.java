/*
 * Writes the licence selected in LicencasView to a user-chosen file, as the encrypted text
 * produced by LicenceManager.
 */
package syravio.ui.views.licencas.actions;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.dma.utils.java.file.FileExport;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.ui.views.licencas.LicencasView;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.gui.LabelVARS;
import syravio.xml.licencas.LicencaDocument.Licenca;

public class ExportarRegistoAction extends CustomAction
{
	private final LicencasView view;
	
	
	/**
	 * Construtor da classe <code>ExportarRegistoAction</code>.
	 * 
	 * @param view
	 */
	public ExportarRegistoAction(LicencasView view)
	{
		this.view = view;
	}
		
	/**
	 * Metodo para exportar um registo de uma licenca.
	 * 
	 * @see org.dma.utils.eclipse.swt.custom.CustomAction#run()
	 */
	public final void run()
	{
		try
		{
			Licenca licenca = (Licenca) view.getTableContainer().getSelectedObject();
			// With no row selected, an error dialog is shown instead and nothing is written.
			if(licenca!=null)
			{
				// The base name is the licence id and code joined by a dash: id 12 with code ABC
				// gives the suggested file 12-ABC.rcplicence.
				String filename = Integer.toString(licenca.getLicencaid())+"-"+licenca.getCodigo();
				String licencaCifrada = LicenceManager.generateEncryptedLicence(licenca);
				// getBytes encodes the encrypted text with the platform's default charset.
				new FileExport("*.rcplicence").saveFile(WorkbenchHelper.getShell(), licencaCifrada.getBytes(), filename+"."+"rcplicence");
			}
			else
			{
				DialogHandler.error(LabelVARS.msgwin_erro_BDligacao);
			}
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
}
