/*
 * Holds one bank account row for the JDO persistence layer: identity in codigo, bank and holder
 * details, a reference to a Codigospostais row, a cheque counter and three decimal amounts. A
 * record is prepared with init() or filled by the persistence layer, then read and changed through
 * the getters and setters. Each setter stores its value and then notifies any
 * PropertyChangeListener registered on this object. cloneCopy gives a detached duplicate that
 * shares its referenced objects with the source.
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

/**
 * Persistent class of the table contasbancarias, identified by its codigo.
 * The properties are the names in DatabaseVARS.contasbancarias, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="contasbancarias", identityType=IdentityType.APPLICATION, detachable="true")
public class Contasbancarias {

	/**
	 * Application identity, up to 100 characters in its column; init() leaves it as an empty
	 * string, which is the key the record would carry unless setCodigo is called first.
	 */
	@PrimaryKey
	@Column(name="codigo", length=100)
	private String codigo;

	private String abreviaturabanco;

	/**
	 * Both dates are left null by init(), and nothing in this class sets them besides their
	 * setters.
	 */
	private Date datacriacao;

	private Date dataalteracao;

	private String numeroconta;

	private String nib;

	private String nomebanco;

	private String titular;

	private String morada;

	/**
	 * Many-to-one reference held in the codigopostal column and pointing at a Codigospostais row;
	 * init() leaves it null, and cloneCopy shares the same instance instead of copying it.
	 */
	@Persistent
	@Column(name="codigopostal")
	private Codigospostais codigopostal;

	private String contacto;

	private String telefone;

	private String fax;

	private String email;

	private Integer ultimocheque;

	/**
	 * Mapped as LONGVARCHAR, a JDBC long text type, instead of the default string column.
	 */
	@Column(jdbcType="LONGVARCHAR")
	private String obs;

	/**
	 * Decimal column of 18 digits with 6 after the point, which leaves 12 before it, so the
	 * largest magnitude is 999999999999.999999; totaldebito and totalcredito use the same mapping.
	 */
	@Column(length=18, scale=6)
	private BigDecimal saldo;

	@Column(length=18, scale=6)
	private BigDecimal totaldebito;

	@Column(length=18, scale=6)
	private BigDecimal totalcredito;

	/**
	 * Neither stored nor serialized; it stays null until the first listener is added, so objects
	 * loaded or deserialized without listeners fire no events.
	 */
	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Contasbancarias() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		codigo = "";
		abreviaturabanco = "";
		numeroconta = "";
		nib = "";
		nomebanco = "";
		titular = "";
		morada = "";
		contacto = "";
		telefone = "";
		fax = "";
		email = "";
		ultimocheque = 0;
		obs = "";
		// BigDecimal.valueOf(0) is zero with scale 0, so equals() against a loaded 0.000000 of
		// scale 6 is false while compareTo() gives 0.
		saldo = BigDecimal.valueOf(0);
		totaldebito = BigDecimal.valueOf(0);
		totalcredito = BigDecimal.valueOf(0);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Contasbancarias cloneCopy() {
		// Strings, Integers and BigDecimals are immutable, so sharing them works like copying; the
		// two Date objects and codigopostal are the same instances as in the source, so a Date
		// changed in place shows in both. The clone starts with no listeners.
		Contasbancarias clone = new Contasbancarias();
		clone.codigo = codigo;
		clone.abreviaturabanco = abreviaturabanco;
		clone.datacriacao = datacriacao;
		clone.dataalteracao = dataalteracao;
		clone.numeroconta = numeroconta;
		clone.nib = nib;
		clone.nomebanco = nomebanco;
		clone.titular = titular;
		clone.morada = morada;
		clone.codigopostal = codigopostal;
		clone.contacto = contacto;
		clone.telefone = telefone;
		clone.fax = fax;
		clone.email = email;
		clone.ultimocheque = ultimocheque;
		clone.obs = obs;
		clone.saldo = saldo;
		clone.totaldebito = totaldebito;
		clone.totalcredito = totalcredito;
		return clone;
	}

	public String getCodigo() {
		return codigo;
	}

	/**
	 * As in every setter here, the field is assigned before the event fires, so a listener that
	 * calls the getter already sees the new value.
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
		firePropertyChange("codigo", codigo);
	}

	public String getAbreviaturabanco() {
		return abreviaturabanco;
	}

	public void setAbreviaturabanco(String abreviaturabanco) {
		this.abreviaturabanco = abreviaturabanco;
		firePropertyChange("abreviaturabanco", abreviaturabanco);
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

	public String getNumeroconta() {
		return numeroconta;
	}

	public void setNumeroconta(String numeroconta) {
		this.numeroconta = numeroconta;
		firePropertyChange("numeroconta", numeroconta);
	}

	public String getNib() {
		return nib;
	}

	public void setNib(String nib) {
		this.nib = nib;
		firePropertyChange("nib", nib);
	}

	public String getNomebanco() {
		return nomebanco;
	}

	public void setNomebanco(String nomebanco) {
		this.nomebanco = nomebanco;
		firePropertyChange("nomebanco", nomebanco);
	}

	public String getTitular() {
		return titular;
	}

	public void setTitular(String titular) {
		this.titular = titular;
		firePropertyChange("titular", titular);
	}

	public String getMorada() {
		return morada;
	}

	public void setMorada(String morada) {
		this.morada = morada;
		firePropertyChange("morada", morada);
	}

	public Codigospostais getCodigopostal() {
		return codigopostal;
	}

	public void setCodigopostal(Codigospostais codigopostal) {
		this.codigopostal = codigopostal;
		firePropertyChange("codigopostal", codigopostal);
	}

	public String getContacto() {
		return contacto;
	}

	public void setContacto(String contacto) {
		this.contacto = contacto;
		firePropertyChange("contacto", contacto);
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
		firePropertyChange("telefone", telefone);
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

	public Integer getUltimocheque() {
		return ultimocheque;
	}

	public void setUltimocheque(Integer ultimocheque) {
		this.ultimocheque = ultimocheque;
		firePropertyChange("ultimocheque", ultimocheque);
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
		firePropertyChange("obs", obs);
	}

	public BigDecimal getSaldo() {
		return saldo;
	}

	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
		firePropertyChange("saldo", saldo);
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

	/**
	 * Bean listeners, so that bound widgets follow values set from code. The old value is not read,
	 * since a detached object may not hold it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Created lazily on the first listener, so records never bound to a widget carry no
		// support object.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Nothing to remove when no listener was ever added.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	/**
	 * With null as the old value, PropertyChangeSupport fires even when the new value equals the
	 * current one, so every setter call notifies and getOldValue() is always null.
	 */
	private void firePropertyChange(String property, Object value) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
