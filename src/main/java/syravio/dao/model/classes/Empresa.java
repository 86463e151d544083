/*
 * Maps the company record to table empresa through JDO annotations and exposes each column as a
 * bean property whose setter stores the value and then notifies registered listeners. init() fills
 * every text field with an empty string and sets the id before a new record is edited, and
 * cloneCopy() builds an unattached duplicate by direct field writes. Listener support is created
 * only when the first listener is added, so a loaded or cloned object notifies nobody until a
 * caller registers one. Postal code and country are references to other persistent objects, and
 * the logo is a byte array kept out of the default fetch group.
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

/**
 * Persistent class of the table empresa, identified by id (always 0, one row).
 * The properties are the names in DatabaseVARS.empresa, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="empresa", identityType=IdentityType.APPLICATION, detachable="true")
public class Empresa {

	/**
	 * Application identity: JDO uses this value as the primary key, so two Empresa objects holding
	 * the same id address the same row.
	 */
	@PrimaryKey
	private Integer id;

	private String nome;

	private String morada;

	private String localidade;

	/**
	 * Holds the Codigospostais object itself, stored through column codigopostal as a reference to
	 * that object's row rather than as a code string.
	 */
	@Persistent
	@Column(name="codigopostal")
	private Codigospostais codigopostal;

	@Persistent
	@Column(name="pais")
	private Paises pais;

	private String nif;

	private String telefone;

	private String telefone2;

	private String telemovel;

	private String fax;

	private String email;

	private String url;

	private String conservatoria;

	private String registocomercial;

	private String capitalsocial;

	/**
	 * Left out of the default fetch group, so a plain load does not read the image bytes; reading
	 * it from a detached copy works only if it was fetched before detaching.
	 */
	@Persistent(defaultFetchGroup="false")
	@Column(jdbcType="LONGVARBINARY")
	private byte[] logotipo;

	private String estabelecimento;

	/**
	 * Excluded from persistence and from Java serialization; it stays null until
	 * addPropertyChangeListener creates it, which lets firePropertyChange skip all work on objects
	 * that nobody watches.
	 */
	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Empresa() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		// Fields are written directly, not through the setters, so no change events fire;
		// codigopostal, pais and logotipo are not touched and stay null on a freshly constructed
		// object.
		id = 0;
		nome = "";
		morada = "";
		localidade = "";
		nif = "";
		telefone = "";
		telefone2 = "";
		telemovel = "";
		fax = "";
		email = "";
		url = "";
		conservatoria = "";
		registocomercial = "";
		capitalsocial = "";
		estabelecimento = "";
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Empresa cloneCopy() {
		// Built with the no-argument constructor and plain field writes, so the clone starts with
		// no listeners and no events fire; codigopostal and pais point to the same objects as the
		// source.
		Empresa clone = new Empresa();
		clone.id = id;
		clone.nome = nome;
		clone.morada = morada;
		clone.localidade = localidade;
		clone.codigopostal = codigopostal;
		clone.pais = pais;
		clone.nif = nif;
		clone.telefone = telefone;
		clone.telefone2 = telefone2;
		clone.telemovel = telemovel;
		clone.fax = fax;
		clone.email = email;
		clone.url = url;
		clone.conservatoria = conservatoria;
		clone.registocomercial = registocomercial;
		clone.capitalsocial = capitalsocial;
		// The byte array is shared, not copied: writing into the bytes returned by the clone's
		// getLogotipo() also changes the source's logo.
		clone.logotipo = logotipo;
		clone.estabelecimento = estabelecimento;
		return clone;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
		// Every setter follows this pattern of store, then notify. Because the old value passed on
		// is null, the event fires even when the new value equals the current one, so calling
		// setNome with the same name twice notifies listeners twice.
		firePropertyChange("id", id);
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

	public Paises getPais() {
		return pais;
	}

	public void setPais(Paises pais) {
		this.pais = pais;
		firePropertyChange("pais", pais);
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
		firePropertyChange("nif", nif);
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
		firePropertyChange("url", url);
	}

	public String getConservatoria() {
		return conservatoria;
	}

	public void setConservatoria(String conservatoria) {
		this.conservatoria = conservatoria;
		firePropertyChange("conservatoria", conservatoria);
	}

	public String getRegistocomercial() {
		return registocomercial;
	}

	public void setRegistocomercial(String registocomercial) {
		this.registocomercial = registocomercial;
		firePropertyChange("registocomercial", registocomercial);
	}

	public String getCapitalsocial() {
		return capitalsocial;
	}

	public void setCapitalsocial(String capitalsocial) {
		this.capitalsocial = capitalsocial;
		firePropertyChange("capitalsocial", capitalsocial);
	}

	public byte[] getLogotipo() {
		return logotipo;
	}

	public void setLogotipo(byte[] logotipo) {
		this.logotipo = logotipo;
		firePropertyChange("logotipo", logotipo);
	}

	public String getEstabelecimento() {
		return estabelecimento;
	}

	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
		firePropertyChange("estabelecimento", estabelecimento);
	}

	/**
	 * Bean listeners, so that bound widgets follow values set from code. The old value is not read,
	 * since a detached object may not hold it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Created on first registration and reused afterwards, so all listeners share one support
		// object with this Empresa as event source.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// With no listener ever added there is nothing to remove, so the call does nothing.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	private void firePropertyChange(String property, Object value) {
		if (propertyChangeSupport != null) {
			// A null old value makes PropertyChangeSupport treat old and new as different, so the
			// event is delivered every time, including when value itself is null.
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
