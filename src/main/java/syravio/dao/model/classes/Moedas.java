/*
 * Holds one currency row: code, description, singular and plural words for whole and decimal
 * units, four rounding amounts, and the exchange rates (Moedascambios) that JDO loads through
 * their moeda field. init prepares a new record, cloneCopy builds an unattached copy that shares
 * the rate objects, and getCambiosOrdered sorts the rates by date in memory. Every setter stores
 * its value first and then notifies the listeners registered through addPropertyChangeListener.
 */
package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table moedas, identified by its codigo.
 * The properties are the names in DatabaseVARS.moedas, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="moedas", identityType=IdentityType.APPLICATION, detachable="true")
public class Moedas {

	/**
	 * Application identity: codigo is the key JDO stores and finds the row by, so it must be set
	 * and unique before the object is made persistent. It holds at most 100 characters.
	 */
	@PrimaryKey
	@Column(name="codigo", length=100)
	private String codigo;

	private String descricao;

	private String inteirosingular;

	private String inteiroplural;

	private String decimaissingular;

	private String decimaisplural;

	/**
	 * Precision 18 with scale 6 allows six decimal places and twelve integer digits, the same as
	 * for the three rounding fields below.
	 */
	@Column(length=18, scale=6)
	private BigDecimal arredondaprecosvenda;

	@Column(length=18, scale=6)
	private BigDecimal arredondaprecoscusto;

	@Column(length=18, scale=6)
	private BigDecimal arredondatotais;

	@Column(length=18, scale=6)
	private BigDecimal arredondaiva;

