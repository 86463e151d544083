/*
 * Stores each default layout as a public static field named exactly after its table, so getField
 * can find it by name through reflection. Most are String[]; artigosprecos and artigosexistencias
 * are String[][], with one row per stock management. TABLES and GRID_SIZE are parallel arrays: the
 * size at index i belongs to the table at index i, so index 3, artigosdocumentoslinhas, gets 0.
 * Paths may be dotted, as grupo.descricao in artigos. A few arrays are read by fixed index, such
 * as artigoscomposicao[1], so reordering one changes what that index reaches.
 */
package syravio.vars.gui;

import org.dma.utils.java.klass.ClassAccess;

/**
 * Default column layouts (field paths as in DatabaseMap) of the tables shown by the views and the
 * preference pages, used when no layout of the user applies.
 */
public class LayoutVARS {

	/**
	 * Tables of the user layouts, in the order of ComboVARS.layouts_tabela.
	 */
	public static final String[] TABLES = {
		"artigos",
		"artigosmovimentos",
		"artigosdocumentos",
		"artigosdocumentoslinhas",
		"entidades",
		"entidadesmovimentos",
		"entidadesdocumentos",
		"entidadesdocumentoslinhas"
	};

	/**
	 * Rows read at a time by the list of each table of TABLES (0 for the line tables, kept whole).
	 */
	public static final int[] GRID_SIZE = { 100, 100, 100, 0, 100, 100, 100, 0 };

	/**
	 * Tables edited in place, whose layouts choose from the fields listed here rather than from every
	 * field of DatabaseMap.
	 */
	public static final String[] EDITABLE_TABLES = {
		"artigosdocumentoslinhas",
		"entidadesdocumentoslinhas"
	};

	/**
	 * Tables whose key is chosen from a combo when edited in a table.
	 */
	public static final String[] COMBO_TABLES = {
		"entidadestipos", "documentostipos", "utilizadores", "armazens", "codigosiva", "unidadesmedida", "grupos",
		"familias", "tamanhos", "cores", "precarios", "condicoespagamento", "metodospagamento", "condicoesentrega",
		"metodostransporte", "codigospostais", "paises", "vendedores", "funcionarios", "contasbancarias",
		"tiposmovimento", "moedas"
	};

	// ------------------------------------------------------------------------------
	// Artigos

	public static final String[] artigos = { "codigo", "descricao", "grupo.descricao", "familia.descricao",
			"codigoiva.codigo", "stockreal", "precopcm", "estado" };

	/**
	 * Opens with the same four paths as entidadesmovimentos, with the creation date before the
	 * document type, series and number; artigosdocumentos below puts the date fourth.
	 */
	public static final String[] artigosmovimentos = { "datacriacao", "tipodocumento.codigo", "seriedocumento.serie",
			"numerodocumento", "entidade.nome", "artigo.codigo", "descricao", "armazem.codigo", "entradas", "saidas",
			"preco", "valorliquido" };

	/**
	 * Shares its first four paths, in this order, with entidadesdocumentos; autor.user reaches the
	 * key column that utilizadores lists.
	 */
	public static final String[] artigosdocumentos = { "tipodocumento.codigo", "seriedocumento.serie",
			"numerodocumento", "datacriacao", "numeroauxiliar", "total", "autor.user" };

	/**
	 * This table is also in EDITABLE_TABLES, so these 18 paths are every field a user layout of it
	 * can offer, not only the default. Its GRID_SIZE is 0.
	 */
	public static final String[] artigosdocumentoslinhas = { "numerolinha", "artigo.codigo", "descricao",
			"armazem.codigo", "armazemdestino.codigo", "unidademedida.codigo", "factor", "numeroserie", "quantidade",
			"tamanho.codigo", "cor.codigo", "preco", "valoriliquido", "formulaquant", "formulavalor1", "formulavalor2",
			"formulavalor3", "formulavalor4" };

	/**
	 * Not in TABLES, so no user layout replaces it; the same holds for every layout below that
	 * TABLES does not name.
	 */
	public static final String[] artigosunidades = { "numerolinha", "unidademedida.codigo", "factor", "codigobarras",
			"peso" };

