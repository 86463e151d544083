/*
 * Builds the warehouse page in a new child shell of the workbench window, selects warehouse 001
 * and checks which toolbar buttons are enabled, first as admin and then as a stored user whose
 * permissions list only Duplicar. The finally block switches the session back to admin and
 * disposes the shell, so a failed assertion does not leave the restricted user in place for later
 * tests.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Armazens;
import syravio.dao.model.classes.Utilizadores;
import syravio.test.Ui;

public class ArmazensPreferenceTest {

	/** The user's permissions (PermissionVARS keys) and the kept warehouse 001 gate the page's buttons and editing. */
	@Test
	public void permissionsAndTheMainWarehouseGateTheButtons() {
		Utilizadores utilizador = new Utilizadores();
		utilizador.init();
		utilizador.setUser("t9perm");
		// The user gets only Duplicar on this page and not Novo or Editar, so after the switch
		// Novo turns off and editing is refused.
		utilizador.setPermissoes("{armazens=[Duplicar]}");
		DatabaseManager.storeUtilizador(utilizador);
		Ui.run(() -> {
			Shell parent = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
			try {
				ArmazensPreference page = new ArmazensPreference("Armazéns");
				page.createControl(parent);
				ArmazensContainer container = page.getTableContainer();
				Armazens principal = null;
				for (Object row : container.getCollection())
					if (((Armazens) row).getCodigo().equals("001")) principal = (Armazens) row;
				container.getViewer().setSelection(new StructuredSelection(principal));
				// admin: all but removing 001
				assertTrue(page.getButton_novo().isEnabled());
				assertTrue(page.getButton_duplicar().isEnabled());
				assertFalse(page.getButton_remover().isEnabled());

				SyraVio.initUtilizador("t9perm");
				// Clearing and then reselecting 001 gives the page a selection change under the
				// new user, and the button states asserted below come from that change.
				container.getViewer().setSelection(StructuredSelection.EMPTY);
				container.getViewer().setSelection(new StructuredSelection(principal));
				assertFalse(page.getButton_novo().isEnabled());
				assertTrue(page.getButton_duplicar().isEnabled());
				// no Editar permission: editing opens nothing
				int shells = parent.getShells().length;
				container.editObject();
				assertEquals(shells, parent.getShells().length);
			} finally {
				SyraVio.initUtilizador("admin");
				parent.dispose();
			}
		});
	}
}
