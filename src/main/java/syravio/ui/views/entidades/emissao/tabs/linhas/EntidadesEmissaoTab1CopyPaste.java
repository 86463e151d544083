/*
 * Copies the selected document lines to the clipboard and turns clipboard objects into new lines
 * on paste. Paste runs as a background job with two steps: task() converts the clipboard contents
 * into lines, choosing the converter by the clipboard's object class and the document type, and
 * UItask() then hands the result to the lines table editor. The linhas field of the anonymous
 * action carries the result from one step to the next. It starts empty, so a paste with no entity,
 * or with clipboard contents that match no case, inserts nothing.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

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
import syravio.business.paste.ArtigosmovimentosPaste;
import syravio.business.paste.EntidadesmovimentosPaste;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.vars.gui.LabelVARS;

public final class EntidadesEmissaoTab1CopyPaste implements ICopyPaste {
	
	private final EntidadesEmissaoView view;
	
	public EntidadesEmissaoTab1CopyPaste(EntidadesEmissaoView view) {
		this.view = view;
	}
	
	public void executeCopy() {
		view.getTab_linhas().getTableContainer().transferSelectionToClipboard();
	}

	public void executePaste() {
		Debug.info();
		try {
			CustomJob job = new CustomJob(LabelVARS.operacao_colarregisto[0]);
			job.addTask( new JobTask(view.getTitle(),new JobAction() {
				// Holds the converted lines between task() and UItask().
				private Collection<Entidadesdocumentoslinhas> linhas = new ArrayList<>();
				public void task() {
					Collection<Object> clipboard = ClipboardManager.getCollection( ClipboardManager.getObjectClass() );
					Debug.info("clipboard",clipboard.size());	
					// Without an entity on the document nothing is converted.
					if(view.getParameters().getEntidadesdocumentos().getEntidade()!=null){
						// tipodocumento 2 = recibos
						if(ClipboardManager.hasObject(Artigos.class) && 
						   view.getTipodocumento().getLayout().getLayout().contains("artigo.codigo")){
							linhas = ArtigosPaste.getCollection(view.getParameters().getEntidadesdocumentos(),clipboard);
							
						}else if(ClipboardManager.hasObject(Artigosmovimentos.class) && 
								 view.getTipodocumento().getTipodocumento().intValue()!=2){
							linhas = ArtigosmovimentosPaste.getCollection(view.getParameters().getEntidadesdocumentos(),clipboard);		
						}else if(ClipboardManager.hasObject(Entidadesmovimentos.class) && 
							 	 view.getTipodocumento().getTipodocumento().intValue()==2){
							linhas = EntidadesmovimentosPaste.getCollection(view.getParameters().getEntidadesdocumentos(),clipboard);
						}
					}
				}
				public void UItask() {
				    // Article pastes keep the existing lines (clear false); any other source
				    // replaces the whole table (clear true).
				    if(linhas.size()>0){
						if(ClipboardManager.hasObject(Artigos.class)){
							view.getTab_linhas().getTableEditor().insert(linhas,false);
						}else{
							view.getTab_linhas().getTableEditor().insert(linhas,true);
						}
				    }
				}
			}));
			// The job must be registered with the view before execute runs it.
			JobManager.register(view,job);
			JobManager.execute(view);
		} catch (Exception e) {ExceptionHandler.error(e);}
	}


}
