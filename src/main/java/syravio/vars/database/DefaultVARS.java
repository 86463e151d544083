/*
 * Holds fixed defaults for the database layer: table names, a default tax number, serial number
 * and mail server, date and time format codes and field sizes, decimal places per kind of amount,
 * rounding steps, and default codes assumed when fields are filled. Every member is a static
 * constant.
 */
package syravio.vars.database;

import java.math.BigDecimal;

public class DefaultVARS {
	
	/**
	 * These names match, one for one, the fetch plan arrays declared in FetchplanVARS.
	 */
	public static final String[] TABLES = {
		"artigos",
		"artigosmovimentos",
		"artigosdocumentos",
		"entidades",
		"entidadesmovimentos",
		"entidadesdocumentos"
	};
	
	public static final String NIF = "999999990";
	public static final String NUMEROSERIE = "0";
	public static final String SMTP_SERVER = "smtp.xxx.pt";

	public static final int FORMAT_DATE = 0;		// 0-DD/MM/YYYY,1-MM/DD/YYYY,2-YYYY/MM/DD,3-YYYY/DD/MM
	public static final int FORMAT_TIME = 0;		// 0-HH:MM,1-HH:MM:SS
	/**
	 * Ten characters fit each of the date layouts listed for FORMAT_DATE, for example DD/MM/YYYY.
	 */
	public static final int SIZE_DATE = 10;
	public static final int SIZE_TIME = 5;		// assume HH:MM
	public static final int SIZE_BOOLEAN = 1;

	// quantidade de decimais associadas aos campos
	public static final int DECIMAIS_PRECOS = 3;
	/**
	 * Prices and quantities keep three decimals, while line totals and general values keep two.
	 */
	public static final int DECIMAIS_QUANTIDADES = 3;
	public static final int DECIMAIS_TOTAIS = 2;		// valores totais de linha
	public static final int DECIMAIS_GERAIS = 2;		// valores gerais, financeiros, de caixa

	// valores de arredondamento
	public static final BigDecimal ARREDONDA_PRECOSVENDA = BigDecimal.valueOf(0L);
	public static final BigDecimal ARREDONDA_PRECOSCUSTO = BigDecimal.valueOf(0L);
	/**
	 * BigDecimal.valueOf(0.010) goes through Double.toString and gives 0.01 with scale 2, while
	 * the zero values built from a long have scale 0.
	 */
	public static final BigDecimal ARREDONDA_TOTAIS      = BigDecimal.valueOf(0.010);
	public static final BigDecimal ARREDONDA_IVA         = BigDecimal.valueOf(0.010);

	// codigos por defeito assumidos nos campos
	public static final int EMPRESA = 0;
	public static final int PARAMETROS = 0;
	public static final String CODIGO_CONDICAOPAGAMENTO = "100";
	public static final String CODIGO_UNIDADEMEDIDA = "UN";
	public static final String CODIGO_PAIS = "PT";
	public static final String CODIGO_MOEDA = "EUR";
	public static final String CODIGO_CONTABANCARIA = "101";
	public static final String CODIGO_ARMAZEM = "001";
	public static final String CODIGO_ISENCAOIVA = "0";
	public static final String CODIGO_TAMANHO = "01";
	public static final String CODIGO_COR = "01";
	public static final String CODIGO_PRECARIO = "001";
	public static final String CODIGO_IVA_DEFEITO = "01";
	public static final String CODIGO_IVA_PARAMETROS = "23";	// iva assumido por defeito para definicao dos parametros globais

}
