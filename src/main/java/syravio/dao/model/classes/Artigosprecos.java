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
import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table artigosprecos, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.artigosprecos, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="artigosprecos", identityType=IdentityType.APPLICATION, detachable="true")
public class Artigosprecos {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="artigo")
	private Artigos artigo;

	private Integer numerolinha;

	@Persistent
	@Column(name="precario")
	private Precarios precario;

	@Persistent
	@Column(name="tamanho")
	private Tamanhos tamanho;

	@Persistent
	@Column(name="cor")
	private Cores cor;

	@Persistent
	@Column(name="moeda")
	private Moedas moeda;

	@Column(length=18, scale=6)
	private BigDecimal perclucro;

	@Column(length=18, scale=6)
	private BigDecimal precopvp;

	@Column(length=18, scale=6)
	private BigDecimal precoiva;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Artigosprecos() {
	}

	/**
	 * New line of the given article (the article's list is not changed), in the default price list,
	 * size, colour and currency.
	 */
	public Artigosprecos(Artigos artigo) {
		init();
		this.artigo = artigo;
		this.precario = DatabaseManager.loadPrecarios(DefaultVARS.CODIGO_PRECARIO);
		this.tamanho = DatabaseManager.loadTamanhos(DefaultVARS.CODIGO_TAMANHO);
		this.cor = DatabaseManager.loadCores(DefaultVARS.CODIGO_COR);
		this.moeda = DatabaseManager.loadMoedas(DefaultVARS.CODIGO_MOEDA);
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		numerolinha = 0;
		perclucro = BigDecimal.valueOf(0);
		precopvp = BigDecimal.valueOf(0);
		precoiva = BigDecimal.valueOf(0);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Artigosprecos cloneCopy() {
		Artigosprecos clone = new Artigosprecos();
		clone.key = key;
		clone.artigo = artigo;
		clone.numerolinha = numerolinha;
		clone.precario = precario;
		clone.tamanho = tamanho;
		clone.cor = cor;
		clone.moeda = moeda;
		clone.perclucro = perclucro;
		clone.precopvp = precopvp;
		clone.precoiva = precoiva;
		return clone;
	}

	/**
	 * Key of an article price line: article and line.
	 */
	public static String generateKey(String artigo, Integer numerolinha) {
		return artigo + "-" + numerolinha;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey((artigo == null ? null : artigo.getCodigo()), numerolinha));
	}

	public String getNumerolinhaToText() {
		return numerolinha == null ? "" : numerolinha.toString();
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

	public Precarios getPrecario() {
		return precario;
	}

	public void setPrecario(Precarios precario) {
		this.precario = precario;
		firePropertyChange("precario", precario);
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

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
		firePropertyChange("moeda", moeda);
	}

	public BigDecimal getPerclucro() {
		return perclucro;
	}

	public void setPerclucro(BigDecimal perclucro) {
		this.perclucro = perclucro;
		firePropertyChange("perclucro", perclucro);
	}

	public BigDecimal getPrecopvp() {
		return precopvp;
	}

	public void setPrecopvp(BigDecimal precopvp) {
		this.precopvp = precopvp;
		firePropertyChange("precopvp", precopvp);
	}

	public BigDecimal getPrecoiva() {
		return precoiva;
	}

	public void setPrecoiva(BigDecimal precoiva) {
		this.precoiva = precoiva;
		firePropertyChange("precoiva", precoiva);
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
