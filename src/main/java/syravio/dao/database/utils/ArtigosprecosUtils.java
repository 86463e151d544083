package syravio.dao.database.utils;

import java.math.BigDecimal;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Entidades;
import syravio.vars.database.ComboVARS;

public final class ArtigosprecosUtils {

	/**
	 * Preco sem IVA do artigo no precario da entidade; havendo varias linhas desse precario conta a
	 * da moeda da entidade. Sem precario correspondente o preco e zero.
	 */
	public static BigDecimal getPreco(Artigos artigo, Entidades entidade){
		Artigosprecos precoEntidade = null;
		if(entidade.getPrecario() != null){
			for(Artigosprecos artigopreco : artigo.getPrecos()){
				if(artigopreco.getPrecario() != null &&
						artigopreco.getPrecario().getCodigo().equals(entidade.getPrecario().getCodigo()) &&
						(precoEntidade == null || isMoedaEntidade(artigopreco, entidade)))
					precoEntidade = artigopreco;
			}
		}
		return precoEntidade == null || precoEntidade.getPrecopvp() == null ? BigDecimal.valueOf(0) : precoEntidade.getPrecopvp();
	}

	private static boolean isMoedaEntidade(Artigosprecos artigopreco, Entidades entidade){
		return artigopreco.getMoeda() != null && entidade.getMoeda() != null &&
				artigopreco.getMoeda().getCodigo().equals(entidade.getMoeda().getCodigo());
	}

	/**
	 * Custo de producao nas fichas de producao; nas restantes o preco de custo dos parametros
	 * (PCM ou UPC).
	 */
	public static BigDecimal getPrecocusto(Artigos artigo){
		BigDecimal precocusto;
		if(artigo.getTipocusto() != null && artigo.getTipocusto().intValue() == ComboVARS.artigos_tipocusto_producao)
			precocusto = artigo.getCustoproducao();
		else if(DatabaseManager.getParametros().getPrecocusto().intValue() == ComboVARS.parametros_precocusto_upc)
			precocusto = artigo.getPrecoupc();
		else
			precocusto = artigo.getPrecopcm();
		return precocusto == null ? BigDecimal.valueOf(0) : precocusto;
	}

}
