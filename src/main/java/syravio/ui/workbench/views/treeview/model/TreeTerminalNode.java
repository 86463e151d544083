package syravio.ui.workbench.views.treeview.model;

import org.eclipse.jface.action.Action;

import syravio.dao.model.classes.Entidadestipos;

/**
 * A leaf of the menu tree: the action opening its screen, and what identifies its coolbar
 * shortcut: the node id (1 to 8, the screen kind), the document type code and the entity type.
 * The group is the top branch, which names the coolbar toolbar of the shortcut.
 */
public class TreeTerminalNode implements ITree {

	private final String label;
	private String group;
	private Integer id;
	private String codigo = "";
	private Entidadestipos tipoentidade;
	private Action action;

	public TreeTerminalNode(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

}
