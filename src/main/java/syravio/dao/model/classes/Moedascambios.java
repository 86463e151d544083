package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.dma.utils.java.timedate.TimeDateUtils;

/**
 * Persistent class of the table moedascambios, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.moedascambios, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="moedascambios", identityType=IdentityType.APPLICATION, detachable="true")
public class Moedascambios {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="moeda")
	private Moedas moeda;

	private Date data;

	@Column(length=18, scale=6)
	private BigDecimal cambio;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Moedascambios() {
	}

	/**
	 * New exchange rate of the given currency, dated today.
	 */
	public Moedascambios(Moedas moeda) {
		init();
		this.moeda = moeda;
		this.data = TimeDateUtils.getCurrentDate();
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		cambio = BigDecimal.valueOf(0);
		cambio = BigDecimal.valueOf(1);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Moedascambios cloneCopy() {
		Moedascambios clone = new Moedascambios();
		clone.key = key;
		clone.moeda = moeda;
		clone.data = data;
		clone.cambio = cambio;
		return clone;
	}

	/**
	 * Key of an exchange rate: currency and date.
	 */
	public static String generateKey(String moeda, Date data) {
		return moeda + "-" + (data == null ? "" : String.valueOf(data.getTime()));
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey((moeda == null ? null : moeda.getCodigo()), data));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
		firePropertyChange("key", key);
	}

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
		firePropertyChange("moeda", moeda);
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
		firePropertyChange("data", data);
	}

	public BigDecimal getCambio() {
		return cambio;
	}

	public void setCambio(BigDecimal cambio) {
		this.cambio = cambio;
		firePropertyChange("cambio", cambio);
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
