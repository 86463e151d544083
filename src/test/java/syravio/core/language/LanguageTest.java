package syravio.core.language;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;
import syravio.vars.rcp.PreferenceVARS;

/**
 * The language at start: the shipped folder (pt, the preference's default) gives the labels, while
 * the locale Language applies for formatting is "en", as its loadBundle sets it. The language tab
 * lists two-letter folders by the first line of their Labels.properties.
 */
public class LanguageTest {

	@Test
	public void theShippedPortugueseLabelsAreLoadedAndTheLocaleIsTheOneLanguageApplies() {
		assertEquals("pt", Language.getLang());
		assertEquals("pt", PreferenceVARS.language());
		assertEquals("Português", Labels.getLabel("lingua"));
		assertEquals("Empresas", LabelVARS.login_tab1);
		assertEquals("Entrada", LabelVARS.login_window);
		assertEquals("en", Language.getLocale().getLanguage());
		assertEquals(null, Labels.getLabel("no_such_label"));
	}

	@Test
	public void onlyTwoLetterFoldersWithALabelsFileAreListedAndTheSavedOneIsPicked() throws Exception {
		File xy = new File(FileVARS.LANGUAGE_FOLDER, "xy"), xz = new File(FileVARS.LANGUAGE_FOLDER, "xz"), xyz = new File(FileVARS.LANGUAGE_FOLDER, "xyz");
		try {
			xy.mkdirs();
			Files.writeString(new File(xy, "Labels.properties").toPath(), "lingua=Teste\nnomeprojecto=X\n");
			xz.mkdirs();
			xyz.mkdirs();
			Files.writeString(new File(xyz, "Labels.properties").toPath(), "lingua=Outra\n");
			String[] languages = Language.getAvailableLanguages();
			java.util.Arrays.sort(languages);
			assertArrayEquals(new String[] { "pt - Português", "xy - Teste" }, languages);
			assertEquals(1, Language.getLanguageIndex(new String[] { "xy - Teste", "pt - Português" }));
			assertEquals(0, Language.getLanguageIndex(new String[] { "xy - Teste" }));
			Language.saveLanguage("xy - Teste");
			assertEquals("xy", PreferenceVARS.language());
		} finally {
			Language.saveLanguage("pt - Português");
			new File(xy, "Labels.properties").delete();
			new File(xyz, "Labels.properties").delete();
			xy.delete();
			xz.delete();
			xyz.delete();
		}
		assertEquals("pt", PreferenceVARS.language());
	}

	@Test
	public void placeholdersAreFilledInTheirOrderFromTheLastValue() {
		// the last value fills <ENTIDADE>, the one before it <DOCUMENTO>
		assertEquals("Factura do cliente", Labels.format("<DOCUMENTO> do <ENTIDADE>", new String[] { "Factura", "cliente" }));
		assertEquals("Factura", Labels.format("<DOCUMENTO>", "Factura"));
	}
}
