/*
 * Checks the menu tree against the database: an items branch followed by one branch per entity
 * type, each holding one node per document type. It also tests opening screens by double click and
 * from the coolbar, and adding and removing coolbar shortcuts through the tree's context menu.
 * Helpers find terminal nodes by action id and entity type code, reach private widgets through
 * Screens.field, and collect the coolbar actions of one group. The shortcut test needs a
 * customers' node with action 8 that has no icon row for the current user yet; the check on the
 * found index fails when there is none. Every view is hidden after each test.
 */
package syravio.ui.workbench.views.treeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.junit.After;
import org.junit.Test;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.views.treeview.model.ITree;
import syravio.ui.workbench.views.treeview.model.TreeNode;
import syravio.ui.workbench.views.treeview.model.TreeTerminalNode;
import syravio.vars.gui.LabelVARS;

/**
 * The menu tree: its branches, opening a screen from a node, and the coolbar shortcuts of its context menu.
 */
public class TreeViewTest {

	@After
	public void hideScreens() {
		// Hides the screens opened by the double-click and shortcut tests so the next test starts
		// without them.
		Ui.run(() -> ViewHelper.hideViews());
	}

	private static List<String> labels(ITree branch) {
		List<String> labels = new ArrayList<String>();
		// Only branches are passed in, since the cast to TreeNode would fail on a terminal node.
		for (ITree child : ((TreeNode) branch).getChildren()) labels.add(child.getLabel());
		return labels;
	}

	@Test
	public void treeHasArtigosAndABranchPerEntityTypeWithANodePerDocumentType() {
		List<ITree> nodes = ColibriUI.getTreeContainer().getNodeList();
		// Expected children: the three fixed entries followed by the descriptions of the document
		// types of type 0, in collection order.
		List<String> artigos = new ArrayList<String>(List.of(LabelVARS.menu_artigos_ficheiro, LabelVARS.menu_artigos_movimentos, LabelVARS.menu_artigos_documentos));
		for (Documentostipos tipo : DatabaseManager.getDocumentostiposCollection(0)) artigos.add(tipo.getDescricao());
		assertEquals(LabelVARS.menu_artigos, nodes.get(0).getLabel());
		assertEquals(artigos, labels(nodes.get(0)));

		List<Entidadestipos> tipos = new ArrayList<Entidadestipos>(DatabaseManager.getEntidadestiposCollection());
		// For example, with three entity types the tree has four top nodes, the first being the
		// items branch.
		assertEquals(1 + tipos.size(), nodes.size());
		for (int i = 0; i < tipos.size(); i++) {
			// Branch i + 1 belongs to entity type i, so the branches must follow the collection's
			// order.
			ITree branch = nodes.get(i + 1);
			assertEquals(tipos.get(i).getDescricaoToText(), branch.getLabel());
			// Ficheiro, Movimentos, Documentos and one node per document type of the entity type
			assertEquals(3 + DatabaseManager.getDocumentostiposCollection(tipos.get(i).getCodigo()).size(), labels(branch).size());
		}
		// The first entity type must be "CL", which the other tests use for the customers' nodes.
		assertEquals("CL", tipos.get(0).getCodigo());
	}

	/** The terminal node with this action id (and entity type), and its index. */
	private static int node(int id, String tipoentidade, boolean withoutIcon) {
		// Nodes are scanned in order and the first match wins. A null entity type matches any
		// type. With withoutIcon set, only nodes with no stored icon row for the current user
		// match. Callers that index with -1 without checking get an IndexOutOfBoundsException.
		List<TreeTerminalNode> nodes = ColibriUI.getTreeContainer().getTerminalNodes();
		for (int i = 0; i < nodes.size(); i++) {
			TreeTerminalNode node = nodes.get(i);
			if (node.getId() != id || (tipoentidade != null && !node.getTipoentidade().getCodigo().equals(tipoentidade))) continue;
			if (!withoutIcon || DatabaseManager.loadUtilizadoresicones(key(node)) == null) return i;
		}
		return -1;
	}

	private static String key(TreeTerminalNode node) {
		// Built from the logged-in user and the node's id, code and entity type, so it finds the
		// same row the context menu stores.
		return Utilizadoresicones.generateKey(SyraVio.getUtilizador().getUser(), node.getId(), node.getCodigo(), node.getTipoentidade());
	}

	private static void select(Object element) {
		TreeViewer viewer = (TreeViewer) Screens.field(ColibriUI.getTreeView(), "treeViewer");
		// Passing true also reveals the element in the tree.
		viewer.setSelection(new StructuredSelection(element), true);
	}

