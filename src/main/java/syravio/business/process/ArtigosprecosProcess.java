package syravio.business.process;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Collections;

import org.dma.utils.java.Debug;
import org.dma.utils.java.numeric.BusinessRules;

import syravio.business.rules.ArtigosprecosRules;
import syravio.dao.database.utils.ArtigosprecosUtils;
import syravio.dao.model.classes.Artigosprecos;
import syravio.vars.database.ParamsVARS;

public class ArtigosprecosProcess
{
	/**
	 * The edited field leads: a new margin gives the price without VAT from the cost price, a new
	 * price without VAT gives the margin, and a new price with VAT gives back the price without
	 * VAT and the margin. The price with VAT always follows the artigo's IVA rate.
	 */
	public static void process(Artigosprecos linha,String fieldPath) throws Exception {
		Debug.info("fieldPath",fieldPath);
		BigDecimal precocusto = ArtigosprecosUtils.getPrecocusto(linha.getArtigo());
		Collection<Artigosprecos> linhas = Collections.singletonList(linha);
		if(fieldPath.equals("perclucro")) {
			linha.setPrecopvp(BusinessRules.getValorAcrescido(precocusto,linha.getPerclucro()).setScale(ParamsVARS.SIZE_PRECOS[1],RoundingMode.HALF_UP));
			ArtigosprecosRules.precosIva(linhas);
		}else if(fieldPath.equals("precopvp")) {
			ArtigosprecosRules.precosIva(linhas);
			ArtigosprecosRules.percLucro(linhas,precocusto);
		}else if(fieldPath.equals("precoiva")) {
			// precoiva = precopvp × (100 + taxa) / 100, so 123.00 at 23% gives 100.00.
			BigDecimal taxa = linha.getArtigo().getCodigoiva().getTaxa();
			linha.setPrecopvp(linha.getPrecoiva().multiply(BigDecimal.valueOf(100)).divide(taxa.add(BigDecimal.valueOf(100)),ParamsVARS.SIZE_PRECOS[1],RoundingMode.HALF_UP));
			ArtigosprecosRules.percLucro(linhas,precocusto);
		}
	}
}
