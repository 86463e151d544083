/*
 * Exercises EntidadesdocumentosProcess on customer documents made by the documento helper. The
 * helper gives each document a blank entity, appends one line of 1 x 10 at VAT code 23 with no
 * article to the list it is passed, and runs process on it. postProcess numbers the document and
 * sets author, editor and extenso. It signs the document only when the Certificacao parameter is
 * on and the type requires a signature. userProcess is the line filter behind the Processar
 * button. The test that changes Parametros stores the old value back in finally, so the other
 * tests keep the database's setting.
 */
package syravio.business.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.HashGenerator;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Parametros;

/** Saving a document: numbering by series, editor and extenso, the signature branch, the Processar button. */
public class EntidadesdocumentosProcessTest {

	/**
	 * The line is added to the caller's list, so a caller that needs separate lines for each
	 * document must pass a new list.
	 */
	static Entidadesdocumentos documento(String tipo, List<Entidadesdocumentoslinhas> linhas) throws Exception {
		Entidadesdocumentos documento = new Entidadesdocumentos(DatabaseManager.loadDocumentostipos(tipo));
		Entidades entidade = new Entidades();
		entidade.init();
		documento.setEntidade(entidade);
		Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(null, BigDecimal.ZERO);
		linha.setQuantidade(BigDecimal.ONE);
		linha.setPreco(new BigDecimal("10"));
		linha.setCodigoiva(DatabaseManager.loadCodigosiva("23"));
		linhas.add(linha);
		// The totals are computed here: 10 plus 23% VAT gives the 12.30 asserted later.
		EntidadesdocumentosProcess.process(documento, linhas);
		return documento;
	}

	@Test
	public void aNewDocumentTakesTheSeriesNextNumberAndAnEditedOneKeepsItsOwn() throws Exception {
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		Entidadesdocumentos novo = documento("CFA", linhas);
		// 999 is set only so that the test can see postProcess replace it on a new document.
		novo.setNumerodocumento(999);
		EntidadesdocumentosProcess.postProcess(novo, linhas, false);
		// The document is not stored, so the series' next number still equals the one postProcess
		// just gave it.
		assertEquals(DatabaseManager.getNextDocumentosseriesNumero("CFA", novo.getSeriedocumento().getSerie()), novo.getNumerodocumento());
		assertEquals("admin", novo.getAutor().getUser());
		assertEquals("admin", novo.getEditor().getUser());
		assertFalse(novo.getExtenso().isEmpty());
		// The total from process is still 12.30 after postProcess.
		eq("12.30", novo.getTotal());

		Entidadesdocumentos editado = documento("CFA", new ArrayList<Entidadesdocumentoslinhas>());
		editado.setNumerodocumento(999);
		// true marks an edit: the number set before the save, 999, is kept as it is.
		EntidadesdocumentosProcess.postProcess(editado, linhas, true);
		assertEquals(Integer.valueOf(999), editado.getNumerodocumento());
	}

	/**
	 * compareTo ignores scale, and the message shows both values when they differ.
	 */
	static void eq(String expected, BigDecimal actual) {
		assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(actual));
	}

	@Test
	public void onlyCertifiedInvoicesAreSignedChainedToTheSeriesPreviousHash() throws Exception {
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		Entidadesdocumentos factura = documento("CFA", linhas);
		Entidadesdocumentos recibo = documento("CRE", new ArrayList<Entidadesdocumentoslinhas>());
		Parametros parametros = DatabaseManager.getParametros();
		Integer certificacao = parametros.getCertificacao();
		try {
			// With certification off, postProcess leaves even an invoice's hash unchanged.
			parametros.setCertificacao(0);
			DatabaseManager.storeParametros(parametros);
			factura.setHash("x");
			EntidadesdocumentosProcess.postProcess(factura, linhas, false);
			assertEquals("x", factura.getHash());

			// With certification on, CFA requires a signature and CRE does not, so the receipt
			// keeps the hash it had.
			parametros.setCertificacao(1);
			DatabaseManager.storeParametros(parametros);
			assertTrue(HashGenerator.requiresSignature(factura.getTipodocumento()));
			assertFalse(HashGenerator.requiresSignature(recibo.getTipodocumento()));
			recibo.setHash("x");
			EntidadesdocumentosProcess.postProcess(recibo, new ArrayList<Entidadesdocumentoslinhas>(), false);
			assertEquals("x", recibo.getHash());
			// the signed message ends with the previous document's hash
			Entidadesdocumentos anterior = new Entidadesdocumentos();
			anterior.setHash("HASHANTERIOR");
			// The message joins the invoice's fields: it contains "CFA series/number" and ends
			// with the total 12.30 and the previous document's hash.
			String message = HashGenerator.generateMessageToSign(factura, anterior);
			assertTrue(message, message.endsWith(";12.30;HASHANTERIOR"));
			assertTrue(message, message.contains(";CFA " + factura.getSeriedocumento().getSerie() + "/" + factura.getNumerodocumento() + ";"));
		} finally {
			// Puts the stored Certificacao back even when an assertion fails, so the setting does
			// not leak into later tests.
			parametros.setCertificacao(certificacao);
			DatabaseManager.storeParametros(parametros);
		}
	}

	@Test
	public void processarDropsInvoiceLinesWithoutArticleAndKeepsReceiptLines() throws Exception {
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		Entidadesdocumentos factura = documento("CFA", linhas);
		// The invoice's only line has no article, so Processar drops it; the receipt, given the
		// same single line, keeps it.
		assertEquals(0, EntidadesdocumentosProcess.userProcess(factura, linhas).size());
		Entidadesdocumentos recibo = documento("CRE", new ArrayList<Entidadesdocumentoslinhas>());
		assertEquals(1, EntidadesdocumentosProcess.userProcess(recibo, linhas).size());
	}
}
