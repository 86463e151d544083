package syravio.business.paste;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;

import syravio.business.process.EntidadesdocumentoslinhasProcess;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Pesquisas;
import syravio.vars.database.DefaultVARS;

/**
 * Turns artigos movements into document lines, one per movement, for the quantity still pending
 * (for example delivered but not yet invoiced). Each line keeps its movement, so the store can
 * settle it. On an error the lines built so far are returned.
 */
public class ArtigosmovimentosPaste
{
	/**
	 * The movements on the clipboard, in clipboard order.
	 */
	public static Collection<Entidadesdocumentoslinhas> getCollection(Entidadesdocumentos documento,Collection<Object> clipboard) {
		Collection<Entidadesdocumentoslinhas> linhas = new ArrayList();
		try {
			for(Iterator<Object> iterator = clipboard.iterator();iterator.hasNext();) {
				linhas.add(linha(documento,((Artigosmovimentos)iterator.next()).getKey()));
			}
		}catch(Exception exception) {
			ExceptionHandler.error(exception);
		}
		Debug.info("linhas",linhas.size());
		return linhas;
	}

	/**
	 * The movements the saved search finds, in key order.
	 */
	public static Collection<Entidadesdocumentoslinhas> getCollection(Entidadesdocumentos documento,Pesquisas pesquisa) {
		Collection<Entidadesdocumentoslinhas> linhas = new ArrayList();
		try {
			Collection<Artigosmovimentos> movimentos = DatabaseManager.getArtigosmovimentosCollection(new QueryDefinition(
					new FilterMap(DefaultVARS.TABLES[pesquisa.getTabela()],pesquisa.getFiltro()),new String[] {"key"},"ascending"));
			for(Iterator<Artigosmovimentos> iterator = movimentos.iterator();iterator.hasNext();) {
				linhas.add(linha(documento,iterator.next().getKey()));
			}
		}catch(Exception exception) {
			ExceptionHandler.error(exception);
		}
		Debug.info("linhas",linhas.size());
		return linhas;
	}

	/**
	 * The movement is read again from the database, because listed rows hold only the fetched
	 * fields. Article, unit, prices, discounts and VAT come from the movement.
	 */
	private static Entidadesdocumentoslinhas linha(Entidadesdocumentos documento,String key) throws Exception {
		Artigosmovimentos movimento = DatabaseManager.loadArtigosmovimentos(key);
		Debug.info("movimento",movimento.getKey());
		Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(documento.getEntidade(),documento.getEntidade().getDescontofactura());
		linha.setMovimentoartigos(movimento);
		linha.setDatadocumento(movimento.getDatacriacao());
		linha.setArtigo(movimento.getArtigo());
		linha.setArmazem(movimento.getArmazem());
		linha.setDescricao(movimento.getDescricao());
		linha.setUnidademedida(movimento.getUnidademedida());
		linha.setFactor(movimento.getFactor());
		linha.setNumeroserie(movimento.getNumeroserie());
		linha.setQuantidade(movimento.getQuantidadependente());
		linha.setTamanho(movimento.getTamanho());
		linha.setCor(movimento.getCor());
		linha.setPreco(movimento.getPreco());
		linha.setPrecoiva(movimento.getPrecoiva());
		linha.setPercdesconto(movimento.getPercdesconto());
		linha.setPercdesconto2(movimento.getPercdesconto2());
		linha.setCodigoiva(movimento.getCodigoiva());
		linha.setIsencaoiva(movimento.getIsencaoiva());
		EntidadesdocumentoslinhasProcess.process(documento,linha,"quantidade");
		return linha;
	}
}
