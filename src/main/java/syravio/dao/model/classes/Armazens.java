package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table armazens, identified by its codigo.
 * The properties are the names in DatabaseVARS.armazens, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="armazens", identityType=IdentityType.APPLICATION, detachable="true")
public class Armazens {

	@PrimaryKey
	@Column(name="codigo", length=100)
	private String codigo;

	private String descricao;

	private String morada;

	private String telefone;

	private String telefone2;

	private String fax;

	private String email;

	private String contacto;

	@Persistent
	@Column(name="codigopostal")
	private Codigospostais codigopostal;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Armazens() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		morada = "";
		telefone = "";
		telefone2 = "";
		fax = "";
		email = "";
		contacto = "";
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Armazens cloneCopy() {
		Armazens clone = new Armazens();
		clone.codigo = codigo;
		clone.descricao = descricao;
		clone.morada = morada;
		clone.telefone = telefone;
		clone.telefone2 = telefone2;
		clone.fax = fax;
		clone.email = email;
		clone.contacto = contacto;
		clone.codigopostal = codigopostal;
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

	public String getMorada() {
		return morada;
	}

	public void setMorada(String morada) {
		this.morada = morada;
		firePropertyChange("morada", morada);
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
		firePropertyChange("telefone", telefone);
	}

	public String getTelefone2() {
		return telefone2;
	}

	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
		firePropertyChange("telefone2", telefone2);
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
		firePropertyChange("fax", fax);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
		firePropertyChange("email", email);
	}

	public String getContacto() {
		return contacto;
	}

	public void setContacto(String contacto) {
		this.contacto = contacto;
		firePropertyChange("contacto", contacto);
	}

	public Codigospostais getCodigopostal() {
		return codigopostal;
	}

	public void setCodigopostal(Codigospostais codigopostal) {
		this.codigopostal = codigopostal;
		firePropertyChange("codigopostal", codigopostal);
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
