/*
 * Builds and runs a background job that previews an articles report from the given template. The
 * constructor does all the work: it registers a single task with the view and executes it at once,
 * so creating the object starts the preview. task() builds and processes the report, and UItask()
 * post-processes it against the view. The report field carries the result between the two steps,
 * so UItask() depends on task() having stored it.
 */
package syravio.ui.views.artigos.ficheiro.actions;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.BIRT.report.BIRTReport;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {

	private final ArtigosFicheiroView view;
	private final String template;
	private BIRTReport report;


	public PreverRelatorioJob(final ArtigosFicheiroView view, final String template) {
		Debug.info();
		this.view = view;
		this.template = template;
		try {
			final CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0]);
			final JobTask task2 = new JobTask(view.getTitle(), new JobAction() {

				public void task() {
					PreverRelatorioJob.this.report = new BIRTReport(template,
							new FilterMap("artigos", PreverRelatorioJob.this.view.getTableContainer().getFilterMap().toString()),
							2);
					PreverRelatorioJob.this.report.process();
				}


				public void UItask() {
					PreverRelatorioJob.this.report.postProcess(PreverRelatorioJob.this.view);
				}
			});
			job.addTask(task2);
			JobManager.register(view, job);
			JobManager.execute(view);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}


}
