/*
 * Tests how EmpresasXml persists the company list, comparing the in-memory collection (listed)
 * with what LoginWindow.saved reads from the file. Each test starts from no file and an empty
 * list, and LoginWindow.keep and putBack bracket it.
 */
package syravio.dao.xmlbeans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import syravio.test.Behind;
import syravio.test.LoginWindow;
import syravio.test.TestApplication;
import syravio.xml.empresas.EmpresaDocument;

/**
 * The company list in database/Empresas.xml: rows are the list's order, so the login window's
 * selected row is the index saved, replaced and removed; export is the file's bytes, import replaces
 * the list with another file's.
 */
public class EmpresasXmlTest {

	@Before
	public void keep() throws Exception {
		LoginWindow.keep();
		// Deleting the file before loading gives every test an empty collection to start from, as
		// the first test asserts.
		LoginWindow.EMPRESAS.delete();
		EmpresasXml.loadDatabase();
	}

	@After
	public void putBack() throws Exception {
		LoginWindow.putBack();
	}

	private static EmpresaDocument.Empresa empresa(String nome) {
		return Behind.h2(nome, TestApplication.folder);
	}

	private static List<String> names(EmpresaDocument.Empresa[] empresas) {
		List<String> names = new ArrayList<String>();
		for (EmpresaDocument.Empresa empresa : empresas) names.add(empresa.getNome());
		return names;
	}

	private static List<String> listed() {
		return names(EmpresasXml.getCollection().toArray(new EmpresaDocument.Empresa[0]));
	}

	@Test
	public void newCompaniesAreAddedEditsReplaceTheirRowAndRemovalTakesItsRow() throws Exception {
		assertTrue(EmpresasXml.getCollection().isEmpty());
		// Index -1 appends, so the three rows keep the order in which they were saved.
		EmpresasXml.save(empresa("XmlA"), -1);
		EmpresasXml.save(empresa("XmlB"), -1);
		EmpresasXml.save(empresa("XmlC"), -1);
		assertEquals(List.of("XmlA", "XmlB", "XmlC"), names(LoginWindow.saved()));

		EmpresaDocument.Empresa editada = Behind.fill(empresa("XmlB2"), "PostgreSQL", "localhost", "colibri", "colibri", "colibri");
		// Index 1 is the second row, XmlB, which the edited company with a PostgreSQL driver
		// replaces in place.
		EmpresasXml.save(editada, 1);
		assertEquals(List.of("XmlA", "XmlB2", "XmlC"), names(LoginWindow.saved()));
		assertEquals("PostgreSQL", LoginWindow.saved()[1].getDbcolibri().getDriver());

		// delete takes the company and its row index, here the first row, XmlA.
		EmpresasXml.delete(EmpresasXml.getCollection().iterator().next(), 0);
		assertEquals(List.of("XmlB2", "XmlC"), names(LoginWindow.saved()));
		// a new start reads the same list back
		EmpresasXml.loadDatabase();
		assertEquals(List.of("XmlB2", "XmlC"), listed());
	}

	@Test
	public void anExportedListIsImportedBackAndAnUnreadableFileChangesNothing() throws Exception {
		EmpresasXml.save(empresa("XmlExport"), -1);
		File exported = new File(TestApplication.folder, "Exportadas.xml");
		// The export is a byte copy of the list file, made before the list is emptied.
		Files.write(exported.toPath(), Files.readAllBytes(LoginWindow.EMPRESAS.toPath()));
		EmpresasXml.delete(EmpresasXml.getCollection().iterator().next(), 0);
		assertEquals(0, LoginWindow.saved().length);

		EmpresasXml.copyDatabase(exported);
		assertEquals(List.of("XmlExport"), listed());
		// Importing replaces both the list and the file, which becomes byte for byte the exported
		// one.
		assertArrayEquals(Files.readAllBytes(exported.toPath()), Files.readAllBytes(LoginWindow.EMPRESAS.toPath()));

		File unreadable = new File(TestApplication.folder, "Estragadas.xml");
		Files.writeString(unreadable.toPath(), "<empresas>");
		// The unclosed element makes the file unreadable, so the import is refused and both the
		// list and the file keep XmlExport.
		EmpresasXml.copyDatabase(unreadable);
		assertEquals(List.of("XmlExport"), listed());
		assertEquals(List.of("XmlExport"), names(LoginWindow.saved()));

		// a damaged list file is read as an empty list
		Files.writeString(LoginWindow.EMPRESAS.toPath(), "<empresas>");
		EmpresasXml.loadDatabase();
		assertTrue(EmpresasXml.getCollection().isEmpty());
	}
}
