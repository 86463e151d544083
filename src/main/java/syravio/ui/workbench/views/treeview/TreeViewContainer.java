/*
 * Builds a navigation tree of menu groups and terminal entries that open workbench views. It holds
 * fixed article entries, one entry per article document type, and, for each entity type, three
 * fixed entries plus one per document type, with the types read through DatabaseManager. build()
 * refills the tree only while the dirty flag is set, so callers call makeDirty() before calling
 * build() again. addTreeNode walks the label path, reusing or creating a group node at each level
 * through insertNode, then reuses or creates the terminal node and attaches an OpenViewAction
 * chosen by the numeric node id. Each terminal node is also kept in a flat list beside the nested
 * top-level list.
 */
package syravio.ui.workbench.views.treeview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.ui.workbench.views.treeview.model.ITree;
import syravio.ui.workbench.views.treeview.model.TreeNode;
import syravio.ui.workbench.views.treeview.model.TreeTerminalNode;
import syravio.vars.gui.LabelVARS;

public class TreeViewContainer {

	//**********************************************************************

	// variables
	private final List<ITree> nodeList = new ArrayList<ITree>();
	/**
	 * Flat list of the terminal nodes in first-insertion order, so callers can reach the leaves
	 * without walking the nested tree.
	 */
	private final List<TreeTerminalNode> terminalNodeList = new ArrayList<TreeTerminalNode>();
	/**
	 * Starts true so that the constructor's build() fills the tree as soon as the object is
	 * created.
	 */
	private boolean dirty = true;												// build tree if true

	//**********************************************************************

	public TreeViewContainer() {
		build();
	}

	//**********************************************************************

	public void build() {
		Debug.info();
		try {
			// Both lists are cleared before refilling, and dirty is reset only after everything
			// has been added, so a RuntimeException midway leaves dirty true and the next build()
			// starts again from empty lists.
			if (dirty) {
		    	nodeList.clear();
		    	terminalNodeList.clear();

				// Ids 1 to 3 make addTreeNode attach a plain OpenViewAction on the view id; these
				// entries are added before the per-document-type ones, so they come first in the
				// group's children.
				addTreeNode(new String[]{ LabelVARS.menu_artigos }, "ArtigosFicheiroView", LabelVARS.menu_artigos_ficheiro, 1, null, null);
		        addTreeNode(new String[]{ LabelVARS.menu_artigos }, "ArtigosMovimentosView", LabelVARS.menu_artigos_movimentos, 2, null, null);
		        addTreeNode(new String[]{ LabelVARS.menu_artigos }, "ArtigosDocumentosView", LabelVARS.menu_artigos_documentos, 3, null, null);
		        addDocumentosArtigosToTree();

				// Each entity type becomes its own top-level group, labelled by its description
				// text, after the article group.
				addEntidadestiposToTree();

		    	// update dirty
		    	dirty = false;
			}
		} catch (RuntimeException e) {
			ExceptionHandler.error(e);
		}
	}

	//**********************************************************************

	private void addDocumentosArtigosToTree() {
		List<Documentostipos> documentostiposList = new ArrayList<Documentostipos>( DatabaseManager.getDocumentostiposCollection(0) );
		for (Iterator<Documentostipos> iterator = documentostiposList.iterator(); iterator.hasNext();) {
			Documentostipos documentostipos = iterator.next();
			Artigosdocumentos artigosdocumentos = new Artigosdocumentos();		// new object is needed to link editor to document type by setting editor TIPODOCUMENTO field
			artigosdocumentos.setTipodocumento(documentostipos);		// here is where the link is made
		    // Id 4 makes addTreeNode wrap the prepared object in an OpenViewAction with "Novo" and
		    // copy the document type code onto the node; nodes are matched by label, so two types
		    // with the same description share one node and the later settings win.
		    addTreeNode(new String[]{ LabelVARS.menu_artigos }, "ArtigosEmissaoView", documentostipos.getDescricao(), 4, artigosdocumentos, null);
		}
	}

	//**********************************************************************

	public void addEntidadestiposToTree() {
		List<Entidadestipos> entidadestiposList = new ArrayList<Entidadestipos>( DatabaseManager.getEntidadestiposCollection() );
		for (Iterator<Entidadestipos> iterator = entidadestiposList.iterator(); iterator.hasNext();) {
			Entidadestipos entidadestipos = iterator.next();
		    // Ids 5 to 7 give actions that carry the entity type itself, and the same object is
		    // passed as tipoentidade so that the terminal node records it.
		    addTreeNode(new String[]{ entidadestipos.getDescricaoToText() }, "EntidadesFicheiroView", Labels.format(LabelVARS.menu_entidades_ficheiro, entidadestipos.getDescricaoToText()), 5, entidadestipos, entidadestipos);
		    addTreeNode(new String[]{ entidadestipos.getDescricaoToText() }, "EntidadesMovimentosView", Labels.format(LabelVARS.menu_entidades_movimentos, entidadestipos.getDescricaoToText()), 6, entidadestipos, entidadestipos);
		    addTreeNode(new String[]{ entidadestipos.getDescricaoToText() }, "EntidadesDocumentosView", Labels.format(LabelVARS.menu_entidades_documentos, entidadestipos.getDescricaoToText()), 7, entidadestipos, entidadestipos);
		    addDocumentosEntidadeToTree(entidadestipos, entidadestipos.getDescricaoToText());
		}
	}

	//**********************************************************************

