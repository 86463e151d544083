package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;

import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.vars.database.ParamsVARS;

public class ArtigosRules
{
	/**
	 * The production cost is the sum of quantity times cost price over the composition lines, so
	 * an artigo without composition costs zero.
	 */
	public static void totais(Artigos artigo,Collection<Artigoscomposicao> composicao) throws Exception {
		BigDecimal custoproducao = BigDecimal.valueOf(0);
		for(Iterator<Artigoscomposicao> iterator = composicao.iterator();iterator.hasNext();) {
			Artigoscomposicao linha = iterator.next();
			custoproducao = custoproducao.add(linha.getQuantidade().multiply(linha.getPrecocusto()));
		}
		artigo.setCustoproducao(custoproducao.setScale(ParamsVARS.SIZE_PRECOS[1],RoundingMode.HALF_UP));
		Debug.info("custoproducao",artigo.getCustoproducao());
	}
}