	/**
	 * This is not a column of moedas. JDO fills the list from the moedascambios rows whose moeda
	 * points to this currency, ordered by data ascending through the DataNucleus list-ordering
	 * extension. dependentElement makes those rates depend on this currency for their lifetime.
	 */
	@Persistent(mappedBy="moeda", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="data ASC"))
	private List<Moedascambios> cambios;

	/**
	 * Neither stored nor serialized, so it stays null until the first listener is added.
	 */
	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Moedas() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		inteirosingular = "";
		inteiroplural = "";
		decimaissingular = "";
		decimaisplural = "";
		arredondaprecosvenda = BigDecimal.valueOf(0);
		arredondaprecoscusto = BigDecimal.valueOf(0);
		arredondatotais = BigDecimal.valueOf(0);
		arredondaiva = BigDecimal.valueOf(0);
		// A mutable empty list, so rates can be added to a new record and getCambiosOrdered can
		// iterate it.
		cambios = new ArrayList<Moedascambios>();
		// After these four lines the rounding fields hold the DefaultVARS values, not the zeros
		// set above.
		arredondaprecosvenda = DefaultVARS.ARREDONDA_PRECOSVENDA;
		arredondaprecoscusto = DefaultVARS.ARREDONDA_PRECOSCUSTO;
		arredondatotais = DefaultVARS.ARREDONDA_TOTAIS;
		arredondaiva = DefaultVARS.ARREDONDA_IVA;
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Moedas cloneCopy() {
		Moedas clone = new Moedas();
		clone.codigo = codigo;
		clone.descricao = descricao;
		clone.inteirosingular = inteirosingular;
		clone.inteiroplural = inteiroplural;
		clone.decimaissingular = decimaissingular;
		clone.decimaisplural = decimaisplural;
		clone.arredondaprecosvenda = arredondaprecosvenda;
		clone.arredondaprecoscusto = arredondaprecoscusto;
		clone.arredondatotais = arredondatotais;
		clone.arredondaiva = arredondaiva;
		// The clone's list can change without touching this one, but it holds the same
		// Moedascambios objects, with their moeda fields unchanged. A null list stays null.
		clone.cambios = cambios == null ? null : new ArrayList<Moedascambios>(cambios);
		return clone;
	}

	/**
	 * The exchange rates sorted by date (a plain insertion sort: the enhancer reads no nested classes).
	 */
	public List<Moedascambios> getCambiosOrdered() {
		// Each rate goes after every element with an earlier or equal date, so rates with equal
		// dates keep their order from cambios. Dates 3, 1, 2 give [3], then [1, 3], then 2 passes
		// 1 and stops before 3, giving [1, 2, 3]. cambios and the data of each rate must be
		// non-null.
		List<Moedascambios> list = new ArrayList<Moedascambios>();
		for (Moedascambios cambio : cambios) {
			int i = 0;
			while (i < list.size() && list.get(i).getData().compareTo(cambio.getData()) <= 0) {
				i++;
			}
			list.add(i, cambio);
		}
		return list;
	}

	public void removeCambios() {
		// Goes through setCambios so that listeners see the new empty list. The old list object
		// itself is left as it was.
		setCambios(new ArrayList<Moedascambios>());
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
		firePropertyChange("codigo", codigo);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
		firePropertyChange("descricao", descricao);
	}

	public String getInteirosingular() {
		return inteirosingular;
	}

	public void setInteirosingular(String inteirosingular) {
		this.inteirosingular = inteirosingular;
		firePropertyChange("inteirosingular", inteirosingular);
	}

	public String getInteiroplural() {
		return inteiroplural;
	}

	public void setInteiroplural(String inteiroplural) {
		this.inteiroplural = inteiroplural;
		firePropertyChange("inteiroplural", inteiroplural);
	}

	public String getDecimaissingular() {
		return decimaissingular;
	}

	public void setDecimaissingular(String decimaissingular) {
		this.decimaissingular = decimaissingular;
		firePropertyChange("decimaissingular", decimaissingular);
	}

	public String getDecimaisplural() {
		return decimaisplural;
	}

	public void setDecimaisplural(String decimaisplural) {
		this.decimaisplural = decimaisplural;
		firePropertyChange("decimaisplural", decimaisplural);
	}

	public BigDecimal getArredondaprecosvenda() {
		return arredondaprecosvenda;
	}

	public void setArredondaprecosvenda(BigDecimal arredondaprecosvenda) {
		this.arredondaprecosvenda = arredondaprecosvenda;
		firePropertyChange("arredondaprecosvenda", arredondaprecosvenda);
	}

	public BigDecimal getArredondaprecoscusto() {
		return arredondaprecoscusto;
	}

	public void setArredondaprecoscusto(BigDecimal arredondaprecoscusto) {
		this.arredondaprecoscusto = arredondaprecoscusto;
		firePropertyChange("arredondaprecoscusto", arredondaprecoscusto);
	}

	public BigDecimal getArredondatotais() {
		return arredondatotais;
	}

	public void setArredondatotais(BigDecimal arredondatotais) {
		this.arredondatotais = arredondatotais;
		firePropertyChange("arredondatotais", arredondatotais);
	}

	public BigDecimal getArredondaiva() {
		return arredondaiva;
	}

	public void setArredondaiva(BigDecimal arredondaiva) {
		this.arredondaiva = arredondaiva;
		firePropertyChange("arredondaiva", arredondaiva);
	}

	public List<Moedascambios> getCambios() {
		return cambios;
	}

	/**
	 * Any other collection, such as a Set, is copied into a new ArrayList in its iteration order,
	 * so later changes to that collection are not seen here.
	 */
	public void setCambios(Collection<Moedascambios> cambios) {
		// A list is kept as given, so callers holding it see the same elements.
		this.cambios = (cambios == null || cambios instanceof List) ? (List<Moedascambios>) cambios : new ArrayList<Moedascambios>(cambios);
		// The event carries the argument, which for a copied collection is not the list now held
		// in cambios.
		firePropertyChange("cambios", cambios);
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
			// With null as the old value, PropertyChangeSupport fires even when the new value
			// equals the old one, so every setter call reaches the listeners.
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
