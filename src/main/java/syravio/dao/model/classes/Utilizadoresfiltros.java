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
 * Persistent class of the table utilizadoresfiltros, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.utilizadoresfiltros, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="utilizadoresfiltros", identityType=IdentityType.APPLICATION, detachable="true")
public class Utilizadoresfiltros {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="utilizador")
	private Utilizadores user;

	private String codigo;

	private String descricao;

	private Integer tabela;

	@Column(jdbcType="LONGVARCHAR")
	private String filtro;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Utilizadoresfiltros() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		codigo = "";
		descricao = "";
		tabela = 0;
		filtro = "";
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Utilizadoresfiltros cloneCopy() {
		Utilizadoresfiltros clone = new Utilizadoresfiltros();
		clone.key = key;
		clone.user = user;
		clone.codigo = codigo;
		clone.descricao = descricao;
		clone.tabela = tabela;
		clone.filtro = filtro;
		return clone;
	}

	/**
	 * Key of a user's filter: user and search code.
	 */
	public static String generateKey(String user, String codigo) {
		return user + "-" + codigo;
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey(user == null ? null : user.getUser(), codigo));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
		firePropertyChange("key", key);
	}

	public Utilizadores getUser() {
		return user;
	}

	public void setUser(Utilizadores user) {
		this.user = user;
		// the key follows the fields it is made of
		setKey();
		firePropertyChange("user", user);
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
		// the key follows the fields it is made of
		setKey();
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

	public String getFiltro() {
		return filtro;
	}

	public void setFiltro(String filtro) {
		this.filtro = filtro;
		firePropertyChange("filtro", filtro);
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
