/*
 * Holds the settings record: links to one row each of Codigosiva, Condicoespagamento,
 * Unidadesmedida, Paises, Moedas and Contasbancarias, along with texts, integer options, SMTP
 * connection fields, an email text, a version string and the autor and editor users. init gives a
 * new record its starting values, and cloneCopy builds an unattached copy field by field. Each
 * setter stores its value and then notifies the listeners registered through
 * addPropertyChangeListener.
 */
package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table parametros, identified by id (always 0, one row).
 * The properties are the names in DatabaseVARS.parametros, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="parametros", identityType=IdentityType.APPLICATION, detachable="true")
public class Parametros {

	@PrimaryKey
	private Integer id;

	/**
	 * Stored in the codigoiva column as a link to a Codigosiva row. As with the other seven
	 * references in this class, init leaves it null and cloneCopy shares the same object.
	 */
	@Persistent
	@Column(name="codigoiva")
	private Codigosiva codigoiva;

	@Persistent
	@Column(name="condicaopagamento")
	private Condicoespagamento condicaopagamento;

	@Persistent
	@Column(name="unidademedida")
	private Unidadesmedida unidademedida;

	@Persistent
	@Column(name="pais")
	private Paises pais;

	@Persistent
	@Column(name="moeda")
	private Moedas moeda;

	@Persistent
	@Column(name="contabancaria")
	private Contasbancarias contabancaria;

	/**
	 * expedicao and localcarga are texts that init sets empty and cloneCopy copies by reference,
	 * which is enough because String values cannot change.
	 */
	private String expedicao;

	private String localcarga;

	private Integer localdescarga;

	private Integer formatodata;

	private Integer dataregisto;

	private Integer decimaisprecos;

	private Integer decimaisquantidades;

	private Integer decimaistotais;

	private Integer actualizaprecos;

	private Integer precocusto;

	private Integer avisastockminimo;

	private Integer avisastocknegativo;

	private Integer avisasemcomposicao;

	private Integer avisasemiva;

	/**
	 * logssmtp, logsuser, backups and sendmail are Integers that init sets to 0. Each has its own
	 * getter, setter and event name.
	 */
	private Integer logssmtp;

	private Integer logsuser;

	private Integer backups;

	private Integer sendmail;

	private String smtpserver;

	private String smtpport;

	private String smtpuser;

	private String smtppassword;

	/**
	 * smtpauthentication and smtpsecurity are stored as plain Integers; init sets both to 0 and
	 * nothing in this class limits their range.
	 */
	private Integer smtpauthentication;

	private Integer smtpsecurity;

	/**
	 * LONGVARCHAR maps the field to a long text column, so it is not held to the default string
	 * length. init sets it empty.
	 */
	@Column(jdbcType="LONGVARCHAR")
	private String textoemail;

	private String version;

	private Integer certificacao;

	/**
	 * autor and editor each link to a Utilizadores row through their own column. They may refer to
	 * the same user, or be null.
	 */
	@Persistent
	@Column(name="autor")
	private Utilizadores autor;

	@Persistent
	@Column(name="editor")
	private Utilizadores editor;

