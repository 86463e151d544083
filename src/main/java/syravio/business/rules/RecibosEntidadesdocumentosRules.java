/*
 * Computes a receipt's totals from its lines and stores them on the document. It reuses the
 * invoice rules for each line's values and for the final rounding.
 */
package syravio.business.rules;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;

import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class RecibosEntidadesdocumentosRules
{
	/**
	 * A receipt has no VAT: its total is the settled amounts less their discounts, and its VAT
	 * summary is empty.
	 */
	public static void totais(Entidadesdocumentos documento,Collection linhas) throws Exception {
		BigDecimal totaliliquido = BigDecimal.valueOf(0);
		BigDecimal totaldesconto = BigDecimal.valueOf(0);
		for(Iterator<Entidadesdocumentoslinhas> iterator = linhas.iterator();iterator.hasNext();) {
			Entidadesdocumentoslinhas linha = iterator.next();
			// valores() sets each line's gross value and discount, and only these two figures are
			// summed here. Line VAT is never read.
			FacturasEntidadesdocumentosRules.valores(linha);
			totaliliquido = totaliliquido.add(linha.getValoriliquido());
			totaldesconto = totaldesconto.add(linha.getValordesconto());
		}
		// Clearing the summary rows keeps VAT rows from earlier totals off a receipt.
		documento.getTabelaiva().clear();
		documento.setTotaliliquido(totaliliquido);
		documento.setTotaldesconto(totaldesconto);
		documento.setTotaliva(BigDecimal.valueOf(0));
		documento.setTotal(FacturasEntidadesdocumentosRules.arredondaTotal(documento,totaliliquido.subtract(totaldesconto)));
		Debug.info("total",documento.getTotal());
	}
}
