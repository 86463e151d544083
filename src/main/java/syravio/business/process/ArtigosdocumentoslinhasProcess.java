package syravio.business.process;

import java.math.RoundingMode;

import org.dma.utils.java.Debug;

import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.vars.database.ParamsVARS;

public class ArtigosdocumentoslinhasProcess
{
	/**
	 * Runs after every edited cell, after the line rules: the line value is quantity times price.
	 */
	public static void process(Artigosdocumentoslinhas linha,String fieldPath) throws Exception {
		Debug.info("fieldPath",fieldPath);
		linha.setValoriliquido(linha.getQuantidade().multiply(linha.getPreco()).setScale(ParamsVARS.SIZE_TOTAIS[1],RoundingMode.HALF_UP));
	}
}
