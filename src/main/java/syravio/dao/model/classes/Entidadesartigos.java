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

/**
 * Persistent class of the table entidadesartigos, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.entidadesartigos, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="entidadesartigos", identityType=IdentityType.APPLICATION, detachable="true")
public class Entidadesartigos {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	private Date datacriacao;

	@Persistent
	@Column(name="entidade")
	private Entidades entidade;

	@Persistent
	@Column(name="artigo")
	private Artigos artigo;

	@Persistent
	@Column(name="unidademedida")
	private Unidadesmedida unidademedida;

	@Column(length=18, scale=6)
	private BigDecimal quantidade;

	@Column(length=18, scale=6)
	private BigDecimal preco;

	@Column(length=18, scale=6)
	private BigDecimal percdesconto;

	@Column(length=18, scale=6)
	private BigDecimal percdesconto2;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Entidadesartigos() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		quantidade = BigDecimal.valueOf(0);
		preco = BigDecimal.valueOf(0);
		percdesconto = BigDecimal.valueOf(0);
		percdesconto2 = BigDecimal.valueOf(0);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Entidadesartigos cloneCopy() {
		Entidadesartigos clone = new Entidadesartigos();
		clone.key = key;
		clone.datacriacao = datacriacao;
		clone.entidade = entidade;
		clone.artigo = artigo;
		clone.unidademedida = unidademedida;
		clone.quantidade = quantidade;
		clone.preco = preco;
		clone.percdesconto = percdesconto;
		clone.percdesconto2 = percdesconto2;
		return clone;
	}

	/**
	 * Key of an entity's last price of an article: entity type and number, article and unit.
	 */
	public static String generateKey(String tipoentidade, Integer numero, String artigo, String unidademedida) {
		return Entidades.generateKey(tipoentidade, numero) + "-" + artigo + "-" + unidademedida;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey(entidade == null || entidade.getTipoentidade() == null ? null : entidade.getTipoentidade().getCodigo(), entidade == null ? null : entidade.getNumero(), (artigo == null ? null : artigo.getCodigo()), (unidademedida == null ? null : unidademedida.getCodigo())));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
		firePropertyChange("key", key);
	}

	public Date getDatacriacao() {
		return datacriacao;
	}

	public void setDatacriacao(Date datacriacao) {
		this.datacriacao = datacriacao;
		firePropertyChange("datacriacao", datacriacao);
	}

	public Entidades getEntidade() {
		return entidade;
	}

	public void setEntidade(Entidades entidade) {
		this.entidade = entidade;
		firePropertyChange("entidade", entidade);
	}

	public Artigos getArtigo() {
		return artigo;
	}

	public void setArtigo(Artigos artigo) {
		this.artigo = artigo;
		firePropertyChange("artigo", artigo);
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

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
		firePropertyChange("preco", preco);
	}

	public BigDecimal getPercdesconto() {
		return percdesconto;
	}

	public void setPercdesconto(BigDecimal percdesconto) {
		this.percdesconto = percdesconto;
		firePropertyChange("percdesconto", percdesconto);
	}

	public BigDecimal getPercdesconto2() {
		return percdesconto2;
	}

	public void setPercdesconto2(BigDecimal percdesconto2) {
		this.percdesconto2 = percdesconto2;
		firePropertyChange("percdesconto2", percdesconto2);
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
