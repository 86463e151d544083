/*
 * Gathers the option lists for choice fields across the application: each String[] holds display
 * labels, mostly read from LabelVARS, and the int constants after it mostly name positions in that
 * array. Code that shows a choice can read an array, and code that tests one can compare with the
 * matching int, so array order and constant values must change together. Every field is static and
 * set once during class initialization, in the order written. getField returns one of these arrays
 * from its field name through reflection. The arrays are shared by reference, so their elements
 * are common state for all readers.
 */
package syravio.vars.database;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.klass.ClassAccess;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.vars.gui.LabelVARS;
import syravio.vars.security.LicenceVARS;

/**
 * Declares no constructor, so Java adds a public no-argument one; instances carry no state, and
 * every member is reached through the class name.
 */
public class ComboVARS {

	// ------------------------------------------------------------------------------
	// Config

	// licenciamento (Field._certificacao)
	public static final String[] licenciamento_certificacao = { "SIM", "NAO" };

	// licenciamento (Field._tipolicenciamento)
	public static final String[] licenciamento_tipo = { "PRO", "LIC", "FREE",
			"DEMO" };

	// licenciamento (Field.parceiro)
	public static final String[] licenciamento_parceiros = ArrayUtils
			.subArray(LicenceVARS.PARCEIROS, 1);

	// parâmetros (Field._localdescarga)
	public static final String[] parametros_localdescarga = {
			LabelVARS.parametros_localdescarga_opcao1,
			LabelVARS.parametros_localdescarga_opcao2,
			LabelVARS.parametros_localdescarga_opcao3 };

	/**
	 * Index constants for parametros_localdescarga: 0 selects opcao1, 1 selects opcao2 and 2
	 * selects opcao3, following the order in which the three labels are listed above.
	 */
	public static final int parametros_localdescarga_morada = 0;
	public static final int parametros_localdescarga_localidade = 1;
	public static final int parametros_localdescarga_codigopostal = 2;

	// parâmetros (Field._formatodata)
	public static final String[] parametros_formatodata = {
			TimeDateUtils.DATE_DAY + "-" + TimeDateUtils.DATE_MONTH + "-"
			+ TimeDateUtils.DATE_YEAR,
			TimeDateUtils.DATE_YEAR + "-" + TimeDateUtils.DATE_MONTH + "-"
			+ TimeDateUtils.DATE_DAY,
			TimeDateUtils.DATE_DAY + "/" + TimeDateUtils.DATE_MONTH + "/"
			+ TimeDateUtils.DATE_YEAR,
			TimeDateUtils.DATE_YEAR + "/" + TimeDateUtils.DATE_MONTH + "/"
			+ TimeDateUtils.DATE_DAY };

	// parâmetros (Field._dataregisto)
	public static final String[] parametros_dataregisto = {
			LabelVARS.parametros_dataregisto_opcao1,
			LabelVARS.parametros_dataregisto_opcao2 };

	/**
	 * Only 0 and 1 are valid positions in the two-entry parametros_dataregisto; using any other
	 * int as an index into it throws ArrayIndexOutOfBoundsException.
	 */
	public static final int parametros_dataregisto_criacao = 0;
	public static final int parametros_dataregisto_auxiliar = 1;

	// parâmetros (Field._actualizaprecos)
	public static final String[] parametros_actualizaprecos = {
			LabelVARS.parametros_actualizaprecos_opcao1,
			LabelVARS.parametros_actualizaprecos_opcao2,
			LabelVARS.parametros_actualizaprecos_opcao3 };

	/**
	 * These three values run from 0 to 2 in the same order as the labels of
	 * parametros_actualizaprecos, so index 1 picks opcao2.
	 */
	public static final int parametros_actualizaprecos_naoactualiza = 0;
	public static final int parametros_actualizaprecos_precoscusto = 1;
	public static final int parametros_actualizaprecos_precoscustovenda = 2;

	// parâmetros (Field._precocusto)
	public static final String[] parametros_precocusto = {
			LabelVARS.parametros_precocusto_opcao1,
			LabelVARS.parametros_precocusto_opcao2 };

	/**
	 * Position 0 is opcao1 and position 1 is opcao2 of parametros_precocusto; swapping the labels
	 * in the array without swapping these values would show one choice while comparisons against
	 * these names still mean the other.
	 */
	public static final int parametros_precocusto_pcm = 0;
	public static final int parametros_precocusto_upc = 1;

	// parâmetros (Field._avisastockminimo)
	public static final String[] parametros_avisastockminimo = {
			LabelVARS.parametros_avisastockminimo_opcao1,
			LabelVARS.parametros_avisastockminimo_opcao2 };

	/**
	 * naoavisa is position 0, the first label of parametros_avisastockminimo, and avisa is
	 * position 1, the second.
	 */
	public static final int parametros_avisastockminimo_naoavisa = 0;
	public static final int parametros_avisastockminimo_avisa = 1;

	// parâmetros (Field._avisastocknegativo)
	public static final String[] parametros_avisastocknegativo = {
			LabelVARS.parametros_avisastocknegativo_opcao1,
			LabelVARS.parametros_avisastocknegativo_opcao2,
			LabelVARS.parametros_avisastocknegativo_opcao3 };

