package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table entidadesdocumentosivas, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.entidadesdocumentosivas, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="entidadesdocumentosivas", identityType=IdentityType.APPLICATION, detachable="true")
public class Entidadesdocumentosivas {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="documento")
	private Entidadesdocumentos documento;

	private Integer numerolinha;

	@Persistent
	@Column(name="codigoiva")
	private Codigosiva codigoiva;

	@Column(length=18, scale=6)
	private BigDecimal valorbase;

	@Column(length=18, scale=6)
	private BigDecimal taxa;

	@Column(length=18, scale=6)
	private BigDecimal total;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Entidadesdocumentosivas() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		numerolinha = 0;
		valorbase = BigDecimal.valueOf(0);
		taxa = BigDecimal.valueOf(0);
		total = BigDecimal.valueOf(0);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Entidadesdocumentosivas cloneCopy() {
		Entidadesdocumentosivas clone = new Entidadesdocumentosivas();
		clone.key = key;
		clone.documento = documento;
		clone.numerolinha = numerolinha;
		clone.codigoiva = codigoiva;
		clone.valorbase = valorbase;
		clone.taxa = taxa;
		clone.total = total;
		return clone;
	}

	/**
	 * Key of a line: key of its documento and line number.
	 */
	public static String generateKey(String documento, Integer numerolinha) {
		return documento + "-" + numerolinha;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey(documento == null ? null : documento.getKey(), numerolinha));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
		firePropertyChange("key", key);
	}

	public Entidadesdocumentos getDocumento() {
		return documento;
	}

	public void setDocumento(Entidadesdocumentos documento) {
		this.documento = documento;
		firePropertyChange("documento", documento);
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
		firePropertyChange("numerolinha", numerolinha);
	}

	public Codigosiva getCodigoiva() {
		return codigoiva;
	}

	public void setCodigoiva(Codigosiva codigoiva) {
		this.codigoiva = codigoiva;
		firePropertyChange("codigoiva", codigoiva);
	}

	public BigDecimal getValorbase() {
		return valorbase;
	}

	public void setValorbase(BigDecimal valorbase) {
		this.valorbase = valorbase;
		firePropertyChange("valorbase", valorbase);
	}

	public BigDecimal getTaxa() {
		return taxa;
	}

	public void setTaxa(BigDecimal taxa) {
		this.taxa = taxa;
		firePropertyChange("taxa", taxa);
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
		firePropertyChange("total", total);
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
