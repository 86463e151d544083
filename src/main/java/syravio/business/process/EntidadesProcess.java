package syravio.business.process;

import org.dma.utils.java.Debug;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.dao.model.classes.Entidades;

public class EntidadesProcess
{
	/**
	 * Runs before the entity is stored: the change date and editor are the current ones, and a new
	 * entity gets the current user as author.
	 */
	public static void postProcess(Entidades entidade) throws Exception {
		Debug.info("numero",entidade.getNumero());
		entidade.setDataalteracao(TimeDateUtils.getCurrentDate());
		entidade.setEditor(SyraVio.getUtilizador());
		if(entidade.getAutor() == null) {
			entidade.setAutor(SyraVio.getUtilizador());
		}
	}
}