	/**
	 * Three choices, 0 to 2. Because they are consecutive positions rather than bit values, each
	 * one names a single label and they cannot be combined.
	 */
	public static final int parametros_avisastocknegativo_naoavisa = 0;
	public static final int parametros_avisastocknegativo_avisadeixafacturar = 1;
	public static final int parametros_avisastocknegativo_avisanaodeixafacturar = 2;

	// parâmetros (Field._avisasemcomposicao)
	public static final String[] parametros_avisasemcomposicao = {
			LabelVARS.parametros_avisasemcomposicao_opcao1,
			LabelVARS.parametros_avisasemcomposicao_opcao2 };

	/**
	 * Same two-position layout as the other avisa settings: naoavisa at 0 and avisa at 1 of
	 * parametros_avisasemcomposicao.
	 */
	public static final int parametros_avisasemcomposicao_naoavisa = 0;
	public static final int parametros_avisasemcomposicao_avisa = 1;

	// parâmetros (Field._avisasemiva)
	public static final String[] parametros_avisasemiva = {
			LabelVARS.parametros_avisasemiva_opcao1,
			LabelVARS.parametros_avisasemiva_opcao2 };

	/**
	 * parametros_avisasemiva follows that pattern too, so a test for 1 matches the second label,
	 * avisa.
	 */
	public static final int parametros_avisasemiva_naoavisa = 0;
	public static final int parametros_avisasemiva_avisa = 1;

	// parâmetros (Field._logssmtp)
	public static final String[] parametros_logssmtp = {
			LabelVARS.parametros_logssmtp_opcao1,
			LabelVARS.parametros_logssmtp_opcao2 };

	/**
	 * Positions into parametros_logssmtp: naoactualiza is the first label and actualiza is the
	 * second.
	 */
	public static final int parametros_logssmtp_naoactualiza = 0;
	public static final int parametros_logssmtp_actualiza = 1;

	// parâmetros (Field._logsuser)
	public static final String[] parametros_logsuser = {
			LabelVARS.parametros_logsuser_opcao1,
			LabelVARS.parametros_logsuser_opcao2 };

	/**
	 * parametros_logsuser mirrors the logssmtp pair, with the same values 0 and 1 under its own
	 * names.
	 */
	public static final int parametros_logsuser_naoactualiza = 0;
	public static final int parametros_logsuser_actualiza = 1;

	// parâmetros (Field._backups)
	public static final String[] parametros_backups = {
			LabelVARS.parametros_backups_opcao1,
			LabelVARS.parametros_backups_opcao2 };

	/**
	 * manual is position 0 and automatico is position 1 in parametros_backups.
	 */
	public static final int parametros_backups_manual = 0;
	public static final int parametros_backups_automatico = 1;

	// parâmetros (Field._sendmail)
	public static final String[] parametros_sendmail = {
			LabelVARS.parametros_sendmail_opcao1,
			LabelVARS.parametros_sendmail_opcao2 };

	/**
	 * For parametros_sendmail, nao is 0 and sim is 1.
	 */
	public static final int parametros_sendmail_nao = 0;
	public static final int parametros_sendmail_sim = 1;

	// parâmetros (Field._smtpauthentication)
	public static final String[] parametros_smtpauthentication = {
			LabelVARS.parametros_smtpauthentication_opcao1,
			LabelVARS.parametros_smtpauthentication_opcao2 };

	/**
	 * parametros_smtpauthentication uses the same nao then sim order, 0 then 1.
	 */
	public static final int parametros_smtpauthentication_nao = 0;
	public static final int parametros_smtpauthentication_sim = 1;

	// parâmetros (Field._smtpsecurity)
	public static final String[] parametros_smtpsecurity = {
			LabelVARS.parametros_smtpsecurity_opcao1,
			LabelVARS.parametros_smtpsecurity_opcao2,
			LabelVARS.parametros_smtpsecurity_opcao3 };

	/**
	 * Positions 0 to 2 in parametros_smtpsecurity: nenhuma first, then starttls, then ssltls.
	 */
	public static final int parametros_smtpsecurity_nenhuma = 0;
	public static final int parametros_smtpsecurity_starttls = 1;
	public static final int parametros_smtpsecurity_ssltls = 2;

	// parâmetros (Field._certificacao)
	public static final int parametros_certificacao_nao = 0;
	/**
	 * Only an index pair is declared under this field; this class holds no String[] named for
	 * parametros_certificacao.
	 */
	public static final int parametros_certificacao_sim = 1;

	// ------------------------------------------------------------------------------
	// Utilizadores / Parâmetros

	// layouts (Field._tabela, Field.tabela)
	public static final String[] layouts_tabela = { LabelVARS.artigos,
			LabelVARS.artigosmovimentos, LabelVARS.artigosdocumentos,
			LabelVARS.artigosdocumentoslinhas, LabelVARS.entidades,
			LabelVARS.entidadesmovimentos, LabelVARS.entidadesdocumentos,
			LabelVARS.entidadesdocumentoslinhas };

