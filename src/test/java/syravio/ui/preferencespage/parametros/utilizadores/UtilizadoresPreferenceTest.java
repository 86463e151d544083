/*
 * Creates a normal, active user through the users page with only one permission left. It then logs
 * in as that user on the test H2 database to check the user's kind and permissions. A finally
 * block logs the default account back in, so later tests keep their session whatever fails here.
 */
package syravio.ui.preferencespage.parametros.utilizadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.test.Behind;
import syravio.test.TestApplication;
import syravio.test.Ui;
import syravio.ui.preferencespage.parametros.Prefs;
import syravio.ui.preferencespage.parametros.utilizadores.shell.UtilizadoresShell;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class UtilizadoresPreferenceTest {

	@Test
	public void aNewUserLogsInWithOnlyThePermissionsGiven() {
		Prefs.Dialog dialog = Prefs.open("utilizadores");
		UtilizadoresPreference page = Ui.sync(() -> (UtilizadoresPreference) dialog.getSelectedPage());
		Ui.run(page::actionNovo);
		UtilizadoresShell shell = Prefs.shell(UtilizadoresShell.class);
		Ui.run(() -> {
			Prefs.type(Prefs.field(shell, LabelVARS.utilizadores_user[0], Text.class), "tpcaixa");
			Prefs.type(Prefs.field(shell, LabelVARS.utilizadores_nome[0], Text.class), "Caixa de testes");
			// The two password fields are found by position, as the Text widgets at indexes 2 and
			// 3 after user and name. A change in the shell's field order breaks this.
			List<Text> passwords = Prefs.widgets(shell, Text.class).subList(2, 4);
			Prefs.type(passwords.get(0), "segredo");
			Prefs.type(passwords.get(1), "segredo");
			Prefs.pick(Prefs.field(shell, LabelVARS.utilizadores_estado[0], Combo.class), ComboVARS.utilizadores_estado_activo);
			Prefs.pick(Prefs.field(shell, LabelVARS.utilizadores_tipo[0], Combo.class), ComboVARS.utilizadores_tipo_normal);
			// a new user starts with every permission: only layouts/Editar is left
			List<org.eclipse.swt.widgets.List> lists = Prefs.widgets(shell, org.eclipse.swt.widgets.List.class);
			org.eclipse.swt.widgets.List tabelas = lists.get(0), permissoes = lists.get(1);
			// The permission list is re-picked for each table. It ends up picking nothing except
			// for the layouts table, where only the item whose data is Editar stays selected. For
			// example, if Editar is at j=2 for layouts, {2} is picked there and an empty array
			// everywhere else.
			for (int i = 0; i < tabelas.getItemCount(); i++) {
				Prefs.pick(tabelas, i);
				int editar = -1;
				for (int j = 0; j < permissoes.getItemCount(); j++)
					if ("layouts".equals(tabelas.getData(tabelas.getItem(i))) && "Editar".equals(permissoes.getData(permissoes.getItem(j)))) editar = j;
				Prefs.pick(permissoes, editar < 0 ? new int[0] : new int[] { editar });
			}
			Prefs.gravar(shell.getButton_gravar(), shell.getValidationManager(), shell::actionGravar);
			// The user shell saves first, then OK closes the dialog before the database is read.
			dialog.ok();
		});
		assertEquals(Integer.valueOf(ComboVARS.utilizadores_tipo_normal), DatabaseManager.loadUtilizador("tpcaixa").getTipo());

		try {
			// A wrong password must give a non-null result and the right one null, so null is
			// taken as a successful login.
			assertNotNull(Behind.login(Behind.h2("Testes", TestApplication.folder), "tpcaixa", "errada"));
			assertNull(Behind.login(Behind.h2("Testes", TestApplication.folder), "tpcaixa", "segredo"));
			assertEquals("tpcaixa", SyraVio.getUtilizador().getUser());
			assertFalse(SyraVio.getUtilizador().isGestor());
			assertTrue(SyraVio.hasPermission("layouts", "Editar"));
			assertFalse(SyraVio.hasPermission("templates", "Editar"));
		} finally {
			assertNull(Behind.login(Behind.h2("Testes", TestApplication.folder), "admin", "admin"));
		}
	}

	@After
	public void close() {
		Prefs.closeAll();
	}
}
