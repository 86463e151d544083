/*
 * Builds the main perspective: a fixed tree view on the left, and on the right either a start view
 * or a browser, depending on whether a partner URL is configured. Its coolbar joins a fixed group
 * of workbench actions, filtered by licence, version flags and user, with groups built from the
 * tree's terminal nodes that the current user has marked as visible icons in the database. The
 * menubar offers a file menu and a help menu, and the layout is saved on close.
 */
package syravio.ui.workbench.perspectives;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.java.Debug;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchWindow;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.actions.ExitWorkbenchAction;
import syravio.ui.workbench.actions.OpenDebugConsoleAction;
import syravio.ui.workbench.actions.RestartWorkbenchAction;
import syravio.ui.workbench.actions.UpdateVersionAction;
import syravio.ui.workbench.bars.coolbar.ColibriCoolbarItem;
import syravio.ui.workbench.bars.menubar.ColibriMenubarItem;
import syravio.ui.workbench.commands.CleanPerspectiveAction;
import syravio.ui.workbench.commands.OpenHelpAction;
import syravio.ui.workbench.commands.OpenPreferencePageAction;
import syravio.ui.workbench.commands.ResetPerspectiveAction;
import syravio.ui.workbench.helpers.IconHelper;
import syravio.ui.workbench.helpers.WorkbenchHack;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.ui.workbench.views.treeview.model.TreeTerminalNode;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Perspectiva Principal do Colibri.
 */
public class ColibriPerspective implements IColibriPerspective {

	public static final String ID = "ColibriPerspective";

	public void createInitialLayout(IPageLayout layout) {
		try {
			Debug.info("ColibriPerspective");

			/* Configurações Iniciais */
		    layout.setEditorAreaVisible(false);

		    /* Árvore */
			layout.addStandaloneView("TreeView", true, IPageLayout.LEFT, 1f/4f, layout.getEditorArea());
			// The user cannot close the tree, so the navigation it drives stays available.
			layout.getViewLayout("TreeView").setCloseable(false);

			/* Browser ou Folha de Rosto */
			if ( LicenceManager.getParceiroURL().isEmpty() ) {
			// An empty partner URL selects the start view; otherwise the browser view takes the
			// same place. Either one is made non-closeable.
			layout.addView("ColibriView", IPageLayout.RIGHT, 3f/4f, layout.getEditorArea());
			layout.getViewLayout("ColibriView").setCloseable(false);
			} else {
			layout.addView("BrowserView", IPageLayout.RIGHT, 3f/4f, layout.getEditorArea());
			layout.getViewLayout("BrowserView").setCloseable(false);
			}

	        WorkbenchHack.addAllPerspectiveShortcuts(layout);
		} catch ( Exception e ) {
			ExceptionHandler.error(e);
		}
    }