	/**
	 * One layout per stock management of the article (ComboVARS.artigos_gestaostock): simple, by size,
	 * by size and colour.
	 */
	public static final String[][] artigosprecos = {
		{ "numerolinha", "precario.codigo", "moeda.codigo", "perclucro", "precopvp", "precoiva" },
		{ "numerolinha", "precario.codigo", "tamanho.codigo", "moeda.codigo", "perclucro", "precopvp", "precoiva" },
		{ "numerolinha", "precario.codigo", "tamanho.codigo", "cor.codigo", "moeda.codigo", "perclucro", "precopvp", "precoiva" }
	};

	/**
	 * [1] is the component and [3] its unit, which the composition editor follows.
	 */
	public static final String[] artigoscomposicao = { "numerolinha", "componente.codigo", "descricao",
			"unidademedida.codigo", "quantidade", "precocusto" };

	/**
	 * One layout per stock management of the article, as artigosprecos.
	 */
	public static final String[][] artigosexistencias = {
		{ "armazem.codigo", "numeroserie", "entradas", "saidas", "stock" },
		{ "armazem.codigo", "numeroserie", "tamanho.codigo", "entradas", "saidas", "stock" },
		{ "armazem.codigo", "numeroserie", "tamanho.codigo", "cor.codigo", "entradas", "saidas", "stock" }
	};

	// ------------------------------------------------------------------------------
	// Entidades

	public static final String[] entidades = { "numero", "nome", "morada", "localidade", "codigopostal.codigo", "nif",
			"telefone", "email", "totaldebito", "totalcredito" };

	/**
	 * Reaches the article through artigo for its code and description, alongside fields of its own
	 * such as quantidade and preco.
	 */
	public static final String[] entidadesartigos = { "artigo.codigo", "artigo.descricao", "unidademedida.codigo",
			"quantidade", "preco", "percdesconto", "percdesconto2", "datacriacao" };

	/**
	 * Has the same first four paths as artigosmovimentos, then the entity by entidade.numero and
	 * the nome stored on the row.
	 */
	public static final String[] entidadesmovimentos = { "datacriacao", "tipodocumento.codigo", "seriedocumento.serie",
			"numerodocumento", "entidade.numero", "nome", "datavencimento", "valordebito", "valorcredito",
			"valorpendente", "estado" };

	/**
	 * Sits at index 6 of TABLES, with a GRID_SIZE of 100.
	 */
	public static final String[] entidadesdocumentos = { "tipodocumento.codigo", "seriedocumento.serie",
			"numerodocumento", "datacriacao", "entidade.numero", "nome", "nif", "total", "estado" };

	/**
	 * The other entry of EDITABLE_TABLES. Its 33 paths bound what a user layout of these lines can
	 * offer, and index 7 of TABLES gives it a GRID_SIZE of 0, so its lines are read whole.
	 */
	public static final String[] entidadesdocumentoslinhas = { "numerolinha", "artigo.codigo", "descricao",
			"armazem.codigo", "unidademedida.codigo", "factor", "numeroserie", "quantidade", "tamanho.codigo",
			"cor.codigo", "preco", "precoiva", "percdesconto", "percdesconto2", "percdescontofinal", "valordesconto",
			"valoriliquido", "valoriliquidoiva", "valorliquido", "codigoiva.codigo", "isencaoiva.codigo", "valoriva",
			"valorservicos", "valorprodutos", "valorretencao", "deducao", "datadocumento", "dataauxiliar",
			"formulaquant", "formulavalor1", "formulavalor2", "formulavalor3", "formulavalor4" };

	/**
	 * [0] is the line number, never edited, and [1] the payment method, whose description the line
	 * takes.
	 */
	public static final String[] entidadesdocumentosentregas = { "numerolinha", "metodopagamento.codigo",
			"descricao", "referencia", "valor" };

	/**
	 * Starts with codigoiva.codigo rather than numerolinha, which is how
	 * entidadesdocumentosentregas starts.
	 */
	public static final String[] entidadesdocumentosivas = { "codigoiva.codigo", "taxa", "valorbase", "total" };

	// ------------------------------------------------------------------------------
	// Parametros

	public static final String[] layouts = { "codigo", "descricao", "tabela" };

