/*
 * Downloads one file from src to dst in a job and reports the outcome in a dialog. The task stores
 * FileCopy's result, and UItask maps it to an interrupted, completed or error message.
 */
package syravio.ui.shells.update.jobs;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.MutexRule;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.copy.FileCopy;

import syravio.core.ExceptionHandler;
import syravio.ui.shells.update.UpdateShell;
import syravio.vars.gui.LabelVARS;

public class UpdateJobDownload {
	
	/**
	 * Static, so every download job this class creates gets the same rule instance.
	 */
	private static final MutexRule rule = new MutexRule();
	
	// Construtor
	public UpdateJobDownload(final UpdateShell shell, final String src, final String dst) {
		Debug.info();
		try {
			// Criar o job
			final CustomJob job = new CustomJob(LabelVARS.toolbar_actualizar);
			job.setRule(rule);
			job.addTask(new JobTask(LabelVARS.operacao_carregarficheiro, 
					new JobAction() {
						// Boxed so that null can mean the task never assigned a result, which
						// UItask reports as an interrupted operation. True and false come from
						// downloadFile.
						private Boolean result;
						public void task() {
							result = new FileCopy() {
								public boolean cancel() {
									// Reports cancellation once the job stops executing. job must
									// be final for this inner class to read it.
									return !job.isExecuting();
								}
							}.downloadFile(src, dst);
						}
						public void UItask() {
							String operation = LabelVARS.operacao_carregarficheiro + " " + dst;
							if (result == null)
								DialogHandler.information(operation, LabelVARS.msgwin_info_operacaointerrompida);
							else if (result)
								DialogHandler.information(operation, LabelVARS.msgwin_info_operacaoconcluida);
							else
								DialogHandler.error(operation);
						}
					}
			));
			// Registar e executar o job
			JobManager.register(shell, job);
			JobManager.execute(shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
