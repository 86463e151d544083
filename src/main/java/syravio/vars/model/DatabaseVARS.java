/*
 * Holds the column names of each database table as a public static String array named after that
 * table, and lets callers fetch any of these arrays by name through getField. The arrays are plain
 * data with no behaviour of their own; the only logic is the reflective lookup at the end, which
 * ties a field's name to the string a caller passes in. Every array's first entry is one of id,
 * codigo, key or user. Several arrays pair up by name: a list-like entry in one array matches an
 * entry in another that names the first, such as artigos listing unidades while artigosunidades
 * carries artigo.
 */
package syravio.vars.model;

import org.dma.utils.java.klass.ClassAccess;

public class DatabaseVARS {

	/**
	 * empresa and parametros are the only arrays whose first entry is id rather than codigo, key
	 * or user.
	 */
	public final static String[] empresa = { "id", "nome", "morada", "localidade", "codigopostal", "pais",
			"nif", "telefone", "telefone2", "telemovel", "fax", "email", "url",
			"conservatoria", "registocomercial", "capitalsocial", "logotipo", "estabelecimento" };

	/**
	 * parametros keeps 36 names in one flat list: default codes first, then date and decimais
	 * entries, the aviso switches, the logs, backup and smtp entries, and finally version,
	 * certificacao, autor and editor.
	 */
	public final static String[] parametros = { "id", "codigoiva", "condicaopagamento", "unidademedida",
			"pais", "moeda", "contabancaria", "expedicao", "localcarga", "localdescarga", "formatodata", 
			"dataregisto", "decimaisprecos", "decimaisquantidades", "decimaistotais", "actualizaprecos", 
			"precocusto", "avisastockminimo", "avisastocknegativo", "avisasemcomposicao", "avisasemiva", 
			"logssmtp", "logsuser", "backups", "sendmail", "smtpserver", "smtpport", "smtpuser", "smtppassword", 
			"smtpauthentication", "smtpsecurity", "textoemail", "version", "certificacao", "autor", "editor" };

	/**
	 * layouts, templates and pesquisas all begin codigo, descricao, tabela; templates also carries
	 * the layout and filtro names that layouts and pesquisas each hold on their own.
	 */
	public final static String[] layouts = { "codigo", "descricao", "tabela", "layout" };

	public final static String[] templates = { "codigo", "descricao", "tabela", "tipo", "ficheiro",
			"layout", "filtro", "template" };

	public final static String[] pesquisas = { "codigo", "descricao", "tabela", "filtro" };

	/**
	 * entidadestipos carries tipoentidade, the same name documentostipos, utilizadoresicones, the
	 * document arrays and the movement arrays use.
	 */
	public final static String[] entidadestipos = { "codigo", "descricao", "tipoentidade", "saftentidade" };

	/**
	 * documentostipos has a series entry and documentosseries has tipodocumento, so the two arrays
	 * pair by name; template here matches the codigo of templates.
	 */
	public final static String[] documentostipos = { "codigo", "descricao", "tabela", "tipoentidade", 
			"tipodocumento", "tipodocumentosaft", "layout", "vias", "viasemail", "movimentaartigos", "stockartigos", 
			"movimentaproducao", "movimentaentidades", "saldoentidades", "movimentabancos", "tipocarregamento", 
			"tipomercado", "documentopos", "arredondatotais", "actualizaprecosvenda", "arredondaprecosvenda", 
			"actualizaprecoscusto", "arredondaprecoscusto", "series", "template" };

	/**
	 * documentosseries orders its entries key, tipodocumento, serie, numerolinha, numero;
	 * numerolinha also appears in most of the line-level arrays further down.
	 */
	public final static String[] documentosseries = { "key", "tipodocumento", "serie", "numerolinha", "numero" };

	/**
	 * utilizadores starts with user instead of codigo, and utilizadoresicones, utilizadoresfiltros
	 * and logs each carry a user entry after key, pairing them with this array.
	 */
	public final static String[] utilizadores = { "user", "nome", "password", "estado", "tipo", "checksum" };

	public final static String[] utilizadoresicones = { "key", "user", "ramo", "codigo", "tipoentidade", "visivel", "icone" };

	public final static String[] utilizadoresfiltros = { "key", "user", "codigo", "descricao", "tabela", "filtro" };

