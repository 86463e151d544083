/*
 * Runs a SAF-T export as a job tied to the export tab. The job's task calls process(), and its UI
 * task checks the result and stops at the first failed check (invalid data, no documents, file not
 * saved) with an error dialog. If every check passes it shows a completion message. The job is
 * registered against the tab before it is executed, and any exception while setting it up goes to
 * the exception handler.
 */
package syravio.ui.preferencespage.mapas.saft.tabs.exportar.jobs;

import static syravio.vars.gui.LabelVARS.*;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.Debug;

import syravio.business.saft.SaftPTExport;
import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.mapas.saft.tabs.exportar.SaftTab1;

public class SaftJobExportar
{
  private CustomJob job;

  private SaftPTExport SaftPT;

  public SaftJobExportar(final SaftTab1 tab, final SaftPTExport SaftPT)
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
          // Each check returns on failure, so at most one error dialog appears, and saveFile only
          // runs once the data is valid and has documents.
          if (!SaftPT.isValid())
          {
            DialogHandler.error(msgwin_erro_SAFTinvalido);
            return;
          }

          if (!SaftPT.hasDocuments())
          {
            DialogHandler.error(msgwin_erro_SAFTsemdocumentos);
            return;
          }

          if (!SaftPT.saveFile())
          {
            DialogHandler.error(msgwin_erro_SAFTxmlinvalido);
          }
          else
          {
            DialogHandler.information(mapas_tab1, msgwin_info_operacaoconcluida);
          }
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
