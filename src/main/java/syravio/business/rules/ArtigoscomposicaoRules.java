package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;

import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.ArtigosprecosUtils;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosunidades;
import syravio.vars.database.ParamsVARS;

public class ArtigoscomposicaoRules
{
	/**
	 * Quantity starts at 1 and the unit is the componente's first one. The componente needs at
	 * least one unit, or next() throws.
	 */
	public static void linha(Artigoscomposicao linha,Artigos componente) throws Exception {
		linha.setComponente(componente);
		linha.setDescricao(componente.getDescricao());
		linha.setQuantidade(BigDecimal.valueOf(1));
		linha.setUnidademedida(componente.getUnidades().iterator().next().getUnidademedida());
		factor(linha,componente);
	}

	/**
	 * The cost price is the componente's cost price scaled by the unit factor. A unit not
	 * registered for the componente falls back to its first unit.
	 */
	public static void factor(Artigoscomposicao linha,Artigos componente) throws Exception {
		// Without a componente there is no unit or cost to take.
		if(componente == null) return;
		Artigosunidades unidade = DatabaseManager.loadArtigosunidades(Artigosunidades.generateKey(componente.getCodigo(),linha.getUnidademedida().getCodigo()));
		if(unidade == null) {
			unidade = componente.getUnidades().iterator().next();
			linha.setUnidademedida(unidade.getUnidademedida());
		}
		linha.setPrecocusto(ArtigosprecosUtils.getPrecocusto(componente).multiply(unidade.getFactor()).setScale(ParamsVARS.SIZE_PRECOS[1],RoundingMode.HALF_UP));
		Debug.info("precocusto",linha.getPrecocusto());
	}

	/**
	 * Every line takes the current cost price of its componente, read again from the database.
	 * Lines without a componente are left as they are.
	 */
	public static void precos(Collection<Artigoscomposicao> composicao) throws Exception {
		for(Iterator<Artigoscomposicao> iterator = composicao.iterator();iterator.hasNext();) {
			Artigoscomposicao linha = iterator.next();
			if(linha.getComponente() != null) {
				factor(linha,DatabaseManager.loadArtigos(linha.getComponente().getCodigo()));
			}
		}
	}
}
