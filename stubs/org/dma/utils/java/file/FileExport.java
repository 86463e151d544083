/* Stand-in for org.dma.utils.java.file.FileExport (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.file;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * SWT save and folder dialogs. The filter is given as SWT takes it ("*.xml").
 */
public class FileExport {

	private final String filterExtension;

	public FileExport() {
		this(null);
	}

	public FileExport(String filterExtension) {
		this.filterExtension = filterExtension;
	}

	/** The chosen folder, or null when cancelled. */
	public String directoryPicker(Shell shell) {
		return new DirectoryDialog(shell).open();
	}

	/** The chosen file path (overwrite confirmed by the dialog), or null when cancelled. */
	public String filePicker(Shell shell, String filename) {
		FileDialog dialog = new FileDialog(shell, SWT.SAVE);
		if (filterExtension != null) dialog.setFilterExtensions(new String[] { filterExtension });
		dialog.setFileName(filename);
		dialog.setOverwrite(true);
		return dialog.open();
	}

	/** Asks for a file and writes data to it; nothing when cancelled. */
	public void saveFile(Shell shell, byte[] data, String filename) throws Exception {
		String path = filePicker(shell, filename);
		if (path != null) Files.write(new File(path).toPath(), data);
	}

	/** Asks for a file (suggested name + "." + extension) and writes text in the charset; nothing when cancelled. */
	public void writeText(Shell shell, String text, String filename, String extension, String charset) throws Exception {
		String path = filePicker(shell, filename + "." + extension);
		if (path != null) Files.write(new File(path).toPath(), text.getBytes(charset));
	}

}
