/*
 * Builds and starts a background job that previews a report for a documents view, limited to
 * documents of one template. The constructor does all the work. One task builds and processes the
 * report in the background, then its UI step hands the report to the view, and the job is
 * registered and executed under that view.
 */
package syravio.ui.views.entidades.documentos.actions;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.BIRT.report.BIRTReport;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.ui.views.entidades.documentos.EntidadesDocumentosView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {

	private final EntidadesDocumentosView view;
	
	private final String template;
	/**
	 * This is set by the job's background step and read by its UI step, so the UI step depends on
	 * the background step having run first.
	 */
	private BIRTReport report;
	
	//**********************************************************************************************************************
	// GRAPHICAL USER INTERFACE
	//**********************************************************************************************************************
	
	public PreverRelatorioJob(final EntidadesDocumentosView view, final String template) {
		Debug.info();
		this.view = view;
		this.template = template;
		try {
			CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0]);
			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				@Override
				public void task() {
					// The filter starts from the table's current filter string and adds a rule
					// that template.codigo equals the given template, so only that template's
					// documents go into the report.
					report = new BIRTReport(
							template,
							new FilterMap("entidadesdocumentos", view.getTableContainer().getFilterMap().toString()).addFieldRule(
									"template.codigo",
									FilterMap.OPERATORS.MATH.EQUALS_TO.symbol,
									new FilterOperandMap(template, 0)),
							2);
					
					report.process();
				}
				
				@Override
				public void UItask() {
					report.postProcess(view);
				}
			}));
			JobManager.register(view, job);
			JobManager.execute(view);
		}
		catch (Exception e) {
			// Failures while building, registering or starting the job go to ExceptionHandler, and
			// no job runs.
			ExceptionHandler.error(e);
		}
	}
}
