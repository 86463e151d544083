package syravio.core.BIRT.report;

import java.math.BigDecimal;

/**
 * The values of one render that BIRTParameters.getParameterMap hands to the report parameters.
 * BIRTRender sets titulo for every template and, for entidadesdocumentos, datacriacao, total and
 * mensagem; BIRTReport sets the readable filtro.
 */
public class BIRTReportParameters {

	private String titulo;
	private String filtro;
	private String datacriacao;
	private BigDecimal total;
	private String mensagem;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getFiltro() {
		return filtro;
	}

	public void setFiltro(String filtro) {
		this.filtro = filtro;
	}

	public String getDatacriacao() {
		return datacriacao;
	}

	public void setDatacriacao(String datacriacao) {
		this.datacriacao = datacriacao;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

}
