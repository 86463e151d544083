package syravio.test;

import java.io.File;
import java.util.Calendar;

import syravio.SyraVio;
import syravio.core.checkups.ClassCheck;
import syravio.core.checkups.DatabaseCheck;
import syravio.core.mappers.database.DatabaseMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.connection.ConnectionManager;
import syravio.xml.empresas.EmpresaDocument;

/**
 * Tests and tries begin behind the licence check: this runs the steps that LoginAction takes once a
 * licence is loaded, in its order, and no licence is made or loaded.
 */
public class Behind {

	/** A company whose H2 database lives in the given folder, as the login window's Empresas tab makes one. */
	public static EmpresaDocument.Empresa h2(String nome, File folder) {
		EmpresaDocument.Empresa empresa = EmpresaDocument.Factory.newInstance().addNewEmpresa();
		empresa.setNome(nome);
		empresa.setObs("");
		empresa.setData(Calendar.getInstance());
		return fill(empresa, "H2", "", new File(folder, nome).getAbsolutePath(), "sa", "");
	}

	public static EmpresaDocument.Empresa fill(EmpresaDocument.Empresa empresa, String driver, String host, String database, String user, String password) {
		syravio.xml.empresas.DbcolibriDocument.Dbcolibri db = empresa.getDbcolibri() == null ? empresa.addNewDbcolibri() : empresa.getDbcolibri();
		db.setDriver(driver);
		db.setHost(host);
		db.setDatabase(database);
		db.setUtilizador(user);
		db.setPassword(password);
		return empresa;
	}

	/**
	 * LoginAction's steps after the licence check, but for the one that reads the licence itself; returns null
	 * when logged in, else the failed step's messages.
	 */
	public static String login(EmpresaDocument.Empresa empresa, String user, String password) {
		DatabaseCheck databaseCheck = new DatabaseCheck();
		if (!ConnectionManager.checkConnection(empresa)) return "BDligacao";
		if (!SyraVio.initDatabase(empresa)) return "BDpersistencia";
		if (!databaseCheck.check()) return String.join(" ", databaseCheck.getMessageArray());
		if (!DatabaseManager.loadParametros()) return "parametros";
		if (!ClassCheck.checkVARS()) return "checkVARS";
		if (!databaseCheck.version()) return String.join(" ", databaseCheck.getMessageArray());
		if (!DatabaseMap.compile()) return "DatabaseMap";
		if (!databaseCheck.user(user, password)) return String.join(" ", databaseCheck.getMessageArray());
		if (!databaseCheck.update(user)) return String.join(" ", databaseCheck.getMessageArray());
		// databaseCheck.certificacao() reads the loaded licence's certification: no licence is loaded here.
		SyraVio.initUtilizador(user);
		return null;
	}
}
