/*
 * Maps the artigos table as a JDO entity whose values are read and written through bean getters
 * and setters, each setter telling any registered listeners. The no-argument constructor leaves
 * every field null, while the String constructor calls init, then adds the creation date, the
 * parameters' VAT code and a first unit line. Related records are held as references, and the four
 * child lists are dependent collections owned by each child's artigo field. cloneCopy gives an
 * unattached copy that shares the related records and list elements with the original. The
 * listener support is created on the first added listener and is neither stored nor serialized.
 */
package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.dao.database.DatabaseManager;

/**
 * Persistent class of the table artigos, identified by its codigo.
 * The properties are the names in DatabaseVARS.artigos, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="artigos", identityType=IdentityType.APPLICATION, detachable="true")
public class Artigos {

	/**
	 * Application identity means this value is the record's key, the one DatabaseManager.load
	 * methods and ModelObjects.loadObject look it up by.
	 */
	@PrimaryKey
	@Column(name="codigo", length=100)
	private String codigo;

	private Date datacriacao;

	private Date dataalteracao;

	private String descricao;

	private String descricao2;

	private Integer tipo;

	/**
	 * Stored as a reference column to a Retencoes record; a null here means no withholding record.
	 */
	@Persistent
	@Column(name="retencao")
	private Retencoes retencao;

	/**
	 * ArtigosprecosUtils.getPrecocusto compares this with ComboVARS.artigos_tipocusto_producao;
	 * when equal the cost is custoproducao, otherwise precoupc or precopcm as the parameters
	 * choose.
	 */
	private Integer tipocusto;

	private Integer gestaostock;

	/**
	 * Like the other decimal columns here, stored with 18 digits of which 6 are decimals.
	 */
	@Column(length=18, scale=6)
	private BigDecimal stockminimo;

	@Persistent
	@Column(name="codigoiva")
	private Codigosiva codigoiva;

	@Persistent
	@Column(name="grupo")
	private Grupos grupo;

	@Persistent
	@Column(name="familia")
	private Familias familia;

	@Persistent
	@Column(name="familia2")
	private Familias familia2;

	private String intrastat;

	@Column(length=18, scale=6)
	private BigDecimal entradas;

	@Column(length=18, scale=6)
	private BigDecimal saidas;

	@Column(length=18, scale=6)
	private BigDecimal stockreal;

	@Column(length=18, scale=6)
	private BigDecimal stockexterior;

	@Column(length=18, scale=6)
	private BigDecimal stockencomendado;

	@Column(length=18, scale=6)
	private BigDecimal stockreservado;

	@Column(length=18, scale=6)
	private BigDecimal stockprevisto;

	/**
	 * Cost price when the parameters select UPC; getPrecocusto turns null into zero.
	 */
	@Column(length=18, scale=6)
	private BigDecimal precoupc;

	@Column(length=18, scale=6)
	private BigDecimal precoupv;

	/**
	 * Cost price when the parameters do not select UPC.
	 */
	@Column(length=18, scale=6)
	private BigDecimal precopcm;

	@Column(length=18, scale=6)
	private BigDecimal custoproducao;

	@Column(jdbcType="LONGVARCHAR")
	private String obs;

	/**
	 * Left out of the default fetch group, so the bytes are read when the field is accessed rather
	 * than with the rest of the row.
	 */
	@Persistent(defaultFetchGroup="false")
	@Column(jdbcType="LONGVARBINARY")
	private byte[] imagem;

	private Integer botao;

	private Integer estado;

	@Persistent
	@Column(name="autor")
	private Utilizadores autor;

	@Persistent
	@Column(name="editor")
	private Utilizadores editor;

	/**
	 * mappedBy puts the relation on each child's artigo field; list-ordering returns the lines
	 * sorted by numerolinha.
	 */
	@Persistent(mappedBy="artigo", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Artigosunidades> unidades;

	/**
	 * ArtigosprecosUtils.getPreco scans this list for the line of the entity's price list,
	 * preferring the entity's currency.
	 */
	@Persistent(mappedBy="artigo", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Artigosprecos> precos;

	/**
	 * Ordered by key rather than by numerolinha, unlike the other three lists.
	 */
	@Persistent(mappedBy="artigo", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="key ASC"))
	private List<Artigosexistencias> existencias;

	@Persistent(mappedBy="artigo", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Artigoscomposicao> composicao;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	/**
	 * Leaves all fields null, lists included, and adds no unit line; cloneCopy uses it so that no
	 * parameters are read.
	 */
	public Artigos() {
	}

	/**
	 * New article with the given code (null for none), dated today, with the parameters' VAT code and unit.
	 */
	public Artigos(String codigo) {
		// init must run first: it creates the unidades list added to below, and it would reset
		// codigo to "" if called after the assignment.
		init();
		this.codigo = codigo;
		this.datacriacao = TimeDateUtils.getCurrentDate();
		// Both fields hold the same Date instance, so changing it in place changes both dates.
		this.dataalteracao = this.datacriacao;
		// Defaults from the company parameters: VAT code and a first unit of measure
		Parametros parametros = DatabaseManager.getParametros();
		this.codigoiva = parametros.getCodigoiva();
		// The first unit line is numbered 1, the start of the numerolinha ordering of the list.
		Artigosunidades unidade = new Artigosunidades(this);
		unidade.setNumerolinha(1);
		unidades.add(unidade);
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		// Only texts, numbers and lists are reset; dates, imagem and the related records keep
		// their values, and direct assignment fires no property changes. Calling it on a loaded
		// article replaces its lists with new empty ones.
		codigo = "";
		descricao = "";
		descricao2 = "";
		tipo = 0;
		tipocusto = 0;
		gestaostock = 0;
		stockminimo = BigDecimal.valueOf(0);
		intrastat = "";
		entradas = BigDecimal.valueOf(0);
		saidas = BigDecimal.valueOf(0);
		stockreal = BigDecimal.valueOf(0);
		stockexterior = BigDecimal.valueOf(0);
		stockencomendado = BigDecimal.valueOf(0);
		stockreservado = BigDecimal.valueOf(0);
		stockprevisto = BigDecimal.valueOf(0);
		precoupc = BigDecimal.valueOf(0);
		precoupv = BigDecimal.valueOf(0);
		precopcm = BigDecimal.valueOf(0);
		custoproducao = BigDecimal.valueOf(0);
		obs = "";
		botao = 0;
		estado = 0;
		unidades = new ArrayList<Artigosunidades>();
		precos = new ArrayList<Artigosprecos>();
		existencias = new ArrayList<Artigosexistencias>();
		composicao = new ArrayList<Artigoscomposicao>();
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Artigos cloneCopy() {
		// The copy shares the related records, the imagem array and the list elements with the
		// original; only the lists themselves are new.
		Artigos clone = new Artigos();
		clone.codigo = codigo;
		clone.datacriacao = datacriacao;
		clone.dataalteracao = dataalteracao;
		clone.descricao = descricao;
		clone.descricao2 = descricao2;
		clone.tipo = tipo;
		clone.retencao = retencao;
		clone.tipocusto = tipocusto;
		clone.gestaostock = gestaostock;
		clone.stockminimo = stockminimo;
		clone.codigoiva = codigoiva;
		clone.grupo = grupo;
		clone.familia = familia;
		clone.familia2 = familia2;
		clone.intrastat = intrastat;
		clone.entradas = entradas;
		clone.saidas = saidas;
		clone.stockreal = stockreal;
		clone.stockexterior = stockexterior;
		clone.stockencomendado = stockencomendado;
		clone.stockreservado = stockreservado;
		clone.stockprevisto = stockprevisto;
		clone.precoupc = precoupc;
		clone.precoupv = precoupv;
		clone.precopcm = precopcm;
		clone.custoproducao = custoproducao;
		clone.obs = obs;
		clone.imagem = imagem;
		clone.botao = botao;
		clone.estado = estado;
		clone.autor = autor;
		clone.editor = editor;
		// Adding or removing lines on the clone's list leaves the original's list unchanged, but
		// editing a shared line changes it in both.
		clone.unidades = unidades == null ? null : new ArrayList<Artigosunidades>(unidades);
		clone.precos = precos == null ? null : new ArrayList<Artigosprecos>(precos);
		clone.existencias = existencias == null ? null : new ArrayList<Artigosexistencias>(existencias);
		clone.composicao = composicao == null ? null : new ArrayList<Artigoscomposicao>(composicao);
		return clone;
	}

	/**
	 * True only for an array holding bytes: null gives false and an empty array gives false.
	 */
	public boolean getImagemToBoolean() {
		return imagem != null && imagem.length > 0;
	}

	/**
	 * Accessors are named get or set plus the capitalized field name, as ModelMethods.getMethod
	 * builds them, so ModelObjects reaches them by reflection from path strings such as
	 * "artigo.codigo"; renaming one breaks those paths.
	 */
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		// The field is set before the event, so a listener that calls the getter reads the new
		// value.
		this.codigo = codigo;
		firePropertyChange("codigo", codigo);
	}

	public Date getDatacriacao() {
		return datacriacao;
	}

	public void setDatacriacao(Date datacriacao) {
		this.datacriacao = datacriacao;
		firePropertyChange("datacriacao", datacriacao);
	}

	public Date getDataalteracao() {
		return dataalteracao;
	}

	public void setDataalteracao(Date dataalteracao) {
		this.dataalteracao = dataalteracao;
		firePropertyChange("dataalteracao", dataalteracao);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
		firePropertyChange("descricao", descricao);
	}

	public String getDescricao2() {
		return descricao2;
	}

	public void setDescricao2(String descricao2) {
		this.descricao2 = descricao2;
		firePropertyChange("descricao2", descricao2);
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
		firePropertyChange("tipo", tipo);
	}

	public Retencoes getRetencao() {
		return retencao;
	}

	public void setRetencao(Retencoes retencao) {
		this.retencao = retencao;
		firePropertyChange("retencao", retencao);
	}

	public Integer getTipocusto() {
		return tipocusto;
	}

	public void setTipocusto(Integer tipocusto) {
		this.tipocusto = tipocusto;
		firePropertyChange("tipocusto", tipocusto);
	}

	public Integer getGestaostock() {
		return gestaostock;
	}

	public void setGestaostock(Integer gestaostock) {
		this.gestaostock = gestaostock;
		firePropertyChange("gestaostock", gestaostock);
	}

	public BigDecimal getStockminimo() {
		return stockminimo;
	}

	public void setStockminimo(BigDecimal stockminimo) {
		this.stockminimo = stockminimo;
		firePropertyChange("stockminimo", stockminimo);
	}

	public Codigosiva getCodigoiva() {
		return codigoiva;
	}

	public void setCodigoiva(Codigosiva codigoiva) {
		this.codigoiva = codigoiva;
		firePropertyChange("codigoiva", codigoiva);
	}

	public Grupos getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupos grupo) {
		this.grupo = grupo;
		firePropertyChange("grupo", grupo);
	}

	public Familias getFamilia() {
		return familia;
	}

	public void setFamilia(Familias familia) {
		this.familia = familia;
		firePropertyChange("familia", familia);
	}

	public Familias getFamilia2() {
		return familia2;
	}

	public void setFamilia2(Familias familia2) {
		this.familia2 = familia2;
		firePropertyChange("familia2", familia2);
	}

	public String getIntrastat() {
		return intrastat;
	}

	public void setIntrastat(String intrastat) {
		this.intrastat = intrastat;
		firePropertyChange("intrastat", intrastat);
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

	public BigDecimal getStockreal() {
		return stockreal;
	}

	public void setStockreal(BigDecimal stockreal) {
		this.stockreal = stockreal;
		firePropertyChange("stockreal", stockreal);
	}

	public BigDecimal getStockexterior() {
		return stockexterior;
	}

	public void setStockexterior(BigDecimal stockexterior) {
		this.stockexterior = stockexterior;
		firePropertyChange("stockexterior", stockexterior);
	}

	public BigDecimal getStockencomendado() {
		return stockencomendado;
	}

	public void setStockencomendado(BigDecimal stockencomendado) {
		this.stockencomendado = stockencomendado;
		firePropertyChange("stockencomendado", stockencomendado);
	}

	public BigDecimal getStockreservado() {
		return stockreservado;
	}

	public void setStockreservado(BigDecimal stockreservado) {
		this.stockreservado = stockreservado;
		firePropertyChange("stockreservado", stockreservado);
	}

	public BigDecimal getStockprevisto() {
		return stockprevisto;
	}

	public void setStockprevisto(BigDecimal stockprevisto) {
		this.stockprevisto = stockprevisto;
		firePropertyChange("stockprevisto", stockprevisto);
	}

	public BigDecimal getPrecoupc() {
		return precoupc;
	}

	public void setPrecoupc(BigDecimal precoupc) {
		this.precoupc = precoupc;
		firePropertyChange("precoupc", precoupc);
	}

	public BigDecimal getPrecoupv() {
		return precoupv;
	}

	public void setPrecoupv(BigDecimal precoupv) {
		this.precoupv = precoupv;
		firePropertyChange("precoupv", precoupv);
	}

	public BigDecimal getPrecopcm() {
		return precopcm;
	}

	public void setPrecopcm(BigDecimal precopcm) {
		this.precopcm = precopcm;
		firePropertyChange("precopcm", precopcm);
	}

	public BigDecimal getCustoproducao() {
		return custoproducao;
	}

	public void setCustoproducao(BigDecimal custoproducao) {
		this.custoproducao = custoproducao;
		firePropertyChange("custoproducao", custoproducao);
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
		firePropertyChange("obs", obs);
	}

	public byte[] getImagem() {
		return imagem;
	}

	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
		// The array is kept as given, not copied, so later changes to it by the caller show here
		// without any event.
		firePropertyChange("imagem", imagem);
	}

	public Integer getBotao() {
		return botao;
	}

	public void setBotao(Integer botao) {
		this.botao = botao;
		firePropertyChange("botao", botao);
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
		firePropertyChange("estado", estado);
	}

	public Utilizadores getAutor() {
		return autor;
	}

	public void setAutor(Utilizadores autor) {
		this.autor = autor;
		firePropertyChange("autor", autor);
	}

	public Utilizadores getEditor() {
		return editor;
	}

	public void setEditor(Utilizadores editor) {
		this.editor = editor;
		firePropertyChange("editor", editor);
	}

	public List<Artigosunidades> getUnidades() {
		return unidades;
	}

	/**
	 * Takes a Collection so that ModelObjects.setValue, which picks the first one-argument setter
	 * of this name, can pass any collection type.
	 */
	public void setUnidades(Collection<Artigosunidades> unidades) {
		// A list is kept as given, so callers holding it see the same elements.
		this.unidades = (unidades == null || unidades instanceof List) ? (List<Artigosunidades>) unidades : new ArrayList<Artigosunidades>(unidades);
		// The event carries the argument, so for a collection that is not a List it is the
		// caller's collection rather than the copy kept in the field.
		firePropertyChange("unidades", unidades);
	}

	public List<Artigosprecos> getPrecos() {
		return precos;
	}

	public void setPrecos(Collection<Artigosprecos> precos) {
		// A list is kept as given, so callers holding it see the same elements.
		this.precos = (precos == null || precos instanceof List) ? (List<Artigosprecos>) precos : new ArrayList<Artigosprecos>(precos);
		firePropertyChange("precos", precos);
	}

	public List<Artigosexistencias> getExistencias() {
		return existencias;
	}

	public void setExistencias(Collection<Artigosexistencias> existencias) {
		// A list is kept as given, so callers holding it see the same elements.
		this.existencias = (existencias == null || existencias instanceof List) ? (List<Artigosexistencias>) existencias : new ArrayList<Artigosexistencias>(existencias);
		firePropertyChange("existencias", existencias);
	}

	public List<Artigoscomposicao> getComposicao() {
		return composicao;
	}

	public void setComposicao(Collection<Artigoscomposicao> composicao) {
		// A list is kept as given, so callers holding it see the same elements.
		this.composicao = (composicao == null || composicao instanceof List) ? (List<Artigoscomposicao>) composicao : new ArrayList<Artigoscomposicao>(composicao);
		firePropertyChange("composicao", composicao);
	}

	/**
	 * Bean listeners, so that bound widgets follow values set from code. The old value is not read,
	 * since a detached object may not hold it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Created on first use, so objects with no listeners never allocate it and setters skip
		// firing.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Without an earlier add there is nothing to remove and the call does nothing.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	private void firePropertyChange(String property, Object value) {
		if (propertyChangeSupport != null) {
			// With a null old value PropertyChangeSupport always fires, so every setter call
			// notifies listeners even when the value is unchanged.
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