	public final static String[] logs = { "key", "user", "data", "descricao", "tipo" };

	public final static String[] armazens = { "codigo", "descricao", "morada", "telefone", "telefone2", 
			"fax", "email", "contacto", "codigopostal" };

	/**
	 * codigosiva, isencoesiva and retencoes are named by codigoiva, isencaoiva and retencao
	 * entries in artigos, entidades and the document and movement line arrays.
	 */
	public final static String[] codigosiva = { "codigo", "descricao", "taxa", "tipotaxa", "espacofiscal" };

	public final static String[] isencoesiva = { "codigo", "descricao", "artigolegal" };

	public final static String[] retencoes = { "codigo", "descricao", "taxa" };

	public final static String[] unidadesmedida = { "codigo", "descricao", "variavel1", "variavel2", 
			"variavel3", "variavel4", "formula" };

	/**
	 * grupos, familias, tamanhos, cores and precarios, like paises, condicoesentrega and
	 * tiposmovimento, hold exactly codigo and descricao; for example getField("cores") gives that
	 * two-entry array.
	 */
	public final static String[] grupos = { "codigo", "descricao" };

	public final static String[] familias = { "codigo", "descricao" };

	public final static String[] tamanhos = { "codigo", "descricao" };

	public final static String[] cores = { "codigo", "descricao" };

	public final static String[] precarios = { "codigo", "descricao" };

	public final static String[] condicoespagamento = { "codigo", "descricao", "periodo" };

	public final static String[] metodospagamento = { "codigo", "descricao", "comissao" };

	public final static String[] condicoesentrega = { "codigo", "descricao" };

	public final static String[] metodostransporte = { "codigo", "descricao", "tipo" };

	public final static String[] codigospostais = { "codigo", "descricao", "localidade" };

	public final static String[] paises = { "codigo", "descricao" };

	public final static String[] vendedores = { "codigo", "nome", "estado" };

	public final static String[] funcionarios = { "codigo", "nome", "password", "tipo" };

	/**
	 * contasbancarias combines bank identification, contact entries and running balance names
	 * (saldo, totaldebito, totalcredito) in one 19-entry list.
	 */
	public final static String[] contasbancarias = { "codigo", "abreviaturabanco", "datacriacao", "dataalteracao", 
	        "numeroconta", "nib", "nomebanco", "titular", "morada", "codigopostal", "contacto", "telefone", 
			"fax", "email", "ultimocheque", "obs", "saldo", "totaldebito", "totalcredito" };

	public final static String[] tiposmovimento = { "codigo", "descricao" };

	/**
	 * moedas ends with cambios and moedascambios carries moeda, pairing the two; each
	 * moedascambios row names a data and a cambio.
	 */
	public final static String[] moedas = { "codigo", "descricao", "inteirosingular", "inteiroplural", 
			"decimaissingular", "decimaisplural", "arredondaprecosvenda", "arredondaprecoscusto", "arredondatotais", 
			"arredondaiva", "cambios" };

	public final static String[] moedascambios = { "key", "moeda", "data", "cambio" };

	/**
	 * artigos mixes scalar entries with four list-like entries at its end, unidades, precos,
	 * existencias and composicao, each matched by an array below that carries an artigo entry.
	 */
	public final static String[] artigos = { "codigo", "datacriacao", "dataalteracao", "descricao", "descricao2", 
			"tipo", "retencao", "tipocusto", "gestaostock", "stockminimo", "codigoiva", "grupo", "familia", 
			"familia2", "intrastat", "entradas", "saidas", "stockreal", "stockexterior", "stockencomendado", 
			"stockreservado", "stockprevisto", "precoupc", "precoupv", "precopcm", "custoproducao", 
			"obs", "imagem", "botao", "estado", "autor", "editor", "unidades", "precos", "existencias", 
			"composicao" };

	/**
	 * artigosunidades, artigosprecos and artigoscomposicao each put numerolinha third, after key
	 * and artigo; artigosexistencias has no numerolinha and uses armazem, numeroserie, tamanho and
	 * cor instead.
	 */
	public final static String[] artigosunidades = { "key", "artigo", "numerolinha", "unidademedida", 
			"factor", "codigobarras", "peso" };

