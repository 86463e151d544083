/*
 * Tests price lines: ArtigosprecosRules computes the price with VAT and the margin over cost, and
 * ArtigosprecosProcess works out the other fields from the one named as edited. The linha helper
 * builds an unsaved article TP-1 with a VAT code and equal cost prices, and then a price line for
 * it with the given selling price. The margin is (price - cost) / cost as a percentage.
 */
package syravio.business.rules;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

import syravio.business.process.ArtigosprecosProcess;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosprecos;

/** Price lines: price with VAT, margin, and which field leads when one is edited. */
public class ArtigosprecosRulesTest {

	static Artigosprecos linha(String iva, String custo, String precopvp) {
		Artigos artigo = new Artigos("TP-1");
		artigo.setCodigoiva(DatabaseManager.loadCodigosiva(iva));
		artigo.setPrecoupc(new BigDecimal(custo));
		artigo.setPrecopcm(new BigDecimal(custo));
		Artigosprecos linha = new Artigosprecos(artigo);
		linha.setPrecopvp(new BigDecimal(precopvp));
		return linha;
	}

	static void equal(String expected, BigDecimal actual) {
		assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(actual));
	}

	@Test
	public void aNewLineIsInTheDefaultPriceListSizeColourAndCurrency() {
		// The constructor alone puts in the default price list, size, colour and currency.
		Artigosprecos linha = linha("23", "0", "0");
		assertEquals("001", linha.getPrecario().getCodigo());
		assertEquals("01", linha.getTamanho().getCodigo());
		assertEquals("01", linha.getCor().getCodigo());
		assertEquals("EUR", linha.getMoeda().getCodigo());
	}

	@Test
	public void thePriceWithVatFollowsTheRateAndTheMarginIsOverTheCost() throws Exception {
		Artigosprecos linha = linha("06", "10", "12.5");
		ArtigosprecosRules.precosIva(Arrays.asList(linha));
		// 12.5 x 1.06 = 13.25.
		equal("13.25", linha.getPrecoiva());
		// The second argument is the cost: (12.5 - 10) / 10 = 25%. A cost of zero gives a margin
		// of 0 and not a division error.
		ArtigosprecosRules.percLucro(Arrays.asList(linha), new BigDecimal("10"));
		equal("25", linha.getPerclucro());
		ArtigosprecosRules.percLucro(Arrays.asList(linha), BigDecimal.ZERO);
		equal("0", linha.getPerclucro());
	}

	@Test
	public void theEditedFieldLeads() throws Exception {
		Artigosprecos linha = linha("23", "10", "0");
		linha.setPerclucro(new BigDecimal("25"));
		// Editing the margin sets the price: 10 x 1.25 = 12.5.
		ArtigosprecosProcess.process(linha, "perclucro");
		equal("12.5", linha.getPrecopvp());
		linha.setPrecopvp(new BigDecimal("20"));
		// Editing the price sets the price with VAT (20 x 1.23 = 24.6) and the margin ((20 - 10) /
		// 10 = 100%).
		ArtigosprecosProcess.process(linha, "precopvp");
		equal("24.6", linha.getPrecoiva());
		equal("100", linha.getPerclucro());
		linha.setPrecoiva(new BigDecimal("123"));
		// Editing the price with VAT works backwards: 123 / 1.23 = 100, and the margin is (100 -
		// 10) / 10 = 900%.
		ArtigosprecosProcess.process(linha, "precoiva");
		equal("100", linha.getPrecopvp());
		equal("900", linha.getPerclucro());
	}
}
