package syravio.business.paste;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Pesquisas;

/**
 * Receipt lines from the entity's open items (movements with a pending value): one line per
 * movement, settling its whole pending value.
 */
public class EntidadesmovimentosPaste
{
	/**
	 * The copied movements of the document's entity. Each one is reloaded, so the current pending
	 * value is used.
	 */
	public static Collection<Entidadesdocumentoslinhas> getCollection(Entidadesdocumentos documento,Collection<Object> clipboard) {
		Collection<Entidadesdocumentoslinhas> linhas = new ArrayList();
		try {
			for(Iterator<Object> iterator = clipboard.iterator();iterator.hasNext();) {
				Entidadesmovimentos movimento = DatabaseManager.loadEntidadesmovimentos(((Entidadesmovimentos)iterator.next()).getKey());
				// Only the document's own entity can be settled.
				if(movimento != null && movimento.getEntidade().getKey().equals(documento.getEntidade().getKey())) {
					linha(linhas,documento,movimento);
				}
			}
		}catch(Exception exception) {
			ExceptionHandler.error(exception);
		}
		Debug.info("linhas",linhas.size());
		return linhas;
	}

	/**
	 * The movements found by the user's filter of the search, restricted to the document's entity
	 * and to pending values, oldest first.
	 */
	public static Collection<Entidadesdocumentoslinhas> getCollection(Entidadesdocumentos documento,Pesquisas pesquisa) {
		Collection<Entidadesdocumentoslinhas> linhas = new ArrayList();
		try {
			FilterMap filterMap = new FilterMap("entidadesmovimentos",FilterUtils.getUserFilter(pesquisa.getCodigo()))
				.removeFieldRules("entidade.numero")
				.removeFieldRules("entidade.nome")
				.addFieldRule("tipoentidade.codigo",FilterMap.OPERATORS.MATH.EQUALS_TO.symbol,new FilterOperandMap(documento.getTipoentidade().getCodigo(),0))
				.addFieldRule("entidade.numero",FilterMap.OPERATORS.MATH.EQUALS_TO.symbol,new FilterOperandMap(documento.getEntidade().getNumero(),0))
				.addFieldRule("valorpendente",FilterMap.OPERATORS.MATH.NOT_EQUAL.symbol,new FilterOperandMap("0",0));
			Collection<Entidadesmovimentos> movimentos = DatabaseManager.getEntidadesmovimentosCollection(new QueryDefinition(filterMap,new String[]{"datacriacao"},QueryDefinition.ORDER_ASCENDING));
			for(Iterator<Entidadesmovimentos> iterator = movimentos.iterator();iterator.hasNext();) {
				linha(linhas,documento,DatabaseManager.loadEntidadesmovimentos(iterator.next().getKey()));
			}
		}catch(Exception exception) {
			ExceptionHandler.error(exception);
		}
		Debug.info("linhas",linhas.size());
		return linhas;
	}

	/**
	 * A movement without pending value gives no line. The line is described by the movement's
	 * document ("CFA A/1"), and its price is the pending value, which the stored receipt settles.
	 */
	private static void linha(Collection<Entidadesdocumentoslinhas> linhas,Entidadesdocumentos documento,Entidadesmovimentos movimento) throws Exception {
		if(movimento.getValorpendente().signum() != 0) {
			// Same final discount as a new receipt line of the table.
			Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(documento.getEntidade(),documento.getEntidade().getDescontorecibo());
			linha.setMovimentoorigem(movimento);
			linha.setDescricao(movimento.getTipodocumento().getCodigo()+" "+movimento.getSeriedocumento().getSerie()+"/"+movimento.getNumerodocumento());
			linha.setDatadocumento(movimento.getDatacriacao());
			linha.setDataauxiliar(movimento.getDataauxiliar());
			linha.setQuantidade(BigDecimal.valueOf(1));
			linha.setPreco(movimento.getValorpendente());
			linhas.add(linha);
		}
	}
}
