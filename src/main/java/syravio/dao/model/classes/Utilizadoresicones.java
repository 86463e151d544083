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
 * Persistent class of the table utilizadoresicones, identified by its key (generateKey).
 * The properties are the names in DatabaseVARS.utilizadoresicones, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="utilizadoresicones", identityType=IdentityType.APPLICATION, detachable="true")
public class Utilizadoresicones {

	@PrimaryKey
	@Column(name="chave", length=100)
	private String key;

	@Persistent
	@Column(name="utilizador")
	private Utilizadores user;

	private Integer ramo;

	private String codigo;

	@Persistent
	@Column(name="tipoentidade")
	private Entidadestipos tipoentidade;

	private Boolean visivel;

	@Persistent(defaultFetchGroup="false")
	@Column(jdbcType="LONGVARBINARY")
	private byte[] icone;

	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Utilizadoresicones() {
	}

	/**
	 * New icon of the given user.
	 */
	public Utilizadoresicones(Utilizadores user) {
		init();
		setUser(user);
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		key = "";
		ramo = 0;
		codigo = "";
		visivel = false;
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Utilizadoresicones cloneCopy() {
		Utilizadoresicones clone = new Utilizadoresicones();
		clone.key = key;
		clone.user = user;
		clone.ramo = ramo;
		clone.codigo = codigo;
		clone.tipoentidade = tipoentidade;
		clone.visivel = visivel;
		clone.icone = icone;
		return clone;
	}

	/**
	 * Key of a user's icon: user, tree branch, code and entity type (which may be null).
	 */
	public static String generateKey(String user, Integer ramo, String codigo, Entidadestipos tipoentidade) {
		return user + "-" + ramo + "-" + codigo + "-" + (tipoentidade == null ? "" : tipoentidade.getCodigo());
	}

	/**
	 * Sets the key from the object's own fields.
	 */
	public void setKey() {
		setKey(generateKey(user == null ? null : user.getUser(), ramo, codigo, tipoentidade));
	}

	public boolean getVisivelToBoolean() {
		return visivel != null && visivel.booleanValue();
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

	public Integer getRamo() {
		return ramo;
	}

	public void setRamo(Integer ramo) {
		this.ramo = ramo;
		// the key follows the fields it is made of
		setKey();
		firePropertyChange("ramo", ramo);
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

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
		// the key follows the fields it is made of
		setKey();
		firePropertyChange("tipoentidade", tipoentidade);
	}

	public Boolean getVisivel() {
		return visivel;
	}

	public void setVisivel(Boolean visivel) {
		this.visivel = visivel;
		firePropertyChange("visivel", visivel);
	}

	public byte[] getIcone() {
		return icone;
	}

	public void setIcone(byte[] icone) {
		this.icone = icone;
		firePropertyChange("icone", icone);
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
