package syravio.core.checkups;

import java.io.File;

import org.dma.utils.java.Debug;

import syravio.vars.rcp.FileVARS;

/**
 * Checks the plugin folder layout at start-up. Runs before the language is loaded, so it reads no
 * labels.
 */
public class FoldersCheck {

	/**
	 * Folders shipped with the plugin.
	 */
	private static final String[] PLUGIN_FOLDERS = { FileVARS.PLUGIN_FOLDER, FileVARS.LANGUAGE_FOLDER,
			FileVARS.ICONS_FOLDER, FileVARS.IMAGES_FOLDER, FileVARS.POPULATE_FOLDER };

	/**
	 * Folders the program writes into, created when missing.
	 */
	private static final String[] WORK_FOLDERS = { FileVARS.DATABASE_FOLDER, FileVARS.LICENCE_FOLDER,
			FileVARS.SYSTEM_FOLDER };

	public static boolean check() {
		Debug.info();
		for (int i = 0; i < WORK_FOLDERS.length; i++)
			new File(WORK_FOLDERS[i]).mkdirs();
		// Both lists are checked in full, so every missing folder is printed.
		return exist(PLUGIN_FOLDERS) & exist(WORK_FOLDERS);
	}

	private static boolean exist(String[] folders) {
		boolean result = true;
		for (int i = 0; i < folders.length; i++) {
			if (!new File(folders[i]).isDirectory()) {
				Debug.warning("FOLDER NOT FOUND", folders[i]);
				result = false;
			}
		}
		return result;
	}

}
