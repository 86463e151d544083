package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table codigosiva, identified by its codigo.
 * The properties are the names in DatabaseVARS.codigosiva, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="codigosiva", identityType=IdentityType.APPLICATION, detachable="true")
public class Codigosiva {

	@PrimaryKey
	@Column(name="codigo", length=100)
	private String codigo;

	private String descricao;

	@Column(length=18, scale=6)
	private BigDecimal taxa;

	private Integer tipotaxa;

	private Integer espacofiscal;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Codigosiva() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		taxa = BigDecimal.valueOf(0);
		tipotaxa = 0;
		espacofiscal = 0;
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Codigosiva cloneCopy() {
		Codigosiva clone = new Codigosiva();
		clone.codigo = codigo;
		clone.descricao = descricao;
		clone.taxa = taxa;
		clone.tipotaxa = tipotaxa;
		clone.espacofiscal = espacofiscal;
		return clone;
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

	public BigDecimal getTaxa() {
		return taxa;
	}

	public void setTaxa(BigDecimal taxa) {
		this.taxa = taxa;
		firePropertyChange("taxa", taxa);
	}

	public Integer getTipotaxa() {
		return tipotaxa;
	}

	public void setTipotaxa(Integer tipotaxa) {
		this.tipotaxa = tipotaxa;
		firePropertyChange("tipotaxa", tipotaxa);
	}

	public Integer getEspacofiscal() {
		return espacofiscal;
	}

	public void setEspacofiscal(Integer espacofiscal) {
		this.espacofiscal = espacofiscal;
		firePropertyChange("espacofiscal", espacofiscal);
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
