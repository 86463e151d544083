/* Stand-in for org.dma.utils.java.file.copy.FileCopy (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.file.copy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Copies a file or a download in blocks, asking cancel() between blocks. Results: TRUE done,
 * null cancelled (the partial file is deleted), FALSE failed.
 */
public abstract class FileCopy {

	/** Polled during the copy; true stops it. */
	public abstract boolean cancel();

	/** Downloads url (through the JVM's proxy settings) to the file dst. */
	public Boolean downloadFile(String url, String dst) {
		try {
			return copy(new URL(url).openStream(), new File(dst));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public Boolean copyFile(File src, File dst) {
		try {
			return copy(new FileInputStream(src), dst);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private Boolean copy(InputStream in, File dst) throws Exception {
		boolean cancelled = false;
		try (InputStream input = in; OutputStream output = new FileOutputStream(dst)) {
			byte[] buffer = new byte[8192];
			int count;
			while (!(cancelled = cancel()) && (count = input.read(buffer)) != -1) {
				output.write(buffer, 0, count);
			}
		}
		if (cancelled) {
			dst.delete();
			return null;
		}
		return true;
	}

}
