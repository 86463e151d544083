/*
 * Shows a tree whose input is the container ColibriUI returns for this view, and runs a node's
 * action on double click. A context menu lets the user add, change or remove a coolbar icon for
 * the selected terminal node. When the menu opens, each item is enabled according to the user's
 * stored icon record for that node. Both the menu listener and the item listener locate the node
 * by matching the selected tree item's data against the container's terminal node list.
 */
package syravio.ui.workbench.views.treeview;

import org.dma.utils.java.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.ui.workbench.views.treeview.model.ITree;
import syravio.ui.workbench.views.treeview.model.TreeNode;
import syravio.ui.workbench.views.treeview.model.TreeTerminalNode;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class TreeView extends ViewPart implements IStateSupportView {
	
	/**
	 * Indexes into context_menu.getItems(); they hold only because createContextMenu adds the
	 * items in the order add, remove, change.
	 */
	public static final int MENU_ADDICON = 0;
	public static final int MENU_REMOVEICON = 1;
	public static final int MENU_CHANGEICON = 2;

	/**
	 * Its terminal node list is what every menu index in this class refers to.
	 */
	private TreeViewContainer treeContainer;

	private TreeViewer treeViewer;
	private Menu context_menu;
	private MenuItem menuitem_addicon;
	private MenuItem menuitem_removeicon;
	private MenuItem menuitem_changeicon;
	
	
	public TreeView() {
		super();
	}
	

	@Override
	public void createPartControl(Composite parent) {
		Debug.info();
		try {
			setPartName(LabelVARS.desktop_menu);
			setTitleImage(ColibriUI.getImage(IconVARS.WORKBENCH_MENUTREE));

			final Composite container = new Composite(parent, SWT.NONE);
			container.setLayout(new FillLayout());

			// Obtained before setInput because it is the viewer's input.
			treeContainer = ColibriUI.setTreeView(this);

			treeViewer = new TreeViewer(container, SWT.BORDER);
			treeViewer.setContentProvider(new TreeViewContentProvider());
			treeViewer.setLabelProvider(new TreeViewLabelProvider());
			treeViewer.setInput(treeContainer);
			
			// Must run before the listener setup, which uses context_menu and the item fields
			// assigned here.
			createContextMenu();
			
			addTreeViewListener();
			addTreeMenuListener();
			addItemSelectionListener();

			// refresh also expands every node, so the tree starts fully open.
			refresh();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	@Override
	public void setFocus() {
	}


	public void refresh() {
		treeViewer.refresh();
		expand();
	}
	
	
	public void expand() {
		treeViewer.expandAll();
	}


	public void collapse() {
		treeViewer.collapseAll();
	}


	public boolean isExpanded() {
		// Checks only the first top-level item; on an empty tree getItem(0) throws.
		return treeViewer.getTree().getItem(0).getExpanded();
	}


	private void createContextMenu() {
		context_menu = new Menu(treeViewer.getTree());

		menuitem_addicon = new MenuItem(context_menu, SWT.NONE);
		menuitem_addicon.setText(LabelVARS.menu_contexto_adicionaricone);
		menuitem_addicon.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVALINHA));

		menuitem_removeicon = new MenuItem(context_menu, SWT.NONE);
		menuitem_removeicon.setText(LabelVARS.menu_contexto_removericone);
		menuitem_removeicon.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));

		menuitem_changeicon = new MenuItem(context_menu, SWT.NONE);
		menuitem_changeicon.setText(LabelVARS.menu_contexto_alteraricone);

		treeViewer.getTree().setMenu(context_menu);
	}


	private void addTreeViewListener() {
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			
			@Override
			public void doubleClick(DoubleClickEvent event) {
				try{
					Action action = null;
					// An empty selection gives null, which fails the instanceof test, so nothing
					// runs.
					Object selection = ((StructuredSelection) event.getSelection()).getFirstElement();
					if ( selection instanceof ITree ) {
						ITree node = (ITree)selection;
						// Terminal nodes are tested first; an ITree that is neither type leaves
						// action null.
						if ( node instanceof TreeTerminalNode ) action = ((TreeTerminalNode)node).getAction();
						else if ( node instanceof TreeNode ) action = ((TreeNode)node).getAction();
					}
					if ( action != null ) {
						action.run();
					}
				} catch(Exception e){
					ExceptionHandler.error(e);
				}
			}
		});
	}
	
	
	private void addTreeMenuListener(){
		context_menu.addMenuListener(new MenuAdapter() {
			public void menuShown(MenuEvent e) {
				try {
					MenuItem[] items = context_menu.getItems();
					// -1 means the selected item is not a terminal node, so every item is
					// disabled.
					int index = getTerminalNodeIndex();
					if ( index == -1 ) {
						for ( int i=0; i<items.length; i++ ) items[i].setEnabled(false);
					} else {
						// The key is the current user, the node id parsed as an integer, its code
						// and its entity type. A non-numeric id throws, the error is printed and
						// every menu item is disabled.
						Utilizadoresicones utilizadoricone = DatabaseManager.loadUtilizadoresicones(
								Utilizadoresicones.generateKey(
										SyraVio.getUtilizador().getUser(), 
										Integer.valueOf(treeContainer.getTerminalNodes().get(index).getId()),
										treeContainer.getTerminalNodes().get(index).getCodigo(), 
										treeContainer.getTerminalNodes().get(index).getTipoentidade()));
						// No record offers only add. A visible record offers change and remove,
						// and a hidden record is treated like no record.
						if ( utilizadoricone == null ) {
							items[TreeView.MENU_ADDICON].setEnabled(true);
							items[TreeView.MENU_CHANGEICON].setEnabled(false);
							items[TreeView.MENU_REMOVEICON].setEnabled(false);
						} else {
							if ( utilizadoricone.getVisivelToBoolean() ) {
								items[TreeView.MENU_ADDICON].setEnabled(false);
								items[TreeView.MENU_CHANGEICON].setEnabled(true);
								items[TreeView.MENU_REMOVEICON].setEnabled(true);
							}
							else {
								items[TreeView.MENU_ADDICON].setEnabled(true);
								items[TreeView.MENU_CHANGEICON].setEnabled(false);
								items[TreeView.MENU_REMOVEICON].setEnabled(false);
							}
						}
					}
				} catch (Exception e1) {
					// Also reached when nothing is selected, because getTerminalNodeIndex then
					// throws; every item ends up disabled.
					e1.printStackTrace();
					for ( MenuItem item : context_menu.getItems() ) item.setEnabled(false);
				}
			}
		});
	}


	private void addItemSelectionListener() {
		Listener itemSelectionListener = new Listener() {
			public void handleEvent(Event event) {
				// One listener serves all three items, so it dispatches on widget identity. The
				// index is recomputed from the same selection that menuShown checked, and
				// menuShown enables items only when it was not -1.
				if ( event.widget == menuitem_addicon ) {
					ColibriUI.getCoolbar().addIcon(getTerminalNodeIndex());
				} else if ( event.widget == menuitem_changeicon ) {
					ColibriUI.getCoolbar().changeIcon(getTerminalNodeIndex());
				} else if ( event.widget == menuitem_removeicon ) {
					ColibriUI.getCoolbar().removeIcon(getTerminalNodeIndex());
				}
			}
		};
		menuitem_addicon.addListener(SWT.Selection, itemSelectionListener);
		menuitem_changeicon.addListener(SWT.Selection, itemSelectionListener);
		menuitem_removeicon.addListener(SWT.Selection, itemSelectionListener);
	}


	/**
	 * Requires a selection, since getSelection()[0] throws when there is none, and only the first
	 * selected item counts. It returns the position of the first terminal node equal to the item's
	 * data. Example: selecting the third terminal node returns 2, while a branch node returns -1.
	 */
	private int getTerminalNodeIndex() {
		TreeItem item = treeViewer.getTree().getSelection()[0];
		for ( int n=0; n<treeContainer.getTerminalNodes().size(); n++ ) {
			if ( treeContainer.getTerminalNodes().get(n).equals(item.getData()) ) return n;
		}
		return -1;
	}


	/**
	 * Adds nothing to ViewPart.init; it exists to satisfy IStateSupportView.
	 */
	@Override
	public void init(IViewSite site, IMemento state) throws PartInitException {
		super.init(site, state);
	}


	@Override
	public boolean isViewStateValid() {
		return true;
	}
	
}
