package syravio.business.process;

import java.util.Collection;

import org.dma.utils.java.Debug;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.business.rules.ArtigosRules;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;

public class ArtigosProcess
{
	public static void process(Artigos artigo,Collection<Artigoscomposicao> composicao) throws Exception {
		ArtigosRules.totais(artigo,composicao);
	}

	/**
	 * Runs just before the store: the artigo is marked as changed today by the current user, who
	 * also becomes its autor when it has none.
	 */
	public static void postProcess(Artigos artigo) throws Exception {
		artigo.setDataalteracao(TimeDateUtils.getDateWithoutTime(TimeDateUtils.getCurrentDate()));
		artigo.setEditor(SyraVio.getUtilizador());
		if(artigo.getAutor() == null) {
			artigo.setAutor(SyraVio.getUtilizador());
		}
		Debug.info("artigo",artigo.getCodigo());
	}
}
