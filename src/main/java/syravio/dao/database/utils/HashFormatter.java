package syravio.dao.database.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Campos da mensagem a assinar (certificacao AT), no formato dos campos do SAF-T (PT):
 * InvoiceDate AAAA-MM-DD, SystemEntryDate AAAA-MM-DDThh:mm:ss, InvoiceNo "tipo serie/numero" e
 * GrossTotal com duas casas decimais.
 */
public final class HashFormatter {

	public static String getInvoiceDate(Date datacriacao){
		return new SimpleDateFormat("yyyy-MM-dd").format(datacriacao);
	}

	/**
	 * Data de sistema com a hora de criacao do documento.
	 */
	public static String getSystemEntryDate(Date datasistema, Date horacriacao){
		return getInvoiceDate(datasistema) + "T" + new SimpleDateFormat("HH:mm:ss").format(horacriacao);
	}

	public static String getInvoiceNo(String tipodocumento, String serie, Integer numero){
		return tipodocumento + " " + serie + "/" + numero;
	}

	public static BigDecimal getGrossTotal(BigDecimal total){
		return total.setScale(2, RoundingMode.HALF_UP);
	}

}
