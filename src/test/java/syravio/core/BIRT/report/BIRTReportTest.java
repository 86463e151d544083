/*
 * Renders BIRT reports to PDF and inspects them with the external pdftoppm and pdftotext tools.
 * The text is searched for names and totals, and the first page's image is scanned for strongly
 * red pixels. A rendered file is found by comparing the system folder's PDF list before and after
 * process(), so each render must add exactly one PDF. The listing test goes through the articles
 * list's preview action and then waits for the report view that the preview job opens.
 */
package syravio.core.BIRT.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.eclipse.ui.IViewReference;
import org.junit.Test;

import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.tables.TemplatesPopulate;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.test.Documentos;
import syravio.test.TestApplication;
import syravio.test.Ui;
import syravio.ui.views.ReportView;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.database.DefaultVARS;
import syravio.vars.rcp.FileVARS;
import syravio.vars.rcp.ViewVARS;

public class BIRTReportTest {

	/** The PDF a report's process() writes: the new .pdf in the system folder. */
	static File render(BIRTReport report) {
		List<File> before = pdfs();
		report.process();
		List<File> after = pdfs();
		// What remains after removing the earlier listing is the new file; a folder that is
		// unchanged or has gained two files fails the size assertion.
		after.removeAll(before);
		assertEquals(1, after.size());
		return after.get(0);
	}

	private static List<File> pdfs() {
		File[] files = new File(FileVARS.SYSTEM_FOLDER).listFiles((folder, name) -> name.endsWith(".pdf"));
		// listFiles yields null for a missing folder, which is treated as empty. The copy into an
		// ArrayList lets render call removeAll on the result.
		return new ArrayList<File>(files == null ? List.of() : Arrays.asList(files));
	}

	/** The first page as PNG (pdftoppm). */
	static File page(File pdf) throws Exception {
		File png = new File(TestApplication.folder, pdf.getName().replace(".pdf", ""));
		// Rendering at 60 dpi and only the first page keeps the image small. With -singlefile,
		// pdftoppm writes to the given base name plus .png, which is the file returned.
		assertEquals(0, new ProcessBuilder("pdftoppm", "-png", "-r", "60", "-singlefile", "-f", "1", "-l", "1", pdf.getPath(), png.getPath()).inheritIO().start().waitFor());
		return new File(png.getPath() + ".png");
	}

	public static String text(File pdf) throws Exception {
		Process process = new ProcessBuilder("pdftotext", "-layout", pdf.getPath(), "-").start();
		// Standard output is read in full before waitFor, so the process cannot stall on a full
		// pipe; the bytes are decoded with the platform's default charset.
		String text = new String(process.getInputStream().readAllBytes());
		process.waitFor();
		return text;
	}

	private static FilterMap documento(Entidadesdocumentos documento) {
		return new FilterMap("entidadesdocumentos").addFieldRule("key", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(documento.getKey(), 0));
	}

