/*
 * Builds and starts a background job from its constructor that previews a report for the entity
 * movements view. The job's task creates a BIRTReport from the given template, filtered by the
 * table's current filter map under the name entidadesmovimentos, and processes it. UItask then
 * passes that report to the view. The report field carries the result between the two steps, so
 * UItask depends on task having run first.
 */
package syravio.ui.views.entidades.movimentos.actions;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.BIRT.report.BIRTReport;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.ui.views.entidades.movimentos.EntidadesMovimentosView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob
{
    private final EntidadesMovimentosView view;
    private final String template;
    private BIRTReport report;

    public PreverRelatorioJob(final EntidadesMovimentosView view, final String template)
    {
        super();
        Debug.info();
        
        this.view = view;
        this.template = template;
        
        // Any failure while creating, registering or starting the job is reported through
        // ExceptionHandler and does not reach the caller.
        try
        {
            final CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0]);
            job.addTask(new JobTask(view.getTitle(), new JobAction()
            {
                @Override
                public void task()
                {
                    report = new BIRTReport(
                            template,
                            new FilterMap("entidadesmovimentos", view.getTableContainer().getFilterMap().toString()),
                            2);
                    report.process();
                }

                @Override
                public void UItask()
                {
                    report.postProcess(view);
                }
            }));
            JobManager.register(view, job);
            JobManager.execute(view);
        }
        catch(final Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

}
