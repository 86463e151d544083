/*
 * Applies a saved search to the current document of an entity emission view by building one job
 * and registering it against that view. The job's task picks a source from the search's table:
 * article movements or entity movements. It fetches the matching lines for the view's
 * entidadesdocumentos and stores them in linhas. The UI step then inserts that collection into the
 * lines tab's table editor. Creating the object is what queues the job.
 */
package syravio.ui.views.entidades.emissao.jobs;

import java.util.Collection;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.business.paste.ArtigosmovimentosPaste;
import syravio.business.paste.EntidadesmovimentosPaste;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class AplicarFiltroJob {

	private final EntidadesEmissaoView view;
	private final Pesquisas pesquisa;
	/**
	 * Written by task() and read by UItask(), so the result passes from one step to the other
	 * through this field; it stays null until task() assigns it.
	 */
	private Collection<Entidadesdocumentoslinhas> linhas;

	public AplicarFiltroJob(final EntidadesEmissaoView view, final Pesquisas pesquisa) {

		Debug.info();

		this.view = view;
		this.pesquisa = pesquisa;

		try {
			final CustomJob job = new CustomJob(LabelVARS.operacao_aplicarfiltro);

			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				@Override
				public void task() {
					// Only the article-movements table value goes to ArtigosmovimentosPaste; every
					// other table value falls through to the entity-movements source.
					if (pesquisa.getTabela() == ComboVARS.pesquisas_tabela_artigosmovimentos) {
						linhas = ArtigosmovimentosPaste.getCollection(view.getParameters().getEntidadesdocumentos(), pesquisa);
					}
					else {
						linhas = EntidadesmovimentosPaste.getCollection(view.getParameters().getEntidadesdocumentos(), pesquisa);
					}
				}

				@Override
				public void UItask() {
					view.getTab_linhas().getTableEditor().insert(linhas, true);
				}
			}));

			JobManager.register(view,job);
		}
		catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
}
