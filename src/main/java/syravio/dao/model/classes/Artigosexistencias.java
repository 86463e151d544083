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

import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table artigosexistencias, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.artigosexistencias, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="artigosexistencias", identityType=IdentityType.APPLICATION, detachable="true")
public class Artigosexistencias {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="artigo")
	private Artigos artigo;

	@Persistent
	@Column(name="armazem")
	private Armazens armazem;

	private String numeroserie;

	@Persistent
	@Column(name="tamanho")
	private Tamanhos tamanho;

	@Persistent
	@Column(name="cor")
	private Cores cor;

	@Column(length=18, scale=6)
	private BigDecimal entradas;

	@Column(length=18, scale=6)
	private BigDecimal saidas;

	@Column(length=18, scale=6)
	private BigDecimal stock;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Artigosexistencias() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		numeroserie = "";
		entradas = BigDecimal.valueOf(0);
		saidas = BigDecimal.valueOf(0);
		stock = BigDecimal.valueOf(0);
		numeroserie = DefaultVARS.NUMEROSERIE;
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Artigosexistencias cloneCopy() {
		Artigosexistencias clone = new Artigosexistencias();
		clone.key = key;
		clone.artigo = artigo;
		clone.armazem = armazem;
		clone.numeroserie = numeroserie;
		clone.tamanho = tamanho;
		clone.cor = cor;
		clone.entradas = entradas;
		clone.saidas = saidas;
		clone.stock = stock;
		return clone;
	}

	/**
	 * Key of a stock record: article, warehouse, serial number, size and colour.
	 */
	public static String generateKey(String artigo, String armazem, String numeroserie, String tamanho, String cor) {
		return artigo + "-" + armazem + "-" + numeroserie + "-" + tamanho + "-" + cor;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey((artigo == null ? null : artigo.getCodigo()), (armazem == null ? null : armazem.getCodigo()), numeroserie, (tamanho == null ? null : tamanho.getCodigo()), (cor == null ? null : cor.getCodigo())));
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

	public Armazens getArmazem() {
		return armazem;
	}

	public void setArmazem(Armazens armazem) {
		this.armazem = armazem;
		firePropertyChange("armazem", armazem);
	}

	public String getNumeroserie() {
		return numeroserie;
	}

	public void setNumeroserie(String numeroserie) {
		this.numeroserie = numeroserie;
		firePropertyChange("numeroserie", numeroserie);
	}

	public Tamanhos getTamanho() {
		return tamanho;
	}

	public void setTamanho(Tamanhos tamanho) {
		this.tamanho = tamanho;
		firePropertyChange("tamanho", tamanho);
	}

	public Cores getCor() {
		return cor;
	}

	public void setCor(Cores cor) {
		this.cor = cor;
		firePropertyChange("cor", cor);
	}

	public BigDecimal getEntradas() {
		return entradas;
	}

	public void setEntradas(BigDecimal entradas) {
		this.entradas = entradas;
		firePropertyChange("entradas", entradas);
	}

	public BigDecimal getSaidas() {
		return saidas;
	}

	public void setSaidas(BigDecimal saidas) {
		this.saidas = saidas;
		firePropertyChange("saidas", saidas);
	}

	public BigDecimal getStock() {
		return stock;
	}

	public void setStock(BigDecimal stock) {
		this.stock = stock;
		firePropertyChange("stock", stock);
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
