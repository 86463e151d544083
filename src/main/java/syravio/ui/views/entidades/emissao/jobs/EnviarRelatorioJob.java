/*
 * Emails a report of the view's current document. Before the job is built, the table container is
 * told to set its clone, and the task later reads that clone. From it the task builds a
 * BIRTReport: the template code, a filter matching the entidadesdocumentos key to the document's
 * key, the entity's send addresses and a title. It processes the report only when it has no
 * errors, and the UI step hands the report to postProcess with the view.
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
import syravio.dao.database.utils.EntidadesUtils;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.vars.gui.LabelVARS;

public class EnviarRelatorioJob {

	private final EntidadesEmissaoView view;
	/**
	 * Created in task() and used in UItask(); null until task() has run.
	 */
	private BIRTReport report;

	public EnviarRelatorioJob(final EntidadesEmissaoView view) {

		Debug.info();

		this.view = view;

		try {
			// Called on the constructing thread before the job exists, so the getClone call inside
			// task() depends on this step.
			view.getTableContainer().setClone();

			final CustomJob job = new CustomJob(LabelVARS.operacao_enviarrelatorio);

			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				@Override
				public void task() {
					final Entidadesdocumentos documento = view.getTableContainer().getClone();

					// The title joins description, series and number, so description "Fatura",
					// series "A" and number 12 give "Fatura A/12".
					report = new BIRTReport(documento.getTemplate().getCodigo(),
							new FilterMap("entidadesdocumentos").addFieldRule("key",
									FilterMap.OPERATORS.MATH.EQUALS_TO.symbol,
									new FilterOperandMap(documento.getKey(), 0)),
							EntidadesUtils.getEmailsEnvio(documento.getEntidade()),
							new StringBuilder(String.valueOf(documento.getTipodocumento().getDescricao()))
								.append(" ")
								.append(documento.getSeriedocumento().getSerie())
								.append("/")
								.append(documento.getNumerodocumento()).toString());

					// Only process() is skipped on errors; UItask() still calls postProcess on the
					// same report.
					if (!report.hasErrors()) {
						report.process();
					}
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
