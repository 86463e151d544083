/*
 * Opens a template in the BIRT perspective, edits its XML text, saves it and checks that the
 * change reached the template's database row, then closes the perspective. The platform log
 * listener covers only the opening, so any status logged while the design loads fails the test.
 */
package syravio.core.BIRT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import syravio.core.BIRT.actions.CloseBIRTAction;
import syravio.core.BIRT.actions.SaveFileAction;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.tables.TemplatesPopulate;
import syravio.test.Ui;
import syravio.ui.workbench.helpers.WorkbenchHelper;

public class BIRTManagerTest {

	@Test
	public void aTemplateEditedAndSavedInTheBIRTPerspectiveIsReadBackFromItsRow() {
		String codigo = TemplatesPopulate.entidadesdocumentos_guia;
		// the design opens with nothing logged by the platform
		List<IStatus> logged = new ArrayList<IStatus>();
		ILogListener listener = (status, plugin) -> logged.add(status);
		Platform.addLogListener(listener);
		Ui.run(() -> BIRTManager.editReport(codigo));
		Ui.settle();
		Platform.removeLogListener(listener);
		assertEquals(logged.toString(), 0, logged.size());
		Ui.run(() -> {
			assertEquals("BIRTPerspective", WorkbenchHelper.getActivePage().getPerspective().getId());
			IEditorPart editor = WorkbenchHelper.getActivePage().getActiveEditor();
			assertTrue(editor instanceof BIRTEditor);
			IDocument document = ((BIRTEditor) editor).getDocumentProvider().getDocument(editor.getEditorInput());
			try {
				// The comment goes just before the last closing report tag so the design stays
				// well-formed XML.
				document.replace(document.get().lastIndexOf("</report>"), 0, "<!-- editado no teste -->\n");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			assertTrue(editor.isDirty());
			new SaveFileAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow()).run();
			// The editor turns dirty on the edit and clean after SaveFileAction, which shows the
			// save went through the editor's document.
			assertFalse(editor.isDirty());
		});
		// The row's template bytes are decoded as UTF-8 and searched for the inserted comment.
		assertTrue(new String(DatabaseManager.loadTemplates(codigo, true).getTemplate(), StandardCharsets.UTF_8).contains("<!-- editado no teste -->"));
		Ui.run(() -> {
			new CloseBIRTAction().run();
			// Closing BIRT returns to the program's own perspective with no editors left open.
			assertEquals("ColibriPerspective", WorkbenchHelper.getActivePage().getPerspective().getId());
			assertEquals(0, WorkbenchHelper.getActivePage().getEditorReferences().length);
		});
	}
}
