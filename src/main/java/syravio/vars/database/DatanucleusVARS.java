package syravio.vars.database;

/**
 * Drivers offered for a company database. The names are the ones ConnectionManager compares with,
 * and the first one is the default for a new company.
 */
public class DatanucleusVARS {

	public static final String[] SUPPORTED_DRIVERS = { "H2", "PostgreSQL", "MySQL", "SQLServer" };

}
