/*
 * Tests the report templates page. The first test creates a template with one field, saves it once
 * through the filter editor, duplicates it and removes the copy. The second exports two seeded
 * templates into a folder through the export job. It then exports one template through the file
 * dialog and imports that file into the other template. The target must take the source's
 * description, and its design bytes must change. loadTemplates takes a boolean: the tests pass
 * true where design bytes are compared and false elsewhere.
 */
package syravio.ui.preferencespage.parametros.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import syravio.core.BIRT.BIRTUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.test.TestApplication;
import syravio.test.Ui;
import syravio.ui.preferencespage.parametros.Prefs;
import syravio.ui.preferencespage.parametros.templates.jobs.TemplatesJobExportar;
import syravio.ui.preferencespage.parametros.templates.shell.TemplatesShell;
import syravio.ui.shells.filters.FilterEditorShell;
import syravio.vars.gui.LabelVARS;

public class TemplatesPreferenceTest {

	/**
	 * Returns the dialog's selected page cast to the templates page. The cast throws if the dialog
	 * opened on any other page.
	 */
	private static TemplatesPreference open(Prefs.Dialog dialog) {
		return Ui.sync(() -> (TemplatesPreference) dialog.getSelectedPage());
	}

	@Test
	public void createEditItsFilterDuplicateAndDelete() {
		Prefs.Dialog dialog = Prefs.open("templates");
		TemplatesPreference page = open(dialog);
		Ui.run(page::actionNovo);
		TemplatesShell shell = Prefs.shell(TemplatesShell.class);
		Ui.run(() -> {
			Prefs.type(Prefs.field(shell, LabelVARS.templates_codigo[0], Text.class), "T91");
			Prefs.type(Prefs.field(shell, LabelVARS.templates_descricao[0], Text.class), "Modelo de teste");
			Prefs.pick(Prefs.field(shell, LabelVARS.templates_tabela[0], Combo.class), 0);
			List<org.eclipse.swt.widgets.List> lists = Prefs.widgets(shell, org.eclipse.swt.widgets.List.class);
			Prefs.pick(lists.get(0), 0);
			shell.actionAdicionar();
			Prefs.gravar(shell.getButton_gravar(), shell.getValidationManager(), shell::actionGravar);
		});
		// The description is read back to confirm the new template was stored.
		assertEquals("Modelo de teste", DatabaseManager.loadTemplates("T91", false).getDescricao());

		// Editar filtro saves through the container
		Prefs.select(page.getTableContainer(), o -> ((Templates) o).getCodigo().equals("T91"));
		Ui.run(() -> Prefs.tool(dialog.page(), LabelVARS.operacao_editarfiltro));
		FilterEditorShell editor = Prefs.shell(FilterEditorShell.class);
		// The editor is saved without changes. Afterwards the test only requires that some filter
		// is stored for the template.
		String filtro = Ui.sync(() -> {
			String text = Prefs.widgets(editor, StyledText.class).get(0).getText();
			editor.actionGravar();
			return text;
		});
		assertTrue(Prefs.closed(editor));
		assertNotNull(DatabaseManager.loadTemplates("T91", false).getFiltro());

		Prefs.select(page.getTableContainer(), o -> ((Templates) o).getCodigo().equals("T91"));
		Ui.run(page::actionDuplicar);
		TemplatesShell copy = Prefs.shell(TemplatesShell.class);
		Ui.run(() -> {
			Prefs.type(Prefs.field(copy, LabelVARS.templates_codigo[0], Text.class), "T92");
			Prefs.gravar(copy.getButton_gravar(), copy.getValidationManager(), copy::actionGravar);
		});
		assertEquals("Modelo de teste", DatabaseManager.loadTemplates("T92", false).getDescricao());
		Prefs.select(page.getTableContainer(), o -> ((Templates) o).getCodigo().equals("T92"));
		Prefs.answering(page::actionRemover, Prefs.yes());
		Ui.settle();
		assertFalse(DatabaseManager.existsTemplates("T92"));
	}

	@Test
	public void exportSeveralThenImportOneIntoAnotherTemplate() throws Exception {
		Prefs.Dialog dialog = Prefs.open("templates");
		TemplatesPreference page = open(dialog);
		File folder = new File(TestApplication.folder, "templates");
		// mkdirs makes sure the target folder exists before any export writes into it. It returns
		// false when the folder is already there, which is not checked.
		folder.mkdirs();
		// The seeded templates 101 and 501 are selected together, so a single export covers both.
		Prefs.selectAll(page.getTableContainer(), o -> ((Templates) o).getCodigo().equals("101") || ((Templates) o).getCodigo().equals("501"));
		// The export job is created inside Prefs.answering, with the OK label as the reply.
		Prefs.answering(() -> new TemplatesJobExportar(page, folder.getAbsolutePath()), org.eclipse.jface.dialogs.IDialogConstants.OK_LABEL);
		// Each exported file is named from BIRTUtils.getFilename of the stored template plus
		// .rptdesign. A length above zero shows the file was written, since File.length returns 0
		// for a missing file.
		File artigos = new File(folder, BIRTUtils.getFilename(DatabaseManager.loadTemplates("101", false)) + ".rptdesign");
		assertTrue(artigos.length() > 0);
		assertTrue(new File(folder, BIRTUtils.getFilename(DatabaseManager.loadTemplates("501", false)) + ".rptdesign").length() > 0);

		// Exportar one, then Importar it into another template, both through the file dialog
		File one = new File(folder, "um.rptdesign");
		Prefs.select(page.getTableContainer(), o -> ((Templates) o).getCodigo().equals("101"));
		Prefs.choosing(page::actionExportarTemplate, one.getAbsolutePath());
		assertTrue(one.length() > 0);
		// The target's design is loaded with true before the import, so its bytes can be compared
		// with those after it.
		Templates template = DatabaseManager.loadTemplates("501", true);
		Prefs.select(page.getTableContainer(), o -> ((Templates) o).getCodigo().equals("501"));
		Prefs.choosing(page::actionImportarTemplate, one.getAbsolutePath());
		Templates imported = DatabaseManager.loadTemplates("501", true);
		assertEquals(DatabaseManager.loadTemplates("101", false).getDescricao(), imported.getDescricao());
		// Bytes that differ show the import replaced the design, and the description must now
		// match the source's.
		assertFalse(java.util.Arrays.equals(template.getTemplate(), imported.getTemplate()));
	}

	@After
	public void close() {
		Prefs.closeAll();
	}
}