	/**
	 * Eight positions into layouts_tabela, 0 to 7. It is the only table list here that also
	 * carries the two documentoslinhas labels, at positions 3 and 7.
	 */
	public static final int layouts_tabela_artigosficheiro = 0;
	public static final int layouts_tabela_artigosmovimentos = 1;
	public static final int layouts_tabela_artigosdocumentos = 2;
	public static final int layouts_tabela_artigosdocumentoslinhas = 3;
	public static final int layouts_tabela_entidadesficheiro = 4;
	public static final int layouts_tabela_entidadesmovimentos = 5;
	public static final int layouts_tabela_entidadesdocumentos = 6;
	public static final int layouts_tabela_entidadesdocumentoslinhas = 7;

	// pesquisas (Field._tabela, Field.tabela)
	public static final String[] pesquisas_tabela = { LabelVARS.artigos,
			LabelVARS.artigosmovimentos, LabelVARS.artigosdocumentos,
			LabelVARS.entidades, LabelVARS.entidadesmovimentos,
			LabelVARS.entidadesdocumentos };

	/**
	 * pesquisas_tabela leaves out the two linhas labels, so positions shift: LabelVARS.entidades
	 * is 4 in layouts_tabela but 3 here. Constants from one table list must not be used with
	 * another.
	 */
	public static final int pesquisas_tabela_artigosficheiro = 0;
	public static final int pesquisas_tabela_artigosmovimentos = 1;
	public static final int pesquisas_tabela_artigosdocumentos = 2;
	public static final int pesquisas_tabela_entidadesficheiro = 3;
	public static final int pesquisas_tabela_entidadesmovimentos = 4;
	public static final int pesquisas_tabela_entidadesdocumentos = 5;

	// templates (Field._tabela, Field.tabela)
	public static final String[] templates_tabela = { LabelVARS.artigos,
		LabelVARS.artigosmovimentos, LabelVARS.artigosdocumentos,
		LabelVARS.entidades, LabelVARS.entidadesmovimentos,
		LabelVARS.entidadesdocumentos };

	/**
	 * templates_tabela lists the same six labels in the same order as pesquisas_tabela, so these
	 * values match the pesquisas constants one for one.
	 */
	public static final int templates_tabela_artigosficheiro = 0;
	public static final int templates_tabela_artigosmovimentos = 1;
	public static final int templates_tabela_artigosdocumentos = 2;
	public static final int templates_tabela_entidadesficheiro = 3;
	public static final int templates_tabela_entidadesmovimentos = 4;
	public static final int templates_tabela_entidadesdocumentos = 5;

	// templates (Field._tipo, Field.tipo)
	public static final String[] templates_tipo = {
			LabelVARS.templates_tipo_opcao1, LabelVARS.templates_tipo_opcao2,
			LabelVARS.templates_tipo_opcao3 };

	/**
	 * Positions into templates_tipo, a separate list from templates_tabela: documento 0, listagem
	 * 1, acumulados 2.
	 */
	public static final int templates_tipo_documento = 0;
	public static final int templates_tipo_listagem = 1;
	public static final int templates_tipo_acumulados = 2;

	// tipos entidades (tipo de entidade)
	public static final String[] entidadestipos_tipoentidade = {
			LabelVARS.entidadestipos_tipoentidade_opcao1,
			LabelVARS.entidadestipos_tipoentidade_opcao2 };

	/**
	 * cliente is 0 and fornecedor is 1 in entidadestipos_tipoentidade. The SAFT entity list
	 * further down puts them at 1 and 2 because it starts with nenhuma.
	 */
	public static final int entidadestipos_tipoentidade_cliente = 0;
	public static final int entidadestipos_tipoentidade_fornecedor = 1;

	// tipos documentos (Field._tipodocumento)
	public static final String[] documentostipos_tipodocumento = {
			LabelVARS.documentostipos_tipodocumento_opcao1,
			LabelVARS.documentostipos_tipodocumento_opcao2,
			LabelVARS.documentostipos_tipodocumento_opcao3,
			LabelVARS.documentostipos_tipodocumento_opcao4,
			LabelVARS.documentostipos_tipodocumento_opcao5 };

	/**
	 * Five positions, 0 to 4, into documentostipos_tipodocumento; facturacaoliquidacao is declared
	 * as its own value, 3.
	 */
	public static final int documentostipos_tipodocumento_nenhum = 0;
	public static final int documentostipos_tipodocumento_facturacao = 1;
	public static final int documentostipos_tipodocumento_liquidacao = 2;
	public static final int documentostipos_tipodocumento_facturacaoliquidacao = 3;
	public static final int documentostipos_tipodocumento_devolucao = 4;

	// Portugal SAFT
	// tipos documentos (Field._tipodocumentosaft)
	public static final String[] documentostipos_tipodocumentosaft = {
			LabelVARS.documentostipos_tipodocumentosaft_opcao1,
			LabelVARS.documentostipos_tipodocumentosaft_opcao2,
			LabelVARS.documentostipos_tipodocumentosaft_opcao3,
			LabelVARS.documentostipos_tipodocumentosaft_opcao4,
			LabelVARS.documentostipos_tipodocumentosaft_opcao5,
			LabelVARS.documentostipos_tipodocumentosaft_opcao6,
			LabelVARS.documentostipos_tipodocumentosaft_opcao7,
			LabelVARS.documentostipos_tipodocumentosaft_opcao8,
			LabelVARS.documentostipos_tipodocumentosaft_opcao9 };

