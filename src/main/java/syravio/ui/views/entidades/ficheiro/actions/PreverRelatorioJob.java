/*
 * Builds and starts, from its constructor, a background job that previews a BIRT report of the
 * entities shown in an EntidadesFicheiroView. The job has one task. Its task() method builds the
 * report from the template and the table's current filter, then processes it. Its UItask() method
 * post-processes that same report against the view, and the report field is the state the two
 * methods share.
 */
package syravio.ui.views.entidades.ficheiro.actions;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.BIRT.report.BIRTReport;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {

	private final EntidadesFicheiroView		view;
	private final String					template;
	/**
	 * Assigned in task() and read in UItask(), so UItask depends on task having run first and set
	 * it.
	 */
	private BIRTReport						report;


	//====================================================================================================================================
	//		C O N S T R U C T O R S
	//====================================================================================================================================

	/******************
	  * Constructor.
	  *****************/
	public PreverRelatorioJob(final EntidadesFicheiroView view, final String template) {
		Debug.info();
		this.view = view;
		this.template = template;
		try {
			CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0]);
			job.addTask(new JobTask(view.getTitle(), new JobAction() {

				public void task() {
					// The table filter is read when the task runs, not when the job is built, so
					// it reflects the filter at that moment; it is scoped under the "entidades"
					// name.
					PreverRelatorioJob.this.report = new BIRTReport(PreverRelatorioJob.this.template, new FilterMap("entidades",
																												view.getTableContainer().getFilterMap().toString()), 2);
					PreverRelatorioJob.this.report.process();
				}

				public void UItask() {
					PreverRelatorioJob.this.report.postProcess(PreverRelatorioJob.this.view);
				}

			}));
			// The job is registered against the view and then executed for it, so creating this
			// object is enough to start the preview.
			JobManager.register(view, job);
			JobManager.execute(view);
		} catch(Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

}
