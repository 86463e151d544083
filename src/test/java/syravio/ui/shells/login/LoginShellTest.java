/*
 * Opens the login window through LoginWindow and checks its tab titles and texts, the language
 * list, how the licence tab handles a made-up licence, a refused login, and which Empresas buttons
 * and login a build without a PRO licence allows. Before each test, keep also saves the stored
 * licence code and the licence file's bytes, or null when there is no file. putBack closes any
 * window a test left open, writes the code back to the preference store, restores or deletes the
 * licence file and reloads the licence from the code. Presses that raise a message box run through
 * Screens.later and are answered with LoginWindow.answer from the test thread.
 */
package syravio.ui.shells.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import syravio.Activator;
import syravio.SyraVio;
import syravio.core.security.LicenceManager;
import syravio.test.Behind;
import syravio.test.LoginWindow;
import syravio.test.Screens;
import syravio.test.TestApplication;
import syravio.test.Ui;
import syravio.ui.shells.login.tabs.empresas.LoginTab1;
import syravio.ui.shells.login.tabs.licenca.LoginTab2;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;
import syravio.vars.rcp.PreferenceVARS;
import syravio.xml.empresas.EmpresaDocument;

/**
 * The login window and its tabs, as Application opens it: the texts, the language choice, the licence
 * tab and the login, both refused without a licence, and the gates of a build without a PRO licence.
 */
public class LoginShellTest {

	/**
	 * Each test that opens the window sets this field so that putBack can close it.
	 */
	private LoginShell shell;
	private String code;
	/**
	 * Null means no licence file existed, and in that case putBack deletes whatever file the test
	 * left behind.
	 */
	private byte[] licence;

	@Before
	public void keep() throws Exception {
		LoginWindow.keep();
		code = PreferenceVARS.licencecode();
		licence = LicenceManager.getFile().exists() ? Files.readAllBytes(LicenceManager.getFile().toPath()) : null;
	}

	@After
	public void putBack() throws Exception {
		if (shell != null) LoginWindow.close(shell);
		LoginWindow.putBack();
		Activator.getDefault().getPreferenceStore().setValue("LICENCE_CODE", code);
		if (licence != null) Files.write(LicenceManager.getFile().toPath(), licence);
		else Files.deleteIfExists(LicenceManager.getFile().toPath());
		LicenceManager.loadLicence(code);
	}

	/**
	 * Reads a properties file from the country folder as one string; for example, text("Beta")
	 * reads Beta.properties, which is then compared with what a tab shows.
	 */
	private static String text(String name) throws Exception {
		return Files.readString(Path.of(FileVARS.COUNTRY_FOLDER + name + ".properties"));
	}

	@Test
	public void theTabsShowTheNoticeTheAgreementTheShippedLanguageAndTheVersion() throws Exception {
		shell = LoginWindow.open();
		String aviso = text("Beta"), acordo = text("Acordo");
		Ui.run(() -> {
			assertEquals(LabelVARS.login_projecto + " - " + LabelVARS.login_window, shell.getText());
			CTabFolder folder = shell.getTab_aviso().getParent();
			List<String> titles = new ArrayList<String>();
			for (CTabItem item : folder.getItems()) titles.add(item.getText());
			// the key tab is gone in this build; the notice's title is raised while there is a notice
			assertEquals(List.of(LabelVARS.login_tab1, LabelVARS.login_tab2, LabelVARS.login_tab3, LabelVARS.login_tab4, LabelVARS.login_tab5.toUpperCase()), titles);
			assertTrue(shell.getTab_chave().isDisposed());
			// Masking the bold bit keeps other style bits, such as italic, out of the comparison.
			assertEquals(SWT.BOLD, shell.getTab_aviso().getFont().getFontData()[0].getStyle() & SWT.BOLD);

			folder.setSelection(shell.getTab_aviso());
			Text textAviso = (Text) Screens.field(shell.getTab_aviso(), "text_aviso");
			assertTrue(textAviso.isVisible());
			// The notice's own text begins with the raised tab title, so the title appears both on
			// the tab and as the notice's first line.
			assertTrue(aviso.startsWith(LabelVARS.login_tab5.toUpperCase()));
			assertEquals(aviso, textAviso.getText());
			assertEquals(acordo, ((Text) Screens.field(shell.getTab_acordo(), "text_acordo")).getText());

			org.eclipse.swt.widgets.List lingua = (org.eclipse.swt.widgets.List) Screens.field(shell.getTab_lingua(), "list_lingua");
			// Only Portuguese is listed, and it is already selected.
			assertArrayEquals(new String[] { "pt - Português" }, lingua.getItems());
			assertEquals(0, lingua.getSelectionIndex());
			assertEquals("RCP 7.0.0 Beta 5", ((Label) Screens.field(shell, "label_projecto")).getText());
		});
	}

	@Test
	public void choosingALanguageSavesItAndClosesTheWindowToRestart() {
		shell = LoginWindow.open();
		Ui.run(() -> {
			org.eclipse.swt.widgets.List lingua = (org.eclipse.swt.widgets.List) Screens.field(shell.getTab_lingua(), "list_lingua");
			// List.select sends no event, so Selection is fired by hand; its listener saves the
			// language and disposes the window with the restart action.
			lingua.select(0);
			lingua.notifyListeners(SWT.Selection, new Event());
			assertTrue(shell.isDisposed());
			assertEquals(LoginShell.ACTION_RESTART, shell.getExitAction());
		});
		assertEquals("pt", PreferenceVARS.language());
	}

