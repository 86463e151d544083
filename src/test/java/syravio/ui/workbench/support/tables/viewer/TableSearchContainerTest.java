/*
 * Exercises the items' list screen by firing SWT events at its widgets inside Ui.run, then reading
 * back the container's collection and the table's columns. Three item codes are seeded once for
 * the whole class. The first test drives quick search, header sorting and Enter in the search text
 * against those rows. The second stores a layout coded "TWB", refreshes the combos, applies it and
 * checks the columns. After each test the view is hidden and every "TWB" layout is removed, so no
 * test inherits another's layout.
 */
package syravio.ui.workbench.support.tables.viewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Layouts;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.views.actions.OpenViewAction;

/**
 * A list screen (the items' list): rows with the chosen layout's columns, quick search, sort and layout switch.
 */
public class TableSearchContainerTest {

	@BeforeClass
	public static void artigos() {
		// The codes are listed out of order, so the ascending result expected after the search
		// comes from the screen, not from this loop. Codes already in the database are skipped, so
		// reruns store no duplicates.
		for (String codigo : new String[] { "TWB2", "TWB3", "TWB1" }) {
			if (DatabaseManager.existsArtigos(codigo)) continue;
			Artigos artigo = new Artigos(codigo);
			artigo.setDescricao("Artigo " + codigo);
			assertFalse(DatabaseManager.storeArtigos(artigo).hasErrors());
		}
	}

	@After
	public void close() {
		// Removing "TWB" here drops the layout stored by the second test even when an assertion
		// failed before its end.
		Ui.run(() -> ViewHelper.hideView(ViewHelper.findViewReference("ArtigosFicheiroView", null)));
		DatabaseManager.removeLayouts("TWB");
	}

	/**
	 * Callers run this inside Ui.run. The view is looked up by its id after the action has run.
	 */
	private static ArtigosFicheiroView open() {
		new OpenViewAction("ArtigosFicheiroView").run();
		return (ArtigosFicheiroView) ViewHelper.findView("ArtigosFicheiroView");
	}

	private static List<String> codigos(TableLayoutContainer container) {
		List<String> codigos = new ArrayList<String>();
		// Codes come in the container's collection order, which is what the ordering assertions
		// compare. Each row must be an Artigos or the cast throws.
		for (Object artigo : container.getCollection()) codigos.add(((Artigos) artigo).getCodigo());
		return codigos;
	}

	@Test
	public void quickSearchAndSortListTheRowsWithTheLayoutsColumns() {
		Ui.run(() -> {
			ArtigosFicheiroView view = open();
			TableSearchContainer container = (TableSearchContainer) view.getTableContainer();
			Table table = container.getViewer().getTable();
			// the first layout of the items (seeded 101 - Geral)
			assertEquals(container.getTablelayout().getLayoutArray().length, table.getColumnCount());
			assertArrayEquals(container.getTablelayout().getFieldLabels(), container.getColumnText());

			Combo field = (Combo) Screens.field(view, "combo_pesquisar");
			// The search combo's items follow the layout order, so the layout index of "codigo" is
			// also its index here.
			field.select(container.getTablelayout().getLayoutIndex("codigo"));
			// A programmatic select() sends no Selection event in SWT, so the listener is fired by
			// hand.
			field.notifyListeners(SWT.Selection, new Event());
			((Text) Screens.field(view, "text_pesquisar")).setText("TWB");
			((Button) Screens.field(view, "button_pesquisar")).notifyListeners(SWT.Selection, new Event());
			assertEquals(List.of("TWB1", "TWB2", "TWB3"), codigos(container));
			assertEquals("TWB1", table.getItem(0).getText(container.getTablelayout().getLayoutIndex("codigo")));

			// a click on the header orders by that column, a second click turns the order round; the search stays
			int column = container.getTablelayout().getLayoutIndex("codigo");
			// The first header click orders ascending, which matches the search result and leaves
			// the list unchanged. The second click turns it to TWB3, TWB2, TWB1.
			table.getColumn(column).notifyListeners(SWT.Selection, new Event());
			assertEquals(List.of("TWB1", "TWB2", "TWB3"), codigos(container));
			table.getColumn(column).notifyListeners(SWT.Selection, new Event());
			assertEquals(List.of("TWB3", "TWB2", "TWB1"), codigos(container));
			// After the second click the table reports SWT.UP.
			assertEquals(SWT.UP, table.getSortDirection());

			// Enter in the search text with another text
			((Text) Screens.field(view, "text_pesquisar")).setText("TWB2");
			((Text) Screens.field(view, "text_pesquisar")).notifyListeners(SWT.DefaultSelection, new Event());
			// DefaultSelection is the event Enter sends on a Text, and it reruns the search with
			// "TWB2".
			assertEquals(List.of("TWB2"), codigos(container));
		});
	}

	@Test
	public void aNewLayoutReachesTheCombosAndSwitchesTheColumns() {
		// Any error message raised while this block runs is collected, and the list must be empty
		// at the end.
		try (Screens.Errors errors = new Screens.Errors()) {
			Ui.run(() -> {
				ArtigosFicheiroView view = open();
				Layouts layout = new Layouts();
				layout.init();
				layout.setCodigo("TWB");
				layout.setDescricao("t-workbench");
				layout.setTabela(0);
				// The semicolon-separated fields become two columns in this order, as the
				// assertion below shows.
				layout.setLayout("descricao;codigo");
				DatabaseManager.storeLayouts(layout);
				// what closing the preferences dialog does (ColibriUI.refresh)
				ComboManager.update();

				Combo combo = (Combo) Screens.field(view, "combo_layout");
				int index = -1;
				// If several items start with "TWB", the last one found is chosen. A failure
				// message lists every item.
				for (int i = 0; i < combo.getItemCount(); i++) if (combo.getItem(i).startsWith("TWB")) index = i;
				assertTrue(List.of(combo.getItems()).toString(), index >= 0);
				combo.select(index);
				((Button) Screens.field(view, "button_aplicarlayout")).notifyListeners(SWT.Selection, new Event());

				TableSearchContainer container = (TableSearchContainer) view.getTableContainer();
				assertArrayEquals(new String[] { "descricao", "codigo" }, container.getTablelayout().getLayoutArray());
				// Column headers are the "artigos" path labels of the two fields.
				assertArrayEquals(LayoutUtils.getPathLabels("artigos", new String[] { "descricao", "codigo" }), container.getColumnText());
				// the quick search offers the new columns
				assertArrayEquals(container.getColumnText(), ((Combo) Screens.field(view, "combo_pesquisar")).getItems());
			});
			assertEquals(List.of(), errors.messages);
		}
	}
}
