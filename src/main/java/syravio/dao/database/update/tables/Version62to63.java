package syravio.dao.database.update.tables;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.eclipse.swt.ErrorSupport;
import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.business.rules.ArtigosRules;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.tables.DocumentostiposPopulate;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.security.PermissionVARS;

/**
 * Actualiza os dados das tabelas
 * para o formato da versão 6.3 (utilizadores, documentos tipos, etc...).
 */
public final class Version62to63 implements IProgressAction {

	/**
	 * The order matters. documentostipos() may turn types into tipodocumento 4, and
	 * entidadesmovimentos() then treats type 4 as a returned value. The first step that returns
	 * false stops the rest.
	 */
	@Override
	public boolean run() {
		if(utilizadores() && 
				// Actualiza os campos dos documentos tipos
				documentostipos() &&
				// Recalcula os totais dos artigos
				artigos() &&
				entidadesartigos() &&
				// Atribui valor com base nos totais do movimento 
				entidadesmovimentos()) {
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
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private boolean utilizadores() { Debug.info();
		
		try {
			Collection<Utilizadores> utilizadores = DatabaseManager.getUtilizadoresCollection();
			for (Iterator<Utilizadores> iterator = utilizadores.iterator(); iterator.hasNext(); ) {
				Utilizadores utilizador = iterator.next();
				Debug.info("user", utilizador.getUser());
				String permissoes = utilizador.getPermissoes();
				if(!utilizador.isGestor()) {

					// Permite capitalizar cada elemento da listas
					PermissionsMap pm = new PermissionsMap(permissoes);
					// The lists inside the map are changed in place and the map itself is
					// serialized, so pm is not read again after this point.
					Map<String, List<String>> map = pm.toMap();							
					Iterator<String> iterator2 = map.keySet().iterator();
					while (iterator2.hasNext()) {
						String key = iterator2.next();
						List<String> pl = map.get(key);
						for (int i = 0; i < pl.size(); i++) {
							pl.set(i, StringUtils.capitalize(pl.get(i)));
						}
					}
					permissoes = map.toString(); // monta a nova lista no formato correcto
					
				} else {
					// Managers get the full permission set, whatever they held before.
					permissoes = PermissionsMap.toString(PermissionVARS.FULL_PERMISSIONS);
				}
				utilizador.setPermissoes(permissoes);
				// The checksum is taken after the new permissions are set.
				utilizador.setChecksum(utilizador.hashCode());
				DatabaseManager.storeUtilizador(utilizador);
			}
			return true;
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

	/**
	 * Método que altera os documentos tipos necessárias a serem 
	 * alteradas para os novos valores.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings({ "unused"})
	private boolean documentostipos() { Debug.info(); 
	
		try {
			Collection<Documentostipos> documentostipos = DatabaseManager.getDocumentostiposCollection();
			for (Iterator<Documentostipos> iterator = documentostipos.iterator(); iterator.hasNext(); ) {				
				Documentostipos tipodocumento = iterator.next();
				Debug.info("codigo", tipodocumento.getCodigo());
				// Actualiza os campos com os valores predefinidos
				int i = DocumentostiposPopulate.getIndex(tipodocumento.getCodigo());
				if(i != -1) { // Se for um tipo de documento predefinido
					tipodocumento.setTipodocumentosaft((Integer)DocumentostiposPopulate.fields[i][DocumentostiposPopulate.INDEX.tipodocumentosaft.ordinal()]);
					tipodocumento.setMovimentaartigos((Integer)DocumentostiposPopulate.fields[i][DocumentostiposPopulate.INDEX.movimentaartigos.ordinal()]);
				}
				// This check reads movimentaartigos after the predefined values above are applied,
				// and the price-update rule below reads the resulting tipodocumento, so these
				// steps must stay in this order. A type 1 in tabela 1 becomes 4 in two cases:
				// tipoentidade 0 with movimentaartigos 2, or tipoentidade 1 with movimentaartigos
				// 1.
				if(tipodocumento.getTabela() == 1 && 
						tipodocumento.getTipodocumento() ==1 && 
							(
								(tipodocumento.getTipoentidade().getTipoentidade() == 0 
										&& tipodocumento.getMovimentaartigos() == 2) ||
								(tipodocumento.getTipoentidade().getTipoentidade() == 1 
										&& tipodocumento.getMovimentaartigos() == 1)
							)
					) {
					tipodocumento.setTipodocumento(4);
				}
				// Desactiva a actualização de preços
				if(tipodocumento.getMovimentaartigos() != 2 || tipodocumento.getTipodocumento() == 4) {
					tipodocumento.setActualizaprecoscusto(0);
					tipodocumento.setActualizaprecosvenda(0);
				}
				// Actualiza campo de carregamento
				if(tipodocumento.getTipocarregamento() >= 1) {
					tipodocumento.setTipocarregamento(2);
				}
				DatabaseManager.storeDocumentostipos(tipodocumento, tipodocumento.getSeries());
			}
			return true;
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

	/**
	 * Método que altera os artigos necessárias a serem 
	 * alteradas para os novos valores.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings({ "unused"})
	private boolean artigos() {
	
		try {
			ErrorSupport errorsupport = new ErrorSupport();
			Collection<Artigos> artigos = DatabaseManager.getArtigosCollection(new QueryDefinition(new FilterMap("artigos"), new String[] { "codigo" }, "ascending")
			);
			for (Iterator<Artigos> iterator = artigos.iterator(); iterator.hasNext() && !errorsupport.hasErrors(); ) {				
				Artigos artigo = DatabaseManager.loadArtigos(iterator.next().getCodigo());
				Debug.info("artigo", artigo.getCodigo());
				// Assinala as fichas compostas 
				if(artigo.getComposicao().size() > 0) {
					artigo.setTipocusto(1);
				} else {
					artigo.setTipocusto(0);
				}
				// Artigos com imagem passam a ter botão
				if(artigo.getImagemToBoolean()) {
					artigo.setBotao(1);
				} 
				// Actualiza os preços recalculando a composição
				ArtigosRules.totais(artigo, artigo.getComposicao());
				// The loop stops at the first article whose store reports errors; articles stored
				// before it keep their changes.
				errorsupport = DatabaseManager.storeArtigos(artigo); // Guarda
			}
			return !errorsupport.hasErrors();
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

	private boolean entidadesartigos() {
		
		try {
			ErrorSupport errorsupport = new ErrorSupport();
			Collection<Entidades> entidades = DatabaseManager.getEntidadesCollection(new QueryDefinition(new FilterMap("entidades"), new String[] { "key" }, "ascending")
			);
			for (Iterator<Entidades> iterator = entidades.iterator(); iterator.hasNext() && !errorsupport.hasErrors(); ) {				
				Entidades entidade = DatabaseManager.loadEntidades(iterator.next().getKey());
				Debug.info("entidade", entidade.getKey());
				// Grava novamente as entidades com artigos
				if(entidade.getArtigos().size() > 0) {
					errorsupport = DatabaseManager.storeEntidades(entidade, entidade.getArtigos(), true); // Guarda
				}
			}
			return !errorsupport.hasErrors();
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

	/**
	 * Método que altera os movimentos das entidades necessárias a serem 
	 * alteradas para os novos valores.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings({ "unused"})
	private boolean entidadesmovimentos() {
	
		try {
			ErrorSupport errorsupport = new ErrorSupport();
			Collection<Entidadesmovimentos> movimentos = DatabaseManager.getEntidadesmovimentosCollection(
					new QueryDefinition(new FilterMap("entidadesmovimentos"), new String[] { "key" }, "ascending")
			);
			for (Iterator<Entidadesmovimentos> iterator = movimentos.iterator(); iterator.hasNext() && !errorsupport.hasErrors(); ) {				
				Entidadesmovimentos movimento = DatabaseManager.loadEntidadesmovimentos(
						iterator.next().getKey()
				);
				Debug.info("movimento", movimento.getKey());
				// Assinala o valor facturado ou devolvido com base no total do movimento
				BigDecimal valorfacturado = BigDecimal.valueOf(0);
				BigDecimal valordevolvido = BigDecimal.valueOf(0);
				switch (movimento.getTipodocumento().getTipodocumento()) {
				case 1:
				case 3:
					valorfacturado = movimento.getTotaliliquido();
					break;
				case 4:
					valordevolvido = movimento.getTotaliliquido();
					break;
				default:
					break;
				}
				movimento.setValorfacturado(valorfacturado);
				movimento.setValordevolvido(valordevolvido);
				errorsupport = DatabaseManager.storeEntidadesmovimentos(movimento);
			}
			return !errorsupport.hasErrors();
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

}
