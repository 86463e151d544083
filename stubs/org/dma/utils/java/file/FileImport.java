/* Stand-in for org.dma.utils.java.file.FileImport (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.file;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * SWT open dialog. Filters as SWT takes them: "*.xml", or several joined by ";" in one entry.
 */
public class FileImport {

	private final String[] filterExtensions;
	private final String folder;

	public FileImport(String filterExtension) {
		this(filterExtension, null);
	}

	public FileImport(String filterExtension, String folder) {
		this(new String[] { filterExtension }, folder);
	}

	public FileImport(String[] filterExtensions, String folder) {
		this.filterExtensions = filterExtensions;
		this.folder = folder;
	}

	/** The chosen file, or null when cancelled. */
	public File openFile(Shell shell) {
		FileDialog dialog = new FileDialog(shell, SWT.OPEN);
		dialog.setFilterExtensions(filterExtensions);
		if (folder != null) dialog.setFilterPath(folder);
		String filename = dialog.open();
		return filename == null ? null : new File(filename);
	}

	/** The text of the chosen file in the given charset, or "" when cancelled. */
	public String readText(Shell shell, String charset) throws Exception {
		File file = openFile(shell);
		return file == null ? "" : new String(Files.readAllBytes(file.toPath()), charset);
	}

}
