/*
 * Checks for a newer release by reading a remote INI file in a job, then passes what it finds to
 * the update shell. The action's task reads the HEADER version and the PLATFORMS entries into two
 * fields of the anonymous action. UItask hands them to shell.initializeData only when a version
 * was read and the shell is not disposed. getPlatforms turns each PLATFORMS value into a string
 * array.
 */
package syravio.ui.shells.update.jobs;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.configuration.HierarchicalINIConfiguration;
import org.apache.commons.configuration.SubnodeConfiguration;
import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.ui.shells.update.UpdateShell;
import syravio.vars.gui.LabelVARS;

public class UpdateJobCheck {
	
	public UpdateJobCheck(final UpdateShell shell) {
		Debug.info();
		try {
			// Criar o job
			CustomJob job = new CustomJob(LabelVARS.toolbar_actualizar);
			// Unlike the download job, which shares one MutexRule, this job is given no rule.
			job.setRule(null);
			job.addTask(new JobTask(
					new JobAction() {
						private String version;
						private List<String[]> platforms;
						public void task() {
							try {
								// Ler ficheiro de updates
								HierarchicalINIConfiguration hic = new HierarchicalINIConfiguration(new URL("http://updates.example/updates.ini"));
								// Verificar a última versão
								version = hic.getSection("HEADER").getString("version");
								// Ler plataformas
								platforms = getPlatforms(hic);
							} catch (Exception e) {
								// If loading the file or reading the version fails, version stays
								// null, so UItask leaves the shell untouched.
								ExceptionHandler.error(e);
							}
						}
						public void UItask() {
							if (version != null && !shell.isDisposed())
								shell.initializeData(version, platforms);		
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
	/**
	 * Each value is split on commas, so "win,x86,setup.exe" yields a three-element array, and
	 * String.split drops trailing empties, so "a,b," yields two. If reading throws, the entries
	 * gathered so far are still returned.
	 */
	public List<String[]> getPlatforms(HierarchicalINIConfiguration hic) {
		List<String[]> platforms = new ArrayList<String[]>();
		try {
			SubnodeConfiguration snc = hic.getSection("PLATFORMS");
			Iterator<String> iterator = snc.getKeys();
			while (iterator.hasNext()) {
			   String key = iterator.next();
			   Debug.info(key, snc.getString(key));
			   // Adicionar plataforma à lista de plataformas
			   platforms.add(snc.getString(key).split(","));
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return platforms;
	}
}
