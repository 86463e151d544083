/*
 * Holds static language state: the bundle base name, the chosen code, the default Locale and the
 * loaded ResourceBundle. initialize must run first, since getLabel and getResource rely on the
 * fields it sets. It tries the saved preference language, then the JVM's user.language, keeps the
 * first whose bundle loads, and records that code in the preference store. Folders under the
 * language folder supply the choices shown to the user as "code - name" strings, which
 * getLanguageCode and getLanguageIndex map back to a code.
 */
package syravio.core.language;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.ResourceBundle;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.file.FolderUtils;

import syravio.Activator;
import syravio.core.ExceptionHandler;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;
import syravio.vars.rcp.PreferenceVARS;

public class Language {

	private static String bundlename;
	private static String lang;
	private static Locale locale;
	private static ResourceBundle labels;

	// Inicializa o Messages
	public static void initialize(String bundlename) throws Exception {
		Language.bundlename = bundlename;
		String[] langArray = {PreferenceVARS.language(), System.getProperty("user.language")};
		// If neither candidate loads, labels and lang keep their earlier values, which are null on
		// a first call.
		for (int i = 0; i < langArray.length; i++)
			if (loadBundle(langArray[i])) break;
		DialogHandler.setMessages(LabelVARS.msgwin_erro, LabelVARS.msgwin_info,
		                          LabelVARS.msgwin_pergunta, LabelVARS.msgwin_pergunta);
		debug();
	}

	// Carrega as labels
	private static boolean loadBundle(String lang) {
		try {
			Debug.info(lang);
			// The name comes from getResource; e.g. bundlename "app.lang" with lang "pt" gives
			// "app.lang.pt.Labels". A missing bundle throws, and the catch turns that into false
			// so the next candidate is tried.
			labels = ResourceBundle.getBundle(getResource(lang));
			setPreferenceStoreLanguage(lang);
			applyLocale(new Locale("en"));
			Language.lang = lang;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// Applies the locale
	public static void applyLocale() { applyLocale(locale); }

	// Applies the locale to ensure generating locale-sensitive strings in the correct format.
	public static void applyLocale(Locale locale) { Language.locale = locale; Locale.setDefault(locale); }

	// Obtem o resource
	public static String getResource(String lang) { return bundlename + "." + lang + "." + "Labels"; }

	// Salva a linguagem nas prefed
	public static void saveLanguage(String language) { Debug.info(); setPreferenceStoreLanguage(getLanguageCode(language)); }

	// Obtem as linguagems disponíveis
	public static String[] getAvailableLanguages() {
		Collection<String> languages = new ArrayList<String>();
		try {
			File[] files = FolderUtils.getDirectories(new File(FileVARS.LANGUAGE_FOLDER));
			for (int i = 0; i < files.length; i++) {
				String country = files[i].getName();
				// Only two-letter folder names count as language codes. Folders whose label file
				// can't be read are dropped because getLanguage returns null.
				if (country.length() == 2) {
					String language = getLanguage(country);
					if (language != null) {
						languages.add(language);
					}
				}
			}
		} catch (Exception e) { ExceptionHandler.error(e); }
		// On a read failure the error is reported and whatever was collected so far is still
		// returned.
		return CollectionUtils.toStringArray(languages);
	}

	// Obtem a linguagem
	private static String getLanguage(String country) {
		try {
			// Only the first line of the folder's Labels.properties is read, and the text after
			// its first "=" names the language; e.g. "name=Deutsch" in folder "de" gives "de -
			// Deutsch", which getLanguageCode splits on "-" back to "de".
			String text = FileUtils.readTextFileLines(getLanguageFolder(country) + "Labels" + "." + "properties", 1);
			return country + " " + "-" + " " + text.split("=")[1];
		} catch (Exception e) { return null; }
	}

	// Obtem a linguagem
	private static String getLanguageCode(String language) { return language.split("-")[0].trim(); }

	// Obtem a pasta
	public static String getLanguageFolder(String country) { return FileVARS.LANGUAGE_FOLDER + country + "/"; }

	// Obtem o index da linguagem salva
	public static int getLanguageIndex(String[] items) {
		// Compares the code part of each "code - name" entry with the loaded language. With no
		// match, or before any bundle has loaded, index 0 is returned.
		for (int i = 0; i < items.length; i++)
			if (getLanguageCode(items[i]).equals(lang))
				return i;
		return 0;
	}

	// Define a linguagem salva nas prefs
	private static void setPreferenceStoreLanguage(String lang) {
		// The value is stored under the "LANGUAGE" key. saveLanguage writes only the code here and
		// leaves the loaded bundle and locale unchanged.
		Activator.getDefault().getPreferenceStore().setValue("LANGUAGE", lang);
	}

	// Debug
	private static void debug() {
		Collection<String> languages = new ArrayList<String>();
		Collection<String> countries = new ArrayList<String>();
		// Collects every language and country code the JVM knows and prints where the current
		// locale's values fall among them. The method only prints.
		for (Locale l : Locale.getAvailableLocales()) {
			if (!l.getLanguage().isEmpty()) languages.add(l.getLanguage());
			if (!l.getCountry().isEmpty()) countries.add(l.getCountry());
		}
		System.out.println("AVAILABLE languages: " + languages);
		int languageIndex = ArrayUtils.contains(CollectionUtils.toStringArray(languages), locale.getLanguage());
		System.out.println("DEFINED language: " + locale.getLanguage() + " (" + languageIndex + ")");
		System.out.println("AVAILABLE countries: " + countries);
		int countryIndex = ArrayUtils.contains(CollectionUtils.toStringArray(countries), locale.getCountry().toUpperCase());
		System.out.println("DEFINED country: " + locale.getCountry() + " (" + countryIndex + ")");
	}

	public static String getLang() { return lang; }
	public static Locale getLocale() { return locale; }
	public static ResourceBundle getLabels() { return labels; }
	/**
	 * Throws if no bundle has been loaded or the key is absent; Labels turns that into null.
	 */
	public static String getLabel(String labelName) throws Exception { return labels.getString(labelName); }
}
