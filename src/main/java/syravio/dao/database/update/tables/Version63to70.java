/*
 * Applies a fixed set of data changes to an existing database as one progress action. It rewrites
 * the stored parameters, clears base search filters when the licence is not PRO, refreshes every
 * user's permissions and checksum, and sets the email copy count of every document type to zero.
 * run calls the four steps in that order and joins them with &&, so the first step that returns
 * false skips the rest. Each step logs its own exception through ExceptionHandler and returns
 * false, so no error leaves run.
 */
package syravio.dao.database.update.tables;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.security.PermissionVARS;

public final class Version63to70 implements IProgressAction{

	/************************************************************************************
	 * PUBLICS
	 ************************************************************************************/

	@Override
	public boolean run(){
		if(
				parametros() && 
				pesquisas() &&
				utilizadores() &&
				documentostipos()
				
			)
			return true;
		
		return false;
	}

	private boolean parametros(){
		Debug.info();
		try{

			Parametros parametros = DatabaseManager.loadParametros(0);
			// Setting dataregisto to 1 makes EntidadesdocumentosUtils.getData use the auxiliary
			// date instead of the creation date for entity type 1.
			parametros.setDataregisto(1);
			parametros.setSendmail(0);
			parametros.setSmtpsecurity(0);
			// A default server name is written only when none is stored, so an existing SMTP
			// server setting is kept.
			if(StringUtils.isEmpty(parametros.getSmtpserver()))
				parametros.setSmtpserver("smtp.xxx.pt");
			DatabaseManager.storeParametros(parametros);

		}catch(Exception e){
			ExceptionHandler.error(e);
			return false;
		}
		
		return true;
	}


	private boolean pesquisas(){
		/*
		 * Limpa o filtro das pesquisas base quando a licenca nao e PRO
		 */
		
		Debug.info();
		try{
			
			// With a PRO licence nothing is changed and the step still counts as a success.
			if(LicenceManager.isLicencaPRO())
				return true;
			
			String[] codigos = { "101", "201", "301", "501", "601", "701"};
			for(int i=0; i < codigos.length; i++){
				Pesquisas pesquisa = DatabaseManager.loadPesquisas(codigos[i]);
				// A code with no stored search is skipped, not treated as an error.
				if(pesquisa != null){
					pesquisa.setFiltro("");
					DatabaseManager.storePesquisas(pesquisa);
				}
			}
			
		}catch(Exception e){
			ExceptionHandler.error(e);
			return false;
		}

		return true;
	}

	
	private boolean utilizadores(){	
		/*
		 * Recalculo do checksum e definição das permissões default de Gestor.
		 */
		
		Debug.info();
		try{

			Collection<Utilizadores> collection = DatabaseManager.getUtilizadoresCollection();

			// ACTUALIZA CADA UTILIZADOR
			Iterator<Utilizadores> iterator = collection.iterator();
			while(iterator.hasNext()){

				Utilizadores utilizador = iterator.next();
				Debug.info("user", utilizador.getUser());
			
				// Only managers have their permissions overwritten with the full set; other users
				// keep theirs but still get a new checksum.
				if(utilizador.isGestor())
					utilizador.setPermissoes(PermissionsMap.toString(PermissionVARS.FULL_PERMISSIONS));
				
				// The checksum is taken after the permission change, so it is computed from the
				// record as it is about to be stored.
				utilizador.setChecksum(utilizador.hashCode());
				
				// GRAVA O REGISTO
				DatabaseManager.storeUtilizador(utilizador);

			}

		}catch(Exception e){
			ExceptionHandler.error(e);
			return false;
		}

		return true;
	}

	
	private boolean documentostipos(){
		/*
		 * Campo 'viasemail' a zero
		 */
		Debug.info();
		try{
			
			Collection<Documentostipos> collection = DatabaseManager.getDocumentostiposCollection();
			
			Iterator<Documentostipos> iterator = collection.iterator();
			while(iterator.hasNext()){
				Documentostipos tipodocumento = iterator.next();
				Debug.info("codigo", tipodocumento.getCodigo());
				
				tipodocumento.setViasemail(0);
				
				DatabaseManager.storeDocumentostipos(tipodocumento, tipodocumento.getSeries());
			}
			
		}catch(Exception e){
			ExceptionHandler.error(e);
			return false;
		}

		return true;
	}
	
}
