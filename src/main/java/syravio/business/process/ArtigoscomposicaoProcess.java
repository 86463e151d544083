package syravio.business.process;

import org.dma.utils.java.Debug;

import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;

public class ArtigoscomposicaoProcess
{
	/**
	 * Runs after every edited cell, after the line rules. The line always belongs to the artigo
	 * being edited; the production cost is summed later by ArtigosProcess.
	 */
	public static void process(Artigos artigo,Artigoscomposicao linha,String fieldPath) throws Exception {
		Debug.info("fieldPath",fieldPath);
		linha.setArtigo(artigo);
	}
}
