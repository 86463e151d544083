package syravio.ui.workbench.bars.coolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.application.IActionBarConfigurer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.tables.UtilizadoresiconesPopulate;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.perspectives.IColibriPerspective;
import syravio.ui.workbench.views.treeview.TreeViewContainer;
import syravio.ui.workbench.views.treeview.model.TreeTerminalNode;
import syravio.vars.rcp.FileVARS;

/**
 * Caches one list of coolbar items per perspective id, so switching perspectives swaps whole
 * toolbars without rebuilding them.
 */
public class ColibriCoolbar {
	
	private final IActionBarConfigurer configurer;
	private final ICoolBarManager coolbar;
	private final TreeViewContainer treeContainer;
	private final Map<String, List<IContributionItem>> coolbarItems;

	public ColibriCoolbar(IActionBarConfigurer configurer) {
		Debug.info();
		
		this.coolbarItems = new HashMap<String, List<IContributionItem>>();
		this.configurer = configurer;
		this.coolbar = configurer.getCoolBarManager();
		this.treeContainer = ColibriUI.getTreeContainer();
	}

	public void show(String id) {
		Debug.info("### id ###", id);
		
		restore(id);
		
		// restore swaps the items at once. Locking the layout and forcing the redraw are queued on
		// the UI thread.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				coolbar.setLockLayout(true);
				coolbar.update(true);
			}
		});
	}
	
	/**
	 * Takes a snapshot of the current coolbar items under id, replacing any earlier snapshot.
	 */
	public void save(String id) {
		List<IContributionItem> items = new ArrayList<IContributionItem>();
		for(int i=0; i<coolbar.getItems().length; i++) {
			items.add(coolbar.getItems()[i]);
		}
		coolbarItems.put(id, items);
		
		debug("SAVED");
	}
	
	public void restore(String id) {
		// The coolbar is cleared first, so if build fails the bar stays empty.
		// The 4.x coolbar (its trim manager) removes items one by one only.
		for(IContributionItem item : coolbar.getItems()) coolbar.remove(item);
		
		if(coolbarItems.get(id)==null) { //SE NAO EXISTIR BARRA CRIA-A 
			if(!build(id)) return; 
		}
		
		List<IContributionItem> items = coolbarItems.get(id);
		for(int i=0; i<items.size(); i++) {
			coolbar.add(items.get(i));
		}
		
		debug("RESTORED");
	}
	
	/**
	 * Rebuilds the cached list for id from its perspective. Returns false after reporting the
	 * error if the id is unregistered or creation throws.
	 */
	public boolean build(String id) {
		try {	
			IColibriPerspective perspective = ColibriUI.getPerspective(id);
			if(perspective==null) throw new Exception(id+" not registered in ApplicationWorkbenchAdvisor");
			
			//Popula os items da nova barra
			List<ColibriCoolbarItem> items = perspective.createCoolbar(configurer.getWindowConfigurer().getWindow());
			// The old list is replaced by an empty one so the rebuilt one does not append to stale
			// items.
			coolbarItems.put(id, new ArrayList<IContributionItem>());
			for(int i=0; i<items.size(); i++) {
				// Each contribution id is the perspective id, a dot, then the item id.
				coolbarItems.get(id).add(new ToolBarContributionItem(items.get(i).createToolbar(configurer), id+"."+items.get(i).getId()));
			}
			
			return true;
					
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	/**
	 * index selects a terminal tree node. The icon row is keyed by user, node id, code and entity
	 * type. Nothing changes if no row exists or no file is chosen.
	 */
	public void changeIcon(int index) {
		try {
			//LOAD DO ICONE A PARTIR DO node
			Utilizadoresicones icone = DatabaseManager.loadUtilizadoresicones(Utilizadoresicones.generateKey(
					SyraVio.getUtilizador().getUser(), Integer.valueOf(treeContainer.getTerminalNodes().get(index).getId()),
					treeContainer.getTerminalNodes().get(index).getCodigo(), treeContainer.getTerminalNodes().get(index).getTipoentidade()));
			if(icone!=null) {
				//PERGUNTA O NOVO ICONE
				File file = new FileImport("*.jpg;*.jpeg;*.gif;*.ico;*.png;*.bmp", FileVARS.SYSTEM_FOLDER).openFile(WorkbenchHelper.getShell());
				if(file!=null && file.exists()) {
					//GUARDA O ICONE
					icone.setIcone(FileUtils.readBytesStream(file));
					DatabaseManager.storeUtilizadoresicones(icone);
					// The ColibriPerspective list is rebuilt and shown again.
					if(build("ColibriPerspective")) show("ColibriPerspective");
				}
			}			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Creates the icon row when it is missing, otherwise makes it visible again. Either way the
	 * ColibriPerspective list is rebuilt and shown.
	 */
	public void addIcon(int index) {
		try {
			//LOAD DO ICONE A PARTIR DO node
			Utilizadoresicones utilizadoricone = DatabaseManager.loadUtilizadoresicones(Utilizadoresicones.generateKey(
					SyraVio.getUtilizador().getUser(), Integer.valueOf(treeContainer.getTerminalNodes().get(index).getId()),
					treeContainer.getTerminalNodes().get(index).getCodigo(), treeContainer.getTerminalNodes().get(index).getTipoentidade()));
			if(utilizadoricone==null) {
				Debug.info("### NOVO ICONE ###");
				
				//CRIA NOVO ICONE NA BASE DE DADOS
				UtilizadoresiconesPopulate.storeIcon(SyraVio.getUtilizador(), treeContainer.getTerminalNodes().get(index).getId(), 
						treeContainer.getTerminalNodes().get(index).getCodigo(), treeContainer.getTerminalNodes().get(index).getTipoentidade());
			} else {
				Debug.info("### ICONE EXISTENTE ###");
				
				//ALTERA ICONE EXISTENTE
				utilizadoricone.setVisivel(true);
				DatabaseManager.storeUtilizadoresicones(utilizadoricone);
			}
			
			if(build("ColibriPerspective")) show("ColibriPerspective");
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Hides the icon rather than deleting it. The row stays with visivel false, so addIcon can
	 * reuse it.
	 */
	public void removeIcon(int index) {
		try {
			//LOAD DO ICONE A PARTIR DO node
			Utilizadoresicones utilizadoricone = DatabaseManager.loadUtilizadoresicones(Utilizadoresicones.generateKey(
					SyraVio.getUtilizador().getUser(), Integer.valueOf(treeContainer.getTerminalNodes().get(index).getId()),
					treeContainer.getTerminalNodes().get(index).getCodigo(), treeContainer.getTerminalNodes().get(index).getTipoentidade()));
			if(utilizadoricone!=null) {			
				//REMOVE ICONE
				utilizadoricone.setVisivel(false);			
				DatabaseManager.storeUtilizadoresicones(utilizadoricone);
				if(build("ColibriPerspective")) show("ColibriPerspective");
			}
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Logs the ids of the items currently on the coolbar under the given label.
	 */
	public void debug(String message) {
		List<String> itemsList = new ArrayList<String>();		
		IContributionItem[] items = coolbar.getItems();
		for(int i=0; i<items.length; i++) {
			itemsList.add(items[i].getId());
		}
		Debug.info(message, itemsList);
	}
}
