package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.dma.utils.java.Debug;

import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.ArtigosprecosUtils;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Artigosunidades;
import syravio.vars.database.DefaultVARS;
import syravio.vars.database.ParamsVARS;

public class ArtigosdocumentoslinhasRules
{
	/**
	 * Quantity starts at 1, the unit is the artigo's first one and a line with no warehouse takes the
	 * default one (DefaultVARS.CODIGO_ARMAZEM). The artigo needs at least one
	 * unit, or next() throws.
	 */
	public static void linha(Artigosdocumentoslinhas linha,Artigos artigo) throws Exception {
		linha.setArtigo(artigo);
		linha.setDescricao(artigo.getDescricao());
		if(linha.getArmazem() == null) linha.setArmazem(DatabaseManager.loadArmazens(DefaultVARS.CODIGO_ARMAZEM));
		linha.setQuantidade(BigDecimal.valueOf(1));
		linha.setUnidademedida(artigo.getUnidades().iterator().next().getUnidademedida());
		factor(linha,artigo);
	}

	/**
	 * A unit not registered for the artigo falls back to its first unit. The price of a stock
	 * line is the artigo's cost price scaled by the unit factor.
	 */
	public static void factor(Artigosdocumentoslinhas linha,Artigos artigo) throws Exception {
		Artigosunidades unidade = DatabaseManager.loadArtigosunidades(Artigosunidades.generateKey(artigo.getCodigo(),linha.getUnidademedida().getCodigo()));
		if(unidade == null) {
			unidade = artigo.getUnidades().iterator().next();
			linha.setUnidademedida(unidade.getUnidademedida());
		}
		linha.setFactor(unidade.getFactor());
		linha.setPreco(ArtigosprecosUtils.getPrecocusto(artigo).multiply(linha.getFactor()).setScale(ParamsVARS.SIZE_PRECOS[1],RoundingMode.HALF_UP));
		Debug.info("preco",linha.getPreco());
	}
}