	private static int redPixels(File png) throws Exception {
		BufferedImage image = ImageIO.read(png);
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++) {
				int rgb = image.getRGB(x, y);
				// getRGB returns packed ARGB, so the shifts pick out red, green and blue. A pixel
				// counts when red is above 200 and the other two are below 80.
				if (((rgb >> 16) & 0xff) > 200 && ((rgb >> 8) & 0xff) < 80 && (rgb & 0xff) < 80) count++;
			}
		return count;
	}

	@Test
	public void previewOfASavedInvoiceShowsCompanyCustomerLinesAndTotals() throws Exception {
		Entidades cliente = Documentos.cliente("Rep Cliente Previsto", "501964843");
		Entidadesdocumentos factura = Documentos.factura(cliente, Documentos.artigo("REP01", "Rep Parafuso", "10"), Documentos.artigo("REP02", "Rep Porca", "2.5"));
		// Mode 2 is the one this preview test uses; the annulled test uses 1, the mode checked for
		// a print script.
		BIRTReport report = new BIRTReport(factura.getTemplate().getCodigo(), documento(factura), 2);
		File pdf = render(report);
		assertTrue(page(pdf).length() > 0);
		String text = text(pdf);
		Empresa empresa = DatabaseManager.loadEmpresa(DefaultVARS.EMPRESA);
		assertTrue(text, text.contains(empresa.getNome()));
		assertTrue(text, text.contains("Rep Cliente Previsto"));
		assertTrue(text, text.contains("Rep Parafuso"));
		assertTrue(text, text.contains("Rep Porca"));
		// The prices 10 and 2.5 sum to 12.50, and 30.75 is 1.23 times 25.00, twice that sum.
		// Either decimal separator is accepted because the PDF's number format may use a comma or
		// a point.
		assertTrue(text, text.contains("30,75") || text.contains("30.75"));
		// A normal invoice carries no red mark, while the annulled one below must show more than
		// 100 red pixels.
		assertEquals(0, redPixels(page(pdf)));
	}

	@Test
	public void printOfAnAnnulledInvoiceShowsTheAnnulledMark() throws Exception {
		Entidadesdocumentos factura = Documentos.factura(Documentos.cliente("Rep Cliente Anulado", "501964843"), Documentos.artigo("REP03", "Rep Anilha", "1"));
		// Deleting this invoice keeps its row and sets its state to 1, and the PDF rendered from
		// it must then show the red mark.
		assertFalse(DatabaseManager.deleteEntidadesdocumentos(factura.getKey()).hasErrors());
		assertEquals(1, DatabaseManager.loadEntidadesdocumentos(factura.getKey()).getEstado().intValue());
		File pdf = render(new BIRTReport(factura.getTemplate().getCodigo(), documento(factura), 1));
		assertTrue(redPixels(page(pdf)) > 100);
		// printing opens the print dialog when the PDF is opened
		assertTrue(new com.lowagie.text.pdf.PdfReader(pdf.getPath()).getJavaScript().contains("this.print("));
	}

	@Test
	public void listingPreviewFromTheArticlesListShowsTheListedArticles() throws Exception {
		Documentos.artigo("REP10", "Rep Listado Um", "3");
		Documentos.artigo("REP11", "Rep Listado Dois", "4");
		Ui.run(() -> {
			OpenViewAction open = new OpenViewAction(ViewVARS.ArtigosFicheiroView);
			open.run();
			ArtigosFicheiroView artigos = (ArtigosFicheiroView) open.getView();
			artigos.getTableContainer().updateTable(new FilterMap("artigos").addFieldRule("codigo", FilterMap.OPERATORS.MATH.STARTS_WITH.symbol, new FilterOperandMap("REP1", 0)));
			artigos.actionPreverRelatorio();
		});
		// The view's comando parameter holds the path of the PDF the preview produced.
		String text = text(new File(reportView().getParameters().getComando()));
		assertTrue(text, text.contains("Rep Listado Um"));
		assertTrue(text, text.contains("Rep Listado Dois"));
	}

	/** The preview job ends by opening the report view on the PDF: that view, once it is there. */
	public static ReportView reportView() throws Exception {
		ReportView report = null;
		// Polls every 100 ms, up to 200 times or about 20 seconds, looking for the report view
		// among the active page's views.
		for (int i = 0; i < 200 && report == null; i++) {
			Thread.sleep(100);
			report = Ui.sync(() -> {
				for (IViewReference reference : WorkbenchHelper.getActivePage().getViewReferences())
					if (reference.getId().equals(ViewVARS.ReportView)) return (ReportView) reference.getView(false);
				return null;
			});
		}
		assertNotNull(report);
		return report;
	}

	@Test
	public void aReportWithNoRowsOrNoAddressWritesNoFile() {
		// The key "none" matches no document, so process writes nothing and the PDF listing is
		// unchanged.
		BIRTReport report = new BIRTReport(TemplatesPopulate.entidadesdocumentos_factura, new FilterMap("entidadesdocumentos").addFieldRule("key", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap("none", 0)), 2);
		List<File> before = pdfs();
		report.process();
		assertEquals(before, pdfs());
		assertNotNull(report);
		// The e-mail constructor with an empty address list reports errors before any processing.
		assertTrue(new BIRTReport(TemplatesPopulate.entidadesdocumentos_factura, new FilterMap("entidadesdocumentos"), new ArrayList<>(), "x").hasErrors());
	}
}
