/*
 * Previews a report for the article movements view as a background job with two steps. The task
 * step builds a report from the given template and the view's current table filter, then processes
 * it. The UI step hands that processed report back to the view. The report field is how the two
 * steps share their result: the UI step reads what the task step assigned. Any failure while
 * building or starting the job goes to the common exception handler.
 */
package syravio.ui.views.artigos.movimentos.actions;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.BIRT.report.BIRTReport;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.ui.views.artigos.movimentos.ArtigosMovimentosView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {

    private final ArtigosMovimentosView view;
    private final String template;

    private BIRTReport report;

    public PreverRelatorioJob(final ArtigosMovimentosView view, final String template) {
        Debug.info();
        this.view = view;
        this.template = template;
        try {
            CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0]);
            job.addTask(new JobTask(view.getTitle(), new JobAction() {

                @Override
                public void task() {
                    // The filter is the view table's filter map turned into a string under the key
                    // "artigosmovimentos", so the preview shows the rows the table is filtered to.
                    report = new BIRTReport(template, new FilterMap("artigosmovimentos", view.getTableContainer().getFilterMap().toString()), 2);
                    report.process();
                }

                ;

				@Override
				public void UItask() {
					// update the ui
					report.postProcess(view);
				}
            }));
            // The job is registered against the view before it is executed, because execution is
            // requested by view, not by job.
            JobManager.register(view, job);
            JobManager.execute(view);
        } catch (final Exception e) {
            ExceptionHandler.error(e);
        }
    }
}
