/*
 * Builds a report-preview job for the view's current document. The table container's clone is set
 * before the job is built. The task then reads that clone, builds a BIRT report from its template
 * code, filtered to rows whose key equals the document's key, and processes it. The UI task then
 * passes the view to the report's postProcess.
 */
package syravio.ui.views.artigos.emissao.jobs;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.BIRT.report.BIRTReport;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {
	
	private final ArtigosEmissaoView view;
	private final int action;
	/**
	 * This field is assigned only inside task(), and UItask reads it, so it stays null until task
	 * has run.
	 */
	private BIRTReport report;
	
	public PreverRelatorioJob(final ArtigosEmissaoView view, final int action) {

		Debug.info();
	
		this.view = view; // ident
		// It is passed unchanged to the BIRTReport constructor.
		this.action = action;
		
		try {
			view.getTableContainer().setClone();
			
			CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0]);
			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				@Override
				public void task() {
					Artigosdocumentos documento = view.getTableContainer().getClone();
					report = new BIRTReport(documento.getTemplate().getCodigo(),
							new FilterMap("artigosdocumentos").addFieldRule("key",
							FilterMap.OPERATORS.MATH.EQUALS_TO.symbol,
							new FilterOperandMap(documento.getKey(), 0)),
							action
					);
					report.process();
				}

				@Override
				public void UItask() {
					report.postProcess(view);
				}
			}));

			JobManager.register(view, job);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
	}

}