	private void addDocumentosEntidadeToTree(Entidadestipos tipoentidade, String descricao) {
		// Unlike the article case, document types are fetched with the entity type's code, so each
		// entity group lists its own document types.
		List<Documentostipos> documentostiposList = new ArrayList<Documentostipos>( DatabaseManager.getDocumentostiposCollection(tipoentidade.getCodigo()) );
		for (Iterator<Documentostipos> iterator = documentostiposList.iterator(); iterator.hasNext();) {
			Documentostipos documentostipos = iterator.next();
			Entidadesdocumentos entidadesdocumentos = new Entidadesdocumentos();		// new object is needed to link editor to document type by setting editor TIPODOCUMENTO field
			entidadesdocumentos.setTipodocumento(documentostipos);			// here is where the link is made
			String path[] = {descricao};
		    addTreeNode(path, "EntidadesEmissaoView", documentostipos.getDescricao(), 8, entidadesdocumentos, tipoentidade);
		}
	}

	//**********************************************************************

	public void addTreeNode( String[] path, String viewId, String nodeLabel, int nodeId, Object object, Entidadestipos tipoentidade ) {
		// Starts from the top level and records the first path element as the terminal node's
		// group; an empty path throws ArrayIndexOutOfBoundsException here, outside the try of the
		// longer overload.
		addTreeNode( null, path[0], path, viewId, nodeLabel, nodeId, object, tipoentidade );
	}

	//**********************************************************************

	public void addTreeNode( TreeNode node, String root, String[] path, String viewId, String nodeLabel, int nodeId, Object object, Entidadestipos tipoentidade ) {
		try {
			// Each call descends one level with ArrayUtils.tailArray(path); for example, path
			// {"A"} finds or creates top-level group "A", and the next call, with an empty path,
			// places the terminal node inside "A".
			if (path.length > 0) {
		      addTreeNode( insertNode( node, path ), root, ArrayUtils.tailArray(path), viewId, nodeLabel, nodeId, object, tipoentidade );
		    }
		    else {
		    	// A node with the same label already under this parent is returned and
		    	// reconfigured instead of duplicated, so repeated calls reuse existing entries.
		    	TreeTerminalNode newTerminalNode = insertTerminalNode( node, nodeLabel );
			    newTerminalNode.setGroup( root );
			    newTerminalNode.setId( nodeId );
			    newTerminalNode.setTipoentidade( tipoentidade );
			    // Ids outside 1 to 8 set no action. The casts in cases 4 to 8 need object to be of
			    // the matching type; a mismatch throws ClassCastException, which the catch below
			    // hands to ExceptionHandler.
			    switch(nodeId) {
			    case 1:
			    case 2:
			    case 3:
			    	newTerminalNode.setAction(new OpenViewAction(viewId));
			    	break;
			    case 4:
			    	newTerminalNode.setAction(new OpenViewAction(viewId, (Artigosdocumentos)object, "Novo"));
			    	newTerminalNode.setCodigo(((Artigosdocumentos)object).getTipodocumento().getCodigo());	
			    	break;
			    case 5:
			    case 6:
			    case 7:
			    	newTerminalNode.setAction(new OpenViewAction( viewId, (Entidadestipos)object ));
			    	break;
			    case 8:
			    	newTerminalNode.setAction(new OpenViewAction(viewId, (Entidadesdocumentos)object, "Novo"));
			    	newTerminalNode.setCodigo(((Entidadesdocumentos)object).getTipodocumento().getCodigo());	
			    	break;
			    }
			    // The contains check keeps a reused terminal node from being listed twice.
			    if (!terminalNodeList.contains(newTerminalNode)) terminalNodeList.add(newTerminalNode);
			  }
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//**********************************************************************

	private TreeNode insertNode(TreeNode targetNode, String[] targetNodePath) {
		// A null target stands for the top level, so top-level nodes and a group's children are
		// searched the same way; the first node whose label equals the path head is returned, cast
		// to TreeNode.
		List<ITree> nodeList = (targetNode == null ? this.nodeList : targetNode.getChildren());
		for(Iterator<ITree> iterator = nodeList.iterator(); iterator.hasNext();) {
		    ITree node = iterator.next();
		    if (node.getLabel().equals(targetNodePath[0]))
		      return (TreeNode) node;
		}
		TreeNode newNode = new TreeNode(targetNodePath[0]);
		if (targetNode == null)	this.nodeList.add(newNode);
		else targetNode.getChildren().add(newNode);
		return newNode;
	}

	//**********************************************************************

	private TreeTerminalNode insertTerminalNode(TreeNode targetNode, String nodeLabel) {
		// Same label-only lookup as insertNode, but the node it finds or creates is a leaf.
		List<ITree> nodeList = (targetNode == null ? this.nodeList : targetNode.getChildren());
		for(Iterator<ITree> iterator = nodeList.iterator(); iterator.hasNext();) {
		    ITree node = iterator.next();
		    if (node.getLabel().equals(nodeLabel))
		      return (TreeTerminalNode) node;
		}
		TreeTerminalNode newTerminalNode = new TreeTerminalNode(nodeLabel);
		if (targetNode == null) this.nodeList.add(newTerminalNode);
		else targetNode.getChildren().add(newTerminalNode);
		return newTerminalNode;
	}

	//**********************************************************************

	public void makeDirty() {
		// Only sets the flag; nothing is rebuilt until build() is next called.
		dirty = true;
	}

	//**********************************************************************

	public boolean isDirty() {
		return dirty;
	}

	//**********************************************************************

	public List<ITree> getNodeList() {
		// Returns the live list itself, so its contents change whenever build() refills the tree.
		return nodeList;
	}

	public List<TreeTerminalNode> getTerminalNodes() {
		return terminalNodeList;
	}

	//**********************************************************************

}
