/*
 * Holds public constant login names, passwords and display names for two user accounts, for other
 * code to read directly.
 */
package syravio.vars.security;

public class UserVARS {
	public static final String USER_ADMIN = "admin";
	public static final String USER_ADMIN_PASSWORD = "admin";
	public static final String USER_ADMIN_NAME = "Administrador";

	public static final String USER_COLIBRI = "colibri";
	public static final String USER_COLIBRI_PASSWORD = "colibri";
	public static final String USER_COLIBRI_NAME = "Colibri";
	
}