	@Override
	public List<ColibriCoolbarItem> createCoolbar(IWorkbenchWindow window) {
		Debug.info();

		// A LinkedHashMap keeps insertion order, so the Fixed group always comes first. The
		// dynamic groups follow in the order in which their first matching node appears in the
		// tree.
		Map<String, List<IAction>> toolbarsMap = new LinkedHashMap<String, List<IAction>>();

		/* Toolbar Colibri */
		toolbarsMap.put("Fixed", createFixedToolbar(window));

		/* Toolbar Dinâmicas */
		Collection<Utilizadoresicones> coolbarItems = DatabaseManager.getUtilizadoresiconesCollection(SyraVio.getUtilizador().getUser());
		List<TreeTerminalNode> terminalNodes = ColibriUI.getTreeContainer().getTerminalNodes();
		
        for ( int i=0; i<terminalNodes.size(); i++ ) {
        	TreeTerminalNode terminalNode = terminalNodes.get(i);
        	
        	for ( Iterator<Utilizadoresicones> iterator = coolbarItems.iterator(); iterator.hasNext(); ) {
        		Utilizadoresicones utilizadoricone = iterator.next();
        		
	        	// A node becomes a coolbar button only when one of the current user's icon records
	        	// has exactly the key generated from the user, node id, codigo and tipoentidade,
	        	// and that record is flagged visible. Every node is checked against every record.
	        	if ( utilizadoricone.getKey().equals(Utilizadoresicones.generateKey(SyraVio.getUtilizador().getUser(), terminalNode.getId(), terminalNode.getCodigo(), terminalNode.getTipoentidade())) && (utilizadoricone.getVisivel()) ) {
	        		IAction action = terminalNode.getAction();
		            // The node's own action is reused, with the node label as its tooltip and an
		            // icon resolved from the same three node fields.
		            action.setToolTipText(terminalNode.getLabel());
		            action.setImageDescriptor(ColibriUI.getImageDescriptor(IconHelper.getIconPath(terminalNode.getId(), terminalNode.getCodigo(), terminalNode.getTipoentidade())));

		            // A group is created on its first matching node. Example: if visible nodes
		            // come in tree order A, B, C, with A and C in group "Vendas" and B in "Stock",
		            // the map ends as Fixed, Vendas [A, C], Stock [B].
		            if ( toolbarsMap.get(terminalNode.getGroup()) == null ) {
		            	toolbarsMap.put(terminalNode.getGroup(), new ArrayList<IAction>());
		            }
		            toolbarsMap.get(terminalNode.getGroup()).add(action);
	        	}
	        }
        }

		List<ColibriCoolbarItem> items = new ArrayList<ColibriCoolbarItem>();
        for ( Iterator<String> iterator = toolbarsMap.keySet().iterator(); iterator.hasNext(); ) {
        	String key = iterator.next();
        	// Each group becomes one coolbar item named by its key, so the example above yields
        	// three items.
        	items.add(new ColibriCoolbarItem(key, toolbarsMap.get(key).toArray(new IAction[toolbarsMap.get(key).size()])));
        }
		return items;
	}

	private List<IAction> createFixedToolbar(IWorkbenchWindow window) {
		List<IAction> actions = new ArrayList<IAction>();

		OpenViewAction openLicencasViewAction = new OpenViewAction("LicencasView");
		openLicencasViewAction.setToolTipText(LabelVARS.toolbar_licencas);
		openLicencasViewAction.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.COOLBAR_LICENCAS));

		OpenViewAction openConsoleViewAction = new OpenViewAction("ConsoleView");
		openConsoleViewAction.setToolTipText(LabelVARS.toolbar_consola);
		openConsoleViewAction.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.COOLBAR_CONSOLA));
		
		actions.add(new OpenPreferencePageAction(window));
		actions.add(new CleanPerspectiveAction(window));
		// The licence view action is offered only when the version is not PROTECTED.
		if ( !SyraVio.VERSION.PROTECTED )
			actions.add(openLicencasViewAction);
		// The debug console is offered on non-EXPORT versions, and on EXPORT versions only to the
		// user "colibri".
		if ( !SyraVio.VERSION.EXPORT || SyraVio.getUtilizador().getUser().equals("colibri") )
			actions.add(new OpenDebugConsoleAction());
		// The console view needs both a PRO licence and a manager user.
		if ( LicenceManager.isLicencaPRO() && SyraVio.getUtilizador().isGestor() )
			actions.add(openConsoleViewAction);
			actions.add(new RestartWorkbenchAction());
		return actions;
	}

	@Override
	public List<ColibriMenubarItem> createMenubar(IWorkbenchWindow window) {
		List<ColibriMenubarItem> items = new ArrayList<ColibriMenubarItem>();
		items.add(new ColibriMenubarItem(LabelVARS.menubar_ficheiro, new IAction[] {
			new OpenPreferencePageAction(window),
			new ResetPerspectiveAction(window),
			new UpdateVersionAction(),
			new ExitWorkbenchAction()
		}));
		items.add(new ColibriMenubarItem(LabelVARS.menubar_ajuda, new IAction[] {
			new OpenHelpAction(window)
		}));
		return items;
	}

	@Override
	public boolean saveOnClose() {
		return true;
	}

	@Override
	public String getId() {
		return ID;
	}

}
