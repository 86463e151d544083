/*
 * Looks up translated labels, giving null instead of an exception on failure, and fills
 * placeholder tokens with caller text.
 */
package syravio.core.language;

import java.util.List;

import org.dma.utils.java.ArrayUtils;

public final class Labels {

	public static final List<String> formatlabels = ArrayUtils.toList(new String[]{"<ENTIDADE>", "<DOCUMENTO>", "<CAMPO>"});

	// Obtem a label
	public static String getLabel(String labelName) {
		try { return Language.getLabel(labelName); } catch (Exception e) { return null; }
	}

	// Obtem a label
	public static String[] getLabelArray(String labelName) {
		try { return Language.getLabel(labelName).split(","); } catch (Exception e) { return null; }
	}

	// Formata a label inteira
	public static String format(String string, String replace) {
		// Only the first token in list order that appears is replaced, but every occurrence of it
		// is; e.g. "<ENTIDADE> <CAMPO>" with "x" gives "x <CAMPO>".
		for (int i = 0; i < formatlabels.size(); i++)
			if (string.contains(formatlabels.get(i)))
				return string.replace(formatlabels.get(i), replace);
		return string;
	}

	// Formata a label inteira
	public static String format(String string, String[] replace) {
		// Walks backwards, so "<ENTIDADE> <DOCUMENTO>" with {"a","b"} becomes "b <DOCUMENTO>",
		// then "b a".
		for (int i = replace.length - 1; i >= 0; i--)
			string = format(string, replace[i]);
		return string;
	}
}
