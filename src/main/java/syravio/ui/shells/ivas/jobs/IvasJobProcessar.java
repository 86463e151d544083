/*
 * Looks for articles whose current VAT entry has the given code and gives each of them the new VAT
 * entry, recomputing its prices and storing it inside a background job. The constructor builds a
 * CustomJob with a single JobTask. The task() half scans and updates the articles, and the
 * UItask() half shows a completion dialog. The two halves share only the failed flag. The job is
 * registered against the shell and run straight away through JobManager.
 */
package syravio.ui.shells.ivas.jobs;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.Debug;

import syravio.business.rules.ArtigosprecosRules;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.shells.ivas.IvasConversorShell;
import syravio.vars.gui.LabelVARS;

public class IvasJobProcessar {

	public IvasJobProcessar(final IvasConversorShell shell, final String codigo, final Codigosiva codigoiva) {
		Debug.info();
		try {
			final CustomJob job = new CustomJob(LabelVARS.operacao_processarregistos);
			job.addTask(new JobTask(shell.getText(), new JobAction() {

				// Set only by the catch in task() and read by UItask(), so the completion message
				// is suppressed once any lookup, price rule or store call throws.
				private boolean failed = false;

				public void task() {
					try {
						final Collection<Artigos> artigos = DatabaseManager.getArtigosCollection();
						Artigos artigo;
						Iterator<Artigos> iterator = artigos.iterator();
						while(iterator.hasNext()) {
							artigo = iterator.next();
							Debug.info("artigo", artigo.getCodigo());
							// Articles are matched by the code of their current VAT entry. An
							// article without one is skipped.
							if(artigo.getCodigoiva()!=null && codigo.equals(artigo.getCodigoiva().getCodigo())) {
								artigo.setCodigoiva(codigoiva);
								// The VAT entry is replaced before the prices go through
								// ArtigosprecosRules.precosIva and before the article is stored.
								ArtigosprecosRules.precosIva(artigo.getPrecos());
								DatabaseManager.storeArtigos(artigo);
							}
						}
					} catch (Exception e) {
						// An exception ends the whole loop, so later matching articles are not
						// processed, while articles handled earlier in the loop are not revisited.
						failed = true;
						ExceptionHandler.error(e);
					}
				}

				public void UItask() {
					if(!failed)
						DialogHandler.information(LabelVARS.operacao_processarregistos, LabelVARS.msgwin_info_operacaoconcluida);
				}

			}));
			// execute takes only the shell, so the job must be registered against that same shell
			// first.
			JobManager.register(shell, job);
			JobManager.execute(shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
}
