/*
 * Derives the date format and numeric field sizes from the stored parameters, which are read once
 * through DatabaseManager.getParametros() when the class is initialized.
 */
package syravio.vars.database;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.dao.database.DatabaseManager;

public class ParamsVARS {

	public static final String 	FORMAT_DATE = ComboVARS.parametros_formatodata[ DatabaseManager.getParametros().getFormatodata().intValue() ];
	public static final String 	FORMAT_TIME = TimeDateUtils.DEFAULT_TIME_FORMAT;
	public static final int[] 	SIZE_PRECOS         = { 9, DatabaseManager.getParametros().getDecimaisprecos() };
	public static final int[] 	SIZE_QUANTIDADES    = { 6, DatabaseManager.getParametros().getDecimaisquantidades() };
	public static final int[] 	SIZE_TOTAIS         = { 12, DatabaseManager.getParametros().getDecimaistotais() };
	/**
	 * The second element of each pair is a decimal count, so with three price decimals and three
	 * quantity decimals, values get 3 + 3 = 6.
	 */
	public static final int[] 	SIZE_VALORES        = { 12, SIZE_QUANTIDADES[1]+SIZE_PRECOS[1] };
	
}
