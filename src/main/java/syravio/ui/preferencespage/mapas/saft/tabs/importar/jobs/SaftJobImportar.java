/*
 * Runs a SAF-T import that SaftTab2 has already loaded and validated, as a job tied to that tab.
 * The job's task calls process(), and its UI task shows a completion message. The job is
 * registered against the tab before it is executed, and exceptions while setting it up go to the
 * exception handler.
 */
package syravio.ui.preferencespage.mapas.saft.tabs.importar.jobs;

import static syravio.vars.gui.LabelVARS.*;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.Debug;

import syravio.business.saft.SaftPTImport;
import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.mapas.saft.tabs.importar.SaftTab2;

public class SaftJobImportar
{
  private CustomJob job;

  private SaftPTImport SaftPT;

  public SaftJobImportar(final SaftTab2 tab, final SaftPTImport SaftPT)
  {
    Debug.info();
    try
    {
      this.SaftPT = SaftPT;

      CustomJob job = new CustomJob(menu_mapas_saft);
      job.addTask(new JobTask(tab.getText(), new JobAction()
      {
        public void task()
        {
          SaftPT.process();
        }

        public void UItask()
        {
          DialogHandler.information(mapas_tab2, msgwin_info_operacaoconcluida);
        }
      }));

      JobManager.register(tab, job);
      JobManager.execute(tab);
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }
}