	public final static String[] artigosprecos = { "key", "artigo", "numerolinha", "precario", "tamanho", 
			"cor", "moeda", "perclucro", "precopvp", "precoiva" };

	public final static String[] artigoscomposicao = { "key", "artigo", "numerolinha", "componente", "descricao", 
			"unidademedida", "quantidade", "precocusto" };

	public final static String[] artigosexistencias = { "key", "artigo", "armazem", "numeroserie", 
			"tamanho", "cor", "entradas", "saidas", "stock" };

	/**
	 * artigosdocumentos ends with linhasdocumento, and artigosdocumentoslinhas carries documento,
	 * pairing header and lines by name.
	 */
	public final static String[] artigosdocumentos = { "key", "seriedocumento", "numerodocumento",
			"tipodocumento", "template", "datasistema", "datacriacao", "dataauxiliar", "numeroauxiliar",
			"expedicao", "obs", "total", "matricula", "localcarga", "datacarga", "horacarga", 
			"localdescarga", "datadescarga","horadescarga", "autor", "editor", "linhasdocumento" };

	public final static String[] artigosdocumentoslinhas = { "key", "documento", "numerolinha", "artigo",
			"armazem", "armazemdestino", "descricao", "unidademedida", "factor", "numeroserie", 
	        "quantidade", "tamanho", "cor", "preco", "valoriliquido", "formulaquant", 
	        "formulavalor1", "formulavalor2", "formulavalor3", "formulavalor4" };

	/**
	 * artigosmovimentos repeats most line entries of artigosdocumentoslinhas and adds
	 * linhadocumentoartigos, documentoartigos, linhadocumentoentidades and documentoentidades,
	 * naming both the article and the entity document side.
	 */
	public final static String[] artigosmovimentos = { "key", "seriedocumento", "numerodocumento",
			"numerolinha", "numerolinhaproducao", "tipodocumento", "tipoentidade", "linhadocumentoartigos",
			"documentoartigos", "linhadocumentoentidades", "documentoentidades", "entradas", "saidas",
			"tipostock", "estado", "datacriacao", "entidade", "artigo", "armazem", "armazemdestino",
			"descricao", "unidademedida", "factor", "numeroserie", "quantidade", "quantidadependente", 
			"tamanho", "cor", "codigoiva", "isencaoiva", "preco", "precoiva", "precopcm", "valoriliquido", 
			"valoriliquidoiva", "percdesconto", "percdesconto2", "valordesconto", "valorliquido", "valoriva", 
			"valorservicos", "valorprodutos", "valorretencao", "moeda", "cambio", "formulaquant", 
			"formulavalor1", "formulavalor2", "formulavalor3", "formulavalor4" };

	/**
	 * entidades ends with artigos, matched by the entidade entry of entidadesartigos.
	 */
	public final static String[] entidades = { "key", "tipoentidade", "numero", "datacriacao", "dataalteracao",
			"nome", "morada", "localidade", "codigopostal", "nif", "zona", "pais", "territorio", "telefone",
			"telefone2", "telemovel", "fax", "email", "email2", "url", "responsavel", "condicaopagamento",
			"metodopagamento", "vendedor", "moeda", "tipopreco", "precario", "descontofactura", "descontorecibo",
			"retencao", "tipoiva", "codigoiva", "isencaoiva", "nomebanco", "nib", "limitecredito", "obs",
			"totaldebito", "totalcredito", "saldoreal", "saldopendente", "saldoprevisto", "sendmail",
			"estado", "autor", "editor", "artigos" };

	public final static String[] entidadesartigos = { "key", "datacriacao", "entidade",
			"artigo", "unidademedida", "quantidade", "preco", "percdesconto", "percdesconto2" };

