/*
 * Holds one line of a stock document as a JDO persistent, detachable object: the article, two
 * warehouses, unit and factor, serial number, size, colour, quantity, prices and formula values.
 * Its documento field is the owning side of Artigosdocumentos.linhasdocumento, and its key is
 * built from that document's key and the line number. The no-argument constructor leaves every
 * field null, so a new line needs init() for its defaults, while cloneCopy fills every field
 * directly. Each setter stores the value and then notifies any listeners registered on this
 * instance.
 */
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
 * Persistent class of the table artigosdocumentoslinhas, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.artigosdocumentoslinhas, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="artigosdocumentoslinhas", identityType=IdentityType.APPLICATION, detachable="true")
public class Artigosdocumentoslinhas {

	/**
	 * Primary key column chave, up to 100 characters. Because it embeds the document key, it must
	 * fit that key plus a hyphen and the line number.
	 */
	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	/**
	 * Owning side of the document's line list. Setting it here does not add this line to the
	 * document's list, which is ordered by numerolinha only when read back.
	 */
	@Persistent
	@Column(name="documento")
	private Artigosdocumentos documento;

	/**
	 * Line position within the document; it orders the document's list and forms the last part of
	 * the key.
	 */
	private Integer numerolinha;

	@Persistent
	@Column(name="artigo")
	private Artigos artigo;

	@Persistent
	@Column(name="armazem")
	private Armazens armazem;

	/**
	 * Second warehouse reference, stored in its own column and set independently of armazem.
	 */
	@Persistent
	@Column(name="armazemdestino")
	private Armazens armazemdestino;

	private String descricao;

	@Persistent
	@Column(name="unidademedida")
	private Unidadesmedida unidademedida;

	/**
	 * Every decimal amount in this class uses 18 digits, 6 of them after the decimal point.
	 */
	@Column(length=18, scale=6)
	private BigDecimal factor;

	private String numeroserie;

	@Column(length=18, scale=6)
	private BigDecimal quantidade;

	@Persistent
	@Column(name="tamanho")
	private Tamanhos tamanho;

	@Persistent
	@Column(name="cor")
	private Cores cor;

	@Column(length=18, scale=6)
	private BigDecimal preco;

	@Column(length=18, scale=6)
	private BigDecimal valoriliquido;

	@Column(length=18, scale=6)
	private BigDecimal formulaquant;

	@Column(length=18, scale=6)
	private BigDecimal formulavalor1;

	@Column(length=18, scale=6)
	private BigDecimal formulavalor2;

	@Column(length=18, scale=6)
	private BigDecimal formulavalor3;

	@Column(length=18, scale=6)
	private BigDecimal formulavalor4;

	/**
	 * Created only when the first listener is added. It is left out of persistence and
	 * serialization, and cloneCopy does not copy it.
	 */
	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Artigosdocumentoslinhas() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		// Leaves documento, artigo and the other references with their current values.
		key = "";
		numerolinha = 0;
		descricao = "";
		factor = BigDecimal.valueOf(0);
		numeroserie = "";
		quantidade = BigDecimal.valueOf(0);
		preco = BigDecimal.valueOf(0);
		valoriliquido = BigDecimal.valueOf(0);
		formulaquant = BigDecimal.valueOf(0);
		formulavalor1 = BigDecimal.valueOf(0);
		formulavalor2 = BigDecimal.valueOf(0);
		formulavalor3 = BigDecimal.valueOf(0);
		formulavalor4 = BigDecimal.valueOf(0);
		// These two replace the values assigned above, so a new line ends with factor 1 and the
		// serial number default from DefaultVARS, instead of zero and an empty text.
		numeroserie = DefaultVARS.NUMEROSERIE;
		factor = BigDecimal.valueOf(1);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Artigosdocumentoslinhas cloneCopy() {
		// Shares documento and every other reference and value with the original. The clone is not
		// added to the document's line list and starts with no listeners.
		Artigosdocumentoslinhas clone = new Artigosdocumentoslinhas();
		clone.key = key;
		clone.documento = documento;
		clone.numerolinha = numerolinha;
		clone.artigo = artigo;
		clone.armazem = armazem;
		clone.armazemdestino = armazemdestino;
		clone.descricao = descricao;
		clone.unidademedida = unidademedida;
		clone.factor = factor;
		clone.numeroserie = numeroserie;
		clone.quantidade = quantidade;
		clone.tamanho = tamanho;
		clone.cor = cor;
		clone.preco = preco;
		clone.valoriliquido = valoriliquido;
		clone.formulaquant = formulaquant;
		clone.formulavalor1 = formulavalor1;
		clone.formulavalor2 = formulavalor2;
		clone.formulavalor3 = formulavalor3;
		clone.formulavalor4 = formulavalor4;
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
		// The document's key must already be set, since its current value is read here rather than
		// rebuilt. A later change to the document key does not update this key.
		setKey(generateKey(documento == null ? null : documento.getKey(), numerolinha));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
		firePropertyChange("key", key);
	}

