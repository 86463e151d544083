/*
 * Drives the login window's Empresas tab to open the company dialog, fill in its driver, host,
 * database and credentials, press Testar and read the message box it raises, and then save, edit
 * or remove the company. Each step is checked against both the table row and the companies
 * LoginWindow reports as saved. LoginWindow.keep runs before each test and putBack after it, and
 * putBack first closes the login shell that test opened. Widget work runs through Ui.run and
 * Ui.sync, while presses that raise a message box go through Screens.later and are answered from
 * the test thread.
 */
package syravio.ui.shells.empresas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.h2.tools.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import syravio.test.LoginWindow;
import syravio.test.Screens;
import syravio.test.TestApplication;
import syravio.test.Ui;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.LabelVARS;
import syravio.xml.empresas.EmpresaDocument;

/**
 * The company dialog from the login window's Empresas tab: a company is made, its connection tested
 * ("Testar") against H2, the PostgreSQL and MariaDB servers of this machine (colibri/colibri/colibri)
 * and SQL Server (not served here), edited and removed; database/Empresas.xml shows each step.
 */
public class EmpresasShellTest {

	/**
	 * Each test that opens the window sets this field; if it stays null, putBack skips closing a
	 * window.
	 */
	private LoginShell login;

	@Before
	public void keep() throws Exception {
		LoginWindow.keep();
	}

	@After
	public void putBack() throws Exception {
		if (login != null) LoginWindow.close(login);
		LoginWindow.putBack();
	}

	/**
	 * A bare Selection event runs the button's listeners as a click would.
	 */
	private static void press(Widget widget) {
		Ui.run(() -> widget.notifyListeners(SWT.Selection, new Event()));
	}

	/** The company dialog the step opened. */
	private static EmpresasShell dialog() {
		// Looks through every shell of the display, not just the login's children, and returns the
		// first open EmpresasShell, or null when there is none.
		return Ui.sync(() -> {
			for (Shell shell : Display.getCurrent().getShells())
				if (shell instanceof EmpresasShell && !shell.isDisposed()) return (EmpresasShell) shell;
			return null;
		});
	}

	private static void fill(EmpresasShell shell, String driver, String host, String database, String user, String password) {
		Ui.run(() -> {
			Combo combo = (Combo) Screens.field(shell, "combo_driver");
			combo.select(combo.indexOf(driver));
			((Text) Screens.field(shell, "text_host")).setText(host);
			((Text) Screens.field(shell, "text_database")).setText(database);
			((Text) Screens.field(shell, "text_utilizador")).setText(user);
			((Text) Screens.field(shell, "text_password")).setText(password);
			// The validators run once all five fields are set, and the enabled states of Testar
			// and Gravar checked afterwards come from this run.
			shell.getValidationManager().processValidators();
		});
	}

	/** Testar, and the message it answers with. */
	private static String test(EmpresasShell shell) {
		// Testar raises a message box, so the press is queued with Screens.later; answer returns
		// the box's text after pressing OK, and await confirms the press has finished.
		boolean[] done = Screens.later(() -> shell.getButton_testar().notifyListeners(SWT.Selection, new Event()));
		String message = LoginWindow.answer("OK");
		assertTrue(Screens.await(done));
		return message;
	}

	private static String row(LoginShell login, int column) {
		// Reads one cell of the first row: the tests use column 3 for the database path and column
		// 1 for the driver.
		return Ui.sync(() -> login.getTab_empresas().getTableContainer().getViewer().getTable().getItem(0).getText(column));
	}

