/*
 * Previews a report for the view's current document. The table container's clone is set before the
 * job is built, and the task reads it back. The task creates a BIRTReport from the template code,
 * a filter matching the entidadesdocumentos key to the document's key, and the caller's action,
 * then processes it. The UI step passes the report to postProcess with the view.
 */
package syravio.ui.views.entidades.emissao.jobs;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.BIRT.report.BIRTReport;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {

	private final EntidadesEmissaoView view;
	/**
	 * Passed unchanged to the BIRTReport constructor; its accepted values are set by BIRTReport,
	 * not here.
	 */
	private final int action;
	private BIRTReport report;

	public PreverRelatorioJob(final EntidadesEmissaoView view, final int action) {

		Debug.info();

		this.view = view;
		this.action = action;

		try {
			// Must run before the job so that getClone in task() has something to return.
			view.getTableContainer().setClone();

			final CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0]);

			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				@Override
				public void task() {
					final Entidadesdocumentos documento = view.getTableContainer().getClone();
					report = new BIRTReport(documento.getTemplate().getCodigo(),
							new FilterMap("entidadesdocumentos").addFieldRule("key",
									FilterMap.OPERATORS.MATH.EQUALS_TO.symbol,
									new FilterOperandMap(documento.getKey(), 0)),
							action);
					// Unlike the emailing job, processing here is not guarded by a hasErrors
					// check.
					report.process();
				}

				@Override
				public void UItask() {
					report.postProcess(view);
				}
			}));

			JobManager.register(view,job);
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
}
