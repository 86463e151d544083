/*
 * Holds one stock document record as a JDO persistent, detachable object whose lines are the
 * ordered list linhasdocumento, each line pointing back through its documento field. A new
 * document is built by the type constructor, which first resets texts and numbers through init and
 * then fills in the series, next number, template, dates and two defaults read from
 * DatabaseManager. The key is not derived automatically: setKey() must be called once type, series
 * and number are set, and lines derive their own keys from it. Every setter stores the value and
 * then notifies any bean listeners registered on this instance.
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

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.dao.database.DatabaseManager;

/**
 * Persistent class of the table artigosdocumentos, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.artigosdocumentos, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="artigosdocumentos", identityType=IdentityType.APPLICATION, detachable="true")
public class Artigosdocumentos {

	/**
	 * Primary key column chave, up to 100 characters; it keeps whatever was last set until
	 * setKey() rebuilds it from type, series and number.
	 */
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
	@Column(name="template")
	private Templates template;

	private Date datasistema;

	private Date datacriacao;

	private Date dataauxiliar;

	private String numeroauxiliar;

	private String expedicao;

	/**
	 * Mapped to a LONGVARCHAR column, so the free text is not held to a short column length.
	 */
	@Column(jdbcType="LONGVARCHAR")
	private String obs;

	/**
	 * Stored with 18 digits, 6 of them after the decimal point; init starts it at zero.
	 */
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

	@Persistent
	@Column(name="autor")
	private Utilizadores autor;

	@Persistent
	@Column(name="editor")
	private Utilizadores editor;

	/**
	 * Inverse side of Artigosdocumentoslinhas.documento. The lines are loaded sorted by
	 * numerolinha ascending. As dependent elements, they are deleted with the document or when
	 * removed from this list.
	 */
	@Persistent(mappedBy="documento", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Artigosdocumentoslinhas> linhasdocumento;

	/**
	 * Created only when the first listener is added. It is left out of persistence and
	 * serialization, and cloneCopy does not copy it, so copies start with no listeners.
	 */
	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Artigosdocumentos() {
	}

	/**
	 * New document of the given type: first series and its next number, first template, dated today.
	 */
	public Artigosdocumentos(Documentostipos tipodocumento) {
		// init runs first so it cannot reset the values set below. If the type has no series,
		// seriedocumento stays null and numerodocumento stays at the 0 set by init.
		init();
		this.tipodocumento = tipodocumento;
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
		// datacriacao is the current date with its time part removed. The auxiliary, loading and
		// unloading dates hold that same Date instance, and the unloading time copies the loading
		// time.
		this.datasistema = TimeDateUtils.getCurrentDate();
		this.datacriacao = TimeDateUtils.getDateWithoutTime(datasistema);
		this.dataauxiliar = datacriacao;
		this.datacarga = datacriacao;
		this.datadescarga = datacriacao;
		this.horacarga = TimeDateUtils.getCurrentTime();
		this.horadescarga = horacarga;
		// expedicao and localcarga replace the empty texts from init with the values held in the
		// parameters record.
		Parametros parametros = DatabaseManager.getParametros();
		this.expedicao = parametros.getExpedicao();
		this.localcarga = parametros.getLocalcarga();
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		// Does not touch references, dates or times, so on a fresh object they stay null. The type
		// constructor relies on this running before it fills its own fields.
		key = "";
		numerodocumento = 0;
		numeroauxiliar = "";
		expedicao = "";
		obs = "";
		total = BigDecimal.valueOf(0);
		matricula = "";
		localcarga = "";
		localdescarga = "";
		linhasdocumento = new ArrayList<Artigosdocumentoslinhas>();
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Artigosdocumentos cloneCopy() {
		// The new list holds the same line objects, so an edit to a line shows through both
		// documents. References and values are shared the same way, and no change events are
		// fired.
		Artigosdocumentos clone = new Artigosdocumentos();
		clone.key = key;
		clone.seriedocumento = seriedocumento;
		clone.numerodocumento = numerodocumento;
		clone.tipodocumento = tipodocumento;
		clone.template = template;
		clone.datasistema = datasistema;
		clone.datacriacao = datacriacao;
		clone.dataauxiliar = dataauxiliar;
		clone.numeroauxiliar = numeroauxiliar;
		clone.expedicao = expedicao;
		clone.obs = obs;
		clone.total = total;
		clone.matricula = matricula;
		clone.localcarga = localcarga;
		clone.datacarga = datacarga;
		clone.horacarga = horacarga;
		clone.localdescarga = localdescarga;
		clone.datadescarga = datadescarga;
		clone.horadescarga = horadescarga;
		clone.autor = autor;
		clone.editor = editor;
		clone.linhasdocumento = linhasdocumento == null ? null : new ArrayList<Artigosdocumentoslinhas>(linhasdocumento);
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
		// Call this once type, series and number are final and before any line builds its key from
		// this one; like setKey(String), it fires a key change.
		setKey(generateKey((tipodocumento == null ? null : tipodocumento.getCodigo()), seriedocumento == null ? null : seriedocumento.getSerie(), numerodocumento));
	}

	/**
	 * Gives the series code for display, or an empty text when no series is set.
	 */
	public String getSeriedocumentoToText() {
		return seriedocumento == null ? "" : seriedocumento.getSerie();
	}

	/**
	 * Gives the number as text, or an empty text when it is null.
	 */
	public String getNumerodocumentoToText() {
		return numerodocumento == null ? "" : numerodocumento.toString();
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

	public List<Artigosdocumentoslinhas> getLinhasdocumento() {
		return linhasdocumento;
	}

	/**
	 * A non-list collection such as a Set is copied into a new ArrayList in its iteration order;
	 * null is stored as null.
	 */
	public void setLinhasdocumento(Collection<Artigosdocumentoslinhas> linhasdocumento) {
		// A list is kept as given, so callers holding it see the same elements.
		this.linhasdocumento = (linhasdocumento == null || linhasdocumento instanceof List) ? (List<Artigosdocumentoslinhas>) linhasdocumento : new ArrayList<Artigosdocumentoslinhas>(linhasdocumento);
		// The event carries the collection exactly as passed in, which for a non-list argument is
		// not the list now stored.
		firePropertyChange("linhasdocumento", linhasdocumento);
	}

	/**
	 * Bean listeners, so that bound widgets follow values set from code. The old value is not read,
	 * since a detached object may not hold it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// The support object is made on the first add, so an object that never gets a listener
		// never carries one.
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