	/**
	 * Neither stored nor serialized, so a loaded or copied record starts with no listeners. It
	 * stays null until addPropertyChangeListener creates it.
	 */
	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Parametros() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		id = 0;
		expedicao = "";
		localcarga = "";
		localdescarga = 0;
		formatodata = 0;
		dataregisto = 0;
		decimaisprecos = 0;
		decimaisquantidades = 0;
		decimaistotais = 0;
		actualizaprecos = 0;
		precocusto = 0;
		avisastockminimo = 0;
		avisastocknegativo = 0;
		avisasemcomposicao = 0;
		avisasemiva = 0;
		logssmtp = 0;
		logsuser = 0;
		backups = 0;
		sendmail = 0;
		smtpserver = "";
		smtpport = "";
		smtpuser = "";
		smtppassword = "";
		smtpauthentication = 0;
		smtpsecurity = 0;
		textoemail = "";
		version = "";
		certificacao = 0;
		// These five lines replace the values just set: formatodata, the three decimal counts and
		// smtpserver start from DefaultVARS, while every other number is 0 and every other text is
		// empty.
		formatodata = DefaultVARS.FORMAT_DATE;
		decimaisprecos = DefaultVARS.DECIMAIS_PRECOS;
		decimaisquantidades = DefaultVARS.DECIMAIS_QUANTIDADES;
		decimaistotais = DefaultVARS.DECIMAIS_TOTAIS;
		smtpserver = DefaultVARS.SMTP_SERVER;
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Parametros cloneCopy() {
		// The clone keeps this id, so it has the same key as this object. The eight referenced
		// objects are shared, not copied.
		Parametros clone = new Parametros();
		clone.id = id;
		clone.codigoiva = codigoiva;
		clone.condicaopagamento = condicaopagamento;
		clone.unidademedida = unidademedida;
		clone.pais = pais;
		clone.moeda = moeda;
		clone.contabancaria = contabancaria;
		clone.expedicao = expedicao;
		clone.localcarga = localcarga;
		clone.localdescarga = localdescarga;
		clone.formatodata = formatodata;
		clone.dataregisto = dataregisto;
		clone.decimaisprecos = decimaisprecos;
		clone.decimaisquantidades = decimaisquantidades;
		clone.decimaistotais = decimaistotais;
		clone.actualizaprecos = actualizaprecos;
		clone.precocusto = precocusto;
		clone.avisastockminimo = avisastockminimo;
		clone.avisastocknegativo = avisastocknegativo;
		clone.avisasemcomposicao = avisasemcomposicao;
		clone.avisasemiva = avisasemiva;
		clone.logssmtp = logssmtp;
		clone.logsuser = logsuser;
		clone.backups = backups;
		clone.sendmail = sendmail;
		clone.smtpserver = smtpserver;
		clone.smtpport = smtpport;
		clone.smtpuser = smtpuser;
		clone.smtppassword = smtppassword;
		clone.smtpauthentication = smtpauthentication;
		clone.smtpsecurity = smtpsecurity;
		clone.textoemail = textoemail;
		clone.version = version;
		clone.certificacao = certificacao;
		clone.autor = autor;
		clone.editor = editor;
		return clone;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * A new id gives this object another key; the event carries the new Integer.
	 */
	public void setId(Integer id) {
		this.id = id;
		firePropertyChange("id", id);
	}

	public Codigosiva getCodigoiva() {
		return codigoiva;
	}

	/**
	 * Listeners receive the Codigosiva object itself, not its key. Every reference setter below
	 * works the same way.
	 */
	public void setCodigoiva(Codigosiva codigoiva) {
		this.codigoiva = codigoiva;
		firePropertyChange("codigoiva", codigoiva);
	}

	public Condicoespagamento getCondicaopagamento() {
		return condicaopagamento;
	}

	public void setCondicaopagamento(Condicoespagamento condicaopagamento) {
		this.condicaopagamento = condicaopagamento;
		firePropertyChange("condicaopagamento", condicaopagamento);
	}

	public Unidadesmedida getUnidademedida() {
		return unidademedida;
	}

	public void setUnidademedida(Unidadesmedida unidademedida) {
		this.unidademedida = unidademedida;
		firePropertyChange("unidademedida", unidademedida);
	}

	public Paises getPais() {
		return pais;
	}

	/**
	 * Paises compares by codigo, so a listener may find two loads of the same country equal even
	 * when they are different objects.
	 */
	public void setPais(Paises pais) {
		this.pais = pais;
		firePropertyChange("pais", pais);
	}

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
		firePropertyChange("moeda", moeda);
	}

	public Contasbancarias getContabancaria() {
		return contabancaria;
	}

	public void setContabancaria(Contasbancarias contabancaria) {
		this.contabancaria = contabancaria;
		firePropertyChange("contabancaria", contabancaria);
	}

	public String getExpedicao() {
		return expedicao;
	}

	public void setExpedicao(String expedicao) {
		this.expedicao = expedicao;
		firePropertyChange("expedicao", expedicao);
	}

	public String getLocalcarga() {
		return localcarga;
	}

	public void setLocalcarga(String localcarga) {
		this.localcarga = localcarga;
		firePropertyChange("localcarga", localcarga);
	}

	public Integer getLocaldescarga() {
		return localdescarga;
	}

	public void setLocaldescarga(Integer localdescarga) {
		this.localdescarga = localdescarga;
		firePropertyChange("localdescarga", localdescarga);
	}

	public Integer getFormatodata() {
		return formatodata;
	}

	/**
	 * Any Integer, null included, is stored as given. The DefaultVARS.FORMAT_DATE value from init
	 * is only the starting point.
	 */
	public void setFormatodata(Integer formatodata) {
		this.formatodata = formatodata;
		firePropertyChange("formatodata", formatodata);
	}

	public Integer getDataregisto() {
		return dataregisto;
	}

	public void setDataregisto(Integer dataregisto) {
		this.dataregisto = dataregisto;
		firePropertyChange("dataregisto", dataregisto);
	}

	public Integer getDecimaisprecos() {
		return decimaisprecos;
	}

	public void setDecimaisprecos(Integer decimaisprecos) {
		this.decimaisprecos = decimaisprecos;
		firePropertyChange("decimaisprecos", decimaisprecos);
	}

	public Integer getDecimaisquantidades() {
		return decimaisquantidades;
	}

	public void setDecimaisquantidades(Integer decimaisquantidades) {
		this.decimaisquantidades = decimaisquantidades;
		firePropertyChange("decimaisquantidades", decimaisquantidades);
	}

	public Integer getDecimaistotais() {
		return decimaistotais;
	}

	public void setDecimaistotais(Integer decimaistotais) {
		this.decimaistotais = decimaistotais;
		firePropertyChange("decimaistotais", decimaistotais);
	}

	public Integer getActualizaprecos() {
		return actualizaprecos;
	}