	@Test
	public void aCompanyIsMadeTestedEditedToPostgreSQLAndRemoved() throws Exception {
		login = LoginWindow.open();
		press(login.getTab_empresas().getButton_novo());
		EmpresasShell novo = dialog();
		assertNotNull(novo);
		// An absolute path, which column 3 of the table is expected to show unchanged after
		// saving.
		String database = new File(TestApplication.folder, "StartEmpresa").getAbsolutePath();
		Ui.run(() -> ((Text) Screens.field(novo, "text_nome")).setText("Start Empresa"));
		// an embedded H2 company has no host, and then nothing to test
		fill(novo, "H2", "", database, "sa", "");
		Ui.run(() -> assertFalse(novo.getButton_testar().isEnabled()));
		// with a host, H2 is reached through its TCP server
		Server server = Server.createTcpServer("-tcpPort", "9092").start();
		try {
			fill(novo, "H2", "localhost", database, "sa", "");
			assertEquals(LabelVARS.msgwin_info_BDsucessoligacao, test(novo));
		} finally {
			server.stop();
		}
		press(novo.getButton_gravar());
		assertTrue(Ui.sync(() -> novo.isDisposed()));
		// Exactly one company is saved, holding the name and driver typed above.
		assertEquals(1, LoginWindow.saved().length);
		assertEquals("Start Empresa", LoginWindow.saved()[0].getNome());
		assertEquals("H2", LoginWindow.saved()[0].getDbcolibri().getDriver());
		assertEquals(database, row(login, 3));

		// a double click on the row edits it
		Ui.run(() -> {
			TableViewer viewer = login.getTab_empresas().getTableContainer().getViewer();
			viewer.setSelection(new StructuredSelection(viewer.getElementAt(0)));
			viewer.getTable().notifyListeners(SWT.DefaultSelection, new Event());
		});
		EmpresasShell editar = dialog();
		assertNotNull(editar);
		// A double click opens the same dialog class with the command Editar, filled in from the
		// saved company.
		assertEquals("Editar", editar.getComando());
		Ui.run(() -> assertEquals("Start Empresa", ((Text) Screens.field(editar, "text_nome")).getText()));
		fill(editar, "PostgreSQL", "localhost", "colibri", "colibri", "colibri");
		assertEquals(LabelVARS.msgwin_info_BDsucessoligacao, test(editar));
		// The same settings with a wrong password give the connection error, so the success above
		// depends on the credentials and not only on the server being up.
		fill(editar, "PostgreSQL", "localhost", "colibri", "colibri", "errada");
		assertEquals(LabelVARS.msgwin_erro_BDligacao, test(editar));
		// The right password is typed back before saving, which the later assertion on the stored
		// password checks.
		fill(editar, "PostgreSQL", "localhost", "colibri", "colibri", "colibri");
		press(editar.getButton_gravar());
		EmpresaDocument.Empresa[] saved = LoginWindow.saved();
		assertEquals(1, saved.length);
		assertEquals("Start Empresa", saved[0].getNome());
		assertEquals("PostgreSQL", saved[0].getDbcolibri().getDriver());
		assertEquals("colibri", saved[0].getDbcolibri().getPassword());
		assertEquals("PostgreSQL", row(login, 1));

		// removed after the question is answered; the toolbar follows the empty list
		Ui.run(() -> {
			TableViewer viewer = login.getTab_empresas().getTableContainer().getViewer();
			viewer.setSelection(new StructuredSelection(viewer.getElementAt(0)));
		});
		Ui.run(() -> assertTrue(login.getTab_empresas().getButton_remover().isEnabled()));
		// Remover asks a question first, so like Testar it is queued, and the question is answered
		// Yes from here.
		boolean[] done = Screens.later(() -> login.getTab_empresas().getButton_remover().notifyListeners(SWT.Selection, new Event()));
		assertEquals(LabelVARS.msgwin_pergunta_registoremover, LoginWindow.answer("Yes"));
		assertTrue(Screens.await(done));
		assertEquals(0, LoginWindow.saved().length);
		// Once the list is empty, Novo is the only one of the three buttons checked that stays
		// enabled.
		assertEquals(0, (int) Ui.sync(() -> login.getTab_empresas().getTableContainer().getSize()));
		Ui.run(() -> {
			assertTrue(login.getTab_empresas().getButton_novo().isEnabled());
			assertFalse(login.getTab_empresas().getButton_remover().isEnabled());
			assertFalse(login.getTab_empresas().getButton_exportar().isEnabled());
		});
	}

	@Test
	public void aBlankCompanyCannotBeSaved() throws Exception {
		login = LoginWindow.open();
		press(login.getTab_empresas().getButton_novo());
		EmpresasShell novo = dialog();
		// the required fields are checked as the dialog opens
		Ui.run(() -> assertFalse(novo.getButton_gravar().isEnabled()));
		// Pressing Gravar anyway leaves the dialog open and writes no companies file.
		press(novo.getButton_gravar());
		assertFalse(Ui.sync(() -> novo.isDisposed()));
		assertFalse(LoginWindow.EMPRESAS.exists());
		// Sair closes the dialog without saving, and putBack then closes the login window.
		press(novo.getButton_sair());
	}

	@Test
	public void mySQLDriverReachesMariaDBAndSQLServerGivesTheConnectionError() {
		login = LoginWindow.open();
		press(login.getTab_empresas().getButton_novo());
		EmpresasShell novo = dialog();
		// The combo's MySQL driver is expected to reach the local MariaDB server with the colibri
		// credentials.
		fill(novo, "MySQL", "localhost", "colibri", "colibri", "colibri");
		assertEquals(LabelVARS.msgwin_info_BDsucessoligacao, test(novo));
		fill(novo, "SQLServer", "localhost", "colibri", "colibri", "colibri");
		// No SQL Server runs here, so the same settings give the connection error.
		assertEquals(LabelVARS.msgwin_erro_BDligacao, test(novo));
		press(novo.getButton_sair());
		assertTrue(Ui.sync(() -> novo.isDisposed()));
		assertFalse(LoginWindow.EMPRESAS.exists());
	}

	@Test
	public void withoutAProLicenceAConfiguredHostIsReachedAsLocalhost() {
		login = LoginWindow.open();
		press(login.getTab_empresas().getButton_novo());
		EmpresasShell novo = dialog();
		// an address no server answers on (TEST-NET-1): only localhost makes this connect
		fill(novo, "PostgreSQL", "192.0.2.1", "colibri", "colibri", "colibri");
		assertEquals(LabelVARS.msgwin_info_BDsucessoligacao, test(novo));
	}
}
