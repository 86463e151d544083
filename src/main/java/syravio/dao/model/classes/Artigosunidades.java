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

import syravio.dao.database.DatabaseManager;

/**
 * Persistent class of the table artigosunidades, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.artigosunidades, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="artigosunidades", identityType=IdentityType.APPLICATION, detachable="true")
public class Artigosunidades {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="artigo")
	private Artigos artigo;

	private Integer numerolinha;

	@Persistent
	@Column(name="unidademedida")
	private Unidadesmedida unidademedida;

	@Column(length=18, scale=6)
	private BigDecimal factor;

	private String codigobarras;

	@Column(length=18, scale=6)
	private BigDecimal peso;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Artigosunidades() {
	}

	/**
	 * New line of the given article, in the parameters' unit of measure (the article's list is not changed).
	 */
	public Artigosunidades(Artigos artigo) {
		init();
		this.artigo = artigo;
		this.unidademedida = DatabaseManager.getParametros().getUnidademedida();
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		numerolinha = 0;
		factor = BigDecimal.valueOf(0);
		codigobarras = "";
		peso = BigDecimal.valueOf(0);
		factor = BigDecimal.valueOf(1);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Artigosunidades cloneCopy() {
		Artigosunidades clone = new Artigosunidades();
		clone.key = key;
		clone.artigo = artigo;
		clone.numerolinha = numerolinha;
		clone.unidademedida = unidademedida;
		clone.factor = factor;
		clone.codigobarras = codigobarras;
		clone.peso = peso;
		return clone;
	}

	/**
	 * Key of an article unit: article and unit of measure.
	 */
	public static String generateKey(String artigo, String unidademedida) {
		return artigo + "-" + unidademedida;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey((artigo == null ? null : artigo.getCodigo()), (unidademedida == null ? null : unidademedida.getCodigo())));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
		firePropertyChange("key", key);
	}

	public Artigos getArtigo() {
		return artigo;
	}

	public void setArtigo(Artigos artigo) {
		this.artigo = artigo;
		firePropertyChange("artigo", artigo);
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
		firePropertyChange("numerolinha", numerolinha);
	}

	public Unidadesmedida getUnidademedida() {
		return unidademedida;
	}

	public void setUnidademedida(Unidadesmedida unidademedida) {
		this.unidademedida = unidademedida;
		firePropertyChange("unidademedida", unidademedida);
	}

	public BigDecimal getFactor() {
		return factor;
	}

	public void setFactor(BigDecimal factor) {
		this.factor = factor;
		firePropertyChange("factor", factor);
	}

	public String getCodigobarras() {
		return codigobarras;
	}

	public void setCodigobarras(String codigobarras) {
		this.codigobarras = codigobarras;
		firePropertyChange("codigobarras", codigobarras);
	}

	public BigDecimal getPeso() {
		return peso;
	}

	public void setPeso(BigDecimal peso) {
		this.peso = peso;
		firePropertyChange("peso", peso);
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
