/*
 * Checks that articles copied into a clipboard list become lines through
 * ArtigosPaste.getCollection, which is overloaded on the target: a stock document gives
 * Artigosdocumentoslinhas and a product gives Artigoscomposicao. Two articles are first stored
 * with costs 2 and 3 through the shared helper of ArtigoscomposicaoRulesTest. The clipboard then
 * holds bare Artigos built from their codes only, in reverse order. The assertions show that lines
 * follow clipboard order and carry the stored cost of TX-2.
 */
package syravio.business.paste;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

import syravio.business.rules.ArtigoscomposicaoRulesTest;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;

/** Articles copied in Ficheiro de artigos pasted as stock document lines or component lines. */
public class ArtigosPasteTest {

	@Test
	public void copiedArticlesBecomeLinesInClipboardOrder() {
		ArtigoscomposicaoRulesTest.artigo("TX-1", "2");
		ArtigoscomposicaoRulesTest.artigo("TX-2", "3");
		// the clipboard holds the listed fields only: the code is enough
		List<Object> clipboard = new ArrayList<Object>(Arrays.asList(new Artigos("TX-2"), new Artigos("TX-1")));
		Artigosdocumentos documento = new Artigosdocumentos(DatabaseManager.loadDocumentostipos("AEN"));
		// Copied into an ArrayList so the lines can be read by position and the clipboard order
		// checked.
		List<Artigosdocumentoslinhas> linhas = new ArrayList<>(ArtigosPaste.getCollection(documento, clipboard));
		assertEquals(2, linhas.size());
		assertEquals("TX-2", linhas.get(0).getArtigo().getCodigo());
		assertEquals("001", linhas.get(0).getArmazem().getCodigo());
		// The expected 3 is the cost stored for TX-2, the first article on the clipboard;
		// compareTo ignores scale, so 3 and 3.00 both pass.
		assertEquals(0, new BigDecimal("3").compareTo(linhas.get(0).getValoriliquido()));
		Artigos produto = new Artigos("TX-P");
		// The same clipboard pasted onto a product: the first component line belongs to the
		// product and again takes TX-2's cost of 3.
		Collection<Artigoscomposicao> composicao = ArtigosPaste.getCollection(produto, clipboard);
		Artigoscomposicao linha = composicao.iterator().next();
		assertEquals(produto, linha.getArtigo());
		assertEquals(0, new BigDecimal("3").compareTo(linha.getPrecocusto()));
	}
}
