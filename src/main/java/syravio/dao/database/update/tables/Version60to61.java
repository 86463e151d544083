/*
 * Migrates stored user permissions to the 6.1 format: run delegates to utilizadores, which
 * rewrites each user's permission string and stores the user again. Users that are not managers
 * have every "ajustar" occurrence replaced by "alterar", while managers are given the full
 * permission set. Any exception stops the loop, goes to ExceptionHandler and makes run return
 * false.
 */
package syravio.dao.database.update.tables;

import java.util.Collection;
import java.util.Iterator;

import org.datanucleus.util.StringUtils;
import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.security.PermissionVARS;

/**
 * Actualiza os dados das tabelas
 * para o formato da versão 6.1.
 */
public final class Version60to61 implements IProgressAction {

	@Override
	public boolean run() {
		if(utilizadores()) {
			return true;
		}
		return false;
	}

	/**
	 * Método que altera as permissões necessárias a serem 
	 * alteradas para os novos valores.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings("unused")
	private boolean utilizadores() { Debug.info();
		
		try {
			String fields[][] = new String[][] {
					{ "ajustar", "alterar" },
			};
			Collection<Utilizadores> utilizadores = DatabaseManager.getUtilizadoresCollection();
			for (Iterator<Utilizadores> iterator = utilizadores.iterator(); iterator.hasNext(); ) {
				Utilizadores utilizador = (Utilizadores) iterator.next();
				Debug.info("user", utilizador.getUser());
				String permissoes = utilizador.getPermissoes();
				// Managers get full permissions whatever was stored before.
				if(!utilizador.isGestor()) {
					for (int i = 0; i < fields.length; i++) {					
						// Replaces substrings, so "ajustar,novo" becomes "alterar,novo".
						permissoes = StringUtils.replaceAll(permissoes, fields[i][0], fields[i][1]);
					}
				} else {
					permissoes = PermissionsMap.toString(PermissionVARS.FULL_PERMISSIONS);
				}
				utilizador.setPermissoes(permissoes);
				// The checksum is set after the new permissions, so it is computed on the updated
				// object.
				utilizador.setChecksum(utilizador.hashCode());
				DatabaseManager.storeUtilizador(utilizador);
			}
			return true;
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

}
