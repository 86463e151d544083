/* Stand-in for org.dma.utils.itext.PdfUtils (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.itext;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

/**
 * PDF helpers on the com.lowagie API (OpenPDF / iText 2).
 */
public class PdfUtils {

	/** Writes the pages of every file, in order, into one new file. */
	public static void merge(List<String> filenames, String filename) throws Exception {
		Document document = new Document();
		try (FileOutputStream output = new FileOutputStream(filename)) {
			PdfCopy copy = new PdfCopy(document, output);
			document.open();
			for (String source : filenames) {
				PdfReader reader = new PdfReader(source);
				for (int page = 1; page <= reader.getNumberOfPages(); page++) {
					copy.addPage(copy.getImportedPage(reader, page));
				}
				copy.freeReader(reader);
				reader.close();
			}
			document.close();
		}
	}

	/** Adds document-level JavaScript (run when the file is opened) to the file, in place. */
	public static void addJavaScript(String filename, String javaScript) throws Exception {
		PdfReader reader = new PdfReader(Files.readAllBytes(Paths.get(filename)));
		try (FileOutputStream output = new FileOutputStream(filename)) {
			PdfStamper stamper = new PdfStamper(reader, output);
			stamper.addJavaScript(javaScript);
			stamper.close();
		}
		reader.close();
	}

}
