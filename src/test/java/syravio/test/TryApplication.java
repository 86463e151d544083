package syravio.test;

import java.io.File;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

import syravio.ApplicationWorkbenchAdvisor;
import syravio.SyraVio;
import syravio.dao.xmlbeans.EmpresasXml;
import syravio.xml.empresas.EmpresaDocument;

/**
 * The test-side entry for tries: logs in behind the licence check (Behind) and opens the workbench
 * through the program's own ApplicationWorkbenchAdvisor, as Application does after the login window.
 * Arguments: [company [user [password]]]; the company is taken from database/Empresas.xml by name,
 * or made as a new H2 company under target/rcp/try/. Defaults: Try, admin, admin.
 */
public class TryApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		String nome = args.length > 0 ? args[0] : "Try";
		String user = args.length > 1 ? args[1] : "admin";
		String password = args.length > 2 ? args[2] : "admin";

		Display display = PlatformUI.createDisplay();
		if (SyraVio.getLogger().hasExceptions()) return IApplication.EXIT_OK;

		EmpresasXml.loadDatabase();
		EmpresaDocument.Empresa empresa = null;
		for (EmpresaDocument.Empresa each : EmpresasXml.getCollection())
			if (each.getNome().equals(nome)) empresa = each;
		if (empresa == null) empresa = Behind.h2(nome, new File(System.getProperty("user.dir"), "target/rcp/try"));

		String error = Behind.login(empresa, user, password);
		System.out.println("TRYOUT login " + nome + "/" + user + ": " + (error == null ? "ok" : error));
		if (error != null) return IApplication.EXIT_OK;

		int code = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
		display.dispose();
		return code == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
	}

	public void stop() {
	}
}
