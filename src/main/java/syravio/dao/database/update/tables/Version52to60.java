package syravio.dao.database.update.tables;

import java.util.Collection;
import java.util.Iterator;

import org.datanucleus.util.StringUtils;
import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.eclipse.swt.ErrorSupport;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.PopulateTables;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.database.utils.EntidadesUtils;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Isencoesiva;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.database.DefaultVARS;

/**
 * Actualiza os dados das tabelas
 * para o formato da versão 6.
 */
public final class Version52to60 implements IProgressAction {

	/**
	 * Steps run in this order and stop at the first one that returns false; changes already stored
	 * by earlier steps stay stored. The isencoesiva table is populated first because later steps
	 * load the exemptions "0" and "EXP" from it. codigosiva() runs before entidades() because
	 * entidades() reads getTipotaxa(), which codigosiva() fills where it is null.
	 */
	@Override
	public boolean run() {
		if(new PopulateTables().populate("isencoesiva") &&
				parametros() &&
				// Substitui as variáveis dos filtros
				pesquisas() &&
				// Grava as novas permissões
				utilizadores() &&
				documentostipos() &&
				codigosiva() &&
				moedas() &&
				artigosmovimentos() &&
				// Atribui a isenção de IVA às entidades
				entidades() &&
				entidadesdocumentos() &&
				entidadesdocumentoslinhas()) {
			return true;
		}
		return false;
	}

