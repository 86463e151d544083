package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.model.converters.StringToPassword;
import syravio.vars.database.ComboVARS;

/**
 * Persistent class of the table utilizadores, identified by the user name.
 * The properties are the names in DatabaseVARS.utilizadores, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="utilizadores", identityType=IdentityType.APPLICATION, detachable="true")
public class Utilizadores {

	@PrimaryKey
	@Column(name="utilizador", length=100)
	private String user;

	private String nome;

	private String password;

	private Integer estado;

	private Integer tipo;

	private Integer checksum;

	@Column(jdbcType="LONGVARCHAR")
	private String permissoes;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Utilizadores() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		user = "";
		nome = "";
		password = "";
		estado = 0;
		tipo = 0;
		checksum = 0;
		permissoes = "";
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Utilizadores cloneCopy() {
		Utilizadores clone = new Utilizadores();
		clone.user = user;
		clone.nome = nome;
		clone.password = password;
		clone.estado = estado;
		clone.tipo = tipo;
		clone.checksum = checksum;
		clone.permissoes = permissoes;
		return clone;
	}

	/**
	 * A manager (tipo 0) has every permission; not stored.
	 */
	public boolean isGestor() {
		return tipo != null && tipo.intValue() == ComboVARS.utilizadores_tipo_gestor;
	}

	/**
	 * Stores the plain password in the form StringToPassword gives (MD5).
	 */
	public void setPasswordMD5(String password) {
		setPassword((String) new StringToPassword().convert(password));
	}

	/**
	 * The stored password as text, never null.
	 */
	public String getPasswordToText() {
		return password == null ? "" : password;
	}

	/**
	 * Hash of every field but the checksum, stable between runs, stored as the checksum after the
	 * other fields are set.
	 */
	@Override
	public int hashCode() {
		return (user + "|" + nome + "|" + password + "|" + estado + "|" + tipo + "|" + permissoes).hashCode();
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
		firePropertyChange("user", user);
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
		firePropertyChange("nome", nome);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
		firePropertyChange("password", password);
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
		firePropertyChange("estado", estado);
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
		firePropertyChange("tipo", tipo);
	}

	public Integer getChecksum() {
		return checksum;
	}

	public void setChecksum(Integer checksum) {
		this.checksum = checksum;
		firePropertyChange("checksum", checksum);
	}

	public String getPermissoes() {
		return permissoes;
	}

	public void setPermissoes(String permissoes) {
		this.permissoes = permissoes;
		firePropertyChange("permissoes", permissoes);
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
