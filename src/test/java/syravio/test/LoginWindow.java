package syravio.test;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.xmlbeans.EmpresasXml;
import syravio.ui.shells.login.LoginShell;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.rcp.FileVARS;
import syravio.xml.empresas.EmpresaDocument;
import syravio.xml.empresas.EmpresasDocument;

/**
 * What the tests of the login window share: the program's company list (database/Empresas.xml, kept
 * before a test and put back after it), the window opened on a list the test sets, and the message
 * of the dialog a step opens.
 */
public class LoginWindow {

	public static final File EMPRESAS = new File(FileVARS.DATABASE_FOLDER + FileVARS.EMPRESAS_FILENAME + "." + FileVARS.EMPRESAS_EXT);

	private static byte[] kept;

	public static void keep() throws Exception {
		kept = EMPRESAS.exists() ? Files.readAllBytes(EMPRESAS.toPath()) : null;
	}

	public static void putBack() throws Exception {
		if (kept != null) Files.write(EMPRESAS.toPath(), kept);
		else EMPRESAS.delete();
		EmpresasXml.loadDatabase();
	}

	/** The company list in the file, as the program wrote it. */
	public static EmpresaDocument.Empresa[] saved() throws Exception {
		return EmpresasDocument.Factory.parse(EMPRESAS).getEmpresas().getEmpresaArray();
	}

	/** The login window, as Application opens it, on a list of these companies. */
	public static LoginShell open(EmpresaDocument.Empresa... empresas) {
		EMPRESAS.delete();
		EmpresasXml.loadDatabase();
		for (EmpresaDocument.Empresa empresa : empresas) EmpresasXml.save(empresa, -1);
		return Ui.sync(() -> {
			LoginShell shell = new LoginShell(Display.getCurrent());
			shell.open();
			return shell;
		});
	}

	/** Closes the window; the workbench window is the active one again, as the other tests expect. */
	public static void close(Shell shell) {
		Ui.run(() -> {
			if (!shell.isDisposed()) shell.dispose();
			WorkbenchHelper.getShell().forceActive();
		});
		Ui.settle();
	}

	/** Waits for the message dialog a step opened, answers it with the button and returns its message. */
	public static String answer(String button) {
		for (int i = 0; i < 100; i++) {
			String message = Ui.sync(() -> {
				for (Shell shell : Display.getCurrent().getShells())
					if (shell.isVisible() && shell.getData() instanceof MessageDialog) return (String) Screens.field(shell.getData(), "message");
				return null;
			});
			if (message != null) return Screens.press(button) ? message : null;
			try { Thread.sleep(100); } catch (InterruptedException e) { return null; }
		}
		return null;
	}
}
