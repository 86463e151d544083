/*
 * Tests ArtigosdocumentoslinhasRules, which fills a stock document line from the article typed
 * into it, and ArtigosdocumentoslinhasProcess, which computes the line's net value when a field
 * changes. The articles come from the shared helper, stored at a given cost. The linha helper
 * returns an initialised empty line.
 */
package syravio.business.rules;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import syravio.business.process.ArtigosdocumentoslinhasProcess;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Armazens;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;

/** A stock document line filled from the article typed in it. */
public class ArtigosdocumentoslinhasRulesTest {

	static Artigosdocumentoslinhas linha() {
		Artigosdocumentoslinhas linha = new Artigosdocumentoslinhas();
		linha.init();
		return linha;
	}

	@Test
	public void aLineTakesTheArticleItsCostAndTheDefaultWarehouse() throws Exception {
		Artigos artigo = ArtigoscomposicaoRulesTest.artigo("TL-1", "2.5");
		Artigosdocumentoslinhas linha = linha();
		// The line takes the article's description, the default warehouse 001, its first unit UN
		// and the stored cost 2.5 as price.
		ArtigosdocumentoslinhasRules.linha(linha, artigo);
		assertEquals("Artigo TL-1", linha.getDescricao());
		assertEquals("001", linha.getArmazem().getCodigo());
		assertEquals("UN", linha.getUnidademedida().getCodigo());
		assertEquals(0, new BigDecimal("2.5").compareTo(linha.getPreco()));
		linha.setQuantidade(new BigDecimal("4"));
		// The field name says which field was edited: 4 x 2.5 = 10 as the net value.
		ArtigosdocumentoslinhasProcess.process(linha, "quantidade");
		assertEquals(0, BigDecimal.TEN.compareTo(linha.getValoriliquido()));
	}

	@Test
	public void aChosenWarehouseStaysAndAnUnknownUnitFallsBack() throws Exception {
		Artigos artigo = ArtigoscomposicaoRulesTest.artigo("TL-2", "1");
		// Created only when missing, so that reruns against the same database do not store the
		// warehouse again.
		if (!DatabaseManager.existsArmazens("TL2")) {
			Armazens armazem = new Armazens();
			armazem.init();
			armazem.setCodigo("TL2");
			armazem.setDescricao("Armazém t-artigos");
			DatabaseManager.storeArmazens(armazem);
		}
		Artigosdocumentoslinhas linha = linha();
		linha.setArmazem(DatabaseManager.loadArmazens("TL2"));
		// A warehouse already on the line is kept instead of being replaced by the default 001.
		ArtigosdocumentoslinhasRules.linha(linha, artigo);
		assertEquals("TL2", linha.getArmazem().getCodigo());
		linha.setUnidademedida(DatabaseManager.loadUnidadesmedida("KG"));
		// KG is not one of the article's units, so factor falls back to UN.
		ArtigosdocumentoslinhasRules.factor(linha, artigo);
		assertEquals("UN", linha.getUnidademedida().getCodigo());
	}
}
