/*
 * Creates Nebula FormattedText wrappers for a Text, using a NumberFormatter whose edit and display
 * patterns come from DatabaseMap for the given table and field path. The two public shortcuts
 * differ only in the cell flag handed to NumberFormatter: false for createNumberFormattedText and
 * true for createNumberFormattedCell.
 */
package syravio.ui.workbench.support.textinput;

import org.dma.utils.java.Debug;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.nebula.widgets.formattedtext.NumberFormatter;
import org.eclipse.swt.widgets.Text;

import syravio.core.mappers.database.DatabaseMap;

public final class FormattedTextFactory {

	public static FormattedText createNumberFormatter(final Text text, final String tableName, final String fieldPath, final boolean cell) {
		String editPattern = DatabaseMap.getFieldPattern(tableName, fieldPath);
		String displayPattern = DatabaseMap.getDisplayPattern(tableName, fieldPath);
		Debug.info(fieldPath, "[" + editPattern + "]");

		FormattedText ftext = new FormattedText(text);
		ftext.setFormatter(new NumberFormatter(editPattern, displayPattern, cell));
		return ftext;
	}

	public static FormattedText createNumberFormattedText(final Text text, final String tableName, final String fieldPath) {
		return createNumberFormatter(text, tableName, fieldPath, false);
	}

	public static FormattedText createNumberFormattedCell(final Text text, final String tableName, final String fieldPath) {
		return createNumberFormatter(text, tableName, fieldPath, true);
	}

}
