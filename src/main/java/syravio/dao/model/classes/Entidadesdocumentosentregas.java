package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table entidadesdocumentosentregas, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.entidadesdocumentosentregas, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="entidadesdocumentosentregas", identityType=IdentityType.APPLICATION, detachable="true")
public class Entidadesdocumentosentregas {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="documento")
	private Entidadesdocumentos documento;

	private Integer numerolinha;

	@Persistent
	@Column(name="metodopagamento")
	private Metodospagamento metodopagamento;

	private String descricao;

	private String referencia;

	@Column(length=18, scale=6)
	private BigDecimal valor;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Entidadesdocumentosentregas() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		numerolinha = 0;
		descricao = "";
		referencia = "";
		valor = BigDecimal.valueOf(0);
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Entidadesdocumentosentregas cloneCopy() {
		Entidadesdocumentosentregas clone = new Entidadesdocumentosentregas();
		clone.key = key;
		clone.documento = documento;
		clone.numerolinha = numerolinha;
		clone.metodopagamento = metodopagamento;
		clone.descricao = descricao;
		clone.referencia = referencia;
		clone.valor = valor;
		return clone;
	}

	/**
	 * Key of a line: key of its documento and line number.
	 */
	public static String generateKey(String documento, Integer numerolinha) {
		return documento + "-" + numerolinha;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey(documento == null ? null : documento.getKey(), numerolinha));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
		firePropertyChange("key", key);
	}

	public Entidadesdocumentos getDocumento() {
		return documento;
	}

	public void setDocumento(Entidadesdocumentos documento) {
		this.documento = documento;
		firePropertyChange("documento", documento);
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
		firePropertyChange("numerolinha", numerolinha);
	}

	public Metodospagamento getMetodopagamento() {
		return metodopagamento;
	}

	public void setMetodopagamento(Metodospagamento metodopagamento) {
		this.metodopagamento = metodopagamento;
		firePropertyChange("metodopagamento", metodopagamento);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
		firePropertyChange("descricao", descricao);
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
		firePropertyChange("referencia", referencia);
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
		firePropertyChange("valor", valor);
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
