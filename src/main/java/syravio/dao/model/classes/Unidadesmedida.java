package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table unidadesmedida, identified by its codigo.
 * The properties are the names in DatabaseVARS.unidadesmedida, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="unidadesmedida", identityType=IdentityType.APPLICATION, detachable="true")
public class Unidadesmedida {

	@PrimaryKey
	@Column(name="codigo", length=100)
	private String codigo;

	private String descricao;

	private String variavel1;

	private String variavel2;

	private String variavel3;

	private String variavel4;

	private String formula;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Unidadesmedida() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		variavel1 = "";
		variavel2 = "";
		variavel3 = "";
		variavel4 = "";
		formula = "";
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Unidadesmedida cloneCopy() {
		Unidadesmedida clone = new Unidadesmedida();
		clone.codigo = codigo;
		clone.descricao = descricao;
		clone.variavel1 = variavel1;
		clone.variavel2 = variavel2;
		clone.variavel3 = variavel3;
		clone.variavel4 = variavel4;
		clone.formula = formula;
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

	public String getVariavel1() {
		return variavel1;
	}

	public void setVariavel1(String variavel1) {
		this.variavel1 = variavel1;
		firePropertyChange("variavel1", variavel1);
	}

	public String getVariavel2() {
		return variavel2;
	}

	public void setVariavel2(String variavel2) {
		this.variavel2 = variavel2;
		firePropertyChange("variavel2", variavel2);
	}

	public String getVariavel3() {
		return variavel3;
	}

	public void setVariavel3(String variavel3) {
		this.variavel3 = variavel3;
		firePropertyChange("variavel3", variavel3);
	}

	public String getVariavel4() {
		return variavel4;
	}

	public void setVariavel4(String variavel4) {
		this.variavel4 = variavel4;
		firePropertyChange("variavel4", variavel4);
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
		firePropertyChange("formula", formula);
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
