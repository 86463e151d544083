/*
 * Sends invoice PDFs through a local SMTP server that the test starts, which saves each message it
 * receives as a file in a folder. smtp() points the mail parameters at that server and sets the
 * company's sender address. The first test checks the saved message's addresses, attachment name
 * and decoded PDF. The second checks the handler's errors without a sender and with a port where
 * sending fails.
 */
package syravio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.dma.utils.apache.mail.EmailAddress;
import org.junit.Test;

import standins.SmtpServer;
import syravio.core.BIRT.report.BIRTReport;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.tables.DocumentostiposPopulate;
import syravio.dao.database.utils.EntidadesUtils;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Parametros;
import syravio.test.Documentos;
import syravio.test.TestApplication;
import syravio.vars.database.DefaultVARS;

public class EmailHandlerTest {

	/** The Mail tab's settings pointing at the stand-in server, and the company's sender address. */
	private static void smtp(int port, String email) {
		Parametros parametros = DatabaseManager.getParametros();
		// Sets the loopback host and the given port, with 0 for authentication and security;
		// loadParametros after the store reads the settings back.
		parametros.setSmtpserver("127.0.0.1");
		parametros.setSmtpport(String.valueOf(port));
		parametros.setSmtpauthentication(0);
		parametros.setSmtpsecurity(0);
		DatabaseManager.storeParametros(parametros);
		DatabaseManager.loadParametros();
		Empresa empresa = DatabaseManager.loadEmpresa(DefaultVARS.EMPRESA);
		empresa.setEmail(email);
		DatabaseManager.storeEmpresa(empresa);
	}

	@Test
	public void anInvoiceIsEmailedAsPdfToTheCustomer() throws Exception {
		File folder = new File(TestApplication.folder, "mail");
		SmtpServer server = new SmtpServer();
		// Port 0 lets the server pick a free port, which getPort then reports.
		server.start(0, folder);
		try {
			smtp(server.getPort(), "empresa@teste.example");
			Documentostipos tipo = DatabaseManager.loadDocumentostipos(DocumentostiposPopulate.clientes_factura);
			// Sets one e-mail copy for the invoice type, which decides what the attached PDF says
			// below.
			tipo.setViasemail(1);
			assertFalse(DatabaseManager.storeDocumentostipos(tipo, tipo.getSeries()).hasErrors());
			Entidades cliente = Documentos.cliente("Mail Cliente", "501964843");
			cliente.setEmail("cliente@teste.example");
			DatabaseManager.storeEntidades(cliente);
			// The customer is reloaded so that the invoice is built from the stored record with
			// its e-mail address.
			Entidadesdocumentos factura = Documentos.factura(DatabaseManager.loadEntidades(cliente.getKey()), Documentos.artigo("MAIL01", "Mail Caneta", "1.5"));
			List<EmailAddress> to = EntidadesUtils.getEmailsEnvio(factura.getEntidade());
			BIRTReport report = new BIRTReport(factura.getTemplate().getCodigo(),
					new FilterMap("entidadesdocumentos").addFieldRule("key", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(factura.getKey(), 0)),
					to, "Factura A/" + factura.getNumerodocumento());
			assertFalse(report.hasErrors());
			report.process();
			File[] messages = folder.listFiles();
			// Exactly one message file is expected, from a single send to the recipient list.
			assertEquals(1, messages.length);
			String message = Files.readString(messages[0].toPath());
			assertTrue(message, message.contains("cliente@teste.example"));
			assertTrue(message, message.contains("empresa@teste.example"));
			assertTrue(message, message.contains("attachment; filename=\"Factura A/" + factura.getNumerodocumento() + ".pdf\""));
			assertTrue(message, message.contains("JVBERi0"));
			// the invoice type sends one e-mail copy (Vias por email): the PDF is that copy, the original
			String pdf = message.substring(message.indexOf("JVBERi0"));
			File file = new File(folder, "factura.pdf");
			Files.write(file.toPath(), Base64.getDecoder().decode(pdf.substring(0, pdf.indexOf("--")).replaceAll("\\s", "")));
			String text = new String(new ProcessBuilder("pdftotext", file.getPath(), "-").start().getInputStream().readAllBytes());
			assertTrue(text, text.contains("Original"));
			assertFalse(text, text.contains("Duplicado"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void withoutSenderOrServerTheMailIsNotSent() throws Exception {
		// An empty sender address makes the handler report errors on construction. With a sender
		// but port 1, sendMail returns false and leaves errors on the handler.
		smtp(1, "");
		assertTrue(new EmailHandler().hasErrors());
		smtp(1, "empresa@teste.example");
		EmailHandler handler = new EmailHandler();
		assertFalse(handler.hasErrors());
		File pdf = new File(TestApplication.folder, "mail.pdf");
		Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
		assertFalse(handler.sendMail(pdf.getPath(), "Nada", new EmailAddress("cliente@teste.example", "Cliente")));
		assertTrue(handler.hasErrors());
	}
}
