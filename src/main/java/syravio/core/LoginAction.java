/*
 * Runs the login sequence for a chosen company, user and password as a chain of checks. The checks
 * cover the licence, the connection, database setup, the database checks, parameter loading,
 * internal consistency, the version, the mapping, the credentials, the update and the
 * certification. The first check that fails records its message and stops the chain. The current
 * user is set up only when every check passes. Callers read the messages through getError.
 */
package syravio.core;

import org.dma.utils.eclipse.swt.ErrorSupport;
import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.dma.utils.java.Debug;

import syravio.SyraVio;
import syravio.core.checkups.ClassCheck;
import syravio.core.checkups.DatabaseCheck;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.connection.ConnectionManager;
import syravio.vars.gui.LabelVARS;
import syravio.xml.empresas.EmpresaDocument;

public class LoginAction extends CustomAction
{
	private final EmpresaDocument.Empresa empresa;
	private final String user;
	private final String password;
	/**
	 * The error list is created once per action and never cleared, so errors from an earlier call
	 * to process remain and make later calls return false.
	 */
	private final ErrorSupport error = new ErrorSupport();

	public LoginAction(EmpresaDocument.Empresa empresa,String user,String password) {
		this.empresa = empresa;
		this.user = user;
		this.password = password;
	}

	@Override
	public boolean process() {
		Debug.info();
		// One DatabaseCheck instance serves several steps, and its message array after a failure
		// describes that step.
		DatabaseCheck databaseCheck = new DatabaseCheck();
		try {
			// Each branch runs only if all earlier ones succeeded, so moving a step changes which
			// checks run before it.
			if(LicenceManager.getLicenca() == null) {
				error.addError(LabelVARS.msgwin_erro_licencainvalida);
			}
			else if(!ConnectionManager.checkConnection(empresa)) {
				error.addError(LabelVARS.msgwin_erro_BDligacao);
			}
			else if(!SyraVio.initDatabase(empresa)) {
				error.addError(LabelVARS.msgwin_erro_BDpersistencia);
			}
			else if(!databaseCheck.check()) {
				error.addError(databaseCheck.getMessageArray());
			}
			else if(!DatabaseManager.loadParametros()) {
				error.addError(LabelVARS.msgwin_erro_BDregistocarregar,LabelVARS.parametros);
			}
			else if(!ClassCheck.checkVARS()) {
				error.addError(LabelVARS.msgwin_erro_interno);
			}
			else if(!databaseCheck.version()) {
				error.addError(databaseCheck.getMessageArray());
			}
			else if(!DatabaseMap.compile()) {
				error.addError(LabelVARS.msgwin_erro_interno);
			}
			else if(!databaseCheck.user(user,password)) {
				error.addError(databaseCheck.getMessageArray());
			}
			else if(!databaseCheck.update(user)) {
				error.addError(databaseCheck.getMessageArray());
			}
			else if(!databaseCheck.certificacao()) {
				error.addError(databaseCheck.getMessageArray());
			}
			else {
				SyraVio.initUtilizador(user);
			}
		}catch(Exception exception) {
			// Any exception in the chain is reported as an internal error, on top of being
			// handled.
			error.addError(LabelVARS.msgwin_erro_interno);
			ExceptionHandler.error(exception);
		}
		// Returns true only when no error has been recorded.
		return !error.hasErrors();
	}

	public ErrorSupport getError() {
		return error;
	}
}
