package syravio.dao.database.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import syravio.SyraVio;
import syravio.core.checkups.DatabaseCheckTest;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.DatabaseSchema;
import syravio.test.Behind;
import syravio.xml.empresas.EmpresaDocument;

/**
 * The first and second login to a company on the PostgreSQL and MariaDB servers of this machine
 * (colibri/colibri/colibri, started by .ci/databases), emptied first.
 */
public class ConnectionManagerTest {

	private static EmpresaDocument.Empresa shared;

	@BeforeClass
	public static void keepTheTestsCompany() {
		shared = SyraVio.getEmpresa();
	}

	@AfterClass
	public static void backToTheTestsCompany() {
		assertNull(DatabaseCheckTest.login(shared, "admin", "admin"));
	}

	private static EmpresaDocument.Empresa server(String driver) {
		EmpresaDocument.Empresa empresa = Behind.h2("Db" + driver, new java.io.File("."));
		return Behind.fill(empresa, driver, "localhost", "colibri", "colibri", "colibri");
	}

	private static void loginTwice(EmpresaDocument.Empresa empresa) {
		assertNull(DatabaseCheckTest.login(empresa, "admin", "admin"));
		assertEquals(DatabaseSchema.database.length, DatabaseSchema.getNumberOfTables());
		assertTrue(DatabaseManager.existsMoedas("EUR"));
		assertEquals("admin", SyraVio.getUtilizador().getUser());
		int utilizadores = DatabaseManager.getNumberOfUtilizadores();
		assertNull(DatabaseCheckTest.login(empresa, "colibri", "colibri"));
		assertEquals(DatabaseSchema.database.length, DatabaseSchema.getNumberOfTables());
		assertEquals(utilizadores, DatabaseManager.getNumberOfUtilizadores());
	}

	@Test
	public void firstLoginToPostgreSQLCreatesAndSeedsTheSchema() throws Exception {
		Class.forName("org.postgresql.Driver");
		try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost/colibri", "colibri", "colibri");
				Statement statement = connection.createStatement()) {
			statement.execute("drop schema public cascade");
			statement.execute("create schema public");
		}
		loginTwice(server("PostgreSQL"));
	}

	@Test
	public void firstLoginToMariaDBCreatesAndSeedsTheSchema() throws Exception {
		Class.forName("com.mysql.jdbc.Driver");
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost/colibri", "colibri", "colibri");
				Statement statement = connection.createStatement()) {
			List<String> tables = new ArrayList<String>();
			try (ResultSet rows = connection.getMetaData().getTables("colibri", null, "%", new String[] { "TABLE" })) {
				while (rows.next()) tables.add(rows.getString("TABLE_NAME"));
			}
			statement.execute("set foreign_key_checks = 0");
			for (String table : tables) statement.execute("drop table `" + table + "`");
		}
		loginTwice(server("MySQL"));
	}
}
