/*
 * Holds one line of an entity document as a JDO-persisted, detachable bean, with a getter and
 * setter for each column: artigo, armazem, quantidade, prices, discounts, VAT data and formula
 * values. A line points to its Entidadesdocumentos and may point to an Artigosmovimentos and an
 * origin Entidadesmovimentos. Its key is the document key joined to numerolinha, so both must be
 * set before setKey(). New lines get their defaults from init(), which the two-argument
 * constructor runs before copying the entity's VAT code and exemption. Every setter notifies the
 * optional PropertyChangeSupport, which exists only once a listener is added.
 */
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

import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table entidadesdocumentoslinhas, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.entidadesdocumentoslinhas, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="entidadesdocumentoslinhas", identityType=IdentityType.APPLICATION, detachable="true")
public class Entidadesdocumentoslinhas {

	/**
	 * Primary key in column chave, declared 100 long. init() sets it to the empty string, and it
	 * stays empty until setKey() builds it from documento and numerolinha or setKey(String) is
	 * called.
	 */
	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	/**
	 * Owning document, stored as a reference in column documento. Its getKey() is the first part
	 * of this line's key; when it is null, setKey() starts the key with the text null.
	 */
	@Persistent
	@Column(name="documento")
	private Entidadesdocumentos documento;

	/**
	 * Second part of the key. init() sets it to 0, so two new lines of one document get the same
	 * key unless each gets its own number first.
	 */
	private Integer numerolinha;

	private Integer linhaorigem;

	/**
	 * Reference in column movimentoartigos. init() leaves it null, and cloneCopy() shares the same
	 * object rather than copying it.
	 */
	@Persistent
	@Column(name="movimentoartigos")
	private Artigosmovimentos movimentoartigos;

	/**
	 * Reference to an Entidadesmovimentos in column movimentoorigem. init() leaves it null.
	 */
	@Persistent
	@Column(name="movimentoorigem")
	private Entidadesmovimentos movimentoorigem;

	/**
	 * Dates are not set by init(), so they are null on a new line. cloneCopy() shares the same
	 * Date object, so changing it in place through one copy also changes the other.
	 */
	private Date datadocumento;

	private Date dataauxiliar;

	@Persistent
	@Column(name="artigo")
	private Artigos artigo;

	@Persistent
	@Column(name="armazem")
	private Armazens armazem;

	private String descricao;

	@Persistent
	@Column(name="unidademedida")
	private Unidadesmedida unidademedida;

	/**
	 * Numeric columns like this one are declared with 18 digits, 6 of them after the point.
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
	private BigDecimal precoiva;

	@Column(length=18, scale=6)
	private BigDecimal valoriliquidoiva;

	@Column(length=18, scale=6)
	private BigDecimal percdesconto;

	@Column(length=18, scale=6)
	private BigDecimal percdesconto2;

	/**
	 * The two-argument constructor overwrites init()'s zero with its desconto argument, so a null
	 * desconto leaves this null.
	 */
	@Column(length=18, scale=6)
	private BigDecimal percdescontofinal;

	@Column(length=18, scale=6)
	private BigDecimal valordesconto;

	@Column(length=18, scale=6)
	private BigDecimal valorliquido;

	/**
	 * Copied from the entity by the two-argument constructor. It stays null with a null entity or
	 * the no-argument constructor.
	 */
	@Persistent
	@Column(name="codigoiva")
	private Codigosiva codigoiva;

	@Persistent
	@Column(name="isencaoiva")
	private Isencoesiva isencaoiva;

	@Column(length=18, scale=6)
	private BigDecimal valoriva;

	@Column(length=18, scale=6)
	private BigDecimal valorservicos;

	@Column(length=18, scale=6)
	private BigDecimal valorprodutos;

	@Column(length=18, scale=6)
	private BigDecimal valorretencao;

	@Column(length=18, scale=6)
	private BigDecimal deducao;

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
	 * Excluded from persistence and serialization, and null until the first
	 * addPropertyChangeListener. cloneCopy() does not carry it over, so a copy starts with no
	 * listeners.
	 */
	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	/**
	 * Runs no init(), so every field starts null. cloneCopy() uses it and then assigns every
	 * persistent field itself.
	 */
	public Entidadesdocumentoslinhas() {
	}

