/*
 * Logs into new H2 companies through Behind.login and checks what the database steps leave behind.
 * The first login creates and seeds the tables and the next leaves them unchanged; bad users are
 * refused, and only a manager may update an older database. login() presses the default button of
 * any message dialog every 200 ms while the login runs, so Yes/OK prompts do not block the test.
 * Every test switches company, so the company active before the class is kept in shared and logged
 * into again afterwards.
 */
package syravio.core.checkups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.DatabaseSchema;
import syravio.dao.database.populate.tables.DocumentostiposPopulate;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Utilizadores;
import syravio.test.Behind;
import syravio.test.TestApplication;
import syravio.test.Ui;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;
import syravio.xml.empresas.EmpresaDocument;

/**
 * The login's database steps (Behind runs LoginAction's steps after the licence check) on new H2
 * companies; the tests' own company is logged in to again at the end.
 */
public class DatabaseCheckTest {

	/**
	 * Set once before any test and read by the AfterClass login.
	 */
	private static EmpresaDocument.Empresa shared;

	@BeforeClass
	public static void keepTheTestsCompany() {
		shared = SyraVio.getEmpresa();
	}

	@AfterClass
	public static void backToTheTestsCompany() {
		assertNull(login(shared, "admin", "admin"));
	}

	/** Logs in on the UI thread, answering the program's dialogs with their default button (Yes, OK). */
	public static String login(EmpresaDocument.Empresa empresa, String user, String password) {
		return Ui.sync(() -> {
			Display display = Display.getCurrent();
			boolean[] done = new boolean[1];
			// The timer re-arms itself until done is set. The login's dialogs run their own event
			// loop on this thread, which lets the timer fire before Behind.login returns.
			Runnable answer = new Runnable() {
				public void run() {
					if (done[0]) return;
					for (Shell shell : display.getShells()) {
						Button button = shell.getDefaultButton();
						// Only JFace message dialogs with a default button are answered; other
						// shells, such as the workbench window, are left alone.
						if (shell.getData() instanceof org.eclipse.jface.dialogs.MessageDialog && button != null)
							button.notifyListeners(SWT.Selection, new Event());
					}
					display.timerExec(200, this);
				}
			};
			display.timerExec(200, answer);
			try {
				return Behind.login(empresa, user, password);
			} finally {
				// Set in finally so that the timer stops even when the login throws.
				done[0] = true;
			}
		});
	}

	@Test
	public void firstLoginCreatesTheTablesSeedsThemAndLoadsTheUsersPermissionsTheSecondFindsThemAsTheyAre() {
		EmpresaDocument.Empresa empresa = Behind.h2("DbLogin", TestApplication.folder);
		assertNull(login(empresa, "admin", "admin"));
		// Each entry of DatabaseSchema.database becomes one table on the first login.
		assertEquals(DatabaseSchema.database.length, DatabaseSchema.getNumberOfTables());
		assertTrue(DatabaseManager.existsMoedas("EUR"));
		assertTrue(DatabaseManager.existsPaises("PT"));
		assertTrue(DatabaseManager.existsUnidadesmedida("UN"));
		assertTrue(DatabaseManager.existsEntidadestipos("CL"));
		assertTrue(DatabaseManager.existsEntidadestipos("FO"));
		assertTrue(DatabaseManager.existsUtilizador("colibri"));
		assertTrue(DatabaseManager.getNumberOfDocumentostipos() > 0);
		assertTrue(DatabaseManager.getNumberOfLayouts() > 0);
		// its first document has the currency's rate, its first article a withholding, group and family to choose
		assertEquals(0, BigDecimal.ONE.compareTo(new Entidadesdocumentos(DatabaseManager.loadDocumentostipos(DocumentostiposPopulate.clientes_factura)).getCambio().getCambio()));
		assertEquals(1, DatabaseManager.getNumberOfRetencoes());
		assertEquals(1, DatabaseManager.getGruposCombo().length);
		assertEquals(1, DatabaseManager.getFamiliasCombo().length);
		assertEquals("RCP " + SyraVio.VERSION_NUMBER, DatabaseManager.getParametros().getVersion());
		assertEquals("admin", SyraVio.getUtilizador().getUser());
		assertTrue(SyraVio.hasPermission("empresa", "Editar"));
		assertFalse(SyraVio.hasPermission("empresa", "Apagar"));

		// These counts, taken after the first login, must stay the same after the second, which
		// shows the second login does not seed again.
		int utilizadores = DatabaseManager.getNumberOfUtilizadores();
		int documentostipos = DatabaseManager.getNumberOfDocumentostipos();
		int layouts = DatabaseManager.getNumberOfLayouts();
		assertNull(login(empresa, "colibri", "colibri"));
		assertEquals(DatabaseSchema.database.length, DatabaseSchema.getNumberOfTables());
		assertEquals(utilizadores, DatabaseManager.getNumberOfUtilizadores());
		assertEquals(documentostipos, DatabaseManager.getNumberOfDocumentostipos());
		assertEquals(layouts, DatabaseManager.getNumberOfLayouts());
		assertEquals("colibri", SyraVio.getUtilizador().getUser());
	}