	/**
	 * Nine positions, 0 to 8, one for each label of documentostipos_tipodocumentosaft, with nenhum
	 * first at 0.
	 */
	public static final int documentostipos_tipodocumentosaft_nenhum = 0;
	public static final int documentostipos_tipodocumentosaft_factura = 1;
	public static final int documentostipos_tipodocumentosaft_notadebito = 2;
	public static final int documentostipos_tipodocumentosaft_notacredito = 3;
	public static final int documentostipos_tipodocumentosaft_vendadinheiro = 4;
	public static final int documentostipos_tipodocumentosaft_talaovenda = 5;
	public static final int documentostipos_tipodocumentosaft_talaodevolucao = 6;
	public static final int documentostipos_tipodocumentosaft_alienacaoactivos = 7;
	public static final int documentostipos_tipodocumentosaft_devolucaoactivos = 8;

	// Portugal SAFT
	// tipos entidades (entidade SAFT)
	public static final String[] entidadestipos_saftentidade = {
		LabelVARS.entidadestipos_saftentidade_opcao1,
		LabelVARS.entidadestipos_saftentidade_opcao2,
		LabelVARS.entidadestipos_saftentidade_opcao3 };

	/**
	 * Unlike entidadestipos_tipoentidade, this list starts with nenhuma at 0, so cliente is 1 here
	 * but 0 there. A value from one list must be converted, not copied, before it is used with the
	 * other.
	 */
	public static final int entidadestipos_saftentidade_nenhuma = 0;
	public static final int entidadestipos_saftentidade_cliente = 1;
	public static final int entidadestipos_saftentidade_fornecedor = 2;

	// tipos documentos (Field._tabela)
	public static final String[] documentostipos_tabela = {
			LabelVARS.artigosdocumentos, LabelVARS.entidadesdocumentos };

	/**
	 * documentostipos_tabela has only two entries, so artigosdocumentos is 0 here, while the same
	 * label sits at 2 in layouts_tabela and pesquisas_tabela.
	 */
	public static final int documentostipos_tabela_artigosdocumentos = 0;
	public static final int documentostipos_tabela_entidadesdocumentos = 1;

	// tipos documentos (Field._vias)
	public static final String[] documentostipos_vias = {
			LabelVARS.documentostipos_vias_opcao1,
			LabelVARS.documentostipos_vias_opcao2,
			LabelVARS.documentostipos_vias_opcao3,
			LabelVARS.documentostipos_vias_opcao4,
			LabelVARS.documentostipos_vias_opcao5,
			LabelVARS.documentostipos_vias_opcao6 };

	/**
	 * Six positions, 0 to 5, into documentostipos_vias, with nenhuma at 0 ahead of original at 1.
	 */
	public static final int documentostipos_vias_nenhuma = 0;
	public static final int documentostipos_vias_original = 1;
	public static final int documentostipos_vias_duplicado = 2;
	public static final int documentostipos_vias_triplicado = 3;
	public static final int documentostipos_vias_quadruplicado = 4;
	public static final int documentostipos_vias_quintuplicado = 5;

	// tipos documentos (Field._movimentaartigos)
	public static final String[] documentostipos_movimentaartigos = {
			LabelVARS.documentostipos_movimentaartigos_opcao1,
			LabelVARS.documentostipos_movimentaartigos_opcao2,
			LabelVARS.documentostipos_movimentaartigos_opcao3,
			LabelVARS.documentostipos_movimentaartigos_opcao4 };

	/**
	 * Four positions into documentostipos_movimentaartigos; saidaentrada is its own value, 3, the
	 * last label.
	 */
	public static final int documentostipos_movimentaartigos_naomovimenta = 0;
	public static final int documentostipos_movimentaartigos_saida = 1;
	public static final int documentostipos_movimentaartigos_entrada = 2;
	public static final int documentostipos_movimentaartigos_saidaentrada = 3;

	// tipos documentos (Field._stockartigos)
	public static final String[] documentostipos_stockartigos = {
			LabelVARS.documentostipos_stockartigos_opcao1,
			LabelVARS.documentostipos_stockartigos_opcao2,
			LabelVARS.documentostipos_stockartigos_opcao3,
			LabelVARS.documentostipos_stockartigos_opcao4 };

	/**
	 * artigosmovimentos_tipostock is assigned this same array, not a copy, so these four values
	 * index that list too, and a change to an element here shows there.
	 */
	public static final int documentostipos_stockartigos_stockreal = 0;
	public static final int documentostipos_stockartigos_stockexterior = 1;
	public static final int documentostipos_stockartigos_stockencomendado = 2;
	public static final int documentostipos_stockartigos_stockreservado = 3;

	// tipos documentos (Field._movimentaproducao)
	public static final String[] documentostipos_movimentaproducao = {
			LabelVARS.documentostipos_movimentaproducao_opcao1,
			LabelVARS.documentostipos_movimentaproducao_opcao2,
			LabelVARS.documentostipos_movimentaproducao_opcao3 };

