/*
 * Resolves, stores and reformats the text filters used by searches, and maps field types and
 * operator symbols to the labels and symbols shown for them. Filter lookup falls back in three
 * levels. getUserFilter reads the current user's saved filter. When that is empty,
 * getPesquisasFilter uses the search's own filter, and when the search has none, getDefaultFilter
 * builds one from the table's layout fields. Filters are strings of conditions separated by ";".
 * Many methods pass exceptions to ExceptionHandler and return null or an empty string instead of
 * throwing.
 */
package syravio.core.mappers.filters;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Utilizadores;
import syravio.dao.model.classes.Utilizadoresfiltros;
import syravio.vars.GlobalVARS;
import syravio.vars.database.DefaultVARS;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LayoutVARS;

/**
 * Filter utilities.
 * <P>
 */
public class FilterUtils {
	
	/**
	 * Keeps one saved filter per user and search code. The key built from the current user and the
	 * search code finds an existing record, and only its filter is overwritten. Otherwise a new
	 * record copies code, description and table from the search. Any failure, including a null
	 * current user, goes to ExceptionHandler and nothing is stored.
	 */
	public static void storeUserFilter(Pesquisas pesquisa,String filtro) {
		try {
			Utilizadores utilizadores=SyraVio.getUtilizador();
			Utilizadoresfiltros utf=DatabaseManager.loadUtilizadoresfiltros(Utilizadoresfiltros.generateKey(utilizadores.getUser(),pesquisa.getCodigo()));
			if (utf==null) {
				utf=new Utilizadoresfiltros();
				utf.setUser(utilizadores);
				utf.setCodigo(pesquisa.getCodigo());
				utf.setDescricao(pesquisa.getDescricao());
				utf.setTabela(pesquisa.getTabela());
				utf.setFiltro(filtro);
			} else {
				utf.setFiltro(filtro);
			}
			DatabaseManager.storeUtilizadoresfiltros(utf);
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Returns "" both when no record exists and when loading fails, so callers treat a load error
	 * like an absent filter and fall back to the next level.
	 */
	private static String loadUserFilter(String codigo) {
		Utilizadoresfiltros utf=null;
		try {
			utf=DatabaseManager.loadUtilizadoresfiltros(Utilizadoresfiltros.generateKey(SyraVio.getUtilizador().getUser(),codigo));
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return (utf==null) ? "" : utf.getFiltro();
	}
	
	/**
	 * The filter text comes from FilterMap, built over the table's layout fields from LayoutVARS.
	 */
	public static String getDefaultFilter(String tableName) {
		return new FilterMap(tableName,ArrayUtils.toList(LayoutVARS.getField(tableName))).getFilter();
	}
	
	/**
	 * No exception is caught here, so a search code that loads as null throws NullPointerException
	 * to the caller.
	 */
	public static String getPesquisasFilter(String codigo) {
		Pesquisas pesquisa=DatabaseManager.loadPesquisas(codigo);
		String filtro=pesquisa.getFiltroToText();
		// getTabela is used as an index into DefaultVARS.TABLES, and only when the search's own
		// filter text is empty.
		return (filtro.length()==0) ? getDefaultFilter(DefaultVARS.TABLES[pesquisa.getTabela()]) : filtro;
	}

	/**
	 * Precedence is user filter, then search filter, then table default; an empty saved user
	 * filter counts as none.
	 */
	public static String getUserFilter(String codigo) {
		String filtro=loadUserFilter(codigo);
		return (filtro.length()==0) ? getPesquisasFilter(codigo) : filtro;
	}
	
	/**
	 * Splits on ";", trims the pieces with ArrayUtils.trim and rejoins them with ";"; a null
	 * filter gives "".
	 */
	public static String getCleanFilter(String filtro) {
		if (filtro==null) return "";
		String[] filterLines=ArrayUtils.trim(filtro.split(";"));
		return ArrayUtils.concat(filterLines,";");
	}

	/**
	 * Uses the cleaned lines but joins them with ";" plus the system line separator, so for
	 * "a=1;b=2" the pieces "a=1" and "b=2" end up on separate lines.
	 */
	public static String getEditableFilter(String filtro) {
		filtro=getCleanFilter(filtro);
		String[] filterLines=filtro.split(";");
		return ArrayUtils.concat(filterLines,';'+GlobalVARS.SYSTEM_LINE_SEP);
	}

	/**
	 * Returns null when FilterMap cannot be built from the filter, so callers must check the
	 * result.
	 */
	public static String[] getTableFields(String tableName,String filtro) {
		try {
			FilterMap filterMap=new FilterMap(tableName,filtro);
			return filterMap.getTableFieldsArray();
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	/**
	 * Type names match exactly and case-sensitively; any other type, e.g. "String", gets the OTHER
	 * group, and a null type throws inside the try and returns null.
	 */
	public static String[] getMathOperatorsLabels(String fieldType) {
		try {
			if (fieldType.equals("Boolean") || fieldType.equals("Binary")) {
				return (FilterMap.OPERATORS.MATH.TYPE.BOOLEAN.labels);
			} else if (fieldType.equals("Date") || fieldType.equals("Time")) {
				return (FilterMap.OPERATORS.MATH.TYPE.DATE.labels);
			} else if (fieldType.equals("Decimal") || fieldType.equals("Float") || fieldType.equals("Integer")) {
				return (FilterMap.OPERATORS.MATH.TYPE.DECIMAL.labels);
			} else {
				return (FilterMap.OPERATORS.MATH.TYPE.OTHER.labels);
			}
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	/**
	 * Must keep the same type grouping as getMathOperatorsLabels, so symbols and labels for a type
	 * come from the same group.
	 */
	public static String[] getMathOperators(String fieldType) {
		try {
			if (fieldType.equals("Boolean") || fieldType.equals("Binary")) {
				return (FilterMap.OPERATORS.MATH.TYPE.BOOLEAN.symbols);
			} else if (fieldType.equals("Date") || fieldType.equals("Time")) {
				return (FilterMap.OPERATORS.MATH.TYPE.DATE.symbols);
			} else if (fieldType.equals("Decimal") || fieldType.equals("Float") || fieldType.equals("Integer")) {
				return (FilterMap.OPERATORS.MATH.TYPE.DECIMAL.symbols);
			} else {
				return (FilterMap.OPERATORS.MATH.TYPE.OTHER.symbols);
			}
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	public static String getMathOperatorLabel(String operator) {
		try {
			// Always searches the OTHER group whatever the field type, then reads the label at the
			// position found for the symbol.
			int index=ArrayUtils.indexOrFirst(FilterMap.OPERATORS.MATH.TYPE.OTHER.symbols,operator);
			return (FilterMap.OPERATORS.MATH.TYPE.OTHER.labels[index]);
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	public static String getLogicalOperatorLabel(String operator) {
		try {
			// Looks the symbol up in the logical symbols and returns the label at the same
			// position.
			int index=ArrayUtils.indexOrFirst(FilterMap.OPERATORS.LOGICAL.SYMBOLS,operator);
			return (FilterMap.OPERATORS.LOGICAL.LABELS[index]);
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	/**
	 * Replaces a named date or time variable with its current value, formatted with
	 * ParamsVARS.FORMAT_DATE or FORMAT_TIME. Any other operand, including a literal value, yields
	 * "", as does a null operand, whose exception is passed to ExceptionHandler.
	 */
	public static String getOperandValue(String operand) {
		String value="";
		try {
			if (operand.equals(FilterMap.OPERANDS.VARS.SYSTEM_DATE.name)) {
				value=TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentDate(),ParamsVARS.FORMAT_DATE);
			} else if (operand.equals(FilterMap.OPERANDS.VARS.SYSTEM_TIME.name)) {
				value=TimeDateUtils.getTimeFormatted(TimeDateUtils.getCurrentTime(),ParamsVARS.FORMAT_TIME);
			} else if (operand.equals(FilterMap.OPERANDS.VARS.CURRENT_WEEK1.name)) {
				value=TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentWeek1(),ParamsVARS.FORMAT_DATE);
			} else if (operand.equals(FilterMap.OPERANDS.VARS.CURRENT_WEEK2.name)) {
				value=TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentWeek2(),ParamsVARS.FORMAT_DATE);
			} else if (operand.equals(FilterMap.OPERANDS.VARS.CURRENT_MONTH1.name)) {
				value=TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentMonth1(),ParamsVARS.FORMAT_DATE);
			} else if (operand.equals(FilterMap.OPERANDS.VARS.CURRENT_MONTH2.name)) {
				value=TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentMonth2(),ParamsVARS.FORMAT_DATE);
			} else if (operand.equals(FilterMap.OPERANDS.VARS.CURRENT_YEAR1.name)) {
				value=TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentYear1(),ParamsVARS.FORMAT_DATE);
			} else if (operand.equals(FilterMap.OPERANDS.VARS.CURRENT_YEAR2.name)) {
				value=TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentYear2(),ParamsVARS.FORMAT_DATE);
			}
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return value;
	}
	
}
