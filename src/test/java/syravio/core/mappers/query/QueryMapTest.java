/*
 * Runs view filters against H2: four units are stored once, and each filter text goes through a
 * QueryDefinition to DatabaseManager, with the matching codes compared in order. XTDBQ, which does
 * not start with TDBQ, and the repeated description alfa are chosen so that each operator keeps or
 * drops a known subset.
 */
package syravio.core.mappers.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Unidadesmedida;
import syravio.test.Screens;

/** The filters the views and combos query with (QueryMap through DatabaseManager), on H2. */
public class QueryMapTest {

	@BeforeClass
	public static void units() {
		String[][] rows = { { "TDBQA1", "alfa" }, { "TDBQB1", "beta" }, { "TDBQB2", "TDBQB2" }, { "XTDBQ", "alfa" } };
		for (String[] row : rows) {
			Unidadesmedida unidade = new Unidadesmedida();
			unidade.init();
			unidade.setCodigo(row[0]);
			unidade.setDescricao(row[1]);
			DatabaseManager.storeUnidadesmedida(unidade);
		}
	}

	/**
	 * Queries the codigo and descricao fields of unidadesmedida ordered by codigo; start and end
	 * bound the row window, and the one-argument overload passes -1 for both to get the full lists
	 * below.
	 */
	private static List<String> codes(String filter, String direction, int start, int end) {
		List<String> codes = new ArrayList<String>();
		QueryDefinition definition = new QueryDefinition(new FilterMap("unidadesmedida", filter), new String[] { "codigo", "descricao" },
				new String[] { "codigo" }, direction, start, end);
		for (Unidadesmedida unidade : DatabaseManager.getUnidadesmedidaCollection(definition))
			codes.add(unidade.getCodigo());
		return codes;
	}

	private static List<String> codes(String filter) {
		return codes(filter, QueryDefinition.ORDER_ASCENDING, -1, -1);
	}

	@Test
	public void textOperatorsJoinedWithinAFieldAndAcrossFields() {
		assertEquals(List.of("TDBQA1", "TDBQB1", "TDBQB2"), codes("codigo,(*='TDBQ');"));
		assertEquals(List.of("TDBQA1", "TDBQB1"), codes("codigo,(*='TDBQ'),&,(=*'1');"));
		assertEquals(List.of("TDBQA1", "TDBQB2", "XTDBQ"), codes("codigo,(%'TDBQ'),&,(!='TDBQB1');"));
		assertEquals(List.of("TDBQA1", "TDBQB2"), codes("codigo,(='TDBQA1'),||,(='TDBQB2');"));
		// Lines are joined across fields: TDBQA1 and XTDBQ both have alfa, but only TDBQA1 also
		// starts with TDBQ.
		assertEquals(List.of("TDBQA1"), codes("codigo,(*='TDBQ');\ndescricao,(%'lf');"));
		assertEquals(List.of("TDBQB1", "TDBQB2"), codes("codigo,(>'TDBQA1'),&,(<='TDBQB2');"));
	}

	@Test
	public void anotherFieldAsOperandAnEmptyValueOrderingAndRowWindow() {
		// The operand codigo is read as a field, not a value: only TDBQB2 has a description equal
		// to its code.
		assertEquals(List.of("TDBQB2"), codes("codigo,(*='TDBQ');\ndescricao,(=codigo);"));
		// an empty value sets no condition
		assertEquals(List.of("TDBQA1", "TDBQB1", "TDBQB2"), codes("codigo,(*='TDBQ');\ndescricao,(='');"));
		// Descending by codigo gives TDBQB2, TDBQB1, TDBQA1, and the window 0 to 2 keeps the first
		// two.
		assertEquals(List.of("TDBQB2", "TDBQB1"), codes("codigo,(*='TDBQ');", QueryDefinition.ORDER_DESCENDING, 0, 2));
	}

	@Test
	public void aNumberFieldHoldingOnlyAMinusListsNothingAndNothingFailsOnTheWayOut() {
		try (Screens.Errors errors = new Screens.Errors()) {
			// The value "-" is given for the number field precopcm, and errors gathers the
			// messages reported until the block closes.
			FilterMap filter = new FilterMap("artigos").addFieldRule("precopcm", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap("-", 0));
			assertEquals(0, DatabaseManager.getArtigosCollection(new QueryDefinition(filter, new String[] { "codigo" }, QueryDefinition.ORDER_ASCENDING)).size());
			// the value is refused where it is read, and that is all that is reported
			assertEquals(errors.messages.toString(), 1, errors.messages.size());
			assertTrue(errors.messages.get(0), errors.messages.get(0).startsWith("java.lang.NumberFormatException"));
		}
	}
}
