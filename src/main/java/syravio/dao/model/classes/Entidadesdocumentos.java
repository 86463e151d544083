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

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.dao.database.DatabaseManager;

/**
 * Persistent class of the table entidadesdocumentos, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.entidadesdocumentos, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="entidadesdocumentos", identityType=IdentityType.APPLICATION, detachable="true")
public class Entidadesdocumentos {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="seriedocumento")
	private Documentosseries seriedocumento;

	private Integer numerodocumento;

	@Persistent
	@Column(name="tipodocumento")
	private Documentostipos tipodocumento;

	@Persistent
	@Column(name="tipoentidade")
	private Entidadestipos tipoentidade;

	@Persistent
	@Column(name="movimentoentidades")
	private Entidadesmovimentos movimentoentidades;

	@Persistent
	@Column(name="template")
	private Templates template;

	private Date datasistema;

	private Date datacriacao;

	@Persistent
	private Time horacriacao;

	private Date datavencimento;

	private Date dataauxiliar;

	private String numeroauxiliar;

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

	@Column(jdbcType="LONGVARCHAR")
	private String obs;

	@Column(length=18, scale=6)
	private BigDecimal percdesconto;

	@Column(length=18, scale=6)
	private BigDecimal totalentregue;

	@Column(length=18, scale=6)
	private BigDecimal totalartigos;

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

	private String dadostransporte;

	@Persistent
	@Column(name="moeda")
	private Moedas moeda;

	@Persistent
	@Column(name="cambio")
	private Moedascambios cambio;

	private String extenso;

	private Integer estado;

	@Persistent
	@Column(name="autor")
	private Utilizadores autor;

	@Persistent
	@Column(name="editor")
	private Utilizadores editor;

	@Column(jdbcType="LONGVARCHAR")
	private String hash;

	private String hashcontrol;

	@Persistent(mappedBy="documento", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Entidadesdocumentoslinhas> linhasdocumento;

	@Persistent(mappedBy="documento", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Entidadesdocumentosentregas> entregaspagamento;

	@Persistent(mappedBy="documento", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Entidadesdocumentosivas> tabelaiva;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Entidadesdocumentos() {
	}

	/**
	 * New document of the given type: first series and its next number, first template, dated today, in the
	 * parameters' currency. The entity is set later (CodigoToEntidade).
	 */
	public Entidadesdocumentos(Documentostipos tipodocumento) {
		init();
		this.tipodocumento = tipodocumento;
		this.tipoentidade = tipodocumento.getTipoentidade();
		// First series of the type, with its next number
		List<Documentosseries> series = tipodocumento.getSeriesOrdered();
		if (!series.isEmpty()) {
			this.seriedocumento = series.get(0);
			this.numerodocumento = DatabaseManager.getNextDocumentosseriesNumero(tipodocumento.getCodigo(), seriedocumento.getSerie());
		}
		// First template of the type
		if (tipodocumento.getTemplate() != null && !tipodocumento.getTemplate().isEmpty()) {
			this.template = tipodocumento.getTemplate().iterator().next();
		}
		this.datasistema = TimeDateUtils.getCurrentDate();
		this.datacriacao = TimeDateUtils.getDateWithoutTime(datasistema);
		this.dataauxiliar = datacriacao;
		this.datacarga = datacriacao;
		this.datadescarga = datacriacao;
		Parametros parametros = DatabaseManager.getParametros();
		this.expedicao = parametros.getExpedicao();
		this.localcarga = parametros.getLocalcarga();
		this.horacriacao = TimeDateUtils.getCurrentTime();
		this.datavencimento = datacriacao;
		this.condicaopagamento = parametros.getCondicaopagamento();
		this.moeda = parametros.getMoeda();
		if (moeda != null) {
			this.cambio = DatabaseManager.loadMoedascambios(moeda.getCodigo(), 0);
		}
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		numerodocumento = 0;
		numeroauxiliar = "";
		nome = "";
		morada = "";
		localidade = "";
		nif = "";
		expedicao = "";
		obs = "";
		percdesconto = BigDecimal.valueOf(0);
		totalentregue = BigDecimal.valueOf(0);
		totalartigos = BigDecimal.valueOf(0);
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
		dadostransporte = "";
		extenso = "";
		estado = 0;
		hash = "";
		hashcontrol = "";
		linhasdocumento = new ArrayList<Entidadesdocumentoslinhas>();
		entregaspagamento = new ArrayList<Entidadesdocumentosentregas>();
		tabelaiva = new ArrayList<Entidadesdocumentosivas>();
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Entidadesdocumentos cloneCopy() {
		Entidadesdocumentos clone = new Entidadesdocumentos();
		clone.key = key;
		clone.seriedocumento = seriedocumento;
		clone.numerodocumento = numerodocumento;
		clone.tipodocumento = tipodocumento;
		clone.tipoentidade = tipoentidade;
		clone.movimentoentidades = movimentoentidades;
		clone.template = template;
		clone.datasistema = datasistema;
		clone.datacriacao = datacriacao;
		clone.horacriacao = horacriacao;
		clone.datavencimento = datavencimento;
		clone.dataauxiliar = dataauxiliar;
		clone.numeroauxiliar = numeroauxiliar;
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
		clone.totalentregue = totalentregue;
		clone.totalartigos = totalartigos;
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
		clone.dadostransporte = dadostransporte;
		clone.moeda = moeda;
		clone.cambio = cambio;
		clone.extenso = extenso;
		clone.estado = estado;
		clone.autor = autor;
		clone.editor = editor;
		clone.hash = hash;
		clone.hashcontrol = hashcontrol;
		clone.linhasdocumento = linhasdocumento == null ? null : new ArrayList<Entidadesdocumentoslinhas>(linhasdocumento);
		clone.entregaspagamento = entregaspagamento == null ? null : new ArrayList<Entidadesdocumentosentregas>(entregaspagamento);
		clone.tabelaiva = tabelaiva == null ? null : new ArrayList<Entidadesdocumentosivas>(tabelaiva);
		return clone;
	}

	/**
	 * Key of a document: document type, series and number.
	 */
	public static String generateKey(String tipodocumento, String serie, Integer numerodocumento) {
		return tipodocumento + "-" + serie + "-" + numerodocumento;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey((tipodocumento == null ? null : tipodocumento.getCodigo()), seriedocumento == null ? null : seriedocumento.getSerie(), numerodocumento));
	}

	public String getSeriedocumentoToText() {
		return seriedocumento == null ? "" : seriedocumento.getSerie();
	}

	public String getNumerodocumentoToText() {
		return numerodocumento == null ? "" : numerodocumento.toString();
	}

	public String getDatacriacaoToText(String format) {
		return datacriacao == null ? "" : TimeDateUtils.getDateFormatted(datacriacao, format);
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

	public Entidadesmovimentos getMovimentoentidades() {
		return movimentoentidades;
	}

	public void setMovimentoentidades(Entidadesmovimentos movimentoentidades) {
		this.movimentoentidades = movimentoentidades;
		firePropertyChange("movimentoentidades", movimentoentidades);
	}

	public Templates getTemplate() {
		return template;
	}

	public void setTemplate(Templates template) {
		this.template = template;
		firePropertyChange("template", template);
	}

	public Date getDatasistema() {
		return datasistema;
	}

	public void setDatasistema(Date datasistema) {
		this.datasistema = datasistema;
		firePropertyChange("datasistema", datasistema);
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

	public Date getDataauxiliar() {
		return dataauxiliar;
	}

	public void setDataauxiliar(Date dataauxiliar) {
		this.dataauxiliar = dataauxiliar;
		firePropertyChange("dataauxiliar", dataauxiliar);
	}

	public String getNumeroauxiliar() {
		return numeroauxiliar;
	}

	public void setNumeroauxiliar(String numeroauxiliar) {
		this.numeroauxiliar = numeroauxiliar;
		firePropertyChange("numeroauxiliar", numeroauxiliar);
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
		firePropertyChange("percdesconto", percdesconto);
	}

	public BigDecimal getTotalentregue() {
		return totalentregue;
	}

	public void setTotalentregue(BigDecimal totalentregue) {
		this.totalentregue = totalentregue;
		firePropertyChange("totalentregue", totalentregue);
	}

	public BigDecimal getTotalartigos() {
		return totalartigos;
	}

	public void setTotalartigos(BigDecimal totalartigos) {
		this.totalartigos = totalartigos;
		firePropertyChange("totalartigos", totalartigos);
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

	public String getDadostransporte() {
		return dadostransporte;
	}

	public void setDadostransporte(String dadostransporte) {
		this.dadostransporte = dadostransporte;
		firePropertyChange("dadostransporte", dadostransporte);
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

	public String getExtenso() {
		return extenso;
	}

	public void setExtenso(String extenso) {
		this.extenso = extenso;
		firePropertyChange("extenso", extenso);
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

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
		firePropertyChange("hash", hash);
	}

	public String getHashcontrol() {
		return hashcontrol;
	}

	public void setHashcontrol(String hashcontrol) {
		this.hashcontrol = hashcontrol;
		firePropertyChange("hashcontrol", hashcontrol);
	}

	public List<Entidadesdocumentoslinhas> getLinhasdocumento() {
		return linhasdocumento;
	}

	public void setLinhasdocumento(Collection<Entidadesdocumentoslinhas> linhasdocumento) {
		// A list is kept as given, so callers holding it see the same elements.
		this.linhasdocumento = (linhasdocumento == null || linhasdocumento instanceof List) ? (List<Entidadesdocumentoslinhas>) linhasdocumento : new ArrayList<Entidadesdocumentoslinhas>(linhasdocumento);
		firePropertyChange("linhasdocumento", linhasdocumento);
	}

	public List<Entidadesdocumentosentregas> getEntregaspagamento() {
		return entregaspagamento;
	}

	public void setEntregaspagamento(Collection<Entidadesdocumentosentregas> entregaspagamento) {
		// A list is kept as given, so callers holding it see the same elements.
		this.entregaspagamento = (entregaspagamento == null || entregaspagamento instanceof List) ? (List<Entidadesdocumentosentregas>) entregaspagamento : new ArrayList<Entidadesdocumentosentregas>(entregaspagamento);
		firePropertyChange("entregaspagamento", entregaspagamento);
	}

	public List<Entidadesdocumentosivas> getTabelaiva() {
		return tabelaiva;
	}

	public void setTabelaiva(Collection<Entidadesdocumentosivas> tabelaiva) {
		// A list is kept as given, so callers holding it see the same elements.
		this.tabelaiva = (tabelaiva == null || tabelaiva instanceof List) ? (List<Entidadesdocumentosivas>) tabelaiva : new ArrayList<Entidadesdocumentosivas>(tabelaiva);
		firePropertyChange("tabelaiva", tabelaiva);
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
