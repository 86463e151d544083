/*
 * Lists the report parameters of each template type as name and BIRT type pairs and builds the
 * values for one render. PARAMETERS is indexed first by template type, then by position. The
 * lookup methods read that table, and getParameterMap computes a value for every known name before
 * keeping, in table order, only the names the type lists.
 */
package syravio.core.BIRT;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.birt.report.model.api.elements.DesignChoiceConstants;

import syravio.core.BIRT.report.BIRTReportParameters;
import syravio.core.security.LicenceManager;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

/**
 * The report parameters of each template type (Templates.tipo: 0 documento, 1 listagem, 2
 * acumulados), each as { name, BIRT data type }, and their values for one render.
 */
public class BIRTParameters
{
	private static final String FORMATONUMERICO = "formatonumerico";
	private static final String FORMATODATA = "formatodata";
	private static final String NOMEPROJECTO = "nomeprojecto";
	private static final String VERSAOPROJECTO = "versaoprojecto";
	private static final String LICENCA = "licenca";
	private static final String TITULO = "titulo";
	private static final String VIAS = "vias";
	private static final String FILTRO = "filtro";
	private static final String DATACRIACAO = "datacriacao";
	private static final String TOTAL = "total";
	private static final String MENSAGEM = "mensagem";

	private static final String STRING = DesignChoiceConstants.PARAM_TYPE_STRING;
	private static final String DECIMAL = DesignChoiceConstants.PARAM_TYPE_DECIMAL;

	/**
	 * Every row starts with the same six names in the same order, so titulo is index 5 for all
	 * types; documento adds vias, datacriacao, total and mensagem, while listagem and acumulados
	 * hold the same seven entries, ending in filtro.
	 */
	public static final String[][][] PARAMETERS = {
		// documento
		{ {FORMATONUMERICO,STRING}, {FORMATODATA,STRING}, {NOMEPROJECTO,STRING}, {VERSAOPROJECTO,STRING}, {LICENCA,STRING},
		  {TITULO,STRING}, {VIAS,STRING}, {DATACRIACAO,STRING}, {TOTAL,DECIMAL}, {MENSAGEM,STRING} },
		// listagem
		{ {FORMATONUMERICO,STRING}, {FORMATODATA,STRING}, {NOMEPROJECTO,STRING}, {VERSAOPROJECTO,STRING}, {LICENCA,STRING},
		  {TITULO,STRING}, {FILTRO,STRING} },
		// acumulados
		{ {FORMATONUMERICO,STRING}, {FORMATODATA,STRING}, {NOMEPROJECTO,STRING}, {VERSAOPROJECTO,STRING}, {LICENCA,STRING},
		  {TITULO,STRING}, {FILTRO,STRING} }
	};

	public static String getParameterName(int type, int index)
	{
		// A type outside 0 to 2, or an index past the row's length, throws
		// ArrayIndexOutOfBoundsException.
		return PARAMETERS[type][index][0];
	}

	public static String getParameterType(int type, int index)
	{
		return PARAMETERS[type][index][1];
	}

	/**
	 * -1 when the name is not a parameter of the type.
	 */
	public static int getParameterIndex(int type, String name)
	{
		// Linear search by name: type 1 with "filtro" gives 6, and type 0 with "filtro" gives -1.
		for (int i = 0; i < PARAMETERS[type].length; i++)
			if (PARAMETERS[type][i][0].equals(name)) return i;

		return -1;
	}

	/**
	 * The values of the parameters of the template type; via is the copy being rendered (1
	 * original, 2 duplicado...) and only documents use it.
	 */
	public static Map<String, Object> getParameterMap(BIRTReportParameters parameters, int templateType, int via)
	{
		final Map<String, Object> values = new HashMap<String, Object>();
		// The grouped pattern takes as many decimals as ParamsVARS.SIZE_TOTAIS[1].
		values.put(FORMATONUMERICO, getNumberFormat(ParamsVARS.SIZE_TOTAIS[1]));
		values.put(FORMATODATA, ParamsVARS.FORMAT_DATE);
		values.put(NOMEPROJECTO, LabelVARS.nomeprojecto);
		values.put(VERSAOPROJECTO, LicenceManager.getVersaoProjecto());
		values.put(LICENCA, LicenceManager.getLicencaString());
		values.put(TITULO, parameters.getTitulo());
		// This lookup runs for every template type, so via must be a valid index of
		// documentostipos_vias even when the type then drops vias.
		values.put(VIAS, ComboVARS.documentostipos_vias[via]);
		values.put(FILTRO, parameters.getFiltro());
		values.put(DATACRIACAO, parameters.getDatacriacao());
		values.put(TOTAL, parameters.getTotal());
		values.put(MENSAGEM, parameters.getMensagem());

		// LinkedHashMap keeps the PARAMETERS order, and values the type does not list are dropped;
		// type 1 gives 7 entries, the last being filtro.
		final Map<String, Object> parameterMap = new LinkedHashMap<String, Object>();
		for (int i = 0; i < PARAMETERS[templateType].length; i++)
			parameterMap.put(getParameterName(templateType, i), values.get(getParameterName(templateType, i)));

		return parameterMap;
	}

	/**
	 * Grouped pattern with the given decimals, e.g. 2 gives "#,##0.00".
	 */
	private static String getNumberFormat(int decimals)
	{
		String pattern = "#,##0";
		// Only the first decimal adds the point: 3 gives "#,##0" then ".0", "0", "0", so
		// "#,##0.000"; 0 or a negative count leaves "#,##0".
		for (int i = 0; i < decimals; i++)
			pattern += (i == 0 ? "." : "") + "0";

		return pattern;
	}
}