	/**
	 * New line of a document of the given entity, with the given final discount.
	 */
	public Entidadesdocumentoslinhas(Entidades entidade, BigDecimal desconto) {
		// Defaults go first so the entity values and desconto below replace the zeros, not the
		// other way round.
		init();
		// VAT and exemption come from the entity; the discount is the document discount of the line
		if (entidade != null) {
			// A null entidade skips both copies. codigoiva and isencaoiva then stay null, because
			// init() never sets references.
			this.codigoiva = entidade.getCodigoiva();
			this.isencaoiva = entidade.getIsencaoiva();
		}
		// Assigned directly rather than through the setter, so no change event fires; a fresh
		// object has no listeners yet in any case.
		this.percdescontofinal = desconto;
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		// Only keys, numbers and texts get defaults. References and dates keep their current
		// values, so calling init() on a loaded line keeps documento, artigo and the rest.
		key = "";
		numerolinha = 0;
		linhaorigem = 0;
		descricao = "";
		factor = BigDecimal.valueOf(0);
		numeroserie = "";
		quantidade = BigDecimal.valueOf(0);
		// BigDecimal.valueOf(0) has scale 0, so equals() against 0.000000 read back from a scale-6
		// column is false, while compareTo() returns 0.
		preco = BigDecimal.valueOf(0);
		valoriliquido = BigDecimal.valueOf(0);
		precoiva = BigDecimal.valueOf(0);
		valoriliquidoiva = BigDecimal.valueOf(0);
		percdesconto = BigDecimal.valueOf(0);
		percdesconto2 = BigDecimal.valueOf(0);
		percdescontofinal = BigDecimal.valueOf(0);
		valordesconto = BigDecimal.valueOf(0);
		valorliquido = BigDecimal.valueOf(0);
		valoriva = BigDecimal.valueOf(0);
		valorservicos = BigDecimal.valueOf(0);
		valorprodutos = BigDecimal.valueOf(0);
		valorretencao = BigDecimal.valueOf(0);
		deducao = BigDecimal.valueOf(0);
		formulaquant = BigDecimal.valueOf(0);
		formulavalor1 = BigDecimal.valueOf(0);
		formulavalor2 = BigDecimal.valueOf(0);
		formulavalor3 = BigDecimal.valueOf(0);
		formulavalor4 = BigDecimal.valueOf(0);
		// These two run last and replace the values set above. A new line therefore ends with
		// numeroserie equal to DefaultVARS.NUMEROSERIE and factor equal to 1.
		numeroserie = DefaultVARS.NUMEROSERIE;
		factor = BigDecimal.valueOf(1);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Entidadesdocumentoslinhas cloneCopy() {
		// The no-argument constructor runs no init(), so every value in the copy comes from this
		// object. Fields are assigned directly, so no events fire.
		Entidadesdocumentoslinhas clone = new Entidadesdocumentoslinhas();
		// The key is copied too, so the copy has the original's identity until a new key is set on
		// it.
		clone.key = key;
		// References, BigDecimals and Dates are shared, not duplicated. BigDecimal cannot change,
		// but a Date changed in place shows in both objects.
		clone.documento = documento;
		clone.numerolinha = numerolinha;
		clone.linhaorigem = linhaorigem;
		clone.movimentoartigos = movimentoartigos;
		clone.movimentoorigem = movimentoorigem;
		clone.datadocumento = datadocumento;
		clone.dataauxiliar = dataauxiliar;
		clone.artigo = artigo;
		clone.armazem = armazem;
		clone.descricao = descricao;
		clone.unidademedida = unidademedida;
		clone.factor = factor;
		clone.numeroserie = numeroserie;
		clone.quantidade = quantidade;
		clone.tamanho = tamanho;
		clone.cor = cor;
		clone.preco = preco;
		clone.valoriliquido = valoriliquido;
		clone.precoiva = precoiva;
		clone.valoriliquidoiva = valoriliquidoiva;
		clone.percdesconto = percdesconto;
		clone.percdesconto2 = percdesconto2;
		clone.percdescontofinal = percdescontofinal;
		clone.valordesconto = valordesconto;
		clone.valorliquido = valorliquido;
		clone.codigoiva = codigoiva;
		clone.isencaoiva = isencaoiva;
		clone.valoriva = valoriva;
		clone.valorservicos = valorservicos;
		clone.valorprodutos = valorprodutos;
		clone.valorretencao = valorretencao;
		clone.deducao = deducao;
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
		// Reads documento and numerolinha as they are now, so set both first; later changes to
		// either do not update the key. The call goes through setKey(String), so listeners hear
		// the new key.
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
		// Does not rebuild the key. Call setKey() afterwards if the key must follow the new
		// document.
		firePropertyChange("documento", documento);
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
		// The key keeps the old number until setKey() is called again.
		firePropertyChange("numerolinha", numerolinha);
	}

	public Integer getLinhaorigem() {
		return linhaorigem;
	}

	public void setLinhaorigem(Integer linhaorigem) {
		this.linhaorigem = linhaorigem;
		firePropertyChange("linhaorigem", linhaorigem);
	}

	public Artigosmovimentos getMovimentoartigos() {
		return movimentoartigos;
	}

	public void setMovimentoartigos(Artigosmovimentos movimentoartigos) {
		this.movimentoartigos = movimentoartigos;
		firePropertyChange("movimentoartigos", movimentoartigos);
	}

	public Entidadesmovimentos getMovimentoorigem() {
		return movimentoorigem;
	}

	public void setMovimentoorigem(Entidadesmovimentos movimentoorigem) {
		this.movimentoorigem = movimentoorigem;
		firePropertyChange("movimentoorigem", movimentoorigem);
	}

	public Date getDatadocumento() {
		return datadocumento;
	}

	public void setDatadocumento(Date datadocumento) {
		this.datadocumento = datadocumento;
		firePropertyChange("datadocumento", datadocumento);
	}

	public Date getDataauxiliar() {
		return dataauxiliar;
	}

	public void setDataauxiliar(Date dataauxiliar) {
		this.dataauxiliar = dataauxiliar;
		firePropertyChange("dataauxiliar", dataauxiliar);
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

	public BigDecimal getPrecoiva() {
		return precoiva;
	}

	public void setPrecoiva(BigDecimal precoiva) {
		this.precoiva = precoiva;
		firePropertyChange("precoiva", precoiva);
	}

	public BigDecimal getValoriliquidoiva() {
		return valoriliquidoiva;
	}

	public void setValoriliquidoiva(BigDecimal valoriliquidoiva) {
		this.valoriliquidoiva = valoriliquidoiva;
		firePropertyChange("valoriliquidoiva", valoriliquidoiva);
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

	public BigDecimal getPercdescontofinal() {
		return percdescontofinal;
	}

	public void setPercdescontofinal(BigDecimal percdescontofinal) {
		this.percdescontofinal = percdescontofinal;
		firePropertyChange("percdescontofinal", percdescontofinal);
	}

	public BigDecimal getValordesconto() {
		return valordesconto;
	}

	public void setValordesconto(BigDecimal valordesconto) {
		this.valordesconto = valordesconto;
		firePropertyChange("valordesconto", valordesconto);
	}

	public BigDecimal getValorliquido() {
		return valorliquido;
	}

	public void setValorliquido(BigDecimal valorliquido) {
		this.valorliquido = valorliquido;
		firePropertyChange("valorliquido", valorliquido);
	}

	public Codigosiva getCodigoiva() {
		return codigoiva;
	}

	public void setCodigoiva(Codigosiva codigoiva) {
		this.codigoiva = codigoiva;
		firePropertyChange("codigoiva", codigoiva);
	}

	public Isencoesiva getIsencaoiva() {
		return isencaoiva;
	}

	public void setIsencaoiva(Isencoesiva isencaoiva) {
		this.isencaoiva = isencaoiva;
		firePropertyChange("isencaoiva", isencaoiva);
	}

	public BigDecimal getValoriva() {
		return valoriva;
	}

	public void setValoriva(BigDecimal valoriva) {
		this.valoriva = valoriva;
		firePropertyChange("valoriva", valoriva);
	}

	public BigDecimal getValorservicos() {
		return valorservicos;
	}

	public void setValorservicos(BigDecimal valorservicos) {
		this.valorservicos = valorservicos;
		firePropertyChange("valorservicos", valorservicos);
	}

	public BigDecimal getValorprodutos() {
		return valorprodutos;
	}

	public void setValorprodutos(BigDecimal valorprodutos) {
		this.valorprodutos = valorprodutos;
		firePropertyChange("valorprodutos", valorprodutos);
	}

	public BigDecimal getValorretencao() {
		return valorretencao;
	}

	public void setValorretencao(BigDecimal valorretencao) {
		this.valorretencao = valorretencao;
		firePropertyChange("valorretencao", valorretencao);
	}

	public BigDecimal getDeducao() {
		return deducao;
	}

	public void setDeducao(BigDecimal deducao) {
		this.deducao = deducao;
		firePropertyChange("deducao", deducao);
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
		// Created on first use, so an object with no listeners carries no support object and its
		// setters skip event work.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Does nothing when no listener was ever added.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	/**
	 * Null as the old value makes PropertyChangeSupport fire on every call, even when the value is
	 * unchanged. It only skips an event when the old and new values are both non-null and equal.
	 */
	private void firePropertyChange(String property, Object value) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