	/**
	 * Three positions into documentostipos_movimentaproducao; unlike movimentaartigos, it has no
	 * combined saida and entrada value.
	 */
	public static final int documentostipos_movimentaproducao_naomovimenta = 0;
	public static final int documentostipos_movimentaproducao_saida = 1;
	public static final int documentostipos_movimentaproducao_entrada = 2;

	// tipos documentos (Field._movimentaentidades)
	public static final String[] documentostipos_movimentaentidades = {
			LabelVARS.documentostipos_movimentaentidades_opcao1,
			LabelVARS.documentostipos_movimentaentidades_opcao2,
			LabelVARS.documentostipos_movimentaentidades_opcao3,
			LabelVARS.documentostipos_movimentaentidades_opcao4 };

	/**
	 * Same four-value shape as the articles setting, here for documentostipos_movimentaentidades:
	 * naomovimenta 0, debito 1, credito 2, debitocredito 3.
	 */
	public static final int documentostipos_movimentaentidades_naomovimenta = 0;
	public static final int documentostipos_movimentaentidades_debito = 1;
	public static final int documentostipos_movimentaentidades_credito = 2;
	public static final int documentostipos_movimentaentidades_debitocredito = 3;

	// tipos documentos (Field._saldoentidades)
	public static final String[] documentostipos_saldoentidades = {
			LabelVARS.documentostipos_saldoentidades_opcao1,
			LabelVARS.documentostipos_saldoentidades_opcao2 };

	/**
	 * entidadesmovimentos_tiposaldo refers to this array by simple name, which Java allows only
	 * because documentostipos_saldoentidades is declared earlier; moving that alias above it would
	 * not compile. Both names share one array, so saldoreal 0 and saldopendente 1 apply to both.
	 */
	public static final int documentostipos_saldoentidades_saldoreal = 0;
	public static final int documentostipos_saldoentidades_saldopendente = 1;

	// tipos documentos (Field._movimentabancos)
	public static final String[] documentostipos_movimentabancos = {
		LabelVARS.documentostipos_movimentabancos_opcao1,
		LabelVARS.documentostipos_movimentabancos_opcao2,
		LabelVARS.documentostipos_movimentabancos_opcao3,
		LabelVARS.documentostipos_movimentabancos_opcao4 };

	/**
	 * documentostipos_movimentabancos repeats the movimentaentidades values, so debito is 1 in
	 * both lists.
	 */
	public static final int documentostipos_movimentabancos_naomovimenta = 0;
	public static final int documentostipos_movimentabancos_debito = 1;
	public static final int documentostipos_movimentabancos_credito = 2;
	public static final int documentostipos_movimentabancos_debitocredito = 3;

	// tipos documentos (Field._tipocarregamento)
	public static final String[] documentostipos_tipocarregamento = {
			LabelVARS.documentostipos_tipocarregamento_opcao1,
			LabelVARS.documentostipos_tipocarregamento_opcao2,
			LabelVARS.documentostipos_tipocarregamento_opcao3 };

	/**
	 * Positions 0 to 2 into documentostipos_tipocarregamento, starting with nenhum.
	 */
	public static final int documentostipos_tipocarregamento_nenhum = 0;
	public static final int documentostipos_tipocarregamento_simples = 1;
	public static final int documentostipos_tipocarregamento_completo = 2;

	// ----------------------------------------

	// tipos documentos (Field._tipomercado)
	public static final String[] documentostipos_tipomercado = {
			LabelVARS.documentostipos_tipomercado_opcao1,
			LabelVARS.documentostipos_tipomercado_opcao2 };

	/**
	 * nacional is position 0 and estrangeiro is position 1 of documentostipos_tipomercado.
	 */
	public static final int documentostipos_tipomercado_nacional = 0;
	public static final int documentostipos_tipomercado_estrangeiro = 1;

	// tipos documentos (Field._documentopos)
	public static final String[] documentostipos_documentopos = {
			LabelVARS.documentostipos_documentopos_opcao1,
			LabelVARS.documentostipos_documentopos_opcao2 };

	/**
	 * nao is 0 and sim is 1 in documentostipos_documentopos.
	 */
	public static final int documentostipos_documentopos_nao = 0;
	public static final int documentostipos_documentopos_sim = 1;

	// tipos documentos (Field._arredondatotais)
	public static final String[] documentostipos_arredondatotais = {
			LabelVARS.documentostipos_arredondatotais_opcao1,
			LabelVARS.documentostipos_arredondatotais_opcao2 };

	/**
	 * Positions into documentostipos_arredondatotais; naoarredonda is the first label.
	 */
	public static final int documentostipos_arredondatotais_naoarredonda = 0;
	public static final int documentostipos_arredondatotais_arredonda = 1;

	// -----------------------------------------------------------------------------------------
	// actualizaçao de preços

	// tipos documentos (Field._actualizaprecosvenda)
	public static final String[] documentostipos_actualizaprecosvenda = {
			LabelVARS.documentostipos_actualizaprecosvenda_opcao1,
			LabelVARS.documentostipos_actualizaprecosvenda_opcao2,
			LabelVARS.documentostipos_actualizaprecosvenda_opcao3 };

