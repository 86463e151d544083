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
 * Persistent class of the table documentosseries, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.documentosseries, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="documentosseries", identityType=IdentityType.APPLICATION, detachable="true")
public class Documentosseries {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="tipodocumento")
	private Documentostipos tipodocumento;

	private String serie;

	private Integer numerolinha;

	private Integer numero;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Documentosseries() {
	}

	/**
	 * New series of the given document type (the type's list is not changed).
	 */
	public Documentosseries(Documentostipos tipodocumento) {
		init();
		this.tipodocumento = tipodocumento;
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		serie = "";
		numerolinha = 0;
		numero = 0;
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Documentosseries cloneCopy() {
		Documentosseries clone = new Documentosseries();
		clone.key = key;
		clone.tipodocumento = tipodocumento;
		clone.serie = serie;
		clone.numerolinha = numerolinha;
		clone.numero = numero;
		return clone;
	}

	/**
	 * Key of a series: document type and series.
	 */
	public static String generateKey(String tipodocumento, String serie) {
		return tipodocumento + "-" + serie;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey((tipodocumento == null ? null : tipodocumento.getCodigo()), serie));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
		firePropertyChange("key", key);
	}

	public Documentostipos getTipodocumento() {
		return tipodocumento;
	}

	public void setTipodocumento(Documentostipos tipodocumento) {
		this.tipodocumento = tipodocumento;
		firePropertyChange("tipodocumento", tipodocumento);
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
		firePropertyChange("serie", serie);
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
		firePropertyChange("numerolinha", numerolinha);
	}

	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
		firePropertyChange("numero", numero);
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
