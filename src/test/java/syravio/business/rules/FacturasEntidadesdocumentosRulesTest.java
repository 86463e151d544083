/*
 * Tests document totals for invoices (FacturasEntidadesdocumentosRules.totais) and receipts
 * (RecibosEntidadesdocumentosRules.totais) on documents built without the database. The documento
 * helper sets the document type's rounding switch and the currency's rounding step and adds a
 * blank entity. The linha helper sets quantity, price (also used as price with VAT), a VAT code
 * and two discounts applied one after the other. totais writes each line's net value and discount,
 * a VAT summary in tabelaiva with one row per code, and the document totals. A second run on the
 * same document reuses the existing rows.
 */
package syravio.business.rules;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Retencoes;

/** Invoice and receipt totals: line discounts, global discount, VAT summary, withholding, rounding. */
public class FacturasEntidadesdocumentosRulesTest {

	/**
	 * compareTo ignores scale, and the message shows both values when they differ.
	 */
	static void eq(String expected, BigDecimal actual) {
		assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(actual));
	}

	static Codigosiva iva(String codigo, String taxa) {
		Codigosiva iva = new Codigosiva();
		iva.setCodigo(codigo);
		iva.setTaxa(new BigDecimal(taxa));
		return iva;
	}

	/**
	 * arredonda 0 turns rounding off. When it is on, arredondamento is the step the total is
	 * rounded to.
	 */
	static Entidadesdocumentos documento(int arredonda, String arredondamento) {
		Documentostipos tipo = new Documentostipos();
		tipo.setArredondatotais(arredonda);
		Moedas moeda = new Moedas();
		moeda.setArredondatotais(new BigDecimal(arredondamento));
		Entidadesdocumentos documento = new Entidadesdocumentos();
		documento.init();
		documento.setTipodocumento(tipo);
		documento.setMoeda(moeda);
		Entidades entidade = new Entidades();
		entidade.init();
		documento.setEntidade(entidade);
		return documento;
	}

	/**
	 * No article is set, so unless a test sets one the line counts neither as a service nor as a
	 * product.
	 */
	static Entidadesdocumentoslinhas linha(String quantidade, String preco, Codigosiva iva, String desconto, String desconto2) {
		Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(null, BigDecimal.ZERO);
		linha.setQuantidade(new BigDecimal(quantidade));
		linha.setPreco(new BigDecimal(preco));
		linha.setPrecoiva(new BigDecimal(preco));
		linha.setCodigoiva(iva);
		linha.setPercdesconto(new BigDecimal(desconto));
		linha.setPercdesconto2(new BigDecimal(desconto2));
		return linha;
	}

	@Test
	public void successiveLineDiscountsAndTheGlobalDiscountLowerTheVatBasesPerCode() throws Exception {
		Entidadesdocumentos documento = documento(0, "0");
		documento.setPercdesconto(new BigDecimal("10"));
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		// 2 x 50 less 10% then 5% = 85.50 at 23%; 1 x 100 at 6%; a line with no value stays out of the summary
		linhas.add(linha("2", "50", iva("23", "23"), "10", "5"));
		linhas.add(linha("1", "100", iva("06", "6"), "0", "0"));
		linhas.add(linha("0", "100", iva("13", "13"), "0", "0"));
		FacturasEntidadesdocumentosRules.totais(documento, linhas);

		// 2 x 50 = 100, less 10% = 90, less 5% = 85.50, so the line's discount is 14.50.
		eq("85.50", linhas.get(0).getValorliquido());
		eq("14.50", linhas.get(0).getValordesconto());
		List<Entidadesdocumentosivas> tabela = documento.getTabelaiva();
		// The zero-quantity line is left out, and the table holds the 6% row first, then the 23%
		// row.
		assertEquals(2, tabela.size());
		// global 10%: 76.95 at 23% (VAT 17.70) and 90 at 6% (VAT 5.40)
		eq("90", tabela.get(0).getValorbase());
		eq("5.40", tabela.get(0).getTotal());
		eq("76.95", tabela.get(1).getValorbase());
		eq("17.70", tabela.get(1).getTotal());
		// Gross 200 = 100 + 100 + 0. Discount 33.05 = 14.50 on the line + 8.55 and 10 from the
		// global 10%. VAT 5.40 + 17.70 (from 17.6985) = 23.10. Total 90 + 76.95 + 23.10 = 190.05.
		eq("200", documento.getTotaliliquido());
		eq("33.05", documento.getTotaldesconto());
		eq("23.10", documento.getTotaliva());
		eq("190.05", documento.getTotal());
	}

	@Test
	public void withholdingAppliesOnlyToSubjectEntitiesAndServicesAreTotalledApart() throws Exception {
		Retencoes retencao = new Retencoes();
		retencao.setTaxa(new BigDecimal("25"));
		Artigos servico = new Artigos();
		servico.setTipo(1);
		servico.setRetencao(retencao);
		Artigos produto = new Artigos();
		produto.setTipo(0);
		Entidadesdocumentos documento = documento(0, "0");
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		linhas.add(linha("1", "100", iva("23", "23"), "0", "0"));
		linhas.get(0).setArtigo(servico);
		linhas.add(linha("3", "10", iva("23", "23"), "0", "0"));
		linhas.get(1).setArtigo(produto);

		FacturasEntidadesdocumentosRules.totais(documento, linhas);
		// The entity is not subject to withholding, so nothing is withheld even though the
		// service's article has a 25% rate.
		eq("0", documento.getTotalretencoes());

		documento.getEntidade().setRetencao(1);
		FacturasEntidadesdocumentosRules.totais(documento, linhas);
		// 25% of the 100 service line. The product line has no withholding rate, and the article
		// count is 1 + 3 units.
		eq("25", documento.getTotalretencoes());
		eq("100", documento.getTotalservicos());
		eq("30", documento.getTotalprodutos());
		eq("4", documento.getTotalartigos());
		// the second run reuses the summary row of the first
		assertEquals(1, documento.getTabelaiva().size());
		// 130 + 23% = 159.90: the 25 withheld is not taken off the document total.
		eq("159.90", documento.getTotal());
	}

	@Test
	public void theTotalIsRoundedToTheCurrencyAmountOnlyWhenTheDocumentTypeRounds() throws Exception {
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		// 8.32 + 23% (1.91) = 10.23
		linhas.add(linha("1", "8.32", iva("23", "23"), "0", "0"));
		Entidadesdocumentos semArredondar = documento(0, "0.05");
		FacturasEntidadesdocumentosRules.totais(semArredondar, linhas);
		eq("10.23", semArredondar.getTotal());
		// With rounding on, 10.23 is rounded to the nearest 0.05 step, which is 10.25.
		Entidadesdocumentos arredondado = documento(1, "0.05");
		FacturasEntidadesdocumentosRules.totais(arredondado, linhas);
		eq("10.25", arredondado.getTotal());
	}

	@Test
	public void aReceiptHasNoVatAndItsTotalIsTheSettledAmountsLessTheirDiscount() throws Exception {
		Entidadesdocumentos recibo = documento(0, "0");
		// A leftover summary row: a receipt's totals must clear the table, so the size below is 0.
		recibo.getTabelaiva().add(new Entidadesdocumentosivas());
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		linhas.add(linha("1", "36.90", iva("23", "23"), "0", "0"));
		Entidadesdocumentoslinhas comDesconto = linha("1", "100", iva("23", "23"), "0", "0");
		comDesconto.setPercdescontofinal(new BigDecimal("2"));
		linhas.add(comDesconto);
		// The lines' VAT codes are ignored. Gross 36.90 + 100 = 136.90, the final 2% on the 100
		// gives a discount of 2, and the total is 134.90.
		RecibosEntidadesdocumentosRules.totais(recibo, linhas);
		assertEquals(0, recibo.getTabelaiva().size());
		eq("0", recibo.getTotaliva());
		eq("136.90", recibo.getTotaliliquido());
		eq("2", recibo.getTotaldesconto());
		eq("134.90", recibo.getTotal());
	}
}
