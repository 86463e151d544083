/*
 * Walks one layout through its whole life on the layouts page. It is created with two fields, the
 * second moved above the first, then duplicated under a new code. The copy's description is
 * edited, and the copy is removed. Field order is checked by where each field name appears in the
 * stored layout string, and the duplicate must store the same string. The page is opened once and
 * reused, and each shell is fetched by its type after the action that opens it.
 */
package syravio.ui.preferencespage.parametros.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Layouts;
import syravio.test.Ui;
import syravio.ui.preferencespage.parametros.Prefs;
import syravio.ui.preferencespage.parametros.layouts.shell.LayoutsShell;
import syravio.vars.gui.LabelVARS;

public class LayoutsPreferenceTest {

	@Test
	public void createWithFieldsMovedThenDuplicateEditAndDelete() {
		Prefs.Dialog dialog = Prefs.open("layouts");
		LayoutsPreference page = Ui.sync(() -> (LayoutsPreference) dialog.getSelectedPage());

		// Novo: two fields added, the second moved up above the first
		Ui.run(page::actionNovo);
		LayoutsShell shell = Prefs.shell(LayoutsShell.class);
		// Every step runs inside one Ui.sync call, which also returns the two reordered field
		// names for checking after the shell closes.
		String[] chosen = Ui.sync(() -> {
			// the code has the length of the seeded ones (101...): another length is refused
			Prefs.type(Prefs.field(shell, LabelVARS.layouts_codigo[0], Text.class), "9010");
			assertFalse(shell.getButton_gravar().isEnabled());
			assertTrue(shell.getValidationManager().getErrorMessage().contains(LabelVARS.msgbar_erro_campotamanho));
			Prefs.type(Prefs.field(shell, LabelVARS.layouts_codigo[0], Text.class), "901");
			Prefs.type(Prefs.field(shell, LabelVARS.layouts_descricao[0], Text.class), "Layout de teste");
			Prefs.pick(Prefs.field(shell, LabelVARS.layouts_tabela[0], Combo.class), 0);
			List<org.eclipse.swt.widgets.List> lists = Prefs.widgets(shell, org.eclipse.swt.widgets.List.class);
			// The first two items of the left list are selected and added. The right list's size
			// is read after adding, because the list may already hold fields.
			Prefs.pick(lists.get(0), 0, 1);
			shell.actionAdicionar();
			int size = shell.getRightList().size();
			// The last entry of the right list is selected and moved up one place. For example,
			// with 5 entries, index 4 moves to index 3.
			Prefs.pick(lists.get(1), size - 1);
			shell.actionCima();
			String[] right = shell.getRightList().toArray(new String[0]);
			Prefs.gravar(shell.getButton_gravar(), shell.getValidationManager(), shell::actionGravar);
			// After the move, right[size-1] holds the field that used to be above and
			// right[size-2] holds the moved one. The assert below expects the moved one earlier in
			// the stored string.
			return new String[] { right[size - 1], right[size - 2] };
		});
		assertTrue(Prefs.closed(shell));
		String layout = DatabaseManager.loadLayouts("901").getLayout();
		// The layout string is passed as the assertion message, so a failure shows the stored
		// order.
		assertTrue(layout, layout.indexOf(chosen[1]) < layout.indexOf(chosen[0]));

		// Duplicar, then Editar the copy
		Prefs.select(page.getTableContainer(), o -> ((Layouts) o).getCodigo().equals("901"));
		Ui.run(page::actionDuplicar);
		LayoutsShell copy = Prefs.shell(LayoutsShell.class);
		Ui.run(() -> {
			Prefs.type(Prefs.field(copy, LabelVARS.layouts_codigo[0], Text.class), "902");
			Prefs.gravar(copy.getButton_gravar(), copy.getValidationManager(), copy::actionGravar);
		});
		// The copy must store exactly the same layout string as its source.
		assertEquals(layout, DatabaseManager.loadLayouts("902").getLayout());
		Prefs.select(page.getTableContainer(), o -> ((Layouts) o).getCodigo().equals("902"));
		Ui.run(() -> page.getTableContainer().editObject());
		LayoutsShell edit = Prefs.shell(LayoutsShell.class);
		Ui.run(() -> {
			Prefs.type(Prefs.field(edit, LabelVARS.layouts_descricao[0], Text.class), "Copia editada");
			Prefs.gravar(edit.getButton_gravar(), edit.getValidationManager(), edit::actionGravar);
		});
		assertEquals("Copia editada", DatabaseManager.loadLayouts("902").getDescricao());

		// Remover, answering yes
		Prefs.select(page.getTableContainer(), o -> ((Layouts) o).getCodigo().equals("902"));
		Prefs.answering(page::actionRemover, Prefs.yes());
		Ui.settle();
		assertFalse(DatabaseManager.existsLayouts("902"));
		// Every change has already been checked in the database, so the dialog is closed with
		// cancel.
		Ui.run(dialog::cancel);
	}

	@After
	public void close() {
		Prefs.closeAll();
	}
}
