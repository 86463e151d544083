/*
 * Opens article TWE1 in the article Registo view, brings its units tab to the front and selects
 * the table's first line. It then drives the TableEditor with synthetic key and mouse events. One
 * test presses Enter and then Tab and compares the layout indexes of the edited fields. The other
 * clicks and double clicks the factor cell under both values of SINGLE_CLICK_EDIT. open and close
 * share the view and editor fields, and close resets the preference and cancels editing before
 * hiding the view.
 */
package syravio.ui.workbench.support.tables.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import syravio.Activator;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.views.actions.OpenViewAction;

/**
 * Lines edited in place (an item's units): Enter starts the line, Tab moves to the next editable
 * cell, and a click or a double click opens a cell as SINGLE_CLICK_EDIT says.
 */
public class TableEditorTest {

	private ArtigosRegistoView view;
	private TableEditor editor;

	@Before
	public void open() {
		Ui.run(() -> {
			// The article is made only once, and the store result must carry no errors.
			if (!DatabaseManager.existsArtigos("TWE1")) {
				Artigos artigo = new Artigos("TWE1");
				artigo.setDescricao("Artigo TWE1");
				assertFalse(DatabaseManager.storeArtigos(artigo).hasErrors());
			}
			OpenViewAction action = new OpenViewAction("ArtigosRegistoView", DatabaseManager.loadArtigos("TWE1"), "Editar");
			action.run();
			view = (ArtigosRegistoView) action.getView();
			editor = (TableEditor) Screens.field(view.getTab_unidades(), "tableEditor");
			Table table = editor.getViewer().getTable();
			// The loop climbs from the table through its parents to find the tab that holds it and
			// selects that tab, so the table is shown.
			for (TabItem item : view.getTabFolder().getItems())
				for (Composite parent = table.getParent(); parent != null; parent = parent.getParent())
					if (parent == item.getControl()) view.getTabFolder().setSelection(item);
			// The shell is laid out so that cell bounds, which click uses, are real positions.
			table.getShell().layout(true, true);
			// The first line is selected so that Enter acts on it.
			table.setSelection(0);
		});
	}

	@After
	public void close() {
		Activator.getDefault().getPreferenceStore().setValue("SINGLE_CLICK_EDIT", false);
		Ui.run(() -> {
			// Any open cell editor is cancelled, so that nothing typed in a test is applied before
			// the view is hidden.
			editor.getViewer().cancelEditing();
			view.setDirty(false);
			ViewHelper.hideView(view);
		});
	}

	@Test
	public void enterEditsTheLineAndTabMovesToTheNextCell() {
		// A one-slot array lets the first block store the field path that the second block reads,
		// because lambda locals must be effectively final.
		String[] first = new String[1];
		Ui.run(() -> {
			TableViewer viewer = editor.getViewer();
			assertEquals(1, viewer.getTable().getItemCount());
			Event enter = new Event();
			enter.keyCode = SWT.CR;
			enter.character = SWT.CR;
			// Both keyCode and character carry CR, so a listener that checks either one sees
			// Enter.
			viewer.getTable().notifyListeners(SWT.KeyDown, enter);
			assertTrue(viewer.isCellEditorActive());
			// the line number is not editable: the line starts at the next cell
			first[0] = editor.getCurrentFieldPath();
			assertNotEquals("numerolinha", first[0]);

			Event tab = new Event();
			tab.detail = SWT.TRAVERSE_TAB_NEXT;
			tab.doit = true;
			// The Traverse event goes to the control of the cell editor at the current field's
			// layout index, which is where a real Tab key would arrive.
			editor.getCellEditors()[editor.getTablelayout().getLayoutIndex(first[0])].getControl().notifyListeners(SWT.Traverse, tab);
		});
		// settle runs between the two blocks, so that whatever the Tab event queued happens before
		// the check.
		Ui.settle();
		Ui.run(() -> {
			assertTrue(editor.getViewer().isCellEditorActive());
			// Tab must move exactly one layout column: a first field at index 2 must be followed
			// by index 3.
			assertEquals(editor.getTablelayout().getLayoutIndex(first[0]) + 1, editor.getTablelayout().getLayoutIndex(editor.getCurrentFieldPath()));
		});
	}

	private void click(int type) {
		Ui.run(() -> {
			Table table = editor.getViewer().getTable();
			int column = editor.getTablelayout().getLayoutIndex("factor");
			Rectangle bounds = table.getItem(0).getBounds(column);
			Event event = new Event();
			event.button = 1;
			// The point is 2 pixels inside the cell's corner, so it falls within the factor cell
			// rather than on its edge.
			event.x = bounds.x + 2;
			event.y = bounds.y + 2;
			table.notifyListeners(type, event);
		});
		Ui.settle();
	}

	@Test
	public void aClickEditsTheCellOnlyWithSingleClickEdit() {
		Activator.getDefault().getPreferenceStore().setValue("SINGLE_CLICK_EDIT", false);
		// With the preference off, a single press must leave the cell closed, and only the double
		// click opens it.
		click(SWT.MouseDown);
		Ui.run(() -> assertFalse(editor.getViewer().isCellEditorActive()));
		click(SWT.MouseDoubleClick);
		Ui.run(() -> {
			assertTrue(editor.getViewer().isCellEditorActive());
			assertEquals("factor", editor.getCurrentFieldPath());
			// Editing is cancelled so that the single-click check starts with no editor active.
			editor.getViewer().cancelEditing();
		});

		// With the preference on, the same single press must now open the factor cell.
		Activator.getDefault().getPreferenceStore().setValue("SINGLE_CLICK_EDIT", true);
		click(SWT.MouseDown);
		Ui.run(() -> {
			assertTrue(editor.getViewer().isCellEditorActive());
			assertEquals("factor", editor.getCurrentFieldPath());
		});
	}
}
