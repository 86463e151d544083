/*
 * Fills a document's derived fields: the amount in words from currency and total, creation date
 * with its time stripped, and the system date and creation time taken from the current clock.
 */
package syravio.business.rules;

import org.dma.utils.java.Debug;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.dao.database.utils.EntidadesdocumentosUtils;
import syravio.dao.model.classes.Entidadesdocumentos;

public class EntidadesdocumentosRules
{
	public static void diversos(Entidadesdocumentos documento) throws Exception {
		documento.setExtenso(EntidadesdocumentosUtils.buildExtenso(documento.getMoeda(),documento.getTotal()));
		Debug.info("extenso",documento.getExtenso());
		documento.setDatacriacao(TimeDateUtils.getDateWithoutTime(documento.getDatacriacao()));
		documento.setDatasistema(TimeDateUtils.getCurrentDate());
		documento.setHoracriacao(TimeDateUtils.getCurrentTime());
	}
}
