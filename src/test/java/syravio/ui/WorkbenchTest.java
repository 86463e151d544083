/*
 * Checks how the test host's login leaves the workbench: ColibriPerspective active with its
 * TreeView open, and admin as the logged-in user.
 */
package syravio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import syravio.SyraVio;
import syravio.test.Ui;

public class WorkbenchTest {

	@Test
	public void workbenchOpensInColibriPerspectiveWithTheMenuTree() {
		Ui.run(() -> {
			assertEquals("ColibriPerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective().getId());
			assertNotNull(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("TreeView"));
		});
		// The user is read on the tests' thread, outside Ui.run.
		assertEquals("admin", SyraVio.getUtilizador().getUser());
	}
}
