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
 * Persistent class of the table templates, identified by its codigo.
 * The properties are the names in DatabaseVARS.templates, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="templates", identityType=IdentityType.APPLICATION, detachable="true")
public class Templates {

	@PrimaryKey
	@Column(name="codigo", length=100)
	private String codigo;

	private String descricao;

	private Integer tabela;

	private Integer tipo;

	private String ficheiro;

	@Column(jdbcType="LONGVARCHAR")
	private String layout;

	@Column(jdbcType="LONGVARCHAR")
	private String filtro;

	@Persistent(defaultFetchGroup="false")
	@Column(jdbcType="LONGVARBINARY")
	private byte[] template;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Templates() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		tabela = 0;
		tipo = 0;
		ficheiro = "";
		layout = "";
		filtro = "";
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Templates cloneCopy() {
		Templates clone = new Templates();
		clone.codigo = codigo;
		clone.descricao = descricao;
		clone.tabela = tabela;
		clone.tipo = tipo;
		clone.ficheiro = ficheiro;
		clone.layout = layout;
		clone.filtro = filtro;
		return clone;
	}

	/**
	 * A template is complete once a report file was read into it.
	 */
	public boolean isComplete() {
		return ficheiro != null && ficheiro.length() > 0;
	}

	@Override
	public String toString() {
		return codigo + " - " + descricao;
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

	public Integer getTabela() {
		return tabela;
	}

	public void setTabela(Integer tabela) {
		this.tabela = tabela;
		firePropertyChange("tabela", tabela);
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
		firePropertyChange("tipo", tipo);
	}

	public String getFicheiro() {
		return ficheiro;
	}

	public void setFicheiro(String ficheiro) {
		this.ficheiro = ficheiro;
		firePropertyChange("ficheiro", ficheiro);
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
		firePropertyChange("layout", layout);
	}

	public String getFiltro() {
		return filtro;
	}

	public void setFiltro(String filtro) {
		this.filtro = filtro;
		firePropertyChange("filtro", filtro);
	}

	public byte[] getTemplate() {
		return template;
	}

	public void setTemplate(byte[] template) {
		this.template = template;
		firePropertyChange("template", template);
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