	/**
	 * Values for documentostipos_actualizaprecosvenda start at naoactualiza 0 and rise by one in
	 * declaration order.
	 */
	public static final int documentostipos_actualizaprecosvenda_naoactualiza = 0;
	public static final int documentostipos_actualizaprecosvenda_actualizasempre = 1;
	public static final int documentostipos_actualizaprecosvenda_actualizaaumentou = 2;
	public static final int documentostipos_actualizaprecosvenda_actualizamargens = 3;

	// tipos documentos (Field._arredondaprecosvenda)
	public static final String[] documentostipos_arredondaprecosvenda = {
			LabelVARS.documentostipos_arredondaprecosvenda_opcao1,
			LabelVARS.documentostipos_arredondaprecosvenda_opcao2 };

	/**
	 * naoarredonda 0 and arredonda 1 index documentostipos_arredondaprecosvenda, the rounding list
	 * declared after the sale price setting.
	 */
	public static final int documentostipos_arredondaprecosvenda_naoarredonda = 0;
	public static final int documentostipos_arredondaprecosvenda_arredonda = 1;

	// -----------------------------------------------------------------------------------------

	// tipos documentos (Field._actualizaprecoscusto)
	public static final String[] documentostipos_actualizaprecoscusto = {
			LabelVARS.documentostipos_actualizaprecoscusto_opcao1,
			LabelVARS.documentostipos_actualizaprecoscusto_opcao2,
			LabelVARS.documentostipos_actualizaprecoscusto_opcao3,
			LabelVARS.documentostipos_actualizaprecoscusto_opcao4 };

	/**
	 * Four positions into documentostipos_actualizaprecoscusto; pcmupc is declared as its own
	 * value, 3, after pcm 1 and upc 2.
	 */
	public static final int documentostipos_actualizaprecoscusto_naoactualiza = 0;
	public static final int documentostipos_actualizaprecoscusto_pcm = 1;
	public static final int documentostipos_actualizaprecoscusto_upc = 2;
	public static final int documentostipos_actualizaprecoscusto_pcmupc = 3;

	// tipos documentos (Field._arredondaprecoscusto)
	public static final String[] documentostipos_arredondaprecoscusto = {
			LabelVARS.documentostipos_arredondaprecoscusto_opcao1,
			LabelVARS.documentostipos_arredondaprecoscusto_opcao2 };

	/**
	 * Same naoarredonda then arredonda order, 0 then 1, for documentostipos_arredondaprecoscusto.
	 */
	public static final int documentostipos_arredondaprecoscusto_naoarredonda = 0;
	public static final int documentostipos_arredondaprecoscusto_arredonda = 1;

	// ------------------------------------------------------------------------------
	// Utilizadores / Parâmetros

	// utilizadores (Field._estado, Field.estado)
	public static final String[] utilizadores_estado = {
			LabelVARS.utilizadores_estado_opcao1,
			LabelVARS.utilizadores_estado_opcao2 };

	/**
	 * Positions into utilizadores_estado: inactivo comes first at 0 and activo is at 1.
	 */
	public static final int utilizadores_estado_inactivo = 0;
	public static final int utilizadores_estado_activo = 1;

	// utilizadores (Field._tipo, Field.tipo)
	public static final String[] utilizadores_tipo = {
			LabelVARS.utilizadores_tipo_opcao1,
			LabelVARS.utilizadores_tipo_opcao2 };

	/**
	 * gestor is 0 and normal is 1 in utilizadores_tipo.
	 */
	public static final int utilizadores_tipo_gestor = 0;
	public static final int utilizadores_tipo_normal = 1;

	// utilizadores (Field._tabela, Field.tabela)
	public static final String[] utilizadoresfiltros_tabela = {
			LabelVARS.artigos, LabelVARS.artigosmovimentos,
			LabelVARS.artigosdocumentos, LabelVARS.entidades,
			LabelVARS.entidadesmovimentos, LabelVARS.entidadesdocumentos };

	/**
	 * utilizadoresfiltros_tabela has the six-label layout of pesquisas_tabela, so entidades sits
	 * at 3 here as well, not at 4 as in layouts_tabela.
	 */
	public static final int utilizadoresfiltros_tabela_artigosficheiro = 0;
	public static final int utilizadoresfiltros_tabela_artigosmovimentos = 1;
	public static final int utilizadoresfiltros_tabela_artigosdocumentos = 2;
	public static final int utilizadoresfiltros_tabela_entidadesficheiro = 3;
	public static final int utilizadoresfiltros_tabela_entidadesmovimentos = 4;
	public static final int utilizadoresfiltros_tabela_entidadesdocumentos = 5;

	// ------------------------------------------------------------------------------
	// Logs

	// logs (Field._tipo, Field.tipo)
	public static final String[] logs_tipo = { "" };

	// ------------------------------------------------------------------------------
	// Dossier Fiscal

