/*
 * Action that builds up to three jobs for the view in order, namely save, report preview with
 * argument 1, and send, and then calls JobManager.execute once.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.EnviarRelatorioJob;
import syravio.ui.views.entidades.emissao.jobs.GravarRegistoJob;
import syravio.ui.views.entidades.emissao.jobs.PreverRelatorioJob;
import syravio.vars.gui.LabelVARS;

public class ImprimirRelatorioAction extends CustomAction {

  private final EntidadesEmissaoView view;

  public ImprimirRelatorioAction(EntidadesEmissaoView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    try {

      // The save job is built only while the save button is enabled, and always before the preview
      // job.
      if (view.getButton_gravar().isEnabled()) {
        new GravarRegistoJob(view);
      }

      // Always built. PreverRelatorioAction passes 2 in this position, while this action passes 1.
      new PreverRelatorioJob(view, 1);

      // The send question comes only when the send button is enabled. It is asked after the
      // preview job is built and before any job is executed.
      if (view.getButton_enviar().isEnabled() && DialogHandler.question(LabelVARS.operacao_enviarrelatorio)) {
        new EnviarRelatorioJob(view);
      }

      JobManager.execute(view);

    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
}
