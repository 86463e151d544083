package syravio.business.process;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;

public class ArtigosdocumentosProcess
{
	/**
	 * The document total is the sum of the line values.
	 */
	public static void process(Artigosdocumentos documento,Collection<Artigosdocumentoslinhas> linhas) throws Exception {
		BigDecimal total = BigDecimal.valueOf(0);
		for(Iterator<Artigosdocumentoslinhas> iterator = linhas.iterator();iterator.hasNext();) {
			total = total.add(iterator.next().getValoriliquido());
		}
		documento.setTotal(total);
		Debug.info("total",documento.getTotal());
	}

	/**
	 * Runs just before the store. A new document takes the next number of its series at this
	 * moment, so two users issuing in the same series do not store the same number. The key is
	 * rebuilt afterwards from type, series and number.
	 */
	public static void postProcess(Artigosdocumentos documento,boolean edited) throws Exception {
		if(!edited) {
			documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(documento.getTipodocumento().getCodigo(),documento.getSeriedocumento().getSerie()));
			documento.setAutor(SyraVio.getUtilizador());
		}
		documento.setEditor(SyraVio.getUtilizador());
		documento.setKey();
		// The creation date keeps its day but loses its time of day.
		documento.setDatacriacao(TimeDateUtils.getDateWithoutTime(documento.getDatacriacao()));
		documento.setDatasistema(TimeDateUtils.getCurrentDate());
		Debug.info("key",documento.getKey());
	}
}
