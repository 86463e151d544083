package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table logs, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.logs, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="logs", identityType=IdentityType.APPLICATION, detachable="true")
public class Logs {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="utilizador")
	private Utilizadores user;

	private Date data;

	private String descricao;

	private Integer tipo;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Logs() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		descricao = "";
		tipo = 0;
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Logs cloneCopy() {
		Logs clone = new Logs();
		clone.key = key;
		clone.user = user;
		clone.data = data;
		clone.descricao = descricao;
		clone.tipo = tipo;
		return clone;
	}

	/**
	 * Key of a log entry: user and time.
	 */
	public static String generateKey(String user, Date data) {
		return user + "-" + (data == null ? "" : String.valueOf(data.getTime()));
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey(user == null ? null : user.getUser(), data));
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
		firePropertyChange("user", user);
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
		firePropertyChange("data", data);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
		firePropertyChange("descricao", descricao);
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
		firePropertyChange("tipo", tipo);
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
