package syravio.ui.views.artigos.emissao.tabs.linhas;

import java.util.ArrayList;
import java.util.Collection;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.java.ClipboardManager;
import org.dma.utils.java.Debug;

import syravio.business.paste.ArtigosPaste;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.vars.gui.LabelVARS;

/**
 * Classe ArtigosEmissaoTab1CopyPaste
 */
public final class ArtigosEmissaoTab1CopyPaste implements ICopyPaste {
	private final ArtigosEmissaoView view;
	
	/**
	 * Contrutor para classe ArtigosEmissaoTab1CopyPaste
	 * @param view ArtigosEmissaoView
	 */
	public ArtigosEmissaoTab1CopyPaste(ArtigosEmissaoView view) {
		this.view = view;
	}

	/**
	 * Executar uma acção ao "Copiar".
	 */
	public void executeCopy() {
		view.getTab_linhas().getTableContainer().transferSelectionToClipboard();
	}

	/**
	 * Executar uma acção ao "collar".
	 */
	public void executePaste() {
		Debug.info();
		// The paste runs as a job registered on the view. While it runs, validateToolbar disables
		// the line buttons.
		try {
			// Criar Job
			CustomJob job = new CustomJob(LabelVARS.operacao_colarregisto[0]);
			// Criar uma tarefa para colar os artigos como linhas
			job.addTask(new JobTask(view.getTitle(), 
				new JobAction() {
					// Parametros
					private Collection<Artigosdocumentoslinhas> linhas = new ArrayList<Artigosdocumentoslinhas>();
					
					// Only builds the lines; insertion into the table happens in UItask.
					public void task() {
						// Colar coleção de objectos
						Collection<Object> clipboard = ClipboardManager
								.getCollection(ClipboardManager.getObjectClass());
						Debug.info("clipboard", clipboard.size());
						// Devolve uma coleção de linhas a partir dos artigos
						if (ClipboardManager.hasObject(Artigos.class)) {
							// Colar entidade(s)
							if (view.getTipodocumento().getLayout().getLayout().contains("artigo.codigo")) {
								// Lines are built only when the clipboard holds Artigos and this
								// document type's layout has an artigo.codigo column. Otherwise
								// linhas stays empty.
								linhas = ArtigosPaste.getCollection(view.getParameters().getArtigosdocumentos(), clipboard);
							}
						}
					}

					public void UItask() {
						// Nothing pasteable leaves linhas empty, so the table is not touched.
						if (linhas.size() > 0) {
							// Inserir artigos na tabela
							view.getTab_linhas().getTableEditor().insert(linhas, false);
						}
					}
			}));
			// Registar job
			JobManager.register(view, job);
			// Executar Job
			JobManager.execute(view);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
