/*
 * Tests ArtigosdocumentosProcess on stock documents of type ATR. process sums the lines' net
 * values into the document total. postProcess sets the number, key and author just before the
 * save, and leaves the number of an edited document as it is. The helper gives an initialised line
 * that has only its net value set.
 */
package syravio.business.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;

/** Stock document totals and numbering at the save. */
public class ArtigosdocumentosProcessTest {

	static Artigosdocumentoslinhas linha(String valor) {
		Artigosdocumentoslinhas linha = new Artigosdocumentoslinhas();
		linha.init();
		linha.setValoriliquido(new BigDecimal(valor));
		return linha;
	}

	@Test
	public void theTotalIsTheSumOfTheLines() throws Exception {
		Artigosdocumentos documento = new Artigosdocumentos(DatabaseManager.loadDocumentostipos("ATR"));
		ArtigosdocumentosProcess.process(documento, Arrays.asList(linha("1.5"), linha("2")));
		// 1.5 + 2 = 3.5; compareTo ignores the scale of the sum.
		assertEquals(0, new BigDecimal("3.5").compareTo(documento.getTotal()));
	}

	@Test
	public void aNewDocumentTakesTheSeriesNextNumberAtTheSaveAndAnEditedOneKeepsIt() throws Exception {
		Artigosdocumentos primeiro = new Artigosdocumentos(DatabaseManager.loadDocumentostipos("ATR"));
		Artigosdocumentos segundo = new Artigosdocumentos(DatabaseManager.loadDocumentostipos("ATR"));
		// Two new documents of one series show the same number until the save, so the number
		// cannot be relied on before postProcess.
		assertEquals(primeiro.getNumerodocumento(), segundo.getNumerodocumento());
		ArtigosdocumentosProcess.postProcess(primeiro, false);
		// Storing the first, even with no lines, moves the series on, so the second then takes the
		// first's number + 1.
		assertFalse(DatabaseManager.storeArtigosdocumentos(primeiro, new ArrayList<Artigosdocumentoslinhas>(), false).hasErrors());
		ArtigosdocumentosProcess.postProcess(segundo, false);
		assertEquals(primeiro.getNumerodocumento() + 1, segundo.getNumerodocumento().intValue());
		// The key is built from type, series and number, so it is only valid after postProcess has
		// fixed the number.
		assertEquals(Artigosdocumentos.generateKey("ATR", segundo.getSeriedocumento().getSerie(), segundo.getNumerodocumento()), segundo.getKey());
		assertEquals("admin", segundo.getAutor().getUser());
		Artigosdocumentos editado = DatabaseManager.loadArtigosdocumentos(primeiro.getKey());
		// true marks an edit: the stored document keeps the number it was saved with.
		ArtigosdocumentosProcess.postProcess(editado, true);
		assertEquals(primeiro.getNumerodocumento(), editado.getNumerodocumento());
	}
}
