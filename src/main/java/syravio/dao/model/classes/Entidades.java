/*
 * Maps a business entity record to table entidades, with a string primary key built from the
 * entity type's code and the entity number. The typed constructor calls init() for empty or zero
 * defaults, then stamps the dates and fills commercial defaults through DatabaseManager; the
 * number and the key are set afterwards by the caller, the key through setKey() once type and
 * number are final. Each setter stores its value and notifies registered property listeners. The
 * artigos list holds the dependent Entidadesartigos rows whose entidade field points back here,
 * and cloneCopy() duplicates every field with new list instances but shared elements and
 * referenced objects.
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
import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table entidades, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.entidades, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="entidades", identityType=IdentityType.APPLICATION, detachable="true")
public class Entidades {

	/**
	 * Column chave holds up to 100 characters. The value is never recomputed when tipoentidade or
	 * numero change; only setKey() or setKey(String) replaces it.
	 */
	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="tipoentidade")
	private Entidadestipos tipoentidade;

	/**
	 * Second part of the key after the type code; init() sets 0 and the caller supplies the real
	 * number.
	 */
	private Integer numero;

	private Date datacriacao;

	private Date dataalteracao;

	private String nome;

	private String morada;

	private String localidade;

	@Persistent
	@Column(name="codigopostal")
	private Codigospostais codigopostal;

	private String nif;

	private String zona;

	@Persistent
	@Column(name="pais")
	private Paises pais;

	private String territorio;

	private String telefone;

	private String telefone2;

	private String telemovel;

	private String fax;

	private String email;

	private String email2;

	private String url;

	private String responsavel;

	@Persistent
	@Column(name="condicaopagamento")
	private Condicoespagamento condicaopagamento;

	@Persistent
	@Column(name="metodopagamento")
	private Metodospagamento metodopagamento;

	@Persistent
	@Column(name="vendedor")
	private Vendedores vendedor;

	@Persistent
	@Column(name="moeda")
	private Moedas moeda;

	private Integer tipopreco;

	@Persistent
	@Column(name="precario")
	private Precarios precario;

	/**
	 * length 18 with scale 6 means 18 significant digits, 6 of them after the decimal point, so at
	 * most 12 before it; every amount field in this class uses the same column shape.
	 */
	@Column(length=18, scale=6)
	private BigDecimal descontofactura;

	@Column(length=18, scale=6)
	private BigDecimal descontorecibo;

	private Integer retencao;

	private Integer tipoiva;

	@Persistent
	@Column(name="codigoiva")
	private Codigosiva codigoiva;

	@Persistent
	@Column(name="isencaoiva")
	private Isencoesiva isencaoiva;

	private String nomebanco;

	private String nib;

	@Column(length=18, scale=6)
	private BigDecimal limitecredito;

	/**
	 * Mapped as long text instead of a bounded character column, so observations can exceed an
	 * ordinary string column's length.
	 */
	@Column(jdbcType="LONGVARCHAR")
	private String obs;

	@Column(length=18, scale=6)
	private BigDecimal totaldebito;

	@Column(length=18, scale=6)
	private BigDecimal totalcredito;

	@Column(length=18, scale=6)
	private BigDecimal saldoreal;

	@Column(length=18, scale=6)
	private BigDecimal saldopendente;

	@Column(length=18, scale=6)
	private BigDecimal saldoprevisto;

	private Integer sendmail;

	private Integer estado;

	@Persistent
	@Column(name="autor")
	private Utilizadores autor;

	@Persistent
	@Column(name="editor")
	private Utilizadores editor;

	/**
	 * The link is stored in each Entidadesartigos row's own entidade field (mappedBy).
	 * dependentElement makes JDO delete an element's row when it is removed from this list or when
	 * the entity is deleted. Elements are loaded ordered by their key, ascending.
	 */
	@Persistent(mappedBy="entidade", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="key ASC"))
	private List<Entidadesartigos> artigos;

	/**
	 * Not stored and not serialized; created lazily by addPropertyChangeListener, so setters
	 * called before any registration notify nobody.
	 */
	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Entidades() {
	}

	/**
	 * New entity of the given type, dated today, with the parameters' country, currency, payment condition
	 * and VAT code. The caller sets the number.
	 */
	public Entidades(Entidadestipos tipoentidade) {
		// init() first gives every text, number and the artigos list a non-null start; the fields
		// assigned below are ones init() leaves untouched, so this order costs nothing but keeps
		// the defaults in place.
		init();
		this.tipoentidade = tipoentidade;
		this.datacriacao = TimeDateUtils.getCurrentDate();
		// Both dates refer to the same Date object; the setters replace references, but changing
		// that object in place through getDatacriacao() would also change dataalteracao.
		this.dataalteracao = this.datacriacao;
		// Defaults from the company parameters and the default codes
		Parametros parametros = DatabaseManager.getParametros();
		this.pais = parametros.getPais();
		this.moeda = parametros.getMoeda();
		this.condicaopagamento = parametros.getCondicaopagamento();
		this.codigoiva = parametros.getCodigoiva();
		// Exemption and price list are looked up by the fixed codes in DefaultVARS rather than
		// read from the parameters, and the loaded objects are stored as returned.
		this.isencaoiva = DatabaseManager.loadIsencoesiva(DefaultVARS.CODIGO_ISENCAOIVA);
		this.precario = DatabaseManager.loadPrecarios(DefaultVARS.CODIGO_PRECARIO);
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		// Plain field writes bypass the setters, so init() raises no change events. tipoentidade,
		// both dates, codigopostal, pais and the other reference fields are left as they are, null
		// on a new object unless the typed constructor fills them.
		key = "";
		numero = 0;
		nome = "";
		morada = "";
		localidade = "";
		nif = "";
		zona = "";
		territorio = "";
		telefone = "";
		telefone2 = "";
		telemovel = "";
		fax = "";
		email = "";
		email2 = "";
		url = "";
		responsavel = "";
		tipopreco = 0;
		descontofactura = BigDecimal.valueOf(0);
		descontorecibo = BigDecimal.valueOf(0);
		retencao = 0;
		tipoiva = 0;
		nomebanco = "";
		nib = "";
		limitecredito = BigDecimal.valueOf(0);
		obs = "";
		totaldebito = BigDecimal.valueOf(0);
		totalcredito = BigDecimal.valueOf(0);
		saldoreal = BigDecimal.valueOf(0);
		saldopendente = BigDecimal.valueOf(0);
		saldoprevisto = BigDecimal.valueOf(0);
		sendmail = 0;
		estado = 0;
		// A new empty list on each call, so two initialised objects never share their artigos
		// list.
		artigos = new ArrayList<Entidadesartigos>();
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Entidades cloneCopy() {
		// References, Date objects and BigDecimal values are shared with the source rather than
		// copied; since Date is mutable, changing a date object in place affects both copies. The
		// clone has no listeners.
		Entidades clone = new Entidades();
		clone.key = key;
		clone.tipoentidade = tipoentidade;
		clone.numero = numero;
		clone.datacriacao = datacriacao;
		clone.dataalteracao = dataalteracao;
		clone.nome = nome;
		clone.morada = morada;
		clone.localidade = localidade;
		clone.codigopostal = codigopostal;
		clone.nif = nif;
		clone.zona = zona;
		clone.pais = pais;
		clone.territorio = territorio;
		clone.telefone = telefone;
		clone.telefone2 = telefone2;
		clone.telemovel = telemovel;
		clone.fax = fax;
		clone.email = email;
		clone.email2 = email2;
		clone.url = url;
		clone.responsavel = responsavel;
		clone.condicaopagamento = condicaopagamento;
		clone.metodopagamento = metodopagamento;
		clone.vendedor = vendedor;
		clone.moeda = moeda;
		clone.tipopreco = tipopreco;
		clone.precario = precario;
		clone.descontofactura = descontofactura;
		clone.descontorecibo = descontorecibo;
		clone.retencao = retencao;
		clone.tipoiva = tipoiva;
		clone.codigoiva = codigoiva;
		clone.isencaoiva = isencaoiva;
		clone.nomebanco = nomebanco;
		clone.nib = nib;
		clone.limitecredito = limitecredito;
		clone.obs = obs;
		clone.totaldebito = totaldebito;
		clone.totalcredito = totalcredito;
		clone.saldoreal = saldoreal;
		clone.saldopendente = saldopendente;
		clone.saldoprevisto = saldoprevisto;
		clone.sendmail = sendmail;
		clone.estado = estado;
		clone.autor = autor;
		clone.editor = editor;
		// The list is new but its Entidadesartigos elements are the same objects, whose entidade
		// field still points to the source entity, not to the clone.
		clone.artigos = artigos == null ? null : new ArrayList<Entidadesartigos>(artigos);
		return clone;
	}

	/**
	 * Key of an entity: entity type and number.
	 */
	public static String generateKey(String tipoentidade, Integer numero) {
		// Plain string concatenation: generateKey("CLI", 12) gives "CLI-12", and a null type or
		// number appears as the text "null", as in "null-12".
		return tipoentidade + "-" + numero;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		// Reads tipoentidade and numero at call time, so call it after both are final; with a type
		// code "CLI" and the 0 left by init() the key becomes "CLI-0".
		setKey(generateKey((tipoentidade == null ? null : tipoentidade.getCodigo()), numero));
	}

	public String getNumeroToText() {
		// Null-safe text for display and reports: an empty string instead of "null".
		return numero == null ? "" : numero.toString();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		// Only assigns; nothing checks that the key matches the current type and number.
		this.key = key;
		firePropertyChange("key", key);
	}

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
		firePropertyChange("tipoentidade", tipoentidade);
	}

	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
		firePropertyChange("numero", numero);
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

	public String getZona() {
		return zona;
	}

	public void setZona(String zona) {
		this.zona = zona;
		firePropertyChange("zona", zona);
	}

	public Paises getPais() {
		return pais;
	}

	public void setPais(Paises pais) {
		this.pais = pais;
		firePropertyChange("pais", pais);
	}

	public String getTerritorio() {
		return territorio;
	}

	public void setTerritorio(String territorio) {
		this.territorio = territorio;
		firePropertyChange("territorio", territorio);
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
		firePropertyChange("telefone", telefone);
	}

	public String getTelefone2() {
		return telefone2;
	}

	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
		firePropertyChange("telefone2", telefone2);
	}

	public String getTelemovel() {
		return telemovel;
	}

	public void setTelemovel(String telemovel) {
		this.telemovel = telemovel;
		firePropertyChange("telemovel", telemovel);
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
		firePropertyChange("fax", fax);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
		firePropertyChange("email", email);
	}

	public String getEmail2() {
		return email2;
	}

	public void setEmail2(String email2) {
		this.email2 = email2;
		firePropertyChange("email2", email2);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
		firePropertyChange("url", url);
	}

	public String getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(String responsavel) {
		this.responsavel = responsavel;
		firePropertyChange("responsavel", responsavel);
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

	public Vendedores getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedores vendedor) {
		this.vendedor = vendedor;
		firePropertyChange("vendedor", vendedor);
	}

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
		firePropertyChange("moeda", moeda);
	}

	public Integer getTipopreco() {
		return tipopreco;
	}

	public void setTipopreco(Integer tipopreco) {
		this.tipopreco = tipopreco;
		firePropertyChange("tipopreco", tipopreco);
	}

	public Precarios getPrecario() {
		return precario;
	}

	public void setPrecario(Precarios precario) {
		this.precario = precario;
		firePropertyChange("precario", precario);
	}

	public BigDecimal getDescontofactura() {
		return descontofactura;
	}

	public void setDescontofactura(BigDecimal descontofactura) {
		this.descontofactura = descontofactura;
		firePropertyChange("descontofactura", descontofactura);
	}

	public BigDecimal getDescontorecibo() {
		return descontorecibo;
	}

	public void setDescontorecibo(BigDecimal descontorecibo) {
		this.descontorecibo = descontorecibo;
		firePropertyChange("descontorecibo", descontorecibo);
	}

	public Integer getRetencao() {
		return retencao;
	}

	public void setRetencao(Integer retencao) {
		this.retencao = retencao;
		firePropertyChange("retencao", retencao);
	}

	public Integer getTipoiva() {
		return tipoiva;
	}

	public void setTipoiva(Integer tipoiva) {
		this.tipoiva = tipoiva;
		firePropertyChange("tipoiva", tipoiva);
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

	public String getNomebanco() {
		return nomebanco;
	}

	public void setNomebanco(String nomebanco) {
		this.nomebanco = nomebanco;
		firePropertyChange("nomebanco", nomebanco);
	}

	public String getNib() {
		return nib;
	}

	public void setNib(String nib) {
		this.nib = nib;
		firePropertyChange("nib", nib);
	}

	public BigDecimal getLimitecredito() {
		return limitecredito;
	}

	public void setLimitecredito(BigDecimal limitecredito) {
		this.limitecredito = limitecredito;
		firePropertyChange("limitecredito", limitecredito);
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
		firePropertyChange("obs", obs);
	}

	public BigDecimal getTotaldebito() {
		return totaldebito;
	}

	public void setTotaldebito(BigDecimal totaldebito) {
		this.totaldebito = totaldebito;
		firePropertyChange("totaldebito", totaldebito);
	}

	public BigDecimal getTotalcredito() {
		return totalcredito;
	}

	public void setTotalcredito(BigDecimal totalcredito) {
		this.totalcredito = totalcredito;
		firePropertyChange("totalcredito", totalcredito);
	}

	public BigDecimal getSaldoreal() {
		return saldoreal;
	}

	public void setSaldoreal(BigDecimal saldoreal) {
		this.saldoreal = saldoreal;
		firePropertyChange("saldoreal", saldoreal);
	}

	public BigDecimal getSaldopendente() {
		return saldopendente;
	}

	public void setSaldopendente(BigDecimal saldopendente) {
		this.saldopendente = saldopendente;
		firePropertyChange("saldopendente", saldopendente);
	}

	public BigDecimal getSaldoprevisto() {
		return saldoprevisto;
	}

	public void setSaldoprevisto(BigDecimal saldoprevisto) {
		this.saldoprevisto = saldoprevisto;
		firePropertyChange("saldoprevisto", saldoprevisto);
	}

	public Integer getSendmail() {
		return sendmail;
	}

	public void setSendmail(Integer sendmail) {
		this.sendmail = sendmail;
		firePropertyChange("sendmail", sendmail);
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

	public List<Entidadesartigos> getArtigos() {
		return artigos;
	}

	public void setArtigos(Collection<Entidadesartigos> artigos) {
		// A list is kept as given, so callers holding it see the same elements.
		this.artigos = (artigos == null || artigos instanceof List) ? (List<Entidadesartigos>) artigos : new ArrayList<Entidadesartigos>(artigos);
		// Listeners receive the argument as passed, which is a different object from getArtigos()
		// when a copy was made.
		firePropertyChange("artigos", artigos);
	}

	/**
	 * Bean listeners, so that bound widgets follow values set from code. The old value is not read,
	 * since a detached object may not hold it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Created on the first registration and reused for every later listener, with this entity
		// as event source.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Without any registration there is no support object and nothing to remove.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	private void firePropertyChange(String property, Object value) {
		if (propertyChangeSupport != null) {
			// The null old value makes every setter call fire, even when the value is unchanged or
			// null.
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
