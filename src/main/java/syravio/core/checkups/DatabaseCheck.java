package syravio.core.checkups;

import org.dma.utils.eclipse.core.progress.ProgressSupport;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.DatabaseSchema;
import syravio.dao.database.populate.PopulateTables;
import syravio.dao.database.populate.tables.DocumentostiposPopulate;
import syravio.dao.database.populate.tables.LayoutsPopulate;
import syravio.dao.database.populate.tables.TemplatesPopulate;
import syravio.dao.database.populate.tables.UtilizadoresPopulate;
import syravio.dao.database.populate.tables.UtilizadoresiconesPopulate;
import syravio.dao.database.update.UpdateManager;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Utilizadores;
import syravio.dao.model.converters.StringToPassword;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.DefaultVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Verificacoes da base de dados no login, pela ordem de LoginAction. Cada passo que falha deixa em
 * getMessageArray as mensagens desse passo.
 */
public class DatabaseCheck {

	private String[] messageArray = new String[0];

	/**
	 * Cria as tabelas em falta e, numa base de dados sem utilizadores, preenche-a.
	 */
	public boolean check() {
		Debug.info();
		try {
			// tabelas em falta (base de dados vazia ou de uma versao anterior)
			if (DatabaseSchema.getNumberOfTables() < DatabaseSchema.database.length && !DatabaseSchema.create()) {
				messageArray = new String[] { LabelVARS.msgwin_erro_BDcriacao };
				return false;
			}

			// base de dados nova
			if (DatabaseManager.getNumberOfUtilizadores() == 0) {
				ProgressSupport progress = new ProgressSupport(LabelVARS.msgwin_info_BDinicializacao);
				progress.add(PopulateTables.class);
				progress.add(LayoutsPopulate.class);
				progress.add(TemplatesPopulate.class);
				progress.add(DocumentostiposPopulate.class);
				progress.add(UtilizadoresPopulate.class);
				progress.add(UtilizadoresiconesPopulate.class);
				progress.debug();
				if (progress.run() != 1) {
					messageArray = new String[] { LabelVARS.msgwin_erro_BDinicializacao, progress.getLastClass() };
					return false;
				}
			}

			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		messageArray = new String[] { LabelVARS.msgwin_erro_BDinicializacao };
		return false;
	}

	/**
	 * A base de dados nao pode ser de uma versao posterior a do programa.
	 */
	public boolean version() {
		Debug.info();
		try {
			if (!VersionsCheck.isSmallerThan(DatabaseManager.getParametros().getVersion()))
				return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		messageArray = new String[] { LabelVARS.msgwin_erro_BDversaoinconsistente };
		return false;
	}

	/**
	 * Utilizador e password, registo integro (checksum) e utilizador activo.
	 */
	public boolean user(String user, String password) {
		Debug.info("user", user);
		try {
			Utilizadores utilizador = DatabaseManager.loadUtilizador(user);
			// a password guardada e a conversao da password escrita
			if (utilizador == null || !new StringToPassword().convert(password).equals(utilizador.getPassword())) {
				messageArray = new String[] { LabelVARS.msgwin_erro_logininvalido };
			} else if (!Integer.valueOf(utilizador.hashCode()).equals(utilizador.getChecksum())) {
				messageArray = new String[] { LabelVARS.msgwin_erro_utilizadorcorrompido };
			} else if (utilizador.getEstado().intValue() != ComboVARS.utilizadores_estado_activo) {
				messageArray = new String[] { LabelVARS.msgwin_erro_utilizadorinactivo };
			} else {
				return true;
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
			messageArray = new String[] { LabelVARS.msgwin_erro_logininvalido };
		}
		return false;
	}

	/**
	 * Base de dados de uma versao anterior: so um gestor a actualiza, depois de confirmar.
	 */
	public boolean update(String user) {
		Debug.info();
		try {
			UpdateManager updateManager = new UpdateManager();
			switch (updateManager.initialize()) {
				case UpdateManager.STATUS_UPTODATE:
					return true;

				case UpdateManager.STATUS_NEEDSUPDATE:
					if (!DatabaseManager.loadUtilizador(user).isGestor()) {
						messageArray = new String[] { LabelVARS.msgwin_erro_loginrequergestor };
					} else if (!updateManager.confirm()) {
						messageArray = new String[] { LabelVARS.msgwin_info_BDactualizacaocancelada };
					} else if (updateManager.execute()) {
						DialogHandler.information(updateManager.getResultString());
						// parametros alterados pela actualizacao
						if (DatabaseManager.loadParametros()) return true;
						messageArray = new String[] { LabelVARS.msgwin_erro_BDregistocarregar, LabelVARS.parametros };
					} else {
						messageArray = new String[] { updateManager.getResultString() };
					}
					return false;

				default:
					messageArray = new String[] { LabelVARS.msgwin_erro_BDversaoinconsistente };
					return false;
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		messageArray = new String[] { LabelVARS.msgwin_erro_BDactualizacao };
		return false;
	}

	/**
	 * Com licenca certificada os documentos passam a ser assinados (parametros.certificacao). A
	 * certificacao nunca e retirada: os documentos ja assinados continuam a cadeia de assinaturas.
	 */
	public boolean certificacao() {
		Debug.info();
		try {
			if (LicenceManager.getLicenca().getCertificacao().equals(ComboVARS.licenciamento_certificacao[0])
					&& DatabaseManager.getParametros().getCertificacao().intValue() != ComboVARS.parametros_certificacao_sim) {
				Parametros parametros = DatabaseManager.loadParametros(DefaultVARS.PARAMETROS);
				parametros.setCertificacao(ComboVARS.parametros_certificacao_sim);
				DatabaseManager.storeParametros(parametros);
				if (!DatabaseManager.loadParametros()) {
					messageArray = new String[] { LabelVARS.msgwin_erro_BDregistocarregar, LabelVARS.parametros };
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		messageArray = new String[] { LabelVARS.msgwin_erro_BDregistogravar, LabelVARS.parametros };
		return false;
	}

	public String[] getMessageArray() {
		return messageArray;
	}

}
