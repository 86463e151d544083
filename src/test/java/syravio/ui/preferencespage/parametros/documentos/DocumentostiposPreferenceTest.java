/*
 * Drives the document types preference page from start to finish. A type that has an entity type
 * is duplicated, given a code, a description and one series line, then saved and checked in the
 * database. The test then looks for the type as a leaf in the workbench menu tree and removes it
 * through a second opening of the dialog. A second test opens an existing type for editing, saves
 * it unchanged and checks that its three selected templates are still stored. JUnit runs the
 * @After method after every test, pass or fail.
 */
package syravio.ui.preferencespage.parametros.documentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.test.Ui;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.Prefs;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposPreferenceTest {

	@Test
	public void duplicateWithASeriesLineShowsInTheMenuTreeThenDelete() {
		Prefs.Dialog dialog = Prefs.open("documentostipos");
		DocumentostiposPreference page = Ui.sync(() -> (DocumentostiposPreference) dialog.getSelectedPage());
		// Only a type with an entity type is taken as the source, because the menu tree check
		// later reads tipo.getTipoentidade() on the saved copy.
		Prefs.select(page.getTableContainer(), o -> ((Documentostipos) o).getTipoentidade() != null);
		Ui.run(page::actionDuplicar);
		DocumentostiposShell shell = Prefs.shell(DocumentostiposShell.class);
		Ui.run(() -> {
			Prefs.type(Prefs.field(shell, LabelVARS.documentostipos_codigo[0], Text.class), "TPD");
			Prefs.type(Prefs.field(shell, LabelVARS.documentostipos_descricao[0], Text.class), "Documento de teste");
			shell.getTab_series().actionNovalinha();
			// The new series line is taken as the last element of the container's collection. Its
			// series is set on the model object directly, so updateTable is what makes the table
			// show it before saving.
			List<?> lines = shell.getTab_series().getTableContainer().getCollection();
			((Documentosseries) lines.get(lines.size() - 1)).setSerie("TP");
			shell.getTab_series().getTableContainer().updateTable();
			Prefs.gravar(shell.getButton_gravar(), shell.getValidationManager(), shell::actionGravar);
		});
		// The shell must have closed before the database is read for the saved type.
		assertTrue(Prefs.closed(shell));
		Documentostipos tipo = DatabaseManager.loadDocumentostipos("TPD");
		assertEquals("Documento de teste", tipo.getDescricao());
		assertEquals("TP", tipo.getSeries().iterator().next().getSerie());

		// OK and ColibriUI.refresh run together so the menu tree is built from the new data before
		// it is searched.
		Ui.run(() -> {
			dialog.ok();
			ColibriUI.refresh();
		});
		String branch = tipo.getTipoentidade().getDescricaoToText();
		// Searches every Tree in the workbench window, one level deep only. The leaf counts only
		// when it sits directly under a top-level item whose text is the entity type's
		// description.
		boolean leaf = Ui.sync(() -> {
			for (Tree tree : Prefs.widgets(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Tree.class))
				for (TreeItem item : tree.getItems())
					if (item.getText().equals(branch))
						for (TreeItem child : item.getItems())
							if (child.getText().equals("Documento de teste")) return true;
			return false;
		});
		assertTrue(leaf);

		// A fresh dialog is opened because the first one was closed by ok() above.
		Prefs.Dialog again = Prefs.open("documentostipos");
		DocumentostiposPreference second = Ui.sync(() -> (DocumentostiposPreference) again.getSelectedPage());
		Prefs.select(second.getTableContainer(), o -> ((Documentostipos) o).getCodigo().equals("TPD"));
		// The remove action runs with a yes reply to its confirmation. Ui.settle comes between the
		// removal and the database check.
		Prefs.answering(second::actionRemover, Prefs.yes());
		Ui.settle();
		assertFalse(DatabaseManager.existsDocumentostipos("TPD"));
	}

	@Test
	public void savingATypeUnchangedKeepsAllItsTemplates() {
		Prefs.Dialog dialog = Prefs.open("documentostipos");
		DocumentostiposPreference page = Ui.sync(() -> (DocumentostiposPreference) dialog.getSelectedPage());
		Prefs.select(page.getTableContainer(), o -> ((Documentostipos) o).getCodigo().equals("CFA"));
		Ui.run(() -> page.getTableContainer().editObject());
		DocumentostiposShell shell = Prefs.shell(DocumentostiposShell.class);
		// Three templates selected in the edit shell is the baseline, and the same three must be
		// stored after a save with no changes.
		assertEquals(3, (int) Ui.sync(() -> shell.getTab_geral().getList_template().getSelectionCount()));
		Ui.run(() -> Prefs.gravar(shell.getButton_gravar(), shell.getValidationManager(), shell::actionGravar));
		assertTrue(Prefs.closed(shell));
		assertEquals(3, DatabaseManager.loadDocumentostipos("CFA").getTemplate().size());
	}

	@After
	public void close() {
		Prefs.closeAll();
	}
}
