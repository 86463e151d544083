/*
 * Tests the searches page. One test creates a search with one field and checks that saving gives
 * it a non-empty filter. It then opens the filter editor and checks that an extra line that is not
 * a filter disables saving, while the original text saves back unchanged. Finally it duplicates
 * the search under a new code, checks that the filter is carried over and removes the copy. The
 * other test stores a search with a fixed filter directly in the database. It exports that filter
 * to a file through the editor and the file dialog, clears the editor and imports the file back.
 */
package syravio.ui.preferencespage.parametros.pesquisas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.test.Ui;
import syravio.ui.preferencespage.parametros.Prefs;
import syravio.ui.preferencespage.parametros.pesquisas.shell.PesquisasShell;
import syravio.ui.shells.filters.FilterEditorShell;
import syravio.vars.gui.LabelVARS;

public class PesquisasPreferenceTest {

	@Test
	public void createThenEditTheFilterThenDuplicateAndDelete() {
		Prefs.Dialog dialog = Prefs.open("pesquisas");
		PesquisasPreference page = Ui.sync(() -> (PesquisasPreference) dialog.getSelectedPage());
		Ui.run(page::actionNovo);
		PesquisasShell shell = Prefs.shell(PesquisasShell.class);
		Ui.run(() -> {
			Prefs.type(Prefs.field(shell, LabelVARS.pesquisas_codigo[0], Text.class), "901");
			Prefs.type(Prefs.field(shell, LabelVARS.pesquisas_descricao[0], Text.class), "Pesquisa de teste");
			Prefs.pick(Prefs.field(shell, LabelVARS.pesquisas_tabela[0], Combo.class), 0);
			List<org.eclipse.swt.widgets.List> lists = Prefs.widgets(shell, org.eclipse.swt.widgets.List.class);
			// Picking one field and adding it is enough to give the stored filter non-empty text.
			Prefs.pick(lists.get(0), 0);
			shell.actionAdicionar();
			Prefs.gravar(shell.getButton_gravar(), shell.getValidationManager(), shell::actionGravar);
		});
		// This filter text is the baseline: both the editor's save and the duplicate must leave it
		// equal.
		String filtro = DatabaseManager.loadPesquisas("901").getFiltro();
		assertFalse(filtro.isEmpty());

		// Editar filtro: a line that is no filter is refused, the filter as it was is saved
		Prefs.select(page.getTableContainer(), o -> ((Pesquisas) o).getCodigo().equals("901"));
		Ui.run(() -> Prefs.tool(dialog.page(), LabelVARS.operacao_editarfiltro));
		FilterEditorShell editor = Prefs.shell(FilterEditorShell.class);
		Ui.run(() -> {
			StyledText text = Prefs.widgets(editor, StyledText.class).get(0);
			// The editor's current text is kept so it can be restored exactly after the invalid
			// line is tried.
			String valid = text.getText();
			text.setText(valid + "\nnao e um filtro");
			// The save button's state follows validation of the text, and setText alone is enough
			// for that here.
			assertFalse(editor.getButton_gravarar().isEnabled());
			text.setText(valid);
			assertTrue(editor.getButton_gravarar().isEnabled());
			// Saving is called directly on the editor rather than through a button press.
			editor.actionGravar();
		});
		assertTrue(Prefs.closed(editor));
		assertEquals(filtro, DatabaseManager.loadPesquisas("901").getFiltro());

		Prefs.select(page.getTableContainer(), o -> ((Pesquisas) o).getCodigo().equals("901"));
		Ui.run(page::actionDuplicar);
		PesquisasShell copy = Prefs.shell(PesquisasShell.class);
		Ui.run(() -> {
			Prefs.type(Prefs.field(copy, LabelVARS.pesquisas_codigo[0], Text.class), "902");
			Prefs.gravar(copy.getButton_gravar(), copy.getValidationManager(), copy::actionGravar);
		});
		assertEquals(filtro, DatabaseManager.loadPesquisas("902").getFiltro());
		Prefs.select(page.getTableContainer(), o -> ((Pesquisas) o).getCodigo().equals("902"));
		Prefs.answering(page::actionRemover, Prefs.yes());
		Ui.settle();
		assertFalse(DatabaseManager.existsPesquisas("902"));
	}

	@Test
	public void aFilterExportedToAFileImportsBack() throws Exception {
		Pesquisas pesquisa = new Pesquisas();
		pesquisa.init();
		pesquisa.setCodigo("903");
		pesquisa.setDescricao("Exportada");
		pesquisa.setTabela(0);
		// The filter is set directly, so the exported file's content is known exactly.
		pesquisa.setFiltro("botao,(=),&,(=)");
		DatabaseManager.storePesquisas(pesquisa);
		Prefs.Dialog dialog = Prefs.open("pesquisas");
		PesquisasPreference page = Ui.sync(() -> (PesquisasPreference) dialog.getSelectedPage());
		Prefs.select(page.getTableContainer(), o -> ((Pesquisas) o).getCodigo().equals("903"));
		Ui.run(() -> Prefs.tool(dialog.page(), LabelVARS.operacao_editarfiltro));
		FilterEditorShell editor = Prefs.shell(FilterEditorShell.class);
		java.io.File file = new java.io.File(syravio.test.TestApplication.folder, "exportada.rcpfilter");
		Prefs.choosing(() -> Prefs.tool(editor, LabelVARS.operacao_exportarfiltro), file.getAbsolutePath());
		// The file is decoded as ISO-8859-1 and must equal the filter text, so the export writes
		// that text with nothing added around it.
		assertEquals("botao,(=),&,(=)", new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1"));

		StyledText text = Ui.sync(() -> Prefs.widgets(editor, StyledText.class).get(0));
		// The editor is emptied first, so text present after the import can only have come from
		// the file.
		Ui.run(() -> text.setText(""));
		Prefs.choosing(() -> Prefs.tool(editor, LabelVARS.operacao_importarfiltro), file.getAbsolutePath());
		assertEquals("botao,(=),&,(=)", Ui.sync(() -> text.getText()));
	}

	@After
	public void close() {
		Prefs.closeAll();
	}
}
