/*
 * Builds and starts a background job that previews a report for the articles-documents view,
 * limited to one template. The constructor does all the work. It queues one task whose worker step
 * builds and processes the report, and whose UI step then hands the processed report back to the
 * view. The report field carries the result from the worker step to the UI step.
 */
package syravio.ui.views.artigos.documentos.actions;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.BIRT.report.BIRTReport;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.ui.views.artigos.documentos.ArtigosDocumentosView;
import syravio.vars.gui.LabelVARS;

/**
 * Job de [Prever Relatorio].
 */
public class PreverRelatorioJob {
	
	/** Vista */
	private final ArtigosDocumentosView view;
	/** Template */
	private final String template;
	/** Relatorio */
	private BIRTReport report;
	
	/** Construtor */
	public PreverRelatorioJob(ArtigosDocumentosView view, String template) {
		Debug.info();
		this.view = view;
		this.template = template;
		try {
			final CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0]);
			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				public void task() {
					// Takes the table's current filter as text and adds an equality rule on
					// template.codigo; the final 2 is passed to BIRTReport unchanged.
					report = new BIRTReport(
						template,
						new FilterMap(
							"artigosdocumentos", 
							view.getTableContainer().getFilterMap().toString()
						).addFieldRule(
							"template.codigo", 
							FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, 
							new FilterOperandMap(template, 0)
						), 2
					);
					report.process();
				}
				public void UItask() {
					report.postProcess(view);
				}
			}));
			// Registers the job under this view and then runs the view's jobs; an exception while
			// building or starting it goes to ExceptionHandler.
			JobManager.register(view, job);
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
