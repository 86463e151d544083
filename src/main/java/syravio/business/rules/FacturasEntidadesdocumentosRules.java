package syravio.business.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.dma.utils.java.Debug;
import org.dma.utils.java.numeric.BusinessRules;

import syravio.dao.database.utils.EntidadesdocumentosUtils;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.vars.database.DefaultVARS;

public class FacturasEntidadesdocumentosRules
{
	/**
	 * Every line is recomputed, then the totals and the VAT summary (one row per VAT code) are
	 * built from the lines. The document discount is a global discount on the net values: it
	 * lowers each VAT base and adds to the total discount.
	 */
	public static void totais(Entidadesdocumentos documento,Collection<Entidadesdocumentoslinhas> linhas) throws Exception {
		BigDecimal totalartigos = BigDecimal.valueOf(0);
		BigDecimal totalservicos = BigDecimal.valueOf(0);
		BigDecimal totalprodutos = BigDecimal.valueOf(0);
		BigDecimal totalretencoes = BigDecimal.valueOf(0);
		BigDecimal totaldeducoes = BigDecimal.valueOf(0);
		BigDecimal totaliliquido = BigDecimal.valueOf(0);
		BigDecimal totaldesconto = BigDecimal.valueOf(0);
		// RESUMO DE IVA, POR CODIGO
		Map<String,Entidadesdocumentosivas> resumo = new TreeMap();
		for(Iterator<Entidadesdocumentoslinhas> iterator = linhas.iterator();iterator.hasNext();) {
			Entidadesdocumentoslinhas linha = iterator.next();
			valores(linha);
			BigDecimal taxa = linha.getCodigoiva().getTaxa();
			linha.setValoriva(arredonda(linha.getValorliquido().multiply(taxa).divide(BigDecimal.valueOf(100))));
			linha.setValorprodutos(BigDecimal.valueOf(0));
			linha.setValorservicos(BigDecimal.valueOf(0));
			linha.setValorretencao(BigDecimal.valueOf(0));
			if(linha.getArtigo() != null) {
				totalartigos = totalartigos.add(linha.getQuantidade());
				//0 = PRODUTO, 1 = SERVICO
				switch(linha.getArtigo().getTipo()) {
					case 0:
						linha.setValorprodutos(linha.getValorliquido());
						break;
					case 1:
						linha.setValorservicos(linha.getValorliquido());
						break;
				}
				// Withholding applies to entities subject to it (retencao 1) on articles with a
				// withholding rate.
				Entidades entidade = documento.getEntidade();
				if(entidade != null && entidade.getRetencao() == 1 && linha.getArtigo().getRetencao() != null) {
					linha.setValorretencao(arredonda(linha.getValorliquido().multiply(linha.getArtigo().getRetencao().getTaxa()).divide(BigDecimal.valueOf(100))));
				}
			}
			totalservicos = totalservicos.add(linha.getValorservicos());
			totalprodutos = totalprodutos.add(linha.getValorprodutos());
			totalretencoes = totalretencoes.add(linha.getValorretencao());
			totaldeducoes = totaldeducoes.add(linha.getDeducao());
			totaliliquido = totaliliquido.add(linha.getValoriliquido());
			totaldesconto = totaldesconto.add(linha.getValordesconto());
			// Lines with no net value stay out of the summary.
			if(linha.getValorliquido().signum() != 0) {
				Entidadesdocumentosivas iva = resumo.get(linha.getCodigoiva().getCodigo());
				if(iva == null) {
					iva = new Entidadesdocumentosivas();
					iva.init();
					iva.setCodigoiva(linha.getCodigoiva());
					iva.setTaxa(taxa);
					resumo.put(linha.getCodigoiva().getCodigo(),iva);
				}
				iva.setValorbase(iva.getValorbase().add(linha.getValorliquido()));
			}
		}
		// DESCONTO GLOBAL DO DOCUMENTO
		for(Iterator<Entidadesdocumentosivas> iterator = resumo.values().iterator();iterator.hasNext();) {
			Entidadesdocumentosivas iva = iterator.next();
			BigDecimal valorbase = arredonda(BusinessRules.getValorAcrescido(iva.getValorbase(),documento.getPercdesconto().negate()));
			totaldesconto = totaldesconto.add(iva.getValorbase().subtract(valorbase));
			iva.setValorbase(valorbase);
		}
		tabelaiva(documento,resumo);
		documento.setTotalartigos(totalartigos);
		documento.setTotalservicos(totalservicos);
		documento.setTotalprodutos(totalprodutos);
		documento.setTotalretencoes(totalretencoes);
		documento.setTotaldeducoes(totaldeducoes);
		documento.setTotaliliquido(totaliliquido);
		documento.setTotaldesconto(totaldesconto);
		documento.setTotaliva(EntidadesdocumentosUtils.getTotaliva(documento.getTabelaiva()));
		documento.setTotal(arredondaTotal(documento,totaliliquido.subtract(totaldesconto).add(documento.getTotaliva())));
		Debug.info("total",documento.getTotal());
	}

