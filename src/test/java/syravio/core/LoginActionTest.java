package syravio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

import syravio.SyraVio;
import syravio.core.security.LicenceManager;
import syravio.test.Behind;
import syravio.test.Screens;
import syravio.test.TestApplication;
import syravio.vars.gui.LabelVARS;
import syravio.xml.empresas.EmpresaDocument;

/**
 * The login's first step: without a loaded licence it is refused with the invalid-licence message,
 * whatever the company and user, before any connection is made.
 */
public class LoginActionTest {

	@Test
	public void withoutALicenceLoginIsRefusedBeforeTheConnection() {
		assertNull(LicenceManager.getLicenca());
		EmpresaDocument.Empresa empresa = SyraVio.getEmpresa();
		LoginAction login = new LoginAction(Behind.h2("StartRefused", TestApplication.folder), "admin", "admin");
		assertFalse(login.process());
		assertEquals(List.of(LabelVARS.msgwin_erro_licencainvalida), Screens.field(login.getError(), "errors"));
		assertSame(empresa, SyraVio.getEmpresa());
		assertEquals("admin", SyraVio.getUtilizador().getUser());
	}
}