	/**
	 * Método que altera os parametros necessários para alterar
	 * ou acrescentar certos campos na modelo de dados.
	 * 
	 * @return true se bem sucedido.
	 */
	private boolean parametros() { Debug.info();
		
		try {
			// Only the parameters record with key 0 is changed. Any failure while loading or
			// storing is reported, and the step returns false.
			Parametros parametros = DatabaseManager.loadParametros(0);
			// Repõe a certificação a 0.
			parametros.setCertificacao(0);
			// Substitui a opção 3 pela opção 2.
			if(parametros.getActualizaprecos() == 3) {
				parametros.setActualizaprecos(2);
			}
			DatabaseManager.storeParametros(parametros);
			return true;
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}
	
	/**
	 * Método que altera o filtro necessário ser 
	 * alterado por causa dos novos valores.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings("unused")
	private boolean pesquisas() { Debug.info();
		
		try {
			// Each pair is {old, new}. Every occurrence in the filter text is replaced, not only
			// whole tokens. Neither old value is contained in the other, so the order of the pairs
			// does not matter.
			String fields[][] = new String[][] {
					{ "#7days1", "#week1" },
					{ "#7days2", "#week2" },
			};
			Collection<Pesquisas> pesquisas = DatabaseManager.getPesquisasCollection();
			for (Iterator<Pesquisas> iterator = pesquisas.iterator(); iterator.hasNext(); ) {
				Pesquisas pesquisa = (Pesquisas) iterator.next();
				Debug.info("pesquisa", pesquisa.getCodigo());
				String filtro = pesquisa.getFiltro();
				for (int i = 0; i < fields.length; i++) {					
					filtro = StringUtils.replaceAll(filtro, fields[i][0], fields[i][1]);
				}
				pesquisa.setFiltro(filtro);
				// Every search is stored again, even when its filter held neither variable.
				DatabaseManager.storePesquisas(pesquisa);
			}
			return true;
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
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
			// Each pair maps an old command name to its new permission name. Every old name ends
			// in "Command" and none is contained in another, so the replacements cannot overlap
			// and their order is free. Version60to61 later renames the "ajustar" written here.
			String fields[][] = new String[][] {
					{ "NovoCommand", "novo" },
					{ "EditarCommand", "editar" },
					{ "GravarCommand", "gravar" },
					{ "RemoverCommand", "remover" },
					{ "DuplicarCommand", "duplicar" },
					{ "AjustarTotaisCommand", "ajustar" },
					{ "ImportarCommand", "importar" },
					{ "ExportarCommand", "exportar" },
					{ "ImprimirCommand", "imprimir" },
					{ "PreverCommand", "prever" },
					{ "EmailCommand", "email" },
					{ "ActualizarCommand", "actualizar" },
					{ "SeleccionarCommand", "seleccionar" },
					{ "CopiarCommand", "copiar" },
					{ "ColarCommand", "colar" },
					{ "PesquisarCommand", "pesquisar" },
					{ "NovalinhaCommand", "novalinha" },
					{ "InserirlinhaCommand", "inserirlinha" },
					{ "RemoverlinhaCommand", "removerlinha" },
					{ "FiltroCommand", "filtro" },
					{ "TemplateCommand", "template" },
					{ "LayoutCommand", "layout" },
			};
			Collection<Utilizadores> utilizadores = DatabaseManager.getUtilizadoresCollection();
			for (Iterator<Utilizadores> iterator = utilizadores.iterator(); iterator.hasNext(); ) {
				Utilizadores utilizador = (Utilizadores) iterator.next();
				Debug.info("user", utilizador.getUser());
				String permissoes = utilizador.getPermissoes();
				for (int i = 0; i < fields.length; i++) {					
					permissoes = StringUtils.replaceAll(permissoes, fields[i][0], fields[i][1]);
				}
				utilizador.setPermissoes(permissoes);
				// The checksum is taken after the permissions are replaced, so it reflects the
				// record as it is stored.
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
	 * Método que altera os tipos de documentos necessárias a serem 
	 * alteradas para os novos valores.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings("unused")
	private boolean documentostipos() { Debug.info();
		
		try {
			Collection<Documentostipos> tiposdocs = DatabaseManager.getDocumentostiposCollection();
			for (Iterator<Documentostipos> iterator = tiposdocs.iterator(); iterator.hasNext(); ) {
				Documentostipos tipodocumento = (Documentostipos) iterator.next();
				Debug.info("tipodocumento", tipodocumento.getCodigo());
				// Totals rounding is switched on for every type with tabela 0 and, in any tabela,
				// for tipodocumento 1 or 3. Other types are not stored again.
				if(tipodocumento.getTabela() == 0 ||
						tipodocumento.getTipodocumento() == 1 || tipodocumento.getTipodocumento() == 3) { 	
					// Activa arredondamento dos totais
					tipodocumento.setArredondatotais(1);
					DatabaseManager.storeDocumentostipos(tipodocumento, tipodocumento.getSeries());
				}
			}
			return true;
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

	/**
	 * Método que altera as códigos iva necessárias a serem alterados.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings("unused")
	private boolean codigosiva() { 
		
		try {
			Collection<Codigosiva> codigosiva = DatabaseManager.getCodigosivaCollection();
			for (Iterator<Codigosiva> iterator = codigosiva.iterator(); iterator.hasNext(); ) {
				Codigosiva codigoiva = (Codigosiva) iterator.next();
				Debug.info("codigoiva", codigoiva.getCodigo());
				// Preenche os valores em falta
				if(codigoiva.getEspacofiscal() == null) {
					codigoiva.setEspacofiscal(0);
				}
				if(codigoiva.getTipotaxa() == null) {
					codigoiva.setTipotaxa(0);
				}
				DatabaseManager.storeCodigosiva(codigoiva);
			}			
			return true;
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

	/**
	 * Método que altera as moedas necessárias a serem alteradas.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings("unused")
	private boolean moedas() { Debug.info();
		
		try {
			// Only the "EUR" currency is changed; other currencies keep their rounding setting.
			Moedas moeda = DatabaseManager.loadMoedas("EUR");
			moeda.setArredondatotais(DefaultVARS.ARREDONDA_TOTAIS);
			DatabaseManager.storeMoedas(moeda, moeda.getCambios());
			return true;
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

	/**
	 * Método que altera as artigos movimentos necessárias
	 * a serem alterados para o novo campo.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings("unused")
	private boolean artigosmovimentos() { 
		
		try {
			ErrorSupport errorsupport = new ErrorSupport();			
			// The exemption "0" is loaded once and the same instance is assigned to every
			// movement.
			Isencoesiva isencaoiva = DatabaseManager.loadIsencoesiva("0");
			Collection<Artigosmovimentos> artigosmov = DatabaseManager.getArtigosmovimentosCollection(
					new QueryDefinition(new FilterMap("artigosmovimentos"), new String[] { "key" }, "ascending")
			);
			for (Iterator<Artigosmovimentos> iterator = artigosmov.iterator(); 
					iterator.hasNext() && !errorsupport.hasErrors(); ) {
				Artigosmovimentos movimento = DatabaseManager.loadArtigosmovimentos(
						((Artigosmovimentos)iterator.next()).getKey());
				Debug.info("movimento", movimento.getKey());
				// Adicionada isenção
				movimento.setIsencaoiva(isencaoiva);
				errorsupport = DatabaseManager.storeArtigosmovimentos(movimento);
			}
			return !errorsupport.hasErrors();
		} catch (Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

	/**
	 * Método que altera as entidades necessárias a serem alterados.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings("unused")
	private boolean entidades() {
		
		try {
			ErrorSupport errorsupport = new ErrorSupport();			
			Collection<Entidades> entidades = DatabaseManager.getEntidadesCollection(
					new QueryDefinition(new FilterMap("entidades"), new String[] { "key" }, "ascending")
			);
			for (Iterator<Entidades> iterator = entidades.iterator(); 
					iterator.hasNext() && !errorsupport.hasErrors(); ) {
				Entidades entidade = DatabaseManager.loadEntidades(((Entidades)iterator.next()).getKey());
				Debug.info("entidade", entidade.getKey());
				// Atribui a isenção de IVA conforme a entidade
				if(EntidadesUtils.isEstrangeiro(entidade) && (entidade.getTipoiva() == 1) && 
						entidade.getCodigoiva().getTipotaxa() == 3) {
					entidade.setIsencaoiva(DatabaseManager.loadIsencoesiva("EXP"));
				} else {
					entidade.setIsencaoiva(DatabaseManager.loadIsencoesiva("0"));
				}
				// The loop stops after the first entity whose store reports errors, and the step
				// then returns false. Entities stored before it keep their new exemption.
				errorsupport = DatabaseManager.storeEntidades(entidade);
			}
			return !errorsupport.hasErrors();
		} catch (Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

	/**
	 * Método que altera os documentos das entidades necessários a serem alterados.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings("unused")
	private boolean entidadesdocumentos() {
		
		try {
			ErrorSupport errorsupport = new ErrorSupport();			
			Collection<Entidadesdocumentos> entidadesdocumentos = 
					DatabaseManager.getEntidadesdocumentosCollection(
					new QueryDefinition(new FilterMap("entidadesdocumentos"), new String[] { "key" }, "ascending")
			);
			for (Iterator<Entidadesdocumentos> iterator = entidadesdocumentos.iterator(); 
					iterator.hasNext() && !errorsupport.hasErrors(); ) {
				Entidadesdocumentos documento = 
						DatabaseManager.loadEntidadesdocumentos(
								((Entidadesdocumentos)iterator.next()).getKey());
				Debug.info("documento", documento.getKey());
				// ALTERA VALORES REFERENTES AO CONTROLO DE CERTIFICAÇÃO
				documento.setHash("");
				documento.setEstado(0);
				errorsupport = DatabaseManager.storeEntidadesdocumentos(documento);
			}
			return !errorsupport.hasErrors();
		} catch (Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}
	
	/**
	 * Método que altera as entidades documentos linhas 
	 * necessárias a serem alterados.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings("unused")
	private boolean entidadesdocumentoslinhas() {
		
		try {
			ErrorSupport errorsupport = new ErrorSupport();
			// The exemption "0" is loaded once and shared by every line.
			Isencoesiva isencaoiva = DatabaseManager.loadIsencoesiva("0");
			Collection<Entidadesdocumentoslinhas> docmov = 
					DatabaseManager.getEntidadesdocumentoslinhasCollection(
					new QueryDefinition(new FilterMap("entidadesdocumentoslinhas"), new String[] { "key" }, "ascending")
			);
			for (Iterator<Entidadesdocumentoslinhas> iterator = docmov.iterator(); 
					iterator.hasNext() && !errorsupport.hasErrors(); ) {
				Entidadesdocumentoslinhas docmovimento = 
						DatabaseManager.loadEntidadesdocumentoslinhas(
								((Entidadesdocumentoslinhas)iterator.next()).getKey());
				Debug.info("linha", docmovimento.getKey());
				// Adicionada isenção
				docmovimento.setIsencaoiva(isencaoiva);
				errorsupport = DatabaseManager.storeEntidadesdocumentoslinhas(docmovimento);
			}
			return !errorsupport.hasErrors();
		} catch (Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

}
