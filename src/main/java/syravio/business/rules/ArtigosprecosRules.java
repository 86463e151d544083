package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;
import org.dma.utils.java.numeric.BusinessRules;

import syravio.dao.model.classes.Artigosprecos;
import syravio.vars.database.DefaultVARS;
import syravio.vars.database.ParamsVARS;

public class ArtigosprecosRules
{
	/**
	 * The price without VAT is kept and the price with VAT follows the rate of the line's artigo
	 * IVA code, so this must run after the artigo's code has changed.
	 */
	public static void precosIva(Collection<Artigosprecos> precos) throws Exception {
		for(Iterator<Artigosprecos> iterator = precos.iterator();iterator.hasNext();) {
			Artigosprecos linha = iterator.next();
			linha.setPrecoiva(BusinessRules.getValorAcrescido(linha.getPrecopvp(),linha.getArtigo().getCodigoiva().getTaxa()).setScale(ParamsVARS.SIZE_PRECOS[1],RoundingMode.HALF_UP));
			Debug.info("precoiva",linha.getPrecoiva());
		}
	}

	/**
	 * The margin is the price without VAT over the cost price, as a percentage: a cost of 10.00
	 * and a price of 12.50 give 25. With no cost price the margin is zero.
	 */
	public static void percLucro(Collection<Artigosprecos> precos,BigDecimal precocusto) throws Exception {
		Debug.info("precocusto",precocusto);
		for(Iterator<Artigosprecos> iterator = precos.iterator();iterator.hasNext();) {
			Artigosprecos linha = iterator.next();
			if(precocusto.signum() == 0) {
				linha.setPerclucro(BigDecimal.valueOf(0));
			}else {
				linha.setPerclucro(linha.getPrecopvp().subtract(precocusto).multiply(BigDecimal.valueOf(100)).divide(precocusto,DefaultVARS.DECIMAIS_GERAIS,RoundingMode.HALF_UP));
			}
			Debug.info("perclucro",linha.getPerclucro());
		}
	}
}