	/**
	 * Layouts, templates and pesquisas all open with codigo, descricao and tabela; templates adds
	 * tipo and ficheiro.
	 */
	public static final String[] templates = { "codigo", "descricao", "tabela", "tipo", "ficheiro" };

	public static final String[] pesquisas = { "codigo", "descricao", "tabela" };

	/**
	 * The tipoentidade listed here is the value, 0 or 1, that indexes the COOLBAR_ENTIDADES arrays
	 * of IconVARS.
	 */
	public static final String[] entidadestipos = { "codigo", "descricao", "tipoentidade", "saftentidade" };

	/**
	 * Shows the entity type through tipoentidade.codigo, a path into entidadestipos, rather than
	 * as a value of its own.
	 */
	public static final String[] documentostipos = { "codigo", "descricao", "tabela", "tipoentidade.codigo",
			"tipodocumento", "tipodocumentosaft" };

	/**
	 * Opens with numerolinha, as the line layouts do.
	 */
	public static final String[] documentosseries = { "numerolinha", "serie", "numero" };

	/**
	 * The user column is the one that autor.user in artigosdocumentos reaches.
	 */
	public static final String[] utilizadores = { "user", "nome", "tipo", "estado" };

	// ------------------------------------------------------------------------------
	// Tabelas

	public static final String[] armazens = { "codigo", "descricao", "morada", "codigopostal.codigo", "telefone",
			"email", "contacto" };

	/**
	 * Reached from other layouts as codigoiva.codigo. It is in COMBO_TABLES, while isencoesiva and
	 * retencoes below are not.
	 */
	public static final String[] codigosiva = { "codigo", "descricao", "taxa", "tipotaxa", "espacofiscal" };

	public static final String[] isencoesiva = { "codigo", "descricao", "artigolegal" };

	public static final String[] retencoes = { "codigo", "descricao", "taxa" };

	public static final String[] unidadesmedida = { "codigo", "descricao", "formula" };

	/**
	 * Grupos, familias, tamanhos, cores and precarios share the same two columns, and all five are
	 * in COMBO_TABLES.
	 */
	public static final String[] grupos = { "codigo", "descricao" };

	public static final String[] familias = { "codigo", "descricao" };

	public static final String[] tamanhos = { "codigo", "descricao" };

	public static final String[] cores = { "codigo", "descricao" };

	public static final String[] precarios = { "codigo", "descricao" };

	public static final String[] condicoespagamento = { "codigo", "descricao", "periodo" };

	public static final String[] metodospagamento = { "codigo", "descricao", "comissao" };

	public static final String[] condicoesentrega = { "codigo", "descricao" };

	public static final String[] metodostransporte = { "codigo", "descricao", "tipo" };

	/**
	 * Reached as codigopostal.codigo from the entidades and armazens layouts.
	 */
	public static final String[] codigospostais = { "codigo", "descricao", "localidade" };

	public static final String[] paises = { "codigo", "descricao" };

	public static final String[] vendedores = { "codigo", "nome", "estado" };

	public static final String[] funcionarios = { "codigo", "nome", "tipo" };

	/**
	 * Has seven columns, as many as armazens.
	 */
	public static final String[] contasbancarias = { "codigo", "abreviaturabanco", "nomebanco", "numeroconta", "nib",
			"titular", "saldo" };

	public static final String[] tiposmovimento = { "codigo", "descricao" };

	public static final String[] moedas = { "codigo", "descricao", "arredondatotais" };

	/**
	 * Has no codigo column; unlike moedas, it is not in COMBO_TABLES.
	 */
	public static final String[] moedascambios = { "data", "cambio" };

	// ------------------------------------------------------------------------------

	/**
	 * The layout of a table by its name (one of the String[] above).
	 */
	public static String[] getField(String fieldName) {
		// Looks the field up by name with ClassAccess and casts the value to String[]. A name such
		// as GRID_SIZE, an int[], or artigosprecos, a String[][], therefore throws
		// ClassCastException. Only the String[] fields come back usable, and that includes TABLES
		// and the other name lists.
		return (String[]) ClassAccess.getField(LayoutVARS.class, fieldName);
	}

}
