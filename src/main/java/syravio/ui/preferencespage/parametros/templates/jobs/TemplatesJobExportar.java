/*
 * Exports the templates selected in the preference page's table to BIRT design files in a chosen
 * directory, as a background job with a single task. The constructor takes the selection once. The
 * task then reloads each template from the database and writes only the complete ones. A result
 * flag shared between task() and UItask() decides whether a success or an error dialog is shown,
 * and the job is registered under the preference and started at once.
 */
package syravio.ui.preferencespage.parametros.templates.jobs;

import java.io.File;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.Debug;

import syravio.core.BIRT.BIRTProperties;
import syravio.core.BIRT.BIRTUtils;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.ui.preferencespage.parametros.templates.TemplatesPreference;
import syravio.vars.gui.LabelVARS;

public class TemplatesJobExportar {
	/* Variables */
	private String directory;
	private Object[] templates;
	
	//-----------------------------------------------------
	
	//Constructor
	public TemplatesJobExportar(TemplatesPreference preference, String directory){
		Debug.info();
		
		try {
			/* Variables */
			this.directory = directory;
			// The selection is read once here, so changes made to the table after the constructor
			// returns do not change what is exported.
			this.templates = preference.getTableContainer().getSelectedObjectsArray();
			
			/* Job */
			CustomJob job = new CustomJob(LabelVARS.operacao_exportartemplates);
			job.addTask(new JobTask(preference.getTitle(), new JobAction() {
				// Any exception in task() ends the loop, so templates after the failing one are
				// not written and UItask() shows the error dialog.
				boolean result = true;
				
				public void task() { 
					try {
						for (int i = 0; i < templates.length; i++) {
							/* Templates */
							Templates template = DatabaseManager.loadTemplates(((Templates) templates[i]).getCodigo(), true);
							
							// Templates that are not complete are skipped without clearing the
							// success flag.
							if (template.isComplete()) {
								// Example: directory /out and a generated name N give
								// /out/N.rptdesign on a system whose separator is a slash.
								String filename = directory + File.separator + BIRTUtils.getFilename(template) + "." + "rptdesign";
								BIRTProperties.insertProperties(template, filename);
							}
						}						
					} catch (Exception e) {
						result = false;
						ExceptionHandler.error(e);
					}
				}
				public void UItask() {
					if (result)	DialogHandler.information(LabelVARS.operacao_exportartemplates, LabelVARS.msgwin_info_operacaoconcluida);
					else DialogHandler.error(LabelVARS.operacao_exportartemplates);
				}
			}));
			
			/* Executar */
			JobManager.register(preference, job);
			JobManager.execute(preference);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
