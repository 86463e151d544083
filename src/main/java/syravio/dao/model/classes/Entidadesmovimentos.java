/*
 * Holds one entity movement as a JDO-persisted, detachable bean. It carries the document series,
 * type and number, amounts from valorfacturado to valorcredito, entity, payment, transport and
 * currency data, totals, and a list of Entidadesmovimentosivas rows. Its key comes from
 * Entidadesdocumentos.generateKey over the type code, series and number, so a movement and a
 * document with the same three values get the same key string. The tabelaiva rows are declared
 * dependent and load ordered by numerolinha. init() sets defaults for a new record, cloneCopy()
 * makes a shallow copy with its own list, and every setter notifies the optional
 * PropertyChangeSupport.
 */
package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.sql.Time;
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

/**
 * Persistent class of the table entidadesmovimentos, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.entidadesmovimentos, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="entidadesmovimentos", identityType=IdentityType.APPLICATION, detachable="true")
public class Entidadesmovimentos {

	/**
	 * Primary key in column chave, declared 100 long. init() sets it empty, and setKey() builds it
	 * from tipodocumento, seriedocumento and numerodocumento.
	 */
	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	/**
	 * Its getSerie() gives the middle part of the key.
	 */
	@Persistent
	@Column(name="seriedocumento")
	private Documentosseries seriedocumento;

	/**
	 * Last part of the key; init() sets it to 0.
	 */
	private Integer numerodocumento;

	/**
	 * Its getCodigo() gives the first part of the key.
	 */
	@Persistent
	@Column(name="tipodocumento")
	private Documentostipos tipodocumento;

	@Persistent
	@Column(name="tipoentidade")
	private Entidadestipos tipoentidade;

	/**
	 * Reference in column documento. The key is not built from it, only from type, series and
	 * number.
	 */
	@Persistent
	@Column(name="documento")
	private Entidadesdocumentos documento;

	/**
	 * Amount columns are declared with 18 digits, 6 after the point. init() sets each to
	 * BigDecimal 0 at scale 0, so compare them with compareTo() rather than equals().
	 */
	@Column(length=18, scale=6)
	private BigDecimal valorfacturado;

	@Column(length=18, scale=6)
	private BigDecimal valordevolvido;

	@Column(length=18, scale=6)
	private BigDecimal valorpendente;

	@Column(length=18, scale=6)
	private BigDecimal valorjustificado;

	@Column(length=18, scale=6)
	private BigDecimal valordebito;

	@Column(length=18, scale=6)
	private BigDecimal valorcredito;

	@Column(length=18, scale=6)
	private BigDecimal sinalsaldo;

	/**
	 * estado and tiposaldo start at 0 after init(); no other rule on their values is enforced
	 * here.
	 */
	private Integer estado;

	private Integer tiposaldo;

	/**
	 * Dates and times are left null by init(). cloneCopy() shares the same Date and Time objects,
	 * which can be changed in place.
	 */
	private Date datacriacao;

	/**
	 * A java.sql.Time, which JDBC maps to an SQL TIME value.
	 */
	@Persistent
	private Time horacriacao;

	private Date datavencimento;

	private String numeroauxiliar;

	private Date dataauxiliar;

	/**
	 * Reference in column entidade. nome, morada, localidade, codigopostal and nif are separate
	 * fields here, so their setters change only this movement and not the referenced entity.
	 */
	@Persistent
	@Column(name="entidade")
	private Entidades entidade;

	private String nome;

	private String morada;

	private String localidade;

	@Persistent
	@Column(name="codigopostal")
	private Codigospostais codigopostal;

	private String nif;

	@Persistent
	@Column(name="vendedor")
	private Vendedores vendedor;

	@Persistent
	@Column(name="condicaopagamento")
	private Condicoespagamento condicaopagamento;

	@Persistent
	@Column(name="metodopagamento")
	private Metodospagamento metodopagamento;

	private String expedicao;

	/**
	 * LONGVARCHAR, so the text is not held to a short fixed column length; init() sets it empty.
	 */
	@Column(jdbcType="LONGVARCHAR")
	private String obs;

	@Column(length=18, scale=6)
	private BigDecimal percdesconto;

	@Column(length=18, scale=6)
	private BigDecimal totalservicos;

	@Column(length=18, scale=6)
	private BigDecimal totalprodutos;

	@Column(length=18, scale=6)
	private BigDecimal totalretencoes;

	@Column(length=18, scale=6)
	private BigDecimal totaldeducoes;

	@Column(length=18, scale=6)
	private BigDecimal totaliliquido;

	@Column(length=18, scale=6)
	private BigDecimal totaldesconto;

	@Column(length=18, scale=6)
	private BigDecimal totaliva;

	@Column(length=18, scale=6)
	private BigDecimal total;

	private String matricula;

	private String localcarga;

	private Date datacarga;

	@Persistent
	private Time horacarga;

	private String localdescarga;

	private Date datadescarga;

	@Persistent
	private Time horadescarga;

	private String marcas;

	@Column(length=18, scale=6)
	private BigDecimal pesobruto;

	@Column(length=18, scale=6)
	private BigDecimal pesoliquido;

	@Column(length=18, scale=6)
	private BigDecimal volume;

	private String embalagens;

	@Persistent
	@Column(name="condicaoentrega")
	private Condicoesentrega condicaoentrega;

	@Persistent
	@Column(name="metodotransporte")
	private Metodostransporte metodotransporte;

	@Persistent
	@Column(name="moeda")
	private Moedas moeda;

	/**
	 * Reference to a Moedascambios in column cambio. Like moeda, init() leaves it null.
	 */
	@Persistent
	@Column(name="cambio")
	private Moedascambios cambio;

	/**
	 * Also LONGVARCHAR; empty after init().
	 */
	@Column(jdbcType="LONGVARCHAR")
	private String documentosorigem;

	/**
	 * mappedBy means each Entidadesmovimentosivas row stores the link in its own movimento field.
	 * dependentElement makes the rows depend on this movement, and the DataNucleus extension loads
	 * them ordered by numerolinha ascending.
	 */
	@Persistent(mappedBy="movimento", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Entidadesmovimentosivas> tabelaiva;

	/**
	 * Excluded from persistence and serialization, and null until the first listener is added.
	 * cloneCopy() does not carry it over.
	 */
	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	/**
	 * Sets no defaults: every field, tabelaiva included, stays null until init() or the setters
	 * run, so getTabelaiva() can return null.
	 */
	public Entidadesmovimentos() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		// Only keys, numbers, texts and the list get defaults. References, dates and times keep
		// their current values.
		key = "";
		numerodocumento = 0;
		valorfacturado = BigDecimal.valueOf(0);
		valordevolvido = BigDecimal.valueOf(0);
		valorpendente = BigDecimal.valueOf(0);
		valorjustificado = BigDecimal.valueOf(0);
		valordebito = BigDecimal.valueOf(0);
		valorcredito = BigDecimal.valueOf(0);
		sinalsaldo = BigDecimal.valueOf(0);
		estado = 0;
		tiposaldo = 0;
		numeroauxiliar = "";
		nome = "";
		morada = "";
		localidade = "";
		nif = "";
		expedicao = "";
		obs = "";
		percdesconto = BigDecimal.valueOf(0);
		totalservicos = BigDecimal.valueOf(0);
		totalprodutos = BigDecimal.valueOf(0);
		totalretencoes = BigDecimal.valueOf(0);
		totaldeducoes = BigDecimal.valueOf(0);
		totaliliquido = BigDecimal.valueOf(0);
		totaldesconto = BigDecimal.valueOf(0);
		totaliva = BigDecimal.valueOf(0);
		total = BigDecimal.valueOf(0);
		matricula = "";
		localcarga = "";
		localdescarga = "";
		marcas = "";
		pesobruto = BigDecimal.valueOf(0);
		pesoliquido = BigDecimal.valueOf(0);
		volume = BigDecimal.valueOf(0);
		embalagens = "";
		documentosorigem = "";
		// Replaces the list with a new empty one instead of clearing the old one, so a caller
		// still holding the old list keeps its rows.
		tabelaiva = new ArrayList<Entidadesmovimentosivas>();
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Entidadesmovimentos cloneCopy() {
		// The no-argument constructor runs no init(), and fields are assigned directly, so no
		// events fire.
		Entidadesmovimentos clone = new Entidadesmovimentos();
		// The key is copied, so the copy shares the original's identity until its key is reset.
		clone.key = key;
		clone.seriedocumento = seriedocumento;
		clone.numerodocumento = numerodocumento;
		clone.tipodocumento = tipodocumento;
		clone.tipoentidade = tipoentidade;
		clone.documento = documento;
		clone.valorfacturado = valorfacturado;
		clone.valordevolvido = valordevolvido;
		clone.valorpendente = valorpendente;
		clone.valorjustificado = valorjustificado;
		clone.valordebito = valordebito;
		clone.valorcredito = valorcredito;
		clone.sinalsaldo = sinalsaldo;
		clone.estado = estado;
		clone.tiposaldo = tiposaldo;
		clone.datacriacao = datacriacao;
		clone.horacriacao = horacriacao;
		clone.datavencimento = datavencimento;
		clone.numeroauxiliar = numeroauxiliar;
		clone.dataauxiliar = dataauxiliar;
		clone.entidade = entidade;
		clone.nome = nome;
		clone.morada = morada;
		clone.localidade = localidade;
		clone.codigopostal = codigopostal;
		clone.nif = nif;
		clone.vendedor = vendedor;
		clone.condicaopagamento = condicaopagamento;
		clone.metodopagamento = metodopagamento;
		clone.expedicao = expedicao;
		clone.obs = obs;
		clone.percdesconto = percdesconto;
		clone.totalservicos = totalservicos;
		clone.totalprodutos = totalprodutos;
		clone.totalretencoes = totalretencoes;
		clone.totaldeducoes = totaldeducoes;
		clone.totaliliquido = totaliliquido;
		clone.totaldesconto = totaldesconto;
		clone.totaliva = totaliva;
		clone.total = total;
		clone.matricula = matricula;
		clone.localcarga = localcarga;
		clone.datacarga = datacarga;
		clone.horacarga = horacarga;
		clone.localdescarga = localdescarga;
		clone.datadescarga = datadescarga;
		clone.horadescarga = horadescarga;
		clone.marcas = marcas;
		clone.pesobruto = pesobruto;
		clone.pesoliquido = pesoliquido;
		clone.volume = volume;
		clone.embalagens = embalagens;
		clone.condicaoentrega = condicaoentrega;
		clone.metodotransporte = metodotransporte;
		clone.moeda = moeda;
		clone.cambio = cambio;
		clone.documentosorigem = documentosorigem;
		// A new list holding the same Entidadesmovimentosivas objects. Adding or removing rows in
		// the copy leaves the original's list alone, but editing a row shows in both. A null list
		// stays null.
		clone.tabelaiva = tabelaiva == null ? null : new ArrayList<Entidadesmovimentosivas>(tabelaiva);
		return clone;
	}

	/**
	 * Key of an entity movement: the key of the document it comes from.
	 */
	public static String generateKey(String tipodocumento, String serie, Integer numerodocumento) {
		// Sharing Entidadesdocumentos' rule means both classes build the key the same way. The
		// same type code, series and number give one key string.
		return Entidadesdocumentos.generateKey(tipodocumento, serie, numerodocumento);
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		// A null tipodocumento or seriedocumento passes null on. Set all three fields first, since
		// later changes do not update the key. The call goes through setKey(String), so listeners
		// hear the new key.
		setKey(generateKey((tipodocumento == null ? null : tipodocumento.getCodigo()), seriedocumento == null ? null : seriedocumento.getSerie(), numerodocumento));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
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

	public void setNumerodocumento(Integer numerodocumento) {
		// Does not rebuild the key; call setKey() afterwards if the key must follow the new
		// number.
		this.numerodocumento = numerodocumento;
		firePropertyChange("numerodocumento", numerodocumento);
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

	public Entidadesdocumentos getDocumento() {
		return documento;
	}

	public void setDocumento(Entidadesdocumentos documento) {
		this.documento = documento;
		// Leaves the key alone, since the key does not depend on documento.
		firePropertyChange("documento", documento);
	}

	public BigDecimal getValorfacturado() {
		return valorfacturado;
	}

	public void setValorfacturado(BigDecimal valorfacturado) {
		this.valorfacturado = valorfacturado;
		// Stores the value only; valorpendente and the other amounts are not recalculated here.
		firePropertyChange("valorfacturado", valorfacturado);
	}

	public BigDecimal getValordevolvido() {
		return valordevolvido;
	}

	public void setValordevolvido(BigDecimal valordevolvido) {
		this.valordevolvido = valordevolvido;
		firePropertyChange("valordevolvido", valordevolvido);
	}

	public BigDecimal getValorpendente() {
		return valorpendente;
	}

	public void setValorpendente(BigDecimal valorpendente) {
		this.valorpendente = valorpendente;
		firePropertyChange("valorpendente", valorpendente);
	}

	public BigDecimal getValorjustificado() {
		return valorjustificado;
	}

	public void setValorjustificado(BigDecimal valorjustificado) {
		this.valorjustificado = valorjustificado;
		firePropertyChange("valorjustificado", valorjustificado);
	}

	public BigDecimal getValordebito() {
		return valordebito;
	}

	public void setValordebito(BigDecimal valordebito) {
		this.valordebito = valordebito;
		firePropertyChange("valordebito", valordebito);
	}

	public BigDecimal getValorcredito() {
		return valorcredito;
	}

	public void setValorcredito(BigDecimal valorcredito) {
		this.valorcredito = valorcredito;
		firePropertyChange("valorcredito", valorcredito);
	}

	public BigDecimal getSinalsaldo() {
		return sinalsaldo;
	}

	public void setSinalsaldo(BigDecimal sinalsaldo) {
		this.sinalsaldo = sinalsaldo;
		firePropertyChange("sinalsaldo", sinalsaldo);
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
		firePropertyChange("estado", estado);
	}

	public Integer getTiposaldo() {
		return tiposaldo;
	}

	public void setTiposaldo(Integer tiposaldo) {
		this.tiposaldo = tiposaldo;
		firePropertyChange("tiposaldo", tiposaldo);
	}

	public Date getDatacriacao() {
		return datacriacao;
	}

	public void setDatacriacao(Date datacriacao) {
		this.datacriacao = datacriacao;
		firePropertyChange("datacriacao", datacriacao);
	}

	public Time getHoracriacao() {
		return horacriacao;
	}

	public void setHoracriacao(Time horacriacao) {
		this.horacriacao = horacriacao;
		firePropertyChange("horacriacao", horacriacao);
	}

	public Date getDatavencimento() {
		return datavencimento;
	}

	public void setDatavencimento(Date datavencimento) {
		this.datavencimento = datavencimento;
		firePropertyChange("datavencimento", datavencimento);
	}

	public String getNumeroauxiliar() {
		return numeroauxiliar;
	}

	public void setNumeroauxiliar(String numeroauxiliar) {
		this.numeroauxiliar = numeroauxiliar;
		firePropertyChange("numeroauxiliar", numeroauxiliar);
	}

	public Date getDataauxiliar() {
		return dataauxiliar;
	}

	public void setDataauxiliar(Date dataauxiliar) {
		this.dataauxiliar = dataauxiliar;
		firePropertyChange("dataauxiliar", dataauxiliar);
	}

	public Entidades getEntidade() {
		return entidade;
	}

	public void setEntidade(Entidades entidade) {
		this.entidade = entidade;
		firePropertyChange("entidade", entidade);
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
		firePropertyChange("nome", nome);
	}

	public String getMorada() {
		return morada;
	}

	public void setMorada(String morada) {
		this.morada = morada;
		firePropertyChange("morada", morada);
	}

	public String getLocalidade() {
		return localidade;
	}

	public void setLocalidade(String localidade) {
		this.localidade = localidade;
		firePropertyChange("localidade", localidade);
	}

	public Codigospostais getCodigopostal() {
		return codigopostal;
	}

	public void setCodigopostal(Codigospostais codigopostal) {
		this.codigopostal = codigopostal;
		firePropertyChange("codigopostal", codigopostal);
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
		firePropertyChange("nif", nif);
	}

	public Vendedores getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedores vendedor) {
		this.vendedor = vendedor;
		firePropertyChange("vendedor", vendedor);
	}

	public Condicoespagamento getCondicaopagamento() {
		return condicaopagamento;
	}

	public void setCondicaopagamento(Condicoespagamento condicaopagamento) {
		this.condicaopagamento = condicaopagamento;
		firePropertyChange("condicaopagamento", condicaopagamento);
	}

	public Metodospagamento getMetodopagamento() {
		return metodopagamento;
	}

	public void setMetodopagamento(Metodospagamento metodopagamento) {
		this.metodopagamento = metodopagamento;
		firePropertyChange("metodopagamento", metodopagamento);
	}

	public String getExpedicao() {
		return expedicao;
	}

	public void setExpedicao(String expedicao) {
		this.expedicao = expedicao;
		firePropertyChange("expedicao", expedicao);
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
		firePropertyChange("obs", obs);
	}

	public BigDecimal getPercdesconto() {
		return percdesconto;
	}

	public void setPercdesconto(BigDecimal percdesconto) {
		this.percdesconto = percdesconto;
		// Stores the value only; the totals are not recomputed from it here.
		firePropertyChange("percdesconto", percdesconto);
	}

	public BigDecimal getTotalservicos() {
		return totalservicos;
	}

	public void setTotalservicos(BigDecimal totalservicos) {
		this.totalservicos = totalservicos;
		firePropertyChange("totalservicos", totalservicos);
	}

	public BigDecimal getTotalprodutos() {
		return totalprodutos;
	}

	public void setTotalprodutos(BigDecimal totalprodutos) {
		this.totalprodutos = totalprodutos;
		firePropertyChange("totalprodutos", totalprodutos);
	}

	public BigDecimal getTotalretencoes() {
		return totalretencoes;
	}

	public void setTotalretencoes(BigDecimal totalretencoes) {
		this.totalretencoes = totalretencoes;
		firePropertyChange("totalretencoes", totalretencoes);
	}

	public BigDecimal getTotaldeducoes() {
		return totaldeducoes;
	}

	public void setTotaldeducoes(BigDecimal totaldeducoes) {
		this.totaldeducoes = totaldeducoes;
		firePropertyChange("totaldeducoes", totaldeducoes);
	}

	public BigDecimal getTotaliliquido() {
		return totaliliquido;
	}

	public void setTotaliliquido(BigDecimal totaliliquido) {
		this.totaliliquido = totaliliquido;
		firePropertyChange("totaliliquido", totaliliquido);
	}

	public BigDecimal getTotaldesconto() {
		return totaldesconto;
	}

	public void setTotaldesconto(BigDecimal totaldesconto) {
		this.totaldesconto = totaldesconto;
		firePropertyChange("totaldesconto", totaldesconto);
	}

	public BigDecimal getTotaliva() {
		return totaliva;
	}

	public void setTotaliva(BigDecimal totaliva) {
		this.totaliva = totaliva;
		firePropertyChange("totaliva", totaliva);
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
		firePropertyChange("total", total);
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
		firePropertyChange("matricula", matricula);
	}

	public String getLocalcarga() {
		return localcarga;
	}

	public void setLocalcarga(String localcarga) {
		this.localcarga = localcarga;
		firePropertyChange("localcarga", localcarga);
	}

	public Date getDatacarga() {
		return datacarga;
	}

	public void setDatacarga(Date datacarga) {
		this.datacarga = datacarga;
		firePropertyChange("datacarga", datacarga);
	}

	public Time getHoracarga() {
		return horacarga;
	}

	public void setHoracarga(Time horacarga) {
		this.horacarga = horacarga;
		firePropertyChange("horacarga", horacarga);
	}

	public String getLocaldescarga() {
		return localdescarga;
	}

	public void setLocaldescarga(String localdescarga) {
		this.localdescarga = localdescarga;
		firePropertyChange("localdescarga", localdescarga);
	}

	public Date getDatadescarga() {
		return datadescarga;
	}

	public void setDatadescarga(Date datadescarga) {
		this.datadescarga = datadescarga;
		firePropertyChange("datadescarga", datadescarga);
	}

	public Time getHoradescarga() {
		return horadescarga;
	}

	public void setHoradescarga(Time horadescarga) {
		this.horadescarga = horadescarga;
		firePropertyChange("horadescarga", horadescarga);
	}

	public String getMarcas() {
		return marcas;
	}

	public void setMarcas(String marcas) {
		this.marcas = marcas;
		firePropertyChange("marcas", marcas);
	}

	public BigDecimal getPesobruto() {
		return pesobruto;
	}

	public void setPesobruto(BigDecimal pesobruto) {
		this.pesobruto = pesobruto;
		firePropertyChange("pesobruto", pesobruto);
	}

	public BigDecimal getPesoliquido() {
		return pesoliquido;
	}

	public void setPesoliquido(BigDecimal pesoliquido) {
		this.pesoliquido = pesoliquido;
		firePropertyChange("pesoliquido", pesoliquido);
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
		firePropertyChange("volume", volume);
	}

	public String getEmbalagens() {
		return embalagens;
	}

	public void setEmbalagens(String embalagens) {
		this.embalagens = embalagens;
		firePropertyChange("embalagens", embalagens);
	}

	public Condicoesentrega getCondicaoentrega() {
		return condicaoentrega;
	}

	public void setCondicaoentrega(Condicoesentrega condicaoentrega) {
		this.condicaoentrega = condicaoentrega;
		firePropertyChange("condicaoentrega", condicaoentrega);
	}

	public Metodostransporte getMetodotransporte() {
		return metodotransporte;
	}

	public void setMetodotransporte(Metodostransporte metodotransporte) {
		this.metodotransporte = metodotransporte;
		firePropertyChange("metodotransporte", metodotransporte);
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

	public String getDocumentosorigem() {
		return documentosorigem;
	}

	public void setDocumentosorigem(String documentosorigem) {
		this.documentosorigem = documentosorigem;
		firePropertyChange("documentosorigem", documentosorigem);
	}

	public List<Entidadesmovimentosivas> getTabelaiva() {
		// Returns the stored list itself, so adding or removing rows through it changes this
		// movement without any change event.
		return tabelaiva;
	}

	/**
	 * Accepts any Collection: a List is stored as the same instance, another Collection is copied
	 * into a new ArrayList, and null is stored as null.
	 */
	public void setTabelaiva(Collection<Entidadesmovimentosivas> tabelaiva) {
		// A list is kept as given, so callers holding it see the same elements.
		this.tabelaiva = (tabelaiva == null || tabelaiva instanceof List) ? (List<Entidadesmovimentosivas>) tabelaiva : new ArrayList<Entidadesmovimentosivas>(tabelaiva);
		// The event value is the argument as passed, which for a non-List collection is a
		// different object from the list now stored.
		firePropertyChange("tabelaiva", tabelaiva);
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
