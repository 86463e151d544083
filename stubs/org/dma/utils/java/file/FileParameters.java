/* Stand-in for org.dma.utils.java.file.FileParameters (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.file;

/** Where and how FileUtils names a temporary file: prefix, extension (no dot) and folder. */
public class FileParameters {

	private final String prefix;
	private final String extension;
	private final String folder;

	public FileParameters(String prefix, String extension, String folder) {
		this.prefix = prefix;
		this.extension = extension;
		this.folder = folder;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getExtension() {
		return extension;
	}

	public String getFolder() {
		return folder;
	}

}