	// códigos iva (Field._tipotaxa)
	public static final String[] codigosiva_tipotaxa = {
		LabelVARS.codigosiva_tipotaxa_opcao1,
		LabelVARS.codigosiva_tipotaxa_opcao2,
		LabelVARS.codigosiva_tipotaxa_opcao3,
		LabelVARS.codigosiva_tipotaxa_opcao4,
		LabelVARS.codigosiva_tipotaxa_opcao5 };

	/**
	 * Five positions, 0 to 4, into codigosiva_tipotaxa, from normal through outras.
	 */
	public static final int codigosiva_tipotaxa_normal = 0;
	public static final int codigosiva_tipotaxa_reduzida = 1;
	public static final int codigosiva_tipotaxa_intermedia = 2;
	public static final int codigosiva_tipotaxa_isenta = 3;
	public static final int codigosiva_tipotaxa_outras = 4;

	// códigos iva (Field._espacofiscal)
	public static final String[] codigosiva_espacofiscal = {
		LabelVARS.codigosiva_espacofiscal_opcao1,
		LabelVARS.codigosiva_espacofiscal_opcao2,
		LabelVARS.codigosiva_espacofiscal_opcao3,
		LabelVARS.codigosiva_espacofiscal_opcao4 };

	/**
	 * Four positions into codigosiva_espacofiscal, with continente first at 0.
	 */
	public static final int codigosiva_espacofiscal_continente = 0;
	public static final int codigosiva_espacofiscal_madeira = 1;
	public static final int codigosiva_espacofiscal_acores = 2;
	public static final int codigosiva_espacofiscal_outros = 3;

	// métodos de transporte (Field._tipo)
	public static final String[] metodostransporte_tipo = {
		LabelVARS.metodostransporte_tipo_opcao1,
		LabelVARS.metodostransporte_tipo_opcao2,
		LabelVARS.metodostransporte_tipo_opcao3,
		LabelVARS.metodostransporte_tipo_opcao4 };

	/**
	 * Four positions into metodostransporte_tipo, from maritimo at 0 through ferroviario at 3.
	 */
	public static final int metodostransporte_tipo_maritimo = 0;
	public static final int metodostransporte_tipo_aereo = 1;
	public static final int metodostransporte_tipo_rodoviario = 2;
	public static final int metodostransporte_tipo_ferroviario = 3;

	// ------------------------------------------------------------------------------
	// Dossier RH

	// vendedores (Field._estado)
	public static final String[] vendedores_estado = {
			LabelVARS.vendedores_estado_opcao1,
			LabelVARS.vendedores_estado_opcao2 };

	/**
	 * vendedores_estado keeps the inactivo 0, activo 1 order used by utilizadores_estado and
	 * entidades_estado.
	 */
	public static final int vendedores_estado_inactivo = 0;
	public static final int vendedores_estado_activo = 1;

	// funcionarios (Field._tipo)
	public static final String[] funcionarios_tipo = {
			LabelVARS.funcionarios_tipo_opcao1,
			LabelVARS.funcionarios_tipo_opcao2 };

	/**
	 * funcionarios_tipo uses the same inactivo 0, activo 1 values under tipo names.
	 */
	public static final int funcionarios_tipo_inactivo = 0;
	public static final int funcionarios_tipo_activo = 1;

	// ------------------------------------------------------------------------------
	// Dossier Artigo

	// artigos (Field.tipo, Field._tipo)
	public static final String[] artigos_tipo = { LabelVARS.artigos_tipo_opcao1,
			LabelVARS.artigos_tipo_opcao2, LabelVARS.artigos_tipo_opcao3 };

	/**
	 * Three positions into artigos_tipo: produto 0, servico 1, imposto 2.
	 */
	public static final int artigos_tipo_produto = 0;
	public static final int artigos_tipo_servico = 1;
	public static final int artigos_tipo_imposto = 2;

	// artigos (Field.tipocusto, Field._tipocusto)
	public static final String[] artigos_tipocusto = {
			LabelVARS.artigos_tipocusto_opcao1,
			LabelVARS.artigos_tipocusto_opcao2 };

	/**
	 * acumulado 0 and producao 1 index artigos_tipocusto.
	 */
	public static final int artigos_tipocusto_acumulado = 0;
	public static final int artigos_tipocusto_producao = 1;

	// artigos (Field.gestaostock, Field._gestaostock)
	public static final String[] artigos_gestaostock = {
			LabelVARS.artigos_gestaostock_opcao1,
			LabelVARS.artigos_gestaostock_opcao2,
			LabelVARS.artigos_gestaostock_opcao3 };

	/**
	 * Three positions into artigos_gestaostock, 0 to 2, with names as declared.
	 */
	public static final int artigos_gestaostock_simplificada = 0;
	public static final int artigos_gestaostock_tamahos = 1;
	public static final int artigos_gestaostock_tamanhoscores = 2;

	// artigos (Field.botao, Field._botao)
	public static final String[] artigos_botao = { LabelVARS.artigos_botao_opcao1,
			LabelVARS.artigos_botao_opcao2 };

	/**
	 * nao is 0 and sim is 1 in artigos_botao.
	 */
	public static final int artigos_botao_nao = 0;
	public static final int artigos_botao_sim = 1;

