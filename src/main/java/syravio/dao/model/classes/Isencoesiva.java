package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table isencoesiva, identified by its codigo.
 * The properties are the names in DatabaseVARS.isencoesiva, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="isencoesiva", identityType=IdentityType.APPLICATION, detachable="true")
public class Isencoesiva {

	@PrimaryKey
	@Column(name="codigo", length=100)
	private String codigo;

	private String descricao;

	private String artigolegal;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Isencoesiva() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		artigolegal = "";
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Isencoesiva cloneCopy() {
		Isencoesiva clone = new Isencoesiva();
		clone.codigo = codigo;
		clone.descricao = descricao;
		clone.artigolegal = artigolegal;
		return clone;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
		firePropertyChange("codigo", codigo);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
		firePropertyChange("descricao", descricao);
	}

	public String getArtigolegal() {
		return artigolegal;
	}

	public void setArtigolegal(String artigolegal) {
		this.artigolegal = artigolegal;
		firePropertyChange("artigolegal", artigolegal);
	}

	/**
	 * Bean listeners, so that bound widgets follow values set from code. The old value is not read,
	 * since a detached object may not hold it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	private void firePropertyChange(String property, Object value) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
