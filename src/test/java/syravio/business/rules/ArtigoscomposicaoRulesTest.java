/*
 * Tests ArtigoscomposicaoRules, which fills and updates bill-of-materials lines from a component
 * article, and ArtigosProcess, which turns those lines into a produced article's cost. The public
 * artigo helper, also used by the paste and stock line tests, stores an article with both cost
 * prices equal and returns it as reloaded from the database. Lines take their cost from the
 * component when filled. precos takes the costs again from the database. The product's production
 * cost is the sum of quantity times cost over the lines.
 */
package syravio.business.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import syravio.business.process.ArtigosProcess;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.ArtigosprecosUtils;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.vars.database.ComboVARS;

/** Bill of materials: component lines and the production cost (tab Composição, tested directly). */
public class ArtigoscomposicaoRulesTest {

	/** A stored article with its default unit and the given cost (both cost prices). */
	public static Artigos artigo(String codigo, String custo) {
		Artigos artigo = new Artigos(codigo);
		artigo.setDescricao("Artigo " + codigo);
		artigo.setPrecoupc(new BigDecimal(custo));
		artigo.setPrecopcm(new BigDecimal(custo));
		// The other collections are empty. assertFalse on hasErrors stops the test at a failed
		// save, not at a later lookup.
		assertFalse(DatabaseManager.storeArtigos(artigo, new ArrayList<>(artigo.getUnidades()), new ArrayList<>(), new ArrayList<>(),
				new ArrayList<Artigosexistencias>(), false).hasErrors());
		// Reloaded so that callers get what the database holds, including the default unit UN the
		// component tests expect.
		return DatabaseManager.loadArtigos(codigo);
	}

	@Test
	public void aComponentLineTakesOneOfTheFirstUnitAtTheComponentsCost() throws Exception {
		Artigos componente = artigo("TC-C1", "4");
		Artigoscomposicao linha = new Artigoscomposicao(new Artigos("TC-P1"));
		// A new line takes quantity 1, the component's first unit (UN) and its cost of 4.
		ArtigoscomposicaoRules.linha(linha, componente);
		assertEquals(0, BigDecimal.ONE.compareTo(linha.getQuantidade()));
		assertEquals("UN", linha.getUnidademedida().getCodigo());
		assertEquals(0, new BigDecimal("4").compareTo(linha.getPrecocusto()));
		// a unit the component does not have falls back to its first unit
		linha.setUnidademedida(DatabaseManager.loadUnidadesmedida("KG"));
		// KG is not one of the component's units, so factor puts the first unit, UN, back on the
		// line.
		ArtigoscomposicaoRules.factor(linha, componente);
		assertEquals("UN", linha.getUnidademedida().getCodigo());
		// without a component nothing changes
		linha.setPrecocusto(BigDecimal.ZERO);
		// With no component, factor leaves the line untouched, and the cost reset to 0 stays 0.
		ArtigoscomposicaoRules.factor(linha, null);
		assertEquals(0, BigDecimal.ZERO.compareTo(linha.getPrecocusto()));
	}

	@Test
	public void refreshedCostsGiveTheProductionCostOfAProducedArticle() throws Exception {
		Artigos componente = artigo("TC-C2", "4");
		Artigos produto = new Artigos("TC-P2");
		// Marks the product as produced, so its cost price below comes from the computed
		// production cost.
		produto.setTipocusto(ComboVARS.artigos_tipocusto_producao);
		Artigoscomposicao linha1 = new Artigoscomposicao(produto), linha2 = new Artigoscomposicao(produto), vazia = new Artigoscomposicao(produto);
		ArtigoscomposicaoRules.linha(linha1, componente);
		ArtigoscomposicaoRules.linha(linha2, componente);
		linha1.setQuantidade(new BigDecimal("2"));
		linha2.setQuantidade(new BigDecimal("3"));
		// the component's cost changes (edited and saved): Actualizar takes it again from the database
		componente.setPrecoupc(new BigDecimal("5"));
		componente.setPrecopcm(new BigDecimal("5"));
		// The component is saved again at cost 5. linha1 and linha2 still hold the 4 they took
		// when filled.
		assertFalse(DatabaseManager.storeArtigos(componente, new ArrayList<>(componente.getUnidades()), new ArrayList<>(), new ArrayList<>(),
				new ArrayList<Artigosexistencias>(), true).hasErrors());
		// vazia has no component and is in the list so that precos is seen to pass over it; the
		// other lines take the stored cost 5.
		ArtigoscomposicaoRules.precos(Arrays.asList(linha1, linha2, vazia));
		assertEquals(0, new BigDecimal("5").compareTo(linha2.getPrecocusto()));
		ArtigosProcess.process(produto, Arrays.asList(linha1, linha2));
		// 2 x 5 + 3 x 5 = 25, and ArtigosprecosUtils reports the same 25 as the product's cost
		// price.
		assertEquals(0, new BigDecimal("25").compareTo(produto.getCustoproducao()));
		assertEquals(0, new BigDecimal("25").compareTo(ArtigosprecosUtils.getPrecocusto(produto)));
		// With no lines the production cost drops to 0 and does not keep the 25 of the earlier
		// run.
		ArtigosProcess.process(produto, new ArrayList<Artigoscomposicao>());
		assertEquals(0, BigDecimal.ZERO.compareTo(produto.getCustoproducao()));
	}
}