	// artigos (Field.estado, Field._estado)
	public static final String[] artigos_estado = {
			LabelVARS.artigos_estado_opcao1,
			LabelVARS.artigos_estado_opcao2 };

	/**
	 * artigos_estado puts inactivo at 0 and activo at 1, the order shared with utilizadores_estado
	 * and entidades_estado.
	 */
	public static final int artigos_estado_estado_inactivo = 0;
	public static final int artigos_estado_estado_activo = 1;

	// ------------------------------------------------------------------------------
	// Dossier Movimentos

	// artigos movimentos (Field.tipostock, Field._tipostock)
	public static final String[] artigosmovimentos_tipostock = documentostipos_stockartigos;

	// artigos movimentos (Field.estado, Field._estado)
	public static final String[] artigosmovimentos_estado = {
			LabelVARS.artigosmovimentos_estado_opcao1,
			LabelVARS.artigosmovimentos_estado_opcao2 };

	/**
	 * aberto 0 and fechado 1 index artigosmovimentos_estado, a list separate from the stock alias
	 * declared just above.
	 */
	public static final int artigosmovimentos_estado_aberto = 0;
	public static final int artigosmovimentos_estado_fechado = 1;

	// ------------------------------------------------------------------------------
	// Dossier Doc

	// entidades (tipo de preço)
	public static final String[] entidades_tipopreco = {
			LabelVARS.entidades_tipopreco_opcao1,
			LabelVARS.entidades_tipopreco_opcao2 };

	/**
	 * artigo 0 and ultimo 1 index entidades_tipopreco.
	 */
	public static final int entidades_tipopreco_artigo = 0;
	public static final int entidades_tipopreco_ultimo = 1;

	// entidades (Field.retencao, Field._retencao)
	public static final String[] entidades_retencao = {
			LabelVARS.entidades_retencao_opcao1,
			LabelVARS.entidades_retencao_opcao2 };

	/**
	 * naosujeito is 0 and sujeito is 1 in entidades_retencao.
	 */
	public static final int entidades_retencao_naosujeito = 0;
	public static final int entidades_retencao_sujeito = 1;

	// entidades (Field.tipoiva, Field._tipoiva)
	public static final String[] entidades_tipoiva = {
			LabelVARS.entidades_tipoiva_opcao1,
			LabelVARS.entidades_tipoiva_opcao2 };

	/**
	 * artigo 0 and fixo 1 index entidades_tipoiva. The name artigo also appears in
	 * entidades_tipopreco with the same value, but the two constants index different arrays.
	 */
	public static final int entidades_tipoiva_artigo = 0;
	public static final int entidades_tipoiva_fixo = 1;

	// entidades (Field.sendmail, Field._sendmail)
	public static final String[] entidades_sendmail = {
			LabelVARS.entidades_sendmail_opcao1,
			LabelVARS.entidades_sendmail_opcao2 };

	/**
	 * naoenvia 0 and envia 1 index entidades_sendmail, a list separate from parametros_sendmail
	 * although both have two entries.
	 */
	public static final int entidades_sendmail_naoenvia = 0;
	public static final int entidades_sendmail_envia = 1;

	// entidades (Field.estado, Field._estado)
	public static final String[] entidades_estado = {
			LabelVARS.entidades_estado_opcao1,
			LabelVARS.entidades_estado_opcao2 };

	/**
	 * inactivo is 0 and activo is 1 in entidades_estado.
	 */
	public static final int entidades_estado_inactivo = 0;
	public static final int entidades_estado_activo = 1;

	// entidades documentos (Field.estado, Field._estado)
	public static final String[] entidadesdocumentos_estado = {
		LabelVARS.entidadesdocumentos_estado_opcao1,
		LabelVARS.entidadesdocumentos_estado_opcao2 };

	/**
	 * normal is 0 and anulado is 1 in entidadesdocumentos_estado.
	 */
	public static final int entidadesdocumentos_estado_normal = 0;
	public static final int entidadesdocumentos_estado_anulado = 1;

	// entidades movimentos (Field.tiposaldo, Field._tiposaldo)
	public static final String[] entidadesmovimentos_tiposaldo = documentostipos_saldoentidades;

	// entidades movimentos (Field.estado, Field._estado)
	public static final String[] entidadesmovimentos_estado = {
		LabelVARS.entidadesmovimentos_estado_opcao1,
		LabelVARS.entidadesmovimentos_estado_opcao2 };

	/**
	 * aberto 0 and fechado 1 index entidadesmovimentos_estado: the same values as
	 * artigosmovimentos_estado, over a different array.
	 */
	public static final int entidadesmovimentos_estado_aberto = 0;
	public static final int entidadesmovimentos_estado_fechado = 1;

	// ------------------------------------------------------------------------------

	/**
	 * Devolve, por reflexão, o array de opções com o nome indicado.
	 */
	public static String[] getField(String fieldName) {

		// The name is a Java field name of this class, such as "utilizadores_estado". The cast to
		// String[] is checked at run time, so if the lookup yields a value of another type, such
		// as one of the int constants, a ClassCastException is thrown. A null result passes
		// through the cast as null.
		return (String[]) ClassAccess.getField(ComboVARS.class, fieldName);
	}

}
