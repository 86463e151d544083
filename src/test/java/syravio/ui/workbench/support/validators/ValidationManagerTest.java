package syravio.ui.workbench.support.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.WorkbenchVARS;

/**
 * A record screen's validators as the fields are typed: the error shown on the field's label and in
 * the status bar, and the save button enabled only without errors.
 */
public class ValidationManagerTest {

	private ArtigosRegistoView view;

	@After
	public void close() {
		Ui.run(() -> {
			view.setDirty(false);
			ViewHelper.hideView(view);
		});
	}

	@Test
	public void fieldErrorsShowOnTheLabelAndDisableSaving() {
		Ui.run(() -> {
			if (!DatabaseManager.existsArtigos("TWV1")) {
				Artigos artigo = new Artigos("TWV1");
				artigo.setDescricao("Artigo TWV1");
				assertFalse(DatabaseManager.storeArtigos(artigo).hasErrors());
			}
			OpenViewAction action = new OpenViewAction("ArtigosRegistoView", new Artigos(null), "Novo");
			action.run();
			view = (ArtigosRegistoView) action.getView();
			Text codigo = (Text) Screens.field(view, "text_codigo");
			Label label = (Label) Screens.field(view, "label_codigo");

			String codigoError = label.getText() + ":";
			// a new record: the code is required
			assertTrue(view.getValidationManager().getErrorMessage().contains(codigoError));
			assertFalse(view.getButton_gravar().isEnabled());
			assertEquals(WorkbenchVARS.COLOR_INVALID, label.getForeground());

			// a text field is validated when it loses the focus
			codigo.setText("TWV2");
			codigo.notifyListeners(SWT.FocusOut, new Event());
			assertFalse(view.getValidationManager().getErrorMessage().contains(codigoError));
			assertEquals(WorkbenchVARS.COLOR_DEFAULT, label.getForeground());

			// a code that exists already
			codigo.setText("TWV1");
			codigo.notifyListeners(SWT.FocusOut, new Event());
			assertTrue(view.getValidationManager().getErrorMessage().contains(LabelVARS.msgbar_erro_campoexiste));
			// any error keeps saving off
			assertTrue(view.getValidationManager().hasError());
			assertFalse(view.getButton_gravar().isEnabled());
		});
	}
}
