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
 * Persistent class of the table artigoscomposicao, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.artigoscomposicao, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="artigoscomposicao", identityType=IdentityType.APPLICATION, detachable="true")
public class Artigoscomposicao {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="artigo")
	private Artigos artigo;

	private Integer numerolinha;

	@Persistent
	@Column(name="componente")
	private Artigos componente;

	private String descricao;

	@Persistent
	@Column(name="unidademedida")
	private Unidadesmedida unidademedida;

	@Column(length=18, scale=6)
	private BigDecimal quantidade;

	@Column(length=18, scale=6)
	private BigDecimal precocusto;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Artigoscomposicao() {
	}

	/**
	 * New line of the given article (the article's list is not changed).
	 */
	public Artigoscomposicao(Artigos artigo) {
		init();
		this.artigo = artigo;
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		numerolinha = 0;
		descricao = "";
		quantidade = BigDecimal.valueOf(0);
		precocusto = BigDecimal.valueOf(0);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Artigoscomposicao cloneCopy() {
		Artigoscomposicao clone = new Artigoscomposicao();
		clone.key = key;
		clone.artigo = artigo;
		clone.numerolinha = numerolinha;
		clone.componente = componente;
		clone.descricao = descricao;
		clone.unidademedida = unidademedida;
		clone.quantidade = quantidade;
		clone.precocusto = precocusto;
		return clone;
	}

	/**
	 * Key of a component line: article and line.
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

	public Artigos getComponente() {
		return componente;
	}

	public void setComponente(Artigos componente) {
		this.componente = componente;
		firePropertyChange("componente", componente);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
		firePropertyChange("descricao", descricao);
	}

	public Unidadesmedida getUnidademedida() {
		return unidademedida;
	}

	public void setUnidademedida(Unidadesmedida unidademedida) {
		this.unidademedida = unidademedida;
		firePropertyChange("unidademedida", unidademedida);
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
		firePropertyChange("quantidade", quantidade);
	}

	public BigDecimal getPrecocusto() {
		return precocusto;
	}

	public void setPrecocusto(BigDecimal precocusto) {
		this.precocusto = precocusto;
		firePropertyChange("precocusto", precocusto);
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