	@Test
	public void aMadeUpLicenceFileAndCodeAreRefusedWithTheInvalidLicenceMessage() throws Exception {
		shell = LoginWindow.open();
		LoginTab2 tab = shell.getTab_licenca();
		Ui.run(() -> {
			// as the fields' focus changes run them
			shell.getValidationManager().processValidators();
			// With an empty licence path, Validar stays disabled.
			assertFalse(tab.getButton_validar().isEnabled());
		});
		// what Carregar does with the chosen file: copied into licence/, its path shown
		byte[] madeUp = new byte[256];
		// Random bytes, Base64-encoded, give a text file that holds no real licence.
		new SecureRandom().nextBytes(madeUp);
		File chosen = new File(TestApplication.folder, "inventada.rcplicence");
		Files.write(chosen.toPath(), Base64.getEncoder().encode(madeUp));
		// Copies the file to where LicenceManager reads its licence, and putBack restores the
		// original afterwards.
		Files.copy(chosen.toPath(), LicenceManager.getFile().toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Ui.run(() -> {
			tab.getText_licenca().setText(chosen.getAbsolutePath());
			shell.getValidationManager().processValidators();
			assertTrue(tab.getButton_validar().isEnabled());
			((Text) Screens.field(tab, "text_codigo")).setText("1234567890");
		});
		// Validar raises the error box, so the press is queued and the box is answered OK from
		// here.
		boolean[] done = Screens.later(() -> tab.getButton_validar().notifyListeners(SWT.Selection, new Event()));
		assertEquals(LabelVARS.msgwin_erro_licencainvalida, LoginWindow.answer("OK"));
		assertTrue(Screens.await(done));
		// After the refusal no licence is loaded, yet the typed code stays stored in the
		// preferences, and the type and holder fields stay empty.
		assertNull(LicenceManager.getLicenca());
		assertEquals("1234567890", PreferenceVARS.licencecode());
		Ui.run(() -> {
			assertEquals("", ((Text) Screens.field(tab, "text_tipolicenca")).getText());
			assertEquals("", ((Text) Screens.field(tab, "text_titularlicenca")).getText());
		});
	}

	@Test
	public void loginIsRefusedWithTheInvalidLicenceMessageAndTheWindowComesBack() {
		// The window opens over an H2 company made by Behind.h2 in the test folder, so there is a
		// row to select.
		shell = LoginWindow.open(Behind.h2("StartLogin", TestApplication.folder));
		EmpresaDocument.Empresa empresa = SyraVio.getEmpresa();
		Ui.run(() -> {
			TableViewer viewer = shell.getTab_empresas().getTableContainer().getViewer();
			viewer.setSelection(new StructuredSelection(viewer.getElementAt(0)));
			((Text) Screens.field(shell, "text_password")).setText("admin");
			assertTrue(shell.getButton_login().isEnabled());
		});
		boolean[] done = Screens.later(() -> shell.getButton_login().notifyListeners(SWT.Selection, new Event()));
		assertEquals(LabelVARS.msgwin_erro_licencainvalida, LoginWindow.answer("OK"));
		assertTrue(Screens.await(done));
		Ui.run(() -> {
			// After the refusal the window is visible again, and its exit action is ACTION_EXIT.
			assertTrue(shell.isVisible());
			assertEquals(LoginShell.ACTION_EXIT, shell.getExitAction());
		});
		// refused before the connection: the session's company is untouched
		assertSame(empresa, SyraVio.getEmpresa());
	}

	@Test
	public void withoutAProLicenceOnlyTheFirstCompanyLogsInAndNoOtherIsAdded() {
		shell = LoginWindow.open();
		LoginTab1 tab = shell.getTab_empresas();
		Ui.run(() -> {
			// With no companies listed, Novo and Importar are offered, while Remover, Exportar and
			// login stay off.
			shell.getValidationManager().processValidators();
			assertTrue(tab.getButton_novo().isEnabled());
			assertTrue(tab.getButton_importar().isEnabled());
			assertFalse(tab.getButton_remover().isEnabled());
			assertFalse(tab.getButton_exportar().isEnabled());
			assertFalse(shell.getButton_login().isEnabled());
		});
		// The window is closed before it is reopened on a list of two H2 companies.
		LoginWindow.close(shell);

		// an imported list may hold more than one
		shell = LoginWindow.open(Behind.h2("StartA", TestApplication.folder), Behind.h2("StartB", TestApplication.folder));
		Ui.run(() -> {
			TableViewer viewer = shell.getTab_empresas().getTableContainer().getViewer();
			// With the second company selected, login and Novo stay off but Remover is on;
			// selecting the first company turns login on.
			viewer.setSelection(new StructuredSelection(viewer.getElementAt(1)));
			shell.getValidationManager().processValidators();
			assertFalse(shell.getButton_login().isEnabled());
			assertFalse(shell.getTab_empresas().getButton_novo().isEnabled());
			assertTrue(shell.getTab_empresas().getButton_remover().isEnabled());
			viewer.setSelection(new StructuredSelection(viewer.getElementAt(0)));
			assertTrue(shell.getButton_login().isEnabled());
		});
	}
}