	/**
	 * entidadesdocumentos ends with linhasdocumento, entregaspagamento and tabelaiva, matched by
	 * the documento entry in entidadesdocumentoslinhas, entidadesdocumentosentregas and
	 * entidadesdocumentosivas; it also holds hash and hashcontrol.
	 */
	public final static String[] entidadesdocumentos = { "key", "seriedocumento", "numerodocumento",
			"tipodocumento", "tipoentidade", "movimentoentidades", "template", "datasistema", "datacriacao", "horacriacao", 
			"datavencimento", "dataauxiliar", "numeroauxiliar", "entidade", "nome", "morada", "localidade",
			"codigopostal", "nif", "vendedor", "condicaopagamento", "metodopagamento", "expedicao", "obs", 
			"percdesconto", "totalentregue", "totalartigos", "totalservicos", "totalprodutos", "totalretencoes", 
			"totaldeducoes", "totaliliquido", "totaldesconto", "totaliva", "total", "matricula",
			"localcarga", "datacarga", "horacarga", "localdescarga", "datadescarga", "horadescarga", 
			"marcas", "pesobruto", "pesoliquido", "volume", "embalagens", "condicaoentrega", "metodotransporte", 
			"dadostransporte", "moeda", "cambio", "extenso", "estado", "autor", "editor", "hash", "hashcontrol",
			"linhasdocumento", "entregaspagamento", "tabelaiva" };

	/**
	 * entidadesdocumentoslinhas carries linhaorigem, movimentoartigos and movimentoorigem
	 * alongside the article, quantity, discount and tax entries also found in artigosmovimentos.
	 */
	public final static String[] entidadesdocumentoslinhas = { "key", "documento", "numerolinha", "linhaorigem", 
			"movimentoartigos", "movimentoorigem", "datadocumento", "dataauxiliar", "artigo", "armazem", 
			"descricao", "unidademedida", "factor", "numeroserie", "quantidade", "tamanho", "cor", 
			"preco", "valoriliquido", "precoiva", "valoriliquidoiva", "percdesconto", "percdesconto2", 
			"percdescontofinal", "valordesconto", "valorliquido", "codigoiva", "isencaoiva", "valoriva", 
			"valorservicos", "valorprodutos", "valorretencao", "deducao", "formulaquant", 
			"formulavalor1", "formulavalor2", "formulavalor3", "formulavalor4" };
	
	/**
	 * entidadesdocumentosivas and entidadesmovimentosivas hold the same seven names except that
	 * documento here is movimento there.
	 */
	public final static String[] entidadesdocumentosivas = { "key", "documento", "numerolinha", 
			"codigoiva", "valorbase", "taxa", "total" };
	
	public final static String[] entidadesdocumentosentregas = { "key", "documento", "numerolinha", "metodopagamento", 
			"descricao", "referencia", "valor" };

	/**
	 * entidadesmovimentos repeats most header entries of entidadesdocumentos, adds the valor and
	 * saldo entries and documentosorigem, and ends with tabelaiva, matched by the movimento entry
	 * of entidadesmovimentosivas.
	 */
	public final static String[] entidadesmovimentos = { "key", "seriedocumento", "numerodocumento",
			"tipodocumento", "tipoentidade", "documento", "valorfacturado", "valordevolvido", 
			"valorpendente", "valorjustificado", "valordebito", "valorcredito", "sinalsaldo", "estado",
			"tiposaldo", "datacriacao", "horacriacao", "datavencimento", "numeroauxiliar", "dataauxiliar",
			"entidade", "nome", "morada", "localidade", "codigopostal", "nif", "vendedor", "condicaopagamento",
			"metodopagamento", "expedicao", "obs", "percdesconto", "totalservicos", "totalprodutos", "totalretencoes", 
			"totaldeducoes", "totaliliquido", "totaldesconto", "totaliva", "total", "matricula",
			"localcarga", "datacarga", "horacarga", "localdescarga", "datadescarga", "horadescarga", 
			"marcas", "pesobruto", "pesoliquido", "volume", "embalagens", "condicaoentrega", "metodotransporte", 
			"moeda", "cambio", "documentosorigem", "tabelaiva" };

	public final static String[] entidadesmovimentosivas = { "key", "movimento", "numerolinha", 
			"codigoiva", "valorbase", "taxa", "total" };
	
	/***********************************************************************
	 *                       GET BY FIELDNAME                              *         
	 ***********************************************************************/

	public static String[] getField(String fieldName) {
		// Passes this class and fieldName to ClassAccess.getField and casts whatever comes back to
		// String[]; the name must match an array field above exactly, case included, so
		// getField("artigosunidades") yields its seven entries, while a returned value that is not
		// a String[] makes the cast throw ClassCastException.
		return (String[]) ClassAccess.getField(DatabaseVARS.class, fieldName);
	}
}
