/*
 * Persistent record of one article movement, stored in the artigosmovimentos table and identified
 * by a composite string key. init() fills a blank record with defaults. cloneCopy() makes a
 * shallow, listener-free duplicate. setKey() builds the key from the document type code, the
 * series, the document number, the line number and the production line number, so those fields
 * must be set before it is called. Every setter stores its value and then notifies bean listeners.
 * The PropertyChangeSupport behind them is created only when the first listener is added, so
 * setters called before that send no events.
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
 * Persistent class of the table artigosmovimentos, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.artigosmovimentos, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="artigosmovimentos", identityType=IdentityType.APPLICATION, detachable="true")
public class Artigosmovimentos {

	/**
	 * Filled only by setKey(), either variant; init() leaves it empty. With the three-argument
	 * generateKey the value looks like "D-3-0", where D is the document key.
	 */
	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	/**
	 * Its getSerie() value is the second input to the document key in setKey().
	 */
	@Persistent
	@Column(name="seriedocumento")
	private Documentosseries seriedocumento;

	/**
	 * Third input to the document key; setting it later does not refresh key until setKey() runs
	 * again.
	 */
	private Integer numerodocumento;

	/**
	 * Line and production line numbers are the last two segments of the key, in that order.
	 */
	private Integer numerolinha;

	private Integer numerolinhaproducao;

	/**
	 * Its getCodigo() value is the first input to the document key; setKey() passes null in its
	 * place when this reference is null.
	 */
	@Persistent
	@Column(name="tipodocumento")
	private Documentostipos tipodocumento;

	@Persistent
	@Column(name="tipoentidade")
	private Entidadestipos tipoentidade;

	/**
	 * These four document and line references are never read by setKey(), so the key does not
	 * follow them.
	 */
	@Persistent
	@Column(name="linhadocumentoartigos")
	private Artigosdocumentoslinhas linhadocumentoartigos;

	@Persistent
	@Column(name="documentoartigos")
	private Artigosdocumentos documentoartigos;

	@Persistent
	@Column(name="linhadocumentoentidades")
	private Entidadesdocumentoslinhas linhadocumentoentidades;

	@Persistent
	@Column(name="documentoentidades")
	private Entidadesdocumentos documentoentidades;

	/**
	 * An 18-digit column with 6 digits after the point leaves at most 12 digits before it. The
	 * same holds for every BigDecimal column declared below.
	 */
	@Column(length=18, scale=6)
	private BigDecimal entradas;

	@Column(length=18, scale=6)
	private BigDecimal saidas;

	/**
	 * Plain integer codes that init() sets to 0; nothing in this class reads or checks their
	 * values.
	 */
	private Integer tipostock;

	private Integer estado;

	/**
	 * init() does not set this, so a new record keeps null until setDatacriacao() is called.
	 */
	private Date datacriacao;

	@Persistent
	@Column(name="entidade")
	private Entidades entidade;

	@Persistent
	@Column(name="artigo")
	private Artigos artigo;

	@Persistent
	@Column(name="armazem")
	private Armazens armazem;

	/**
	 * Second warehouse reference besides armazem; init() leaves both null.
	 */
	@Persistent
	@Column(name="armazemdestino")
	private Armazens armazemdestino;

	private String descricao;

	@Persistent
	@Column(name="unidademedida")
	private Unidadesmedida unidademedida;

	/**
	 * init() first sets this to 0 and then to 1, so a new record ends with factor 1.
	 */
	@Column(length=18, scale=6)
	private BigDecimal factor;

	/**
	 * init() first sets this to "" and then overwrites it with DefaultVARS.NUMEROSERIE.
	 */
	private String numeroserie;

	@Column(length=18, scale=6)
	private BigDecimal quantidade;

	@Column(length=18, scale=6)
	private BigDecimal quantidadependente;

	@Persistent
	@Column(name="tamanho")
	private Tamanhos tamanho;

	@Persistent
	@Column(name="cor")
	private Cores cor;

	@Persistent
	@Column(name="codigoiva")
	private Codigosiva codigoiva;

	@Persistent
	@Column(name="isencaoiva")
	private Isencoesiva isencaoiva;

	@Column(length=18, scale=6)
	private BigDecimal preco;

	@Column(length=18, scale=6)
	private BigDecimal precoiva;

	@Column(length=18, scale=6)
	private BigDecimal precopcm;

	@Column(length=18, scale=6)
	private BigDecimal valoriliquido;

	@Column(length=18, scale=6)
	private BigDecimal valoriliquidoiva;

	@Column(length=18, scale=6)
	private BigDecimal percdesconto;

	@Column(length=18, scale=6)
	private BigDecimal percdesconto2;

	@Column(length=18, scale=6)
	private BigDecimal valordesconto;

	@Column(length=18, scale=6)
	private BigDecimal valorliquido;

	@Column(length=18, scale=6)
	private BigDecimal valoriva;

	@Column(length=18, scale=6)
	private BigDecimal valorservicos;

	@Column(length=18, scale=6)
	private BigDecimal valorprodutos;

	@Column(length=18, scale=6)
	private BigDecimal valorretencao;

	@Persistent
	@Column(name="moeda")
	private Moedas moeda;

	@Persistent
	@Column(name="cambio")
	private Moedascambios cambio;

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

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	/**
	 * Leaves every field null, including the BigDecimal amounts; call init() when defaults are
	 * wanted. cloneCopy() also builds its result with this constructor.
	 */
	public Artigosmovimentos() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		// Stays empty until setKey() is called, so two records fresh from init() share the same
		// key "".
		key = "";
		numerodocumento = 0;
		numerolinha = 0;
		numerolinhaproducao = 0;
		// BigDecimal.valueOf(0) yields zero with scale 0; the column scale of 6 applies only when
		// the value is stored.
		entradas = BigDecimal.valueOf(0);
		saidas = BigDecimal.valueOf(0);
		tipostock = 0;
		estado = 0;
		descricao = "";
		factor = BigDecimal.valueOf(0);
		numeroserie = "";
		quantidade = BigDecimal.valueOf(0);
		quantidadependente = BigDecimal.valueOf(0);
		preco = BigDecimal.valueOf(0);
		precoiva = BigDecimal.valueOf(0);
		precopcm = BigDecimal.valueOf(0);
		valoriliquido = BigDecimal.valueOf(0);
		valoriliquidoiva = BigDecimal.valueOf(0);
		percdesconto = BigDecimal.valueOf(0);
		percdesconto2 = BigDecimal.valueOf(0);
		valordesconto = BigDecimal.valueOf(0);
		valorliquido = BigDecimal.valueOf(0);
		valoriva = BigDecimal.valueOf(0);
		valorservicos = BigDecimal.valueOf(0);
		valorprodutos = BigDecimal.valueOf(0);
		valorretencao = BigDecimal.valueOf(0);
		formulaquant = BigDecimal.valueOf(0);
		formulavalor1 = BigDecimal.valueOf(0);
		formulavalor2 = BigDecimal.valueOf(0);
		formulavalor3 = BigDecimal.valueOf(0);
		formulavalor4 = BigDecimal.valueOf(0);
		// Must stay after the assignment at 207; reversing the two would leave numeroserie empty.
		numeroserie = DefaultVARS.NUMEROSERIE;
		// Must stay after the assignment at 206; reversing them would leave factor at 0.
		factor = BigDecimal.valueOf(1);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Artigosmovimentos cloneCopy() {
		// Fields are assigned directly, so no events fire, and the copy starts with no listeners
		// because its propertyChangeSupport stays null.
		Artigosmovimentos clone = new Artigosmovimentos();
		// The copy keeps the same key as the source. Call setKey() after changing its key fields
		// if the copy is to stand as a separate row.
		clone.key = key;
		clone.seriedocumento = seriedocumento;
		clone.numerodocumento = numerodocumento;
		clone.numerolinha = numerolinha;
		clone.numerolinhaproducao = numerolinhaproducao;
		clone.tipodocumento = tipodocumento;
		clone.tipoentidade = tipoentidade;
		clone.linhadocumentoartigos = linhadocumentoartigos;
		clone.documentoartigos = documentoartigos;
		clone.linhadocumentoentidades = linhadocumentoentidades;
		clone.documentoentidades = documentoentidades;
		// BigDecimal and Integer values are immutable, so sharing them is harmless. The Date at
		// 253 is shared too, though, and changing it through one object changes it for both.
		clone.entradas = entradas;
		clone.saidas = saidas;
		clone.tipostock = tipostock;
		clone.estado = estado;
		clone.datacriacao = datacriacao;
		// Referenced entities are shared, not duplicated; the copy points at the same Entidades,
		// Artigos and Armazens objects.
		clone.entidade = entidade;
		clone.artigo = artigo;
		clone.armazem = armazem;
		clone.armazemdestino = armazemdestino;
		clone.descricao = descricao;
		clone.unidademedida = unidademedida;
		clone.factor = factor;
		clone.numeroserie = numeroserie;
		clone.quantidade = quantidade;
		clone.quantidadependente = quantidadependente;
		clone.tamanho = tamanho;
		clone.cor = cor;
		clone.codigoiva = codigoiva;
		clone.isencaoiva = isencaoiva;
		clone.preco = preco;
		clone.precoiva = precoiva;
		clone.precopcm = precopcm;
		clone.valoriliquido = valoriliquido;
		clone.valoriliquidoiva = valoriliquidoiva;
		clone.percdesconto = percdesconto;
		clone.percdesconto2 = percdesconto2;
		clone.valordesconto = valordesconto;
		clone.valorliquido = valorliquido;
		clone.valoriva = valoriva;
		clone.valorservicos = valorservicos;
		clone.valorprodutos = valorprodutos;
		clone.valorretencao = valorretencao;
		clone.moeda = moeda;
		clone.cambio = cambio;
		clone.formulaquant = formulaquant;
		clone.formulavalor1 = formulavalor1;
		clone.formulavalor2 = formulavalor2;
		clone.formulavalor3 = formulavalor3;
		clone.formulavalor4 = formulavalor4;
		return clone;
	}

	/**
	 * Key of an article movement: key of its document, line and production line.
	 */
	public static String generateKey(String documento, Integer numerolinha, Integer numerolinhaproducao) {
		// String concatenation turns nulls into text: ("D", 3, 0) gives "D-3-0", and (null, null,
		// null) gives "null-null-null". No separator escaping is done, so a document key holding
		// "-" is not split back apart anywhere here.
		return documento + "-" + numerolinha + "-" + numerolinhaproducao;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		// The document key is built first from type code, series and number, and then combined
		// with the line and production line. The result goes through setKey(String), which fires a
		// "key" event when listeners exist.
		setKey(generateKey(Artigosdocumentos.generateKey((tipodocumento == null ? null : tipodocumento.getCodigo()), seriedocumento == null ? null : seriedocumento.getSerie(), numerodocumento), numerolinha, numerolinhaproducao));
	}

	public String getKey() {
		return key;
	}

	/**
	 * Setter pattern used by all properties below: assign the field, then report the new value
	 * under the property name that matches the getter.
	 */
	public void setKey(String key) {
		this.key = key;
		// The parameter shadows the field here, but both hold the same value at this point, so the
		// event carries the new key.
		firePropertyChange("key", key);
	}

	public Documentosseries getSeriedocumento() {
		return seriedocumento;
	}

	public void setSeriedocumento(Documentosseries seriedocumento) {
		this.seriedocumento = seriedocumento;
		firePropertyChange("seriedocumento", seriedocumento);
	}

	public Integer getNumerodocumento() {
		return numerodocumento;
	}

	/**
	 * Does not recompute key; callers that change any key input must call setKey() afterwards.
	 */
	public void setNumerodocumento(Integer numerodocumento) {
		this.numerodocumento = numerodocumento;
		firePropertyChange("numerodocumento", numerodocumento);
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
		firePropertyChange("numerolinha", numerolinha);
	}

	public Integer getNumerolinhaproducao() {
		return numerolinhaproducao;
	}

	public void setNumerolinhaproducao(Integer numerolinhaproducao) {
		this.numerolinhaproducao = numerolinhaproducao;
		firePropertyChange("numerolinhaproducao", numerolinhaproducao);
	}

	public Documentostipos getTipodocumento() {
		return tipodocumento;
	}

	public void setTipodocumento(Documentostipos tipodocumento) {
		this.tipodocumento = tipodocumento;
		firePropertyChange("tipodocumento", tipodocumento);
	}

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
		firePropertyChange("tipoentidade", tipoentidade);
	}

	public Artigosdocumentoslinhas getLinhadocumentoartigos() {
		return linhadocumentoartigos;
	}

	public void setLinhadocumentoartigos(Artigosdocumentoslinhas linhadocumentoartigos) {
		this.linhadocumentoartigos = linhadocumentoartigos;
		firePropertyChange("linhadocumentoartigos", linhadocumentoartigos);
	}

	public Artigosdocumentos getDocumentoartigos() {
		return documentoartigos;
	}

	public void setDocumentoartigos(Artigosdocumentos documentoartigos) {
		this.documentoartigos = documentoartigos;
		firePropertyChange("documentoartigos", documentoartigos);
	}

	public Entidadesdocumentoslinhas getLinhadocumentoentidades() {
		return linhadocumentoentidades;
	}

	public void setLinhadocumentoentidades(Entidadesdocumentoslinhas linhadocumentoentidades) {
		this.linhadocumentoentidades = linhadocumentoentidades;
		firePropertyChange("linhadocumentoentidades", linhadocumentoentidades);
	}

	public Entidadesdocumentos getDocumentoentidades() {
		return documentoentidades;
	}

	public void setDocumentoentidades(Entidadesdocumentos documentoentidades) {
		this.documentoentidades = documentoentidades;
		firePropertyChange("documentoentidades", documentoentidades);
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

	public Integer getTipostock() {
		return tipostock;
	}

	public void setTipostock(Integer tipostock) {
		this.tipostock = tipostock;
		firePropertyChange("tipostock", tipostock);
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
		firePropertyChange("estado", estado);
	}

	public Date getDatacriacao() {
		return datacriacao;
	}

	/**
	 * Stores the caller's Date reference as is, so later changes to that Date object show through
	 * getDatacriacao().
	 */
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

	/**
	 * Accepts null or 0 without checks; only init() supplies the default of 1.
	 */
	public void setFactor(BigDecimal factor) {
		this.factor = factor;
		firePropertyChange("factor", factor);
	}

	public String getNumeroserie() {
		return numeroserie;
	}

	/**
	 * Accepts any string, so a caller can replace the default from init() with an empty or null
	 * value.
	 */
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

	public BigDecimal getQuantidadependente() {
		return quantidadependente;
	}

	public void setQuantidadependente(BigDecimal quantidadependente) {
		this.quantidadependente = quantidadependente;
		firePropertyChange("quantidadependente", quantidadependente);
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

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
		firePropertyChange("preco", preco);
	}

	public BigDecimal getPrecoiva() {
		return precoiva;
	}

	public void setPrecoiva(BigDecimal precoiva) {
		this.precoiva = precoiva;
		firePropertyChange("precoiva", precoiva);
	}

	public BigDecimal getPrecopcm() {
		return precopcm;
	}

	public void setPrecopcm(BigDecimal precopcm) {
		this.precopcm = precopcm;
		firePropertyChange("precopcm", precopcm);
	}

	public BigDecimal getValoriliquido() {
		return valoriliquido;
	}

	public void setValoriliquido(BigDecimal valoriliquido) {
		this.valoriliquido = valoriliquido;
		firePropertyChange("valoriliquido", valoriliquido);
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

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
		firePropertyChange("moeda", moeda);
	}

	public Moedascambios getCambio() {
		return cambio;
	}

	public void setCambio(Moedascambios cambio) {
		this.cambio = cambio;
		firePropertyChange("cambio", cambio);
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
		// Created lazily on the first add, so records that never get a listener carry no support
		// object.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		// PropertyChangeSupport keeps duplicates, so adding the same listener twice makes it
		// receive each event twice.
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// A remove before any add is a no-op. Each remove takes away one registration of the
		// listener.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	private void firePropertyChange(String property, Object value) {
		if (propertyChangeSupport != null) {
			// Because the old value is always null, PropertyChangeSupport fires even when the new
			// value equals the current one, including a set to null. Each setter call therefore
			// yields exactly one event for every registered listener.
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