	public void setActualizaprecos(Integer actualizaprecos) {
		this.actualizaprecos = actualizaprecos;
		firePropertyChange("actualizaprecos", actualizaprecos);
	}

	public Integer getPrecocusto() {
		return precocusto;
	}

	public void setPrecocusto(Integer precocusto) {
		this.precocusto = precocusto;
		firePropertyChange("precocusto", precocusto);
	}

	public Integer getAvisastockminimo() {
		return avisastockminimo;
	}

	public void setAvisastockminimo(Integer avisastockminimo) {
		this.avisastockminimo = avisastockminimo;
		firePropertyChange("avisastockminimo", avisastockminimo);
	}

	public Integer getAvisastocknegativo() {
		return avisastocknegativo;
	}

	public void setAvisastocknegativo(Integer avisastocknegativo) {
		this.avisastocknegativo = avisastocknegativo;
		firePropertyChange("avisastocknegativo", avisastocknegativo);
	}

	public Integer getAvisasemcomposicao() {
		return avisasemcomposicao;
	}

	public void setAvisasemcomposicao(Integer avisasemcomposicao) {
		this.avisasemcomposicao = avisasemcomposicao;
		firePropertyChange("avisasemcomposicao", avisasemcomposicao);
	}

	public Integer getAvisasemiva() {
		return avisasemiva;
	}

	public void setAvisasemiva(Integer avisasemiva) {
		this.avisasemiva = avisasemiva;
		firePropertyChange("avisasemiva", avisasemiva);
	}

	public Integer getLogssmtp() {
		return logssmtp;
	}

	public void setLogssmtp(Integer logssmtp) {
		this.logssmtp = logssmtp;
		firePropertyChange("logssmtp", logssmtp);
	}

	public Integer getLogsuser() {
		return logsuser;
	}

	public void setLogsuser(Integer logsuser) {
		this.logsuser = logsuser;
		firePropertyChange("logsuser", logsuser);
	}

	public Integer getBackups() {
		return backups;
	}

	public void setBackups(Integer backups) {
		this.backups = backups;
		firePropertyChange("backups", backups);
	}

	public Integer getSendmail() {
		return sendmail;
	}

	public void setSendmail(Integer sendmail) {
		this.sendmail = sendmail;
		firePropertyChange("sendmail", sendmail);
	}

	public String getSmtpserver() {
		return smtpserver;
	}

	/**
	 * Replaces the DefaultVARS.SMTP_SERVER value set by init. The port stays a separate text
	 * field.
	 */
	public void setSmtpserver(String smtpserver) {
		this.smtpserver = smtpserver;
		firePropertyChange("smtpserver", smtpserver);
	}

	public String getSmtpport() {
		return smtpport;
	}

	public void setSmtpport(String smtpport) {
		this.smtpport = smtpport;
		firePropertyChange("smtpport", smtpport);
	}

	public String getSmtpuser() {
		return smtpuser;
	}

	public void setSmtpuser(String smtpuser) {
		this.smtpuser = smtpuser;
		firePropertyChange("smtpuser", smtpuser);
	}

	public String getSmtppassword() {
		return smtppassword;
	}

	public void setSmtppassword(String smtppassword) {
		this.smtppassword = smtppassword;
		firePropertyChange("smtppassword", smtppassword);
	}

	public Integer getSmtpauthentication() {
		return smtpauthentication;
	}

	public void setSmtpauthentication(Integer smtpauthentication) {
		this.smtpauthentication = smtpauthentication;
		firePropertyChange("smtpauthentication", smtpauthentication);
	}

	public Integer getSmtpsecurity() {
		return smtpsecurity;
	}

	public void setSmtpsecurity(Integer smtpsecurity) {
		this.smtpsecurity = smtpsecurity;
		firePropertyChange("smtpsecurity", smtpsecurity);
	}

	public String getTextoemail() {
		return textoemail;
	}

	public void setTextoemail(String textoemail) {
		this.textoemail = textoemail;
		firePropertyChange("textoemail", textoemail);
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		// The version text is stored as given; nothing in this class parses or compares it.
		this.version = version;
		firePropertyChange("version", version);
	}

	public Integer getCertificacao() {
		return certificacao;
	}

	public void setCertificacao(Integer certificacao) {
		this.certificacao = certificacao;
		firePropertyChange("certificacao", certificacao);
	}

	public Utilizadores getAutor() {
		return autor;
	}

	public void setAutor(Utilizadores autor) {
		// Setting autor does not touch editor; each keeps its own column and its own event name.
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

	/**
	 * Bean listeners, so that bound widgets follow values set from code. The old value is not read,
	 * since a detached object may not hold it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Created only for the first listener, so records that are never bound carry no support
		// object.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Before any listener has been added, the support object is null and the call does
		// nothing.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	/**
	 * Each setter calls this after assigning its field, using the property name that bindings
	 * listen on.
	 */
	private void firePropertyChange(String property, Object value) {
		if (propertyChangeSupport != null) {
			// Passing null as the old value makes PropertyChangeSupport fire even when the value
			// did not change, so repeated sets with the same value still reach the listeners.
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
