/*
 * Exercises the SAF-T export and import end to end. Invoices are created through the Documentos
 * helpers and exported for today's date into a fresh folder. The written XML is then either
 * searched for expected elements or read back by SaftPTImport into a second H2 company. Tests that
 * change shared state, such as the company's tax number or the company logged into, restore it in
 * a finally block so later tests run against the usual company.
 */
package syravio.business.saft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Calendar;

import org.dma.utils.java.timedate.TimeDateUtils;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.test.Behind;
import syravio.test.Documentos;
import syravio.test.TestApplication;
import syravio.test.Ui;
import syravio.vars.database.DefaultVARS;

public class SaftPTTest {

	/**
	 * Runs the export in its required order: process first, then the validity and documents
	 * checks, and saveFile last. The folder's only file is taken as the result, so the folder must
	 * hold no other file, which is why each test passes its own subfolder name.
	 */
	private static File export(File folder, Calendar inicio, Calendar fim) {
		folder.mkdirs();
		SaftPTExport export = new SaftPTExport(folder.getPath(), inicio, fim);
		export.process();
		assertTrue(export.isValid());
		assertTrue(export.hasDocuments());
		assertTrue(export.saveFile());
		File[] files = folder.listFiles();
		assertEquals(1, files.length);
		return files[0];
	}

	/** Today as the SAF-T tab's date fields give it. */
	private static Calendar hoje() {
		// Rebuilds the date from year, month and day alone, so the range's start and end carry no
		// time of day.
		Calendar agora = Calendar.getInstance();
		return TimeDateUtils.getCalendar(agora.get(Calendar.YEAR), agora.get(Calendar.MONTH), agora.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void exportOfARangeWithInvoicesListsThemWithLinesTotalsCustomersAndProducts() throws Exception {
		Entidades cliente = Documentos.cliente("Saft Cliente Exportado", "503504564");
		Entidadesdocumentos factura = Documentos.factura(cliente, Documentos.artigo("SAFT01", "Saft Martelo", "8"));
		String xml = Files.readString(export(new File(TestApplication.folder, "saft-export"), hoje(), hoje()).toPath(), java.nio.charset.Charset.forName(SaftPTExport.ENCODING));
		assertTrue(xml, xml.contains("<InvoiceNo>CFA A/" + factura.getNumerodocumento() + "</InvoiceNo>"));
		assertTrue(xml, xml.contains("<CustomerID>CL/" + cliente.getNumero() + "</CustomerID>"));
		assertTrue(xml, xml.contains("<CompanyName>Saft Cliente Exportado</CompanyName>"));
		assertTrue(xml, xml.contains("<ProductCode>SAFT01</ProductCode>"));
		// 19.68 is 1.23 times the line's 16.00 credit amount, so both the line value and the
		// single invoice's gross total are checked.
		assertTrue(xml, xml.contains("<CreditAmount>16.00</CreditAmount>"));
		assertTrue(xml, xml.contains("<GrossTotal>19.68</GrossTotal>"));
	}

	@Test
	public void aRangeWithNoDocumentsHasNoDocumentsAndACompanyWithoutTaxNumberIsNotValid() {
		Calendar inicio = hoje(), fim = hoje();
		// A year-long range twenty years back holds no documents, yet process still counts as
		// valid: validity and having documents are separate checks.
		inicio.add(Calendar.YEAR, -20);
		fim.add(Calendar.YEAR, -19);
		SaftPTExport export = new SaftPTExport(TestApplication.folder.getPath(), inicio, fim);
		export.process();
		assertTrue(export.isValid());
		assertFalse(export.hasDocuments());

		Empresa empresa = DatabaseManager.loadEmpresa(DefaultVARS.EMPRESA);
		String nif = empresa.getNif();
		// With an empty tax number the export fails validation and saveFile refuses to write. The
		// original NIF is put back in finally, even if an assertion fails.
		empresa.setNif("");
		DatabaseManager.storeEmpresa(empresa);
		try {
			export = new SaftPTExport(TestApplication.folder.getPath(), hoje(), hoje());
			export.process();
			assertFalse(export.isValid());
			assertFalse(export.saveFile());
		} finally {
			empresa.setNif(nif);
			DatabaseManager.storeEmpresa(empresa);
		}
	}

	@Test
	public void importIntoANewCompanyCreatesItsCustomersArticlesAndVatCodes() throws Exception {
		// The VAT code 17 is stored only in the test company; the assertNull after switching
		// companies shows the import has to create it from the file.
		Codigosiva codigoiva = new Codigosiva();
		codigoiva.init();
		codigoiva.setCodigo("17");
		codigoiva.setDescricao("Saft taxa 17");
		codigoiva.setTaxa(BigDecimal.valueOf(17));
		codigoiva.setTipotaxa(0);
		codigoiva.setEspacofiscal(0);
		DatabaseManager.storeCodigosiva(codigoiva);
		Entidades cliente = Documentos.cliente("Saft Cliente Importado", "504426290");
		Documentos.factura(cliente, Documentos.artigo("SAFT02", "Saft Serrote", "12"));
		File file = export(new File(TestApplication.folder, "saft-import"), hoje(), hoje());

		// Behind.login returns null on success. From here on DatabaseManager works on the new
		// SaftDestino H2 company, until the finally block logs back into Testes.
		assertNull(Ui.sync(() -> Behind.login(Behind.h2("SaftDestino", TestApplication.folder), "admin", "admin")));
		try {
			assertNull(DatabaseManager.loadCodigosiva("17"));
			SaftPTImport saft = new SaftPTImport(false, true, DatabaseManager.loadEntidadestipos("CL"), true, true);
			assertTrue(saft.loadFile(file));
			assertTrue(saft.isValid());
			saft.process();
			// The customer is looked up by the key built from type CL and the exported customer's
			// number, so the import keeps the original numbering.
			Entidades importado = DatabaseManager.loadEntidades(Entidades.generateKey("CL", cliente.getNumero()));
			assertEquals("Saft Cliente Importado", importado.getNome());
			assertEquals("504426290", importado.getNif());
			assertEquals("Saft Serrote", DatabaseManager.loadArtigos("SAFT02").getDescricao());
			assertNotNull(DatabaseManager.loadArtigos("SAFT02").getUnidades().iterator().next());
			// compareTo is used because BigDecimal equals also compares scale, and the stored rate
			// may come back as, for example, 17.00.
			assertEquals(0, BigDecimal.valueOf(17).compareTo(DatabaseManager.loadCodigosiva("17").getTaxa()));
		} finally {
			assertNull(Ui.sync(() -> Behind.login(Behind.h2("Testes", TestApplication.folder), "admin", "admin")));
		}
	}

	@Test
	public void aFileThatIsNotXmlOrNotSaftIsRefused() throws Exception {
		File texto = new File(TestApplication.folder, "saft-texto.xml");
		Files.writeString(texto.toPath(), "não é XML");
		SaftPTImport saft = new SaftPTImport(true, true, DatabaseManager.loadEntidadestipos("CL"), true, true);
		// Plain text already fails at loadFile. Well-formed XML in another namespace loads and is
		// refused only by isValid, so the two checks happen at different stages.
		assertFalse(saft.loadFile(texto));
		File outro = new File(TestApplication.folder, "saft-outro.xml");
		Files.writeString(outro.toPath(), "<?xml version=\"1.0\"?><AuditFile xmlns=\"urn:outro\"><Header/></AuditFile>");
		assertTrue(saft.loadFile(outro));
		assertFalse(saft.isValid());
	}
}