	@Test
	public void doubleClickOnANodeOpensItsScreen() {
		Ui.run(() -> {
			TreeTerminalNode node = ColibriUI.getTreeContainer().getTerminalNodes().get(node(5, "CL", false));
			select(node);
			TreeViewer viewer = (TreeViewer) Screens.field(ColibriUI.getTreeView(), "treeViewer");
			Event event = new Event();
			// The event carries the selected TreeItem, as a real double click would.
			event.item = viewer.getTree().getSelection()[0];
			viewer.getTree().notifyListeners(SWT.DefaultSelection, event);
			// the customers' list, one per entity type
			assertNotNull(ViewHelper.findViewReference("EntidadesFicheiroView", "CL"));
		});
	}

	private static List<IAction> coolbarActions(String group) {
		List<IAction> actions = new ArrayList<IAction>();
		// Only the toolbar with id "ColibriPerspective." plus the group is read. Each of its items
		// is cast to an ActionContributionItem.
		for (IContributionItem item : ((ICoolBarManager) Screens.field(ColibriUI.getCoolbar(), "coolbar")).getItems())
			if (item.getId().equals("ColibriPerspective." + group))
				for (IContributionItem each : ((ToolBarContributionItem) item).getToolBarManager().getItems())
					actions.add(((ActionContributionItem) each).getAction());
		return actions;
	}

	private static boolean[] showMenu(Menu menu) {
		// SWT.Show is fired first so that the states read below reflect the current selection.
		menu.notifyListeners(SWT.Show, new Event());
		MenuItem[] items = menu.getItems();
		// Returns the states in the order add, remove, change.
		return new boolean[] { items[TreeView.MENU_ADDICON].getEnabled(), items[TreeView.MENU_REMOVEICON].getEnabled(), items[TreeView.MENU_CHANGEICON].getEnabled() };
	}

	@Test
	public void contextMenuAddsAndRemovesACoolbarShortcut() {
		Ui.run(() -> {
			Menu menu = ((TreeViewer) Screens.field(ColibriUI.getTreeView(), "treeViewer")).getTree().getMenu();
			// a branch offers nothing
			select(ColibriUI.getTreeContainer().getNodeList().get(0));
			// A branch has no shortcut to add, remove or change.
			assertTrue(java.util.Arrays.equals(new boolean[] { false, false, false }, showMenu(menu)));

			// a document type of the customers without a shortcut yet
			int index = node(8, "CL", true);
			assertTrue(index >= 0);
			TreeTerminalNode node = ColibriUI.getTreeContainer().getTerminalNodes().get(index);
			select(node);
			assertTrue(java.util.Arrays.equals(new boolean[] { true, false, false }, showMenu(menu)));
			// Adding stores a visible icon row, puts the node's own action in its coolbar group
			// and uses the node label as the tooltip.
			menu.getItems()[TreeView.MENU_ADDICON].notifyListeners(SWT.Selection, new Event());
			assertTrue(DatabaseManager.loadUtilizadoresicones(key(node)).getVisivelToBoolean());
			assertTrue(coolbarActions(node.getGroup()).contains(node.getAction()));
			assertEquals(node.getLabel(), node.getAction().getToolTipText());

			// With the shortcut shown, only remove and change are enabled.
			assertTrue(java.util.Arrays.equals(new boolean[] { false, true, true }, showMenu(menu)));
			menu.getItems()[TreeView.MENU_REMOVEICON].notifyListeners(SWT.Selection, new Event());
			// the row stays, hidden, for a later add
			assertFalse(DatabaseManager.loadUtilizadoresicones(key(node)).getVisivelToBoolean());
			assertFalse(coolbarActions(node.getGroup()).contains(node.getAction()));
			// The hidden row counts as no shortcut, so only add is enabled again.
			assertTrue(java.util.Arrays.equals(new boolean[] { true, false, false }, showMenu(menu)));
		});
	}

	@Test
	public void coolbarShortcutOpensItsScreen() {
		Ui.run(() -> {
			// the admin's seeded shortcut to the items' list (node 1)
			TreeTerminalNode node = ColibriUI.getTreeContainer().getTerminalNodes().get(node(1, null, false));
			List<IAction> actions = coolbarActions(node.getGroup());
			assertTrue(actions.contains(node.getAction()));
			// The action run is the coolbar's entry, the same object as node.getAction().
			actions.get(actions.indexOf(node.getAction())).run();
			assertNotNull(ViewHelper.findViewReference("ArtigosFicheiroView", null));
			ViewHelper.hideView(ViewHelper.findViewReference("ArtigosFicheiroView", null));
			// Hiding by reference closes the list, so the lookup then finds nothing.
			assertNull(ViewHelper.findViewReference("ArtigosFicheiroView", null));
		});
	}
}
