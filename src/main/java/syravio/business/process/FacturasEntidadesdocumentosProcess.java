/*
 * Stages the handling of an invoice-type document and its lines: preProcess does nothing, process
 * computes the totals through the invoice rules, and postProcess builds the observations text from
 * the document and lines and stores it on the document. manualProcess rebuilds the line list so
 * that each line with an article is followed by one generated line per entry in that article's
 * composition.
 */
package syravio.business.process;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;

import syravio.business.rules.FacturasEntidadesdocumentosRules;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.EntidadesdocumentosUtils;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class FacturasEntidadesdocumentosProcess
{
	public static void preProcess(Entidadesdocumentos documento,Collection<Entidadesdocumentoslinhas> linhas) throws Exception {
	}

	public static void process(Entidadesdocumentos documento,Collection<Entidadesdocumentoslinhas> linhas) throws Exception {
		FacturasEntidadesdocumentosRules.totais(documento,linhas);
	}

	public static void postProcess(Entidadesdocumentos documento,Collection<Entidadesdocumentoslinhas> linhas) throws Exception {
		String obs = EntidadesdocumentosUtils.buildObs(documento,linhas);
		Debug.info("obs",obs);
		documento.setObs(obs);
	}

	/**
	 * Lines with no article are dropped rather than copied. For example, an article with two
	 * composition entries yields three lines: the original, then "1) " and "2) " lines carrying
	 * each component's description, unit and quantity. If an exception occurs, it is handled and
	 * the lines built so far are returned.
	 */
	public static Collection<Entidadesdocumentoslinhas> manualProcess(Entidadesdocumentos documento,Collection linhas) {
		Collection<Entidadesdocumentoslinhas> novasLinhas = new ArrayList();
		try {
			for(Iterator<Entidadesdocumentoslinhas> iterator = linhas.iterator();iterator.hasNext();) {
				Entidadesdocumentoslinhas linha = iterator.next();
				if(linha.getArtigo() != null) {
					novasLinhas.add(linha);
					// The article is reloaded by its code so that its composition is read from the
					// database rather than from the line's own reference.
					Artigos artigo = DatabaseManager.loadArtigos(linha.getArtigo().getCodigo());
					int count = 1;
					for(Iterator<Artigoscomposicao> iteratorComposicao = artigo.getComposicao().iterator();iteratorComposicao.hasNext();) {
						Artigoscomposicao composicao = iteratorComposicao.next();
						// A new line is built from the document's entity and a zero value; the
						// loaded article is not set on it.
						Entidadesdocumentoslinhas linhaComponente = new Entidadesdocumentoslinhas(documento.getEntidade(),BigDecimal.valueOf(0));
						linhaComponente.setDescricao(count+") "+composicao.getComponente().getDescricao());
						linhaComponente.setUnidademedida(composicao.getUnidademedida());
						linhaComponente.setQuantidade(composicao.getQuantidade());
						novasLinhas.add(linhaComponente);
						count++;
					}
				}
			}
		}catch(Exception exception) {
			ExceptionHandler.error(exception);
		}		
		Debug.info("linhas",novasLinhas.size());
		return novasLinhas;
	}
}
