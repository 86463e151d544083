package syravio.business.process;

import java.util.Collection;
import java.util.List;

import org.dma.utils.java.Debug;

import syravio.SyraVio;
import syravio.business.rules.EntidadesdocumentosRules;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.HashGenerator;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

/**
 * Document processing by kind of document: receipts (tipodocumento 2) go to
 * RecibosEntidadesdocumentosProcess, every other kind to FacturasEntidadesdocumentosProcess.
 */
public class EntidadesdocumentosProcess
{
	/**
	 * Totals and VAT summary recomputed from the lines.
	 */
	public static void process(Entidadesdocumentos documento,Collection linhas) throws Exception {
		if(isRecibo(documento)) {
			RecibosEntidadesdocumentosProcess.process(documento,linhas);
		}else{
			FacturasEntidadesdocumentosProcess.process(documento,linhas);
		}
	}

	/**
	 * Runs before the document is stored, on the totals as the view holds them (a total adjusted
	 * by hand stays). After the kind's own steps come the extenso and dates, the number of a new
	 * document (the next of its series at this moment), the editor, and last the
	 * signature, which covers the final number, dates and total. Movements, stock, settlements and
	 * the series' last number are written by DatabaseManager.storeEntidadesdocumentos.
	 */
	public static void postProcess(Entidadesdocumentos documento,List<Entidadesdocumentoslinhas> linhas,boolean edited) throws Exception {
		Debug.info("edited",edited);
		if(isRecibo(documento)) {
			RecibosEntidadesdocumentosProcess.preProcess(documento,linhas);
			RecibosEntidadesdocumentosProcess.postProcess(documento,linhas);
		}else{
			FacturasEntidadesdocumentosProcess.preProcess(documento,linhas);
			FacturasEntidadesdocumentosProcess.postProcess(documento,linhas);
		}
		EntidadesdocumentosRules.diversos(documento);
		if(!edited) {
			documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(documento.getTipodocumento().getCodigo(),documento.getSeriedocumento().getSerie()));
		}
		Debug.info("numerodocumento",documento.getNumerodocumento());
		documento.setEditor(SyraVio.getUtilizador());
		if(documento.getAutor() == null) {
			documento.setAutor(SyraVio.getUtilizador());
		}
		// Certificação AT: assinatura encadeada com o documento anterior da série
		if(HashGenerator.requiresSignature(documento.getTipodocumento())) {
			Entidadesdocumentos anterior = DatabaseManager.getPreviousEntidadesdocumentos(documento.getTipodocumento().getCodigo(),documento.getSeriedocumento().getSerie(),documento.getNumerodocumento());
			documento.setHash(HashGenerator.generateSignatureHash(documento,anterior));
		}
	}

	/**
	 * The "Processar" button: the kind's manual processing, whose lines replace the table's.
	 */
	public static Collection<Entidadesdocumentoslinhas> userProcess(Entidadesdocumentos documento,Collection linhas) {
		if(isRecibo(documento)) {
			return RecibosEntidadesdocumentosProcess.manualProcess(documento,linhas);
		}
		return FacturasEntidadesdocumentosProcess.manualProcess(documento,linhas);
	}

	private static boolean isRecibo(Entidadesdocumentos documento) {
		// tipodocumento 2 = recibos
		return documento.getTipodocumento().getTipodocumento().intValue() == 2;
	}
}
