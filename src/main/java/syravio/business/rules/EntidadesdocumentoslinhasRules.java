/*
 * Fills a document line from an article and an entity, with calls chained in a fixed order. linha
 * resets the line, factor resolves the unit and its conversion factor, and preco picks the price,
 * the IVA code and the price with IVA. Each step relies on the fields set by the one before it, so
 * calling factor directly keeps the line's current unit and quantity.
 */
package syravio.business.rules;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.dma.utils.java.Debug;
import org.dma.utils.java.numeric.BusinessRules;

import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.ArtigosprecosUtils;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class EntidadesdocumentoslinhasRules
{
	/**
	 * The article must have at least one unit, because the first one is read without a check and
	 * an empty set would throw.
	 */
	public static void linha(Entidadesdocumentoslinhas linha,Artigos artigo,Entidades entidade) throws Exception {
		linha.setArtigo(artigo);
		linha.setDescricao(artigo.getDescricao());
		linha.setQuantidade(BigDecimal.valueOf(1));
		linha.setUnidademedida(artigo.getUnidades().iterator().next().getUnidademedida());
		factor(linha,artigo,entidade);
	}

	public static void factor(Entidadesdocumentoslinhas linha,Artigos artigo,Entidades entidade) throws Exception {
		// When the article has no unit entry for the line's current unit, the line falls back to
		// the article's first unit. The factor is always taken from the unit that is finally used.
		Artigosunidades unidade = DatabaseManager.loadArtigosunidades(Artigosunidades.generateKey(artigo.getCodigo(),linha.getUnidademedida().getCodigo()));
		if(unidade == null) {
			unidade = artigo.getUnidades().iterator().next();
			linha.setUnidademedida(unidade.getUnidademedida());
		}
		linha.setFactor(unidade.getFactor());
		preco(linha,artigo,entidade);
	}

	private static void preco(Entidadesdocumentoslinhas linha,Artigos artigo,Entidades entidade) throws Exception {
		//ORDEM DE PESQUISA DO PRECO
		List<Integer> tipopreco = new ArrayList();
		switch(entidade.getTipopreco()) {
			case 0:
				tipopreco.add(0);
				tipopreco.add(1);
				break;
				case 1:
					tipopreco.add(1);
					tipopreco.add(0);
					break;
		}
		linha.setPreco(BigDecimal.valueOf(0));
		// The search stops at the first source that gives a non-zero price. For example, with type
		// 1 and no stored last price, the price is still zero after the first source, so the
		// article price multiplied by the factor is used.
		for(int i = 0;i < tipopreco.size() && linha.getPreco().doubleValue() == 0;i++) {
			preco(linha,artigo,entidade,tipopreco.get(i));
		}
		//0 = IVA DO ARTIGO, 1 = IVA DA ENTIDADE
		switch(entidade.getTipoiva()) {
			case 1:
				linha.setCodigoiva(entidade.getCodigoiva());
				break;
				case 0:
					linha.setCodigoiva(artigo.getCodigoiva());
					break;
		}
		// The exemption is copied only when the entity's own IVA code has tax type 3, regardless
		// of which code was put on the line.
		if(entidade.getCodigoiva().getTipotaxa().intValue() == 3) {
			linha.setIsencaoiva(entidade.getIsencaoiva());
		}
		// Must run after both the price and the IVA code are set, because it combines the final
		// price with the line's IVA rate.
		linha.setPrecoiva(BusinessRules.getValorAcrescido(linha.getPreco(),linha.getCodigoiva().getTaxa()));
	}

	private static void preco(Entidadesdocumentoslinhas linha,Artigos artigo,Entidades entidade,Integer tipopreco) throws Exception {
		Entidadesartigos entidadeArtigo;
		switch(tipopreco) {
			//PRECO DO ARTIGO
			case 0:
				BigDecimal preco = ArtigosprecosUtils.getPreco(artigo,entidade);
				Debug.info("PRECO ARTIGO",preco);
				// Only this source applies the unit factor; a last price from the entity is used
				// as stored.
				linha.setPreco(preco.multiply(linha.getFactor()));
				break;
			//ULTIMO PRECO DA ENTIDADE
			case 1:
				entidadeArtigo = DatabaseManager.loadEntidadesartigos(Entidadesartigos.generateKey(entidade.getTipoentidade().getCodigo(),entidade.getNumero(),artigo.getCodigo(),linha.getUnidademedida().getCodigo()));
				if(entidadeArtigo != null) {
					Debug.info("ULTIMO PRECO",entidadeArtigo.getPreco());
					linha.setPreco(entidadeArtigo.getPreco());
					linha.setPercdesconto(entidadeArtigo.getPercdesconto());
					linha.setPercdesconto2(entidadeArtigo.getPercdesconto2());
					// The unit is overwritten with the one stored for the entity and article. The
					// factor computed earlier is kept.
					linha.setUnidademedida(entidadeArtigo.getUnidademedida());
				}
				break;
		}
	}
}
