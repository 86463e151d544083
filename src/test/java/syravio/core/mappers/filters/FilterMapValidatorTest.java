/*
 * Checks the filter editor's validation: each test sets a text on a FilterMap, runs
 * FilterMapValidator.checkErrors, and reads either the error map or the one-line summary. Error
 * map keys are zero-based line indexes, while toString counts lines from one.
 */
package syravio.core.mappers.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import syravio.core.language.Labels;
import syravio.vars.gui.LabelVARS;

/** The filter editor's check of a filter text, line by line (FilterEditorShell). */
public class FilterMapValidatorTest {

	/** As the editor does: its text is set on the filter map, then checked. */
	private static FilterMapValidator check(String table, String text) {
		// The validator holds this map, so the text set after construction is what checkErrors
		// reads.
		FilterMap filterMap = new FilterMap(table);
		FilterMapValidator validator = new FilterMapValidator(table, filterMap);
		filterMap.setFilter(text);
		validator.checkErrors();
		return validator;
	}

	@Test
	public void eachFaultyLineGetsTheMessageOfItsFirstFault() {
		// Keys are zero-based: key 2 is the third line, whose field nada is unknown. The first
		// line (an empty value), the blank line and the last line (starts-with and ends-with on a
		// text field) give no entry, which leaves seven of the ten lines.
		Map<Integer, String> errors = check("entidades", String.join("\n",
				"numero,(>='5'),||,(='');",
				"numero,(>='x');",
				"nada,(='1');",
				"nome,(?'a');",
				"nome,(='a'),+,(='b');",
				"nome,(='a')",
				"numero,(*='1');",
				"nome,(=#NADA);",
				"",
				"nome,(*='a'),&,(=*'b');")).getErrorMap();
		assertEquals(errors.toString(), 7, errors.size());
		assertEquals(Labels.format(LabelVARS.msgbar_erro_filtrooperando, "''"), errors.get(1));
		assertEquals(Labels.format(LabelVARS.msgbar_erro_filtrocampo, "nada"), errors.get(2));
		assertEquals(Labels.format(LabelVARS.msgbar_erro_filtrooperadormatematico, "?''"), errors.get(3));
		assertEquals(Labels.format(LabelVARS.msgbar_erro_filtrooperadorlogico, "+"), errors.get(4));
		assertEquals(LabelVARS.msgbar_erro_filtrolinha, errors.get(5));
		// Starts-with on the number field numero is refused as a math operator.
		assertEquals(Labels.format(LabelVARS.msgbar_erro_filtrooperadormatematico, "*=''"), errors.get(6));
		assertEquals(Labels.format(LabelVARS.msgbar_erro_filtrooperando, "#NADA"), errors.get(7));
	}

	@Test
	public void anUnknownTableFailsEveryLineAndTheFirstFaultIsShownCountedFromOne() {
		// With an unknown table, the single line at index 0 appears as (1) in the summary.
		FilterMapValidator validator = check("nada", "codigo,(='1');");
		assertTrue(validator.hasErrors());
		assertEquals(LabelVARS.msgbar_erro + " (1): " + Labels.format(LabelVARS.msgbar_erro_filtrotabela, "nada"), validator.toString());

		validator = check("entidades", "nome,(='a');");
		assertFalse(validator.hasErrors());
		assertEquals("", validator.toString());
	}
}
