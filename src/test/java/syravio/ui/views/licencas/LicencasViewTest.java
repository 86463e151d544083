/*
 * Checks that the workbench registry knows the LicencasView id yet reports it protected, and that
 * running OpenViewAction on it yields no view and leaves none on the active page.
 */
package syravio.ui.views.licencas;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import syravio.test.Ui;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class LicencasViewTest {

	@Test
	public void theLicencesViewIsRegisteredButProtectedInThisBuild() {
		Ui.run(() -> {
			assertNotNull(PlatformUI.getWorkbench().getViewRegistry().find("LicencasView"));
			assertTrue(ViewHelper.isViewProtected("LicencasView"));
			OpenViewAction open = new OpenViewAction("LicencasView");
			open.run();
			assertNull(open.getView());
			assertNull(WorkbenchHelper.getActivePage().findView("LicencasView"));
		});
	}
}
