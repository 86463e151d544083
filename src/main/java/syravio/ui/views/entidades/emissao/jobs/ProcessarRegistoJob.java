/*
 * Runs the user processing for the view's document. The task passes two things to
 * EntidadesdocumentosProcess.userProcess: the view parameters' entidadesdocumentos and the
 * collection held by the lines tab's table container. It keeps the returned lines in linhas, and
 * the UI step inserts them into the same tab's table editor.
 */
package syravio.ui.views.entidades.emissao.jobs;

import java.util.Collection;

import org.dma.utils.eclipse.core.jobs.CustomJob;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.core.jobs.tasks.JobAction;
import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.dma.utils.java.Debug;

import syravio.business.process.EntidadesdocumentosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.vars.gui.LabelVARS;

public class ProcessarRegistoJob {

  private final EntidadesEmissaoView view;

  /**
   * Carries the result of userProcess from task() to UItask(); null until task() assigns it.
   */
  private Collection<Entidadesdocumentoslinhas> linhas;

  public ProcessarRegistoJob(final EntidadesEmissaoView view) {

    Debug.info();

    this.view = view;

    try {
      final CustomJob job = new CustomJob(LabelVARS.operacao_processarregisto);

      job.addTask(new JobTask(view.getTitle(), new JobAction() {
        @Override
        public void task() {
          // The input collection is read inside task(), so it reflects the lines as they stand
          // when the task runs, not when the constructor ran.
          linhas =
              EntidadesdocumentosProcess.userProcess(view.getParameters()
                  .getEntidadesdocumentos(), view.getTab_linhas()
                  .getTableContainer()
                  .getCollection());

        }

        @Override
        public void UItask() {
          // The processed lines go back into the editor of the same tab they were read from.
          view.getTab_linhas().getTableEditor().insert(linhas, true);
        }
      }));

      JobManager.register(view, job);
    } catch (final Exception ex) {
      ExceptionHandler.error(ex);
    }
  }
}