	/**
	 * Gross value, successive discounts (line, second line and final discount) and net value of a
	 * line, rounded to DECIMAIS_TOTAIS. VAT is not touched.
	 */
	public static void valores(Entidadesdocumentoslinhas linha) throws Exception {
		linha.setValoriliquido(arredonda(linha.getQuantidade().multiply(linha.getPreco())));
		linha.setValoriliquidoiva(arredonda(linha.getQuantidade().multiply(linha.getPrecoiva())));
		// A discount is a negative increase: 100 with 10% gives 90, then 5% gives 85.5.
		BigDecimal valorliquido = BusinessRules.getValorAcrescido(linha.getValoriliquido(),linha.getPercdesconto().negate());
		valorliquido = BusinessRules.getValorAcrescido(valorliquido,linha.getPercdesconto2().negate());
		valorliquido = BusinessRules.getValorAcrescido(valorliquido,linha.getPercdescontofinal().negate());
		linha.setValorliquido(arredonda(valorliquido));
		linha.setValordesconto(linha.getValoriliquido().subtract(linha.getValorliquido()));
	}

	/**
	 * The document total rounded to the currency's rounding amount when the document type rounds
	 * totals (e.g. 0.05 makes 10.23 into 10.25).
	 */
	public static BigDecimal arredondaTotal(Entidadesdocumentos documento,BigDecimal total) {
		BigDecimal arredondamento = EntidadesdocumentosUtils.getArredondatotais(documento);
		if(arredondamento.signum() != 0) {
			total = total.divide(arredondamento,0,RoundingMode.HALF_UP).multiply(arredondamento);
		}
		return arredonda(total);
	}

	private static BigDecimal arredonda(BigDecimal valor) {
		return valor.setScale(DefaultVARS.DECIMAIS_TOTAIS,RoundingMode.HALF_UP);
	}

	/**
	 * The document's summary rows are reused in order, so a stored document keeps its rows; extra
	 * rows are dropped.
	 */
	private static void tabelaiva(Entidadesdocumentos documento,Map<String,Entidadesdocumentosivas> resumo) {
		List<Entidadesdocumentosivas> tabelaiva = documento.getTabelaiva();
		int numerolinha = 0;
		for(Iterator<Entidadesdocumentosivas> iterator = resumo.values().iterator();iterator.hasNext();) {
			Entidadesdocumentosivas linhaResumo = iterator.next();
			Entidadesdocumentosivas iva;
			if(numerolinha < tabelaiva.size()) {
				iva = tabelaiva.get(numerolinha);
			}else{
				iva = new Entidadesdocumentosivas();
				iva.init();
				tabelaiva.add(iva);
			}
			numerolinha++;
			iva.setDocumento(documento);
			iva.setNumerolinha(numerolinha);
			iva.setCodigoiva(linhaResumo.getCodigoiva());
			iva.setTaxa(linhaResumo.getTaxa());
			iva.setValorbase(linhaResumo.getValorbase());
			iva.setTotal(arredonda(linhaResumo.getValorbase().multiply(linhaResumo.getTaxa()).divide(BigDecimal.valueOf(100))));
		}
		while(tabelaiva.size() > numerolinha) {
			tabelaiva.remove(numerolinha);
		}
		Debug.info("tabelaiva",tabelaiva.size());
	}
}