	public Artigosdocumentos getDocumento() {
		return documento;
	}

	public void setDocumento(Artigosdocumentos documento) {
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

	public Armazens getArmazemdestino() {
		return armazemdestino;
	}

	public void setArmazemdestino(Armazens armazemdestino) {
		this.armazemdestino = armazemdestino;
		firePropertyChange("armazemdestino", armazemdestino);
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

	public BigDecimal getFactor() {
		return factor;
	}

	public void setFactor(BigDecimal factor) {
		this.factor = factor;
		firePropertyChange("factor", factor);
	}

	public String getNumeroserie() {
		return numeroserie;
	}

	public void setNumeroserie(String numeroserie) {
		this.numeroserie = numeroserie;
		firePropertyChange("numeroserie", numeroserie);
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
		firePropertyChange("quantidade", quantidade);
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

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
		firePropertyChange("preco", preco);
	}

	public BigDecimal getValoriliquido() {
		return valoriliquido;
	}

	public void setValoriliquido(BigDecimal valoriliquido) {
		this.valoriliquido = valoriliquido;
		firePropertyChange("valoriliquido", valoriliquido);
	}

	public BigDecimal getFormulaquant() {
		return formulaquant;
	}

	public void setFormulaquant(BigDecimal formulaquant) {
		this.formulaquant = formulaquant;
		firePropertyChange("formulaquant", formulaquant);
	}

	public BigDecimal getFormulavalor1() {
		return formulavalor1;
	}

	public void setFormulavalor1(BigDecimal formulavalor1) {
		this.formulavalor1 = formulavalor1;
		firePropertyChange("formulavalor1", formulavalor1);
	}

	public BigDecimal getFormulavalor2() {
		return formulavalor2;
	}

	public void setFormulavalor2(BigDecimal formulavalor2) {
		this.formulavalor2 = formulavalor2;
		firePropertyChange("formulavalor2", formulavalor2);
	}

	public BigDecimal getFormulavalor3() {
		return formulavalor3;
	}

	public void setFormulavalor3(BigDecimal formulavalor3) {
		this.formulavalor3 = formulavalor3;
		firePropertyChange("formulavalor3", formulavalor3);
	}

	public BigDecimal getFormulavalor4() {
		return formulavalor4;
	}

	public void setFormulavalor4(BigDecimal formulavalor4) {
		this.formulavalor4 = formulavalor4;
		firePropertyChange("formulavalor4", formulavalor4);
	}

	/**
	 * Bean listeners, so that bound widgets follow values set from code. The old value is not read,
	 * since a detached object may not hold it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// The support object is made on the first add, so a line that never gets a listener never
		// carries one.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Removing a listener before any was added does nothing.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	private void firePropertyChange(String property, Object value) {
		if (propertyChangeSupport != null) {
			// With null as the old value, PropertyChangeSupport fires on every call, even when the
			// same value is set again.
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
