package syravio.vars.rcp;

import org.eclipse.jface.preference.IPreferenceStore;

import syravio.Activator;

/**
 * Plugin preferences, read from Activator's preference store. The keys are written by Language
 * (LANGUAGE), LoginTab2 (LICENCE_CODE) and ParametrosPreference (the four desktop options).
 */
public class PreferenceVARS {

	private static final String LANGUAGE = "LANGUAGE";
	private static final String LICENCE_CODE = "LICENCE_CODE";
	private static final String CONFIRM_ON_EXIT = "CONFIRM_ON_EXIT";
	private static final String MINIMIZE_TO_TRAY = "MINIMIZE_TO_TRAY";
	private static final String SAVE_AND_RESTORE = "SAVE_AND_RESTORE";
	private static final String SINGLE_CLICK_EDIT = "SINGLE_CLICK_EDIT";

	/**
	 * The language folder shipped with the plugin (language/pt/). FileVARS reads the language once
	 * at class load, before any bundle has been loaded, so the first run needs this default.
	 */
	private static final String LANGUAGE_DEFAULT = "pt";

	// Obtem as preferencias com os valores por defeito
	private static IPreferenceStore getPreferenceStore() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setDefault(LANGUAGE, LANGUAGE_DEFAULT);
		store.setDefault(LICENCE_CODE, "");
		store.setDefault(CONFIRM_ON_EXIT, true);
		store.setDefault(MINIMIZE_TO_TRAY, false);
		store.setDefault(SAVE_AND_RESTORE, false);
		store.setDefault(SINGLE_CLICK_EDIT, false);
		return store;
	}

	public static String language() { return getPreferenceStore().getString(LANGUAGE); }

	public static String licencecode() { return getPreferenceStore().getString(LICENCE_CODE); }

	public static boolean confirmonexit() { return getPreferenceStore().getBoolean(CONFIRM_ON_EXIT); }

	public static boolean minimizetotray() { return getPreferenceStore().getBoolean(MINIMIZE_TO_TRAY); }

	public static boolean saveandrestore() { return getPreferenceStore().getBoolean(SAVE_AND_RESTORE); }

	public static boolean singleclickedit() { return getPreferenceStore().getBoolean(SINGLE_CLICK_EDIT); }

}
