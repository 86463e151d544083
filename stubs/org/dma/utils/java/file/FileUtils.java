/* Stand-in for org.dma.utils.java.file.FileUtils (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.file;

import java.io.BufferedReader;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers. Failures are printed and reported through the return value (null, 0 or false).
 */
public class FileUtils {

	public static byte[] readBytesStream(File file) {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] readBytesStream(String filename) {
		return readBytesStream(new File(filename));
	}

	/** Writes data to filename; the number of bytes written, 0 on failure. */
	public static int writeBytesStream(byte[] data, String filename) {
		try {
			Files.write(new File(filename).toPath(), data);
			return data.length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** The whole text file, or null when it cannot be read. */
	public static String readTextStreamUTF8(String filename) {
		try {
			return new String(Files.readAllBytes(new File(filename).toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** The first lines of a UTF-8 text file, joined by line breaks; null when it cannot be read. */
	public static String readTextFileLines(String filename, int lines) {
		try (BufferedReader reader = Files.newBufferedReader(new File(filename).toPath(), StandardCharsets.UTF_8)) {
			String text = "";
			String line;
			for (int i = 0; i < lines && (line = reader.readLine()) != null; i++) {
				text += (i > 0 ? "\n" : "") + line;
			}
			return text;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Replaces, in a UTF-8 text file, every occurrence of each pair's first text with its second. */
	public static void replaceOcurrencesUTF8(String filename, String[][] ocurrences) {
		String text = readTextStreamUTF8(filename);
		if (text != null) {
			for (String[] ocurrence : ocurrences) text = text.replace(ocurrence[0], ocurrence[1]);
			writeBytesStream(text.getBytes(StandardCharsets.UTF_8), filename);
		}
	}

	/** A new empty file named by parameters (prefix, random part, extension); its path, or null. */
	public static String createTempFile(FileParameters parameters) {
		try {
			File folder = new File(parameters.getFolder());
			folder.mkdirs();
			return File.createTempFile(parameters.getPrefix(), "." + parameters.getExtension(), folder).getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** A new file named by parameters holding data; its path, or null. */
	public static String createTempFile(byte[] data, FileParameters parameters) {
		String filename = createTempFile(parameters);
		if (filename != null && writeBytesStream(data, filename) != data.length) {
			deleteFile(filename);
			return null;
		}
		return filename;
	}

	public static boolean deleteFile(String filename) {
		return new File(filename).delete();
	}

}
