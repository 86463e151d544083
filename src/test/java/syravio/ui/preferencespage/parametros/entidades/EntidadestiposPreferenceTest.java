/*
 * Creates the entity type "Parceiros" through the entities preference page. Once the dialog closes
 * and the workbench refreshes, one of the window's trees must show a top-level item with that
 * description.
 */
package syravio.ui.preferencespage.parametros.entidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.test.Ui;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.Prefs;
import syravio.ui.preferencespage.parametros.entidades.shell.EntidadestiposShell;
import syravio.vars.gui.LabelVARS;

public class EntidadestiposPreferenceTest {

	@Test
	public void aNewEntityTypeGetsItsBranchInTheMenuTree() {
		Prefs.Dialog dialog = Prefs.open("entidades");
		EntidadestiposPreference page = Ui.sync(() -> (EntidadestiposPreference) dialog.getSelectedPage());
		Ui.run(page::actionNovo);
		EntidadestiposShell shell = Prefs.shell(EntidadestiposShell.class);
		Ui.run(() -> {
			Prefs.type(Prefs.field(shell, LabelVARS.entidadestipos_codigo[0], Text.class), "PA");
			Prefs.type(Prefs.field(shell, LabelVARS.entidadestipos_descricao[0], Text.class), "Parceiros");
			// Index 0 of the entity kind combo is enough, because the branch is searched by its
			// description, not by its kind.
			Prefs.pick(Prefs.field(shell, LabelVARS.entidadestipos_tipoentidade[0], Combo.class), 0);
			Prefs.gravar(shell.getButton_gravar(), shell.getValidationManager(), shell::actionGravar);
		});
		assertEquals("Parceiros", DatabaseManager.loadEntidadestipos("PA").getDescricao());

		// closing the dialog refreshes the workbench, as OpenPreferencePageAction does
		Ui.run(() -> {
			dialog.ok();
			ColibriUI.refresh();
		});
		// Only top-level items are scanned, since the new type must appear as a branch of its own.
		// A match nested deeper is not counted.
		boolean branch = Ui.sync(() -> {
			for (Tree tree : Prefs.widgets(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Tree.class))
				for (TreeItem item : tree.getItems())
					if (item.getText().equals("Parceiros")) return true;
			return false;
		});
		assertTrue(branch);
	}

	@After
	public void close() {
		Prefs.closeAll();
	}
}
