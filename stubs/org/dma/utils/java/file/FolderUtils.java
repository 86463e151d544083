/* Stand-in for org.dma.utils.java.file.FolderUtils (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.file;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.regex.Pattern;

/** Folder listings, sorted by name; empty when the folder cannot be read. */
public class FolderUtils {

	public static File[] getDirectories(File folder) {
		return list(folder, new FileFilter() {
			public boolean accept(File file) {
				return file.isDirectory();
			}
		});
	}

	/** The files whose names match the wildcard ('*' any text, '?' one character), e.g. "701*.rptdesign". */
	public static File[] getFiles(File folder, String wildcard) {
		final Pattern pattern = Pattern.compile(wildcard.replace(".", "\\.").replace("?", ".").replace("*", ".*"));
		return list(folder, new FileFilter() {
			public boolean accept(File file) {
				return file.isFile() && pattern.matcher(file.getName()).matches();
			}
		});
	}

	public static String[] getFileNames(File folder, String wildcard) {
		File[] files = getFiles(folder, wildcard);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) names[i] = files[i].getName();
		return names;
	}

	private static File[] list(File folder, FileFilter filter) {
		File[] files = folder.listFiles(filter);
		if (files == null) return new File[0];
		Arrays.sort(files);
		return files;
	}

}
