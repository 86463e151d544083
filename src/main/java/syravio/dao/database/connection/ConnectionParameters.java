package syravio.dao.database.connection;

/**
 * The Class ConnectionParameters.
 */

public class ConnectionParameters {

	/** The driver. */
	private final String driver;

	/** The url. */
	private final String url;

	/** The user. */
	private final String user;

	/** The password. */
	private final String password;

	/**
	 * Instantiates new connection parameters.
	 *
	 * @param driver the driver class name
	 * @param url the connection url (null when it could not be built)
	 * @param user the user
	 * @param password the password
	 */
	public ConnectionParameters(final String driver, final String url, final String user, final String password) {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public String getDriver() {
		return driver;
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

}
