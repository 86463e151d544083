package syravio.business.process;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.dma.utils.java.Debug;
import org.dma.utils.java.numeric.BusinessRules;

import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class EntidadesdocumentoslinhasProcess
{
	/**
	 * Keeps the line's two prices coupled after a cell edit: an edited price with VAT gives the
	 * price, any other edit (price, VAT code, ...) gives the price with VAT. The line values and the
	 * document totals are recomputed afterwards by the document process.
	 */
	public static void process(Entidadesdocumentos documento,Entidadesdocumentoslinhas linha,String fieldPath) throws Exception {
		Debug.info("fieldPath",fieldPath);
		BigDecimal taxa = linha.getCodigoiva().getTaxa();
		if(fieldPath.equals("precoiva")) {
			// 123 with 23% gives 123 * 100 / 123 = 100
			linha.setPreco(linha.getPrecoiva().multiply(BigDecimal.valueOf(100)).divide(taxa.add(BigDecimal.valueOf(100)),6,RoundingMode.HALF_UP));
		}else{
			linha.setPrecoiva(BusinessRules.getValorAcrescido(linha.getPreco(),taxa));
		}
	}
}