	@Test
	public void wrongPasswordUnknownUserAndInactiveUserAreRefused() {
		EmpresaDocument.Empresa empresa = Behind.h2("DbRefused", TestApplication.folder);
		assertNull(login(empresa, "admin", "admin"));
		assertEquals(LabelVARS.msgwin_erro_logininvalido, login(empresa, "admin", "nimda"));
		assertEquals(LabelVARS.msgwin_erro_logininvalido, login(empresa, "ninguem", "admin"));

		Utilizadores utilizador = new Utilizadores();
		utilizador.init();
		utilizador.setUser("dbinactivo");
		utilizador.setNome("Inactivo");
		utilizador.setPasswordMD5("segredo");
		utilizador.setEstado(ComboVARS.utilizadores_estado_inactivo);
		utilizador.setTipo(ComboVARS.utilizadores_tipo_normal);
		utilizador.setPermissoes("{}");
		// The checksum is taken from the record's hashCode after all its fields are set. Changing
		// a field later without recomputing it makes the record fail the check.
		utilizador.setChecksum(utilizador.hashCode());
		DatabaseManager.storeUtilizador(utilizador);
		assertEquals(LabelVARS.msgwin_erro_utilizadorinactivo, login(empresa, "dbinactivo", "segredo"));

		// a record changed behind the program no longer matches its checksum
		utilizador = DatabaseManager.loadUtilizador("dbinactivo");
		utilizador.setEstado(ComboVARS.utilizadores_estado_activo);
		DatabaseManager.storeUtilizador(utilizador);
		// Only the state changed here and the checksum was kept, so the login reports a corrupted
		// user instead of an inactive one.
		assertEquals(LabelVARS.msgwin_erro_utilizadorcorrompido, login(empresa, "dbinactivo", "segredo"));
	}

	@Test
	public void olderDatabaseIsUpdatedByAManagerOnly() {
		EmpresaDocument.Empresa older = Behind.h2("DbOlder", TestApplication.folder);
		assertNull(login(older, "admin", "admin"));
		Parametros parametros = DatabaseManager.loadParametros(0);
		// Marks the database as written by an older version, so the next login has to update it.
		parametros.setVersion("RCP 6.3.0");
		DatabaseManager.storeParametros(parametros);

		Utilizadores utilizador = DatabaseManager.loadUtilizador("colibri");
		utilizador.setTipo(ComboVARS.utilizadores_tipo_normal);
		// The checksum is recomputed after the type change, so colibri is refused for not being a
		// manager rather than as a corrupted record.
		utilizador.setChecksum(utilizador.hashCode());
		DatabaseManager.storeUtilizador(utilizador);
		assertEquals(LabelVARS.msgwin_erro_loginrequergestor, login(older, "colibri", "colibri"));
		// The refused login leaves the version untouched; the admin login below then moves it to
		// RCP 7.0.0 and sets dataregisto to 1.
		assertEquals("RCP 6.3.0", DatabaseManager.loadParametros(0).getVersion());

		assertNull(login(older, "admin", "admin"));
		assertEquals("RCP 7.0.0", DatabaseManager.getParametros().getVersion());
		assertEquals(1, DatabaseManager.getParametros().getDataregisto().intValue());
		assertNotNull(SyraVio.getUtilizador());
	}
}
