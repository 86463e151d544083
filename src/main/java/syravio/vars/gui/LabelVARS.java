/*
 * Turns label keys into user-interface text once and keeps the results as public static final
 * constants that the rest of the program reads by name. Single texts come from Labels.getLabel and
 * per-field label sets come from Labels.getLabelArray. A few entries join a looked-up text with
 * fixed keyboard-shortcut text, either appended to the string or stored as a second array element.
 * Every initializer runs in declaration order the first time any member of the class is touched,
 * so that first access pays for every lookup at once. getField and getFieldArray fetch a constant
 * through ClassAccess by the string name of its field, for callers that only know that name at run
 * time.
 */
package syravio.vars.gui;

import org.dma.utils.java.klass.ClassAccess;

import syravio.core.language.Labels;

/**
 * The class has no instance state: every member is static and is reached through the class name.
 * The values are final and computed once, so whatever Labels returns while the class initialises
 * is what the program sees until the JVM exits. A later change in the label source does not reach
 * these fields. If any single lookup throws during initialisation, the class fails to initialise,
 * and every later use of any constant or method here fails too. A failure in one key's lookup
 * therefore blocks access to all of the text, not just the entry for that key.
 */
public class LabelVARS {

	/**
	 * These first five texts use keys with no group prefix. Almost every field in the class passes
	 * its own name as the key, so the field name, the label key and the name accepted by getField
	 * are the same string. Renaming a field leaves its key literal untouched, so the two drift
	 * apart. Callers that look the field up by name through getField then stop finding it, and no
	 * compile error warns of it. Keep the literal, the field name and every string-built lookup in
	 * step when editing any entry.
	 */
	public static final String lingua = Labels.getLabel("lingua");
	public static final String nomeprojecto = Labels.getLabel("nomeprojecto");
	public static final String copialicenciada = Labels.getLabel("copialicenciada");
	public static final String licencademo = Labels.getLabel("licencademo");
	public static final String licencafree = Labels.getLabel("licencafree");

	/**
	 * The licence window group makes seventeen lookups in all: one window title, then tab1 and the
	 * seven field texts listed after it, then tab2 and its seven field texts. The grouping exists
	 * only in source order, because nothing in this class links a tab constant to the constants
	 * that follow it. Moving a line inside the group changes nothing at run time. The initializers
	 * never read one another, so their relative order does not change any value either.
	 */
	public static final String licencas_window = Labels.getLabel("licencas_window");
	public static final String licencas_tab1   = Labels.getLabel("licencas_tab1");
	/**
	 * These seven texts and the seven after licencas_tab2 are plain strings read with getLabel.
	 * getField is the matching lookup for them, and getFieldArray would fail its String[] cast on
	 * them. For example, getField("licencas_nif") returns the same object as the licencas_nif
	 * constant, while getFieldArray("licencas_nif") throws ClassCastException, because the stored
	 * object is a String.
	 */
	public static final String licencas_id             = Labels.getLabel("licencas_id");
	public static final String licencas_data           = Labels.getLabel("licencas_data");
	public static final String licencas_certificacao   = Labels.getLabel("licencas_certificacao");
	public static final String licencas_tipo           = Labels.getLabel("licencas_tipo");
	public static final String licencas_parceiro       = Labels.getLabel("licencas_parceiro");
	public static final String licencas_validade       = Labels.getLabel("licencas_validade");
	public static final String licencas_codigo         = Labels.getLabel("licencas_codigo");
	/**
	 * The second licence tab caption sits between the two field lists only by source position. A
	 * caller that builds the name "licencas_tab" plus a number gets a value only for 1 and 2 here.
	 * Any other number names no field in this class, and what happens then depends on how
	 * ClassAccess treats an unknown name.
	 */
	public static final String licencas_tab2      = Labels.getLabel("licencas_tab2");
	public static final String licencas_nome           = Labels.getLabel("licencas_nome");
	public static final String licencas_morada         = Labels.getLabel("licencas_morada");
	public static final String licencas_codigopostal   = Labels.getLabel("licencas_codigopostal");
	public static final String licencas_nif            = Labels.getLabel("licencas_nif");
	public static final String licencas_telefone       = Labels.getLabel("licencas_telefone");
	public static final String licencas_fax            = Labels.getLabel("licencas_fax");
	public static final String licencas_email          = Labels.getLabel("licencas_email");  

	/**
	 * The login group spans twenty-nine consecutive constants, all single strings. It holds the
	 * window title, four entry texts, certification and version texts, six numbered tab captions,
	 * four licence texts, a key-file text and a nested login_empresas block. Like the rest of the
	 * class, each one is looked up once while the class initialises and never again, so a change
	 * to login text in the label source needs a fresh start of the program before it shows.
	 */
	public static final String login_window            = Labels.getLabel("login_window");
	public static final String login_utilizador        = Labels.getLabel("login_utilizador");
	public static final String login_password          = Labels.getLabel("login_password");
	public static final String login_projecto          = Labels.getLabel("login_projecto");
	public static final String login_deposito          = Labels.getLabel("login_deposito");
	public static final String login_certificacao      = Labels.getLabel("login_certificacao");
	public static final String login_versao            = Labels.getLabel("login_versao");
	/**
	 * The six tab captions are numbered consecutively from 1 to 6 with no gap. A name built as
	 * "login_tab" + n therefore resolves through getField for n from 1 to 6. Adding a seventh tab
	 * means adding a login_tab7 constant here and a matching key in the label source. Neither is
	 * created automatically from the other.
	 */
	public static final String login_tab1              = Labels.getLabel("login_tab1");
	public static final String login_tab2              = Labels.getLabel("login_tab2");
	public static final String login_tab3              = Labels.getLabel("login_tab3");
	public static final String login_tab4              = Labels.getLabel("login_tab4");
	public static final String login_tab5              = Labels.getLabel("login_tab5");
	public static final String login_tab6              = Labels.getLabel("login_tab6");
	/**
	 * These five texts are single strings, like the rest of the login group. Their keys combine a
	 * common prefix with licenca_ or chave_ segments, which groups them by name only. No code here
	 * treats them differently from the other login texts.
	 */
	public static final String login_licenca_ficheiro  = Labels.getLabel("login_licenca_ficheiro");
	public static final String login_licenca_codigo    = Labels.getLabel("login_licenca_codigo");
	public static final String login_licenca_tipo      = Labels.getLabel("login_licenca_tipo");
	public static final String login_licenca_titular   = Labels.getLabel("login_licenca_titular");
	public static final String login_chave_ficheiro    = Labels.getLabel("login_chave_ficheiro");
	/**
	 * The login_empresas keys form a nested block: a title, tab1 followed by three field texts,
	 * then tab2 followed by five field texts, nine lookups in all. The nesting shows only in the
	 * key prefix and the source order. Nothing in the class enforces it, so a caller must know
	 * which captions belong under which tab.
	 */
	public static final String login_empresas          = Labels.getLabel("login_empresas");
	public static final String login_empresas_tab1     = Labels.getLabel("login_empresas_tab1");
	public static final String login_empresas_nome     = Labels.getLabel("login_empresas_nome");
	public static final String login_empresas_obs      = Labels.getLabel("login_empresas_obs");
	public static final String login_empresas_data     = Labels.getLabel("login_empresas_data");
	public static final String login_empresas_tab2     = Labels.getLabel("login_empresas_tab2");
	public static final String login_empresas_driver   = Labels.getLabel("login_empresas_driver");
	public static final String login_empresas_host     = Labels.getLabel("login_empresas_host");
	public static final String login_empresas_basedados= Labels.getLabel("login_empresas_basedados");
	public static final String login_empresas_utilizador = Labels.getLabel("login_empresas_utilizador");
	public static final String login_empresas_password   = Labels.getLabel("login_empresas_password");

	/**
	 * Three single texts share the update_ prefix. They follow the same once-only lookup as every
	 * other constant, so they hold the text as it stood when the class first loaded, even if the
	 * label source is replaced during an update run.
	 */
	public static final String update_versao = Labels.getLabel("update_versao");
	public static final String update_plataforma = Labels.getLabel("update_plataforma");
	public static final String update_pasta = Labels.getLabel("update_pasta");
	
	/**
	 * Seven toolbar texts share the birt_toolbar_ prefix and are plain strings. Unlike the
	 * operacao_ entries further down, none carries a shortcut suffix. A caller wanting a key hint
	 * beside one of them has to add it itself, because no array form exists for these.
	 */
	public static final String birt_toolbar_guardar = Labels.getLabel("birt_toolbar_guardar");
	public static final String birt_toolbar_anular  = Labels.getLabel("birt_toolbar_anular");
	public static final String birt_toolbar_refazer = Labels.getLabel("birt_toolbar_refazer");
	public static final String birt_toolbar_cortar  = Labels.getLabel("birt_toolbar_cortar");
	public static final String birt_toolbar_copiar  = Labels.getLabel("birt_toolbar_copiar");
	public static final String birt_toolbar_colar   = Labels.getLabel("birt_toolbar_colar");
	public static final String birt_toolbar_apagar  = Labels.getLabel("birt_toolbar_apagar");

	/**
	 * Thirteen plain strings share the birt_report_ prefix. All of them are read with getLabel, so
	 * getField, not getFieldArray, is the lookup that matches them. Any text that a report needs
	 * under one of these keys must exist in the label source before the class loads, since the
	 * lookup is not repeated later.
	 */
	public static final String birt_report_formatonumerico  = Labels.getLabel("birt_report_formatonumerico");
	public static final String birt_report_formatodata         = Labels.getLabel("birt_report_formatodata");
	public static final String birt_report_nomeprojecto     = Labels.getLabel("birt_report_nomeprojecto");
	public static final String birt_report_versaoprojecto   = Labels.getLabel("birt_report_versaoprojecto");
	public static final String birt_report_titulo           = Labels.getLabel("birt_report_titulo");
	public static final String birt_report_vias             = Labels.getLabel("birt_report_vias");
	public static final String birt_report_filtro           = Labels.getLabel("birt_report_filtro");
	public static final String birt_report_datainicial      = Labels.getLabel("birt_report_datainicial");
	public static final String birt_report_datafinal        = Labels.getLabel("birt_report_datafinal");
	public static final String birt_report_licenca          = Labels.getLabel("birt_report_licenca");
	public static final String birt_report_datacriacao      = Labels.getLabel("birt_report_datacriacao");
	public static final String birt_report_total            = Labels.getLabel("birt_report_total");
	public static final String birt_report_mensagem         = Labels.getLabel("birt_report_mensagem");

	/**
	 * Two single texts, desktop_menu and desktop_browser, share the desktop_ prefix. They are read
	 * once while the class initialises, in declaration order, like every constant here.
	 */
	public static final String desktop_menu    = Labels.getLabel("desktop_menu");
	public static final String desktop_browser = Labels.getLabel("desktop_browser");

	/**
	 * Nine toolbar texts fill lines in a row, all single strings without shortcut text. They
	 * differ from birt_toolbar_ only by key prefix. Keep the prefixes distinct when adding
	 * entries, because getField resolves the exact field name given and has no notion of groups.
	 */
	public static final String toolbar_preferencias     = Labels.getLabel("toolbar_preferencias");
	public static final String toolbar_cleanworkspace   = Labels.getLabel("toolbar_cleanworkspace");
	public static final String toolbar_resetworkspace   = Labels.getLabel("toolbar_resetworkspace");
	public static final String toolbar_actualizar       = Labels.getLabel("toolbar_actualizar");
	public static final String toolbar_licencas         = Labels.getLabel("toolbar_licencas");
	public static final String toolbar_debug            = Labels.getLabel("toolbar_debug");
	public static final String toolbar_consola          = Labels.getLabel("toolbar_consola");
	public static final String toolbar_ajuda            = Labels.getLabel("toolbar_ajuda");
	public static final String toolbar_sair             = Labels.getLabel("toolbar_sair");

	/**
	 * Two menu bar texts follow the usual pattern of field name equal to key. They are the only
	 * members with the menubar_ prefix, so a name built from that prefix resolves only for
	 * ficheiro and ajuda.
	 */
	public static final String menubar_ficheiro         = Labels.getLabel("menubar_ficheiro");
	public static final String menubar_ajuda            = Labels.getLabel("menubar_ajuda");

	/**
	 * The parameters menu has one header text and seven item texts. Each item key is the header
	 * key, an underscore and an item word, so a caller can form an item's field name as
	 * "menu_parametros_" + word and resolve it with getField. Items exist only for the seven words
	 * present, and any other word names no field.
	 */
	public static final String menu_parametros                       = Labels.getLabel("menu_parametros");
	public static final String menu_parametros_empresa               = Labels.getLabel("menu_parametros_empresa");
	public static final String menu_parametros_layouts               = Labels.getLabel("menu_parametros_layouts");
	public static final String menu_parametros_pesquisas             = Labels.getLabel("menu_parametros_pesquisas");
	public static final String menu_parametros_templates             = Labels.getLabel("menu_parametros_templates");
	public static final String menu_parametros_entidades             = Labels.getLabel("menu_parametros_entidades");
	public static final String menu_parametros_documentos            = Labels.getLabel("menu_parametros_documentos");
	public static final String menu_parametros_utilizadores          = Labels.getLabel("menu_parametros_utilizadores");

	/**
	 * The tables menu nests three levels in its key names: menu_tabelas, then a sub-header such as
	 * menu_tabelas_artigos, then items under that sub-header. It holds twenty-five constants: the
	 * top header, an artigos sub-header with ten items, an entidades sub-header with eight and a
	 * bancos sub-header with three. The nesting shows only in names and order. Nothing here lists
	 * the children of a header.
	 */
	public static final String menu_tabelas                            = Labels.getLabel("menu_tabelas");
	public static final String menu_tabelas_artigos                    = Labels.getLabel("menu_tabelas_artigos");
	public static final String menu_tabelas_artigos_armazens           = Labels.getLabel("menu_tabelas_artigos_armazens");
	public static final String menu_tabelas_artigos_codigosiva         = Labels.getLabel("menu_tabelas_artigos_codigosiva");
	public static final String menu_tabelas_artigos_isencoesiva        = Labels.getLabel("menu_tabelas_artigos_isencoesiva");
	public static final String menu_tabelas_artigos_retencoes          = Labels.getLabel("menu_tabelas_artigos_retencoes");
	public static final String menu_tabelas_artigos_unidadesmedida     = Labels.getLabel("menu_tabelas_artigos_unidadesmedida");
	public static final String menu_tabelas_artigos_grupos             = Labels.getLabel("menu_tabelas_artigos_grupos");
	public static final String menu_tabelas_artigos_familias           = Labels.getLabel("menu_tabelas_artigos_familias");
	public static final String menu_tabelas_artigos_tamanhos           = Labels.getLabel("menu_tabelas_artigos_tamanhos");
	public static final String menu_tabelas_artigos_cores              = Labels.getLabel("menu_tabelas_artigos_cores");
	public static final String menu_tabelas_artigos_precarios          = Labels.getLabel("menu_tabelas_artigos_precarios");
	public static final String menu_tabelas_entidades                  = Labels.getLabel("menu_tabelas_entidades");
	public static final String menu_tabelas_entidades_condicoespagamento = Labels.getLabel("menu_tabelas_entidades_condicoespagamento");
	public static final String menu_tabelas_entidades_metodospagamento   = Labels.getLabel("menu_tabelas_entidades_metodospagamento");
	public static final String menu_tabelas_entidades_condicoesentrega   = Labels.getLabel("menu_tabelas_entidades_condicoesentrega");
	public static final String menu_tabelas_entidades_metodostransporte  = Labels.getLabel("menu_tabelas_entidades_metodostransporte");
	public static final String menu_tabelas_entidades_codigospostais     = Labels.getLabel("menu_tabelas_entidades_codigospostais");
	public static final String menu_tabelas_entidades_paises             = Labels.getLabel("menu_tabelas_entidades_paises");
	public static final String menu_tabelas_entidades_vendedores         = Labels.getLabel("menu_tabelas_entidades_vendedores");
	public static final String menu_tabelas_entidades_funcionarios       = Labels.getLabel("menu_tabelas_entidades_funcionarios");
	public static final String menu_tabelas_bancos                       = Labels.getLabel("menu_tabelas_bancos");
	public static final String menu_tabelas_bancos_contasbancarias       = Labels.getLabel("menu_tabelas_bancos_contasbancarias");
	public static final String menu_tabelas_bancos_tiposmovimento        = Labels.getLabel("menu_tabelas_bancos_tiposmovimento");
	public static final String menu_tabelas_bancos_moedas                = Labels.getLabel("menu_tabelas_bancos_moedas");
	
	/**
	 * The maps menu holds a header and a single item. Its item suffix, saft, matches no other menu
	 * group in this class, so it stands alone under the menu_mapas prefix.
	 */
	public static final String menu_mapas                   = Labels.getLabel("menu_mapas");
	public static final String menu_mapas_saft              = Labels.getLabel("menu_mapas_saft");

	/**
	 * Two parallel menu blocks, artigos and entidades, each hold a header and the same four item
	 * suffixes: registo, ficheiro, movimentos and documentos. Ten constants result. Because the
	 * suffixes match, a caller can build "menu_" + block + "_" + suffix for either block and find
	 * a field for every combination of those two blocks and four suffixes.
	 */
	public static final String menu_artigos              = Labels.getLabel("menu_artigos");
	public static final String menu_artigos_registo      = Labels.getLabel("menu_artigos_registo");
	public static final String menu_artigos_ficheiro     = Labels.getLabel("menu_artigos_ficheiro");
	public static final String menu_artigos_movimentos   = Labels.getLabel("menu_artigos_movimentos");
	public static final String menu_artigos_documentos   = Labels.getLabel("menu_artigos_documentos");
	public static final String menu_entidades            = Labels.getLabel("menu_entidades");
	public static final String menu_entidades_registo    = Labels.getLabel("menu_entidades_registo");
	public static final String menu_entidades_ficheiro   = Labels.getLabel("menu_entidades_ficheiro");
	public static final String menu_entidades_movimentos = Labels.getLabel("menu_entidades_movimentos");
	public static final String menu_entidades_documentos = Labels.getLabel("menu_entidades_documentos");

	/**
	 * Four context-menu texts share the menu_contexto_ prefix. Three of them end in icone and the
	 * fourth is propriedades. They are plain strings like the other menu texts.
	 */
	public static final String menu_contexto_alteraricone    = Labels.getLabel("menu_contexto_alteraricone");
	public static final String menu_contexto_adicionaricone  = Labels.getLabel("menu_contexto_adicionaricone");
	public static final String menu_contexto_removericone    = Labels.getLabel("menu_contexto_removericone");
	public static final String menu_contexto_propriedades    = Labels.getLabel("menu_contexto_propriedades");

	/**
	 * Twelve operator texts share the operadores_ prefix and are single strings. They are text
	 * only: nothing in this class ties one of these words to a comparison or logical operation. A
	 * caller that shows them and then acts on the choice keeps that mapping itself, and must
	 * update it if an entry is added or removed here.
	 */
	public static final String operadores_igual          = Labels.getLabel("operadores_igual");
	public static final String operadores_diferente      = Labels.getLabel("operadores_diferente");
	public static final String operadores_menor          = Labels.getLabel("operadores_menor");
	public static final String operadores_menorigual     = Labels.getLabel("operadores_menorigual");
	public static final String operadores_maior          = Labels.getLabel("operadores_maior");
	public static final String operadores_maiorigual     = Labels.getLabel("operadores_maiorigual");
	public static final String operadores_comecado       = Labels.getLabel("operadores_comecado");
	public static final String operadores_terminado      = Labels.getLabel("operadores_terminado");
	public static final String operadores_contendo       = Labels.getLabel("operadores_contendo");
	public static final String operadores_de             = Labels.getLabel("operadores_de");
	public static final String operadores_and            = Labels.getLabel("operadores_and");
	public static final String operadores_or             = Labels.getLabel("operadores_or");

	/**
	 * Seven value texts, including the nao/sim and falso/verdadeiro pairs, are single strings read
	 * once. Nothing here pairs them, so code that shows two of them together picks each field by
	 * name.
	 */
	public static final String valores_nao               = Labels.getLabel("valores_nao");
	public static final String valores_sim               = Labels.getLabel("valores_sim");
	public static final String valores_falso             = Labels.getLabel("valores_falso");
	public static final String valores_verdadeiro        = Labels.getLabel("valores_verdadeiro");
	public static final String valores_ficheiro          = Labels.getLabel("valores_ficheiro");
	public static final String valores_vazio             = Labels.getLabel("valores_vazio");
	public static final String valores_defeito           = Labels.getLabel("valores_defeito");

	/**
	 * The four moeda_ texts come in singular and plural pairs for the inteiro and decimal parts.
	 * Choosing between singular and plural is left to callers, because this class only stores the
	 * four texts and holds no count logic.
	 */
	public static final String moeda_inteiro             = Labels.getLabel("moeda_inteiro");
	public static final String moeda_inteiroplural       = Labels.getLabel("moeda_inteiroplural");
	public static final String moeda_decimal             = Labels.getLabel("moeda_decimal");
	public static final String moeda_decimalplural       = Labels.getLabel("moeda_decimalplural");

	/**
	 * botao_login, botao_cancelar and botao_criar are the plain label text alone. The next line
	 * shows the one button text whose value is built from more than a lookup.
	 */
	public static final String botao_login     = Labels.getLabel("botao_login");
	/**
	 * The shortcut is appended inside the string itself, so the stored value already ends with the
	 * key name. For example, a looked-up text X is stored as "X (Esc)". Code that needs the bare
	 * text without the suffix cannot get it from this field, and would have to ask Labels for
	 * botao_sair directly.
	 */
	public static final String botao_sair      = Labels.getLabel("botao_sair")+" ("+"Esc"+")";
	public static final String botao_cancelar  = Labels.getLabel("botao_cancelar");
	public static final String botao_criar     = Labels.getLabel("botao_criar");
	
	/**
	 * Two elements are built from two separate lookups of the same key. Index 0 is the plain text,
	 * and index 1 is the text with " (F4)" appended, so a text X gives {"X", "X (F4)"}. The final
	 * modifier fixes only the array reference. Its elements can still be reassigned by any caller,
	 * and since every user shares this one array, treat the elements as read-only.
	 */
	public static final String[] botao_gravar               = new String[] {Labels.getLabel("botao_gravar"), Labels.getLabel("botao_gravar")+" ("+"F4"+")"};

	/**
	 * Eight further button texts are single strings with no shortcut part. They sit after
	 * botao_gravar, whose String[] type differs from theirs, so callers resolving button names at
	 * run time must pick getField or getFieldArray per field.
	 */
	public static final String botao_remover   = Labels.getLabel("botao_remover");
	public static final String botao_importar  = Labels.getLabel("botao_importar");
	public static final String botao_exportar  = Labels.getLabel("botao_exportar");
	public static final String botao_procurar  = Labels.getLabel("botao_procurar");
	public static final String botao_carregar  = Labels.getLabel("botao_carregar");
	public static final String botao_executar  = Labels.getLabel("botao_executar");
	public static final String botao_validar   = Labels.getLabel("botao_validar");
	public static final String botao_testar    = Labels.getLabel("botao_testar");

	/**
	 * This is the first of the two-element shortcut arrays. Index 0 holds the looked-up text and
	 * index 1 holds a fixed shortcut string in parentheses with no leading space, unlike
	 * botao_gravar, which appends the suffix with a space. Only index 0 depends on the label
	 * source. The shortcut text is the same in every language and does not bind the key itself,
	 * since no key handling exists in this class.
	 */
	public static final String[] operacao_novalicenca        = new String[] {Labels.getLabel("operacao_novalicenca"), "(F2)"};
	/**
	 * The "(Alt-F2)" text here is the same literal used by operacao_removerregisto, as "(F2)"
	 * above matches operacao_novoregisto. These are only displayed strings, so if the actual key
	 * bindings elsewhere change, both pairs of literals must be edited by hand to stay truthful.
	 */
	public static final String[] operacao_removerlicenca     = new String[] {Labels.getLabel("operacao_removerlicenca"), "(Alt-F2)"};
	/**
	 * The licence export text is a plain string, while its two neighbours are arrays.
	 * getFieldArray("operacao_exportarlicenca") would throw ClassCastException, so the lookup
	 * method has to follow the declared type of each field and not the group it sits in.
	 */
	public static final String operacao_exportarlicenca      = Labels.getLabel("operacao_exportarlicenca");
	
	/**
	 * Three file-operation texts are single strings with no shortcut element. They are looked up
	 * once, in the order declared, and the order has no effect on their values because none reads
	 * another field.
	 */
	public static final String operacao_abrirficheiro     = Labels.getLabel("operacao_abrirficheiro");
	public static final String operacao_carregarficheiro  = Labels.getLabel("operacao_carregarficheiro");
	public static final String operacao_gravarficheiro    = Labels.getLabel("operacao_gravarficheiro");
	
	/**
	 * Four company-operation texts are plain strings. Their suffixes pair with the operacao_
	 * pattern of verb plus object, but nothing in the class enforces or relies on that pattern.
	 */
	public static final String operacao_novaempresa        = Labels.getLabel("operacao_novaempresa");
	public static final String operacao_removerempresa     = Labels.getLabel("operacao_removerempresa");
	public static final String operacao_importarempresas   = Labels.getLabel("operacao_importarempresas");
	public static final String operacao_exportarempresas   = Labels.getLabel("operacao_exportarempresas");

	/**
	 * The five filter-operation texts are all plain strings. No shortcut array exists for filters,
	 * so a caller showing a key hint for one of them has no second element to read.
	 */
	public static final String operacao_novofiltro            = Labels.getLabel("operacao_novofiltro");
	public static final String operacao_editarfiltro          = Labels.getLabel("operacao_editarfiltro");
	public static final String operacao_importarfiltro        = Labels.getLabel("operacao_importarfiltro");
	public static final String operacao_exportarfiltro        = Labels.getLabel("operacao_exportarfiltro");
	public static final String operacao_aplicarfiltro         = Labels.getLabel("operacao_aplicarfiltro");

	/**
	 * Three template-operation texts are plain strings. The export text's key ends in a plural
	 * while the others are singular; each key is still exactly the field's own name.
	 */
	public static final String operacao_editartemplate        = Labels.getLabel("operacao_editartemplate");
	public static final String operacao_importartemplate      = Labels.getLabel("operacao_importartemplate");
	public static final String operacao_exportartemplates     = Labels.getLabel("operacao_exportartemplates");

	/**
	 * The print and preview entries use the same two-element layout as the other shortcut arrays.
	 * Index 1 holds "(F9)" and "(Ctrl-F9)" respectively. A caller showing both should read index 1
	 * and not derive one hint from the other, because the two strings are independent literals.
	 */
	public static final String[] operacao_imprimirrelatorio    = new String[] {Labels.getLabel("operacao_imprimirrelatorio"), "(F9)"};
	public static final String[] operacao_preverrelatorio      = new String[] {Labels.getLabel("operacao_preverrelatorio"), "(Ctrl-F9)"};
	/**
	 * This send entry is a plain String between two arrays, and the extra spaces in its
	 * declaration do not change its type. getField resolves it, while getFieldArray would fail its
	 * cast.
	 */
	public static final String    operacao_enviarrelatorio      = Labels.getLabel("operacao_enviarrelatorio");

	/**
	 * The layout-apply text is a single string and the only operacao_ entry whose key ends in
	 * layout.
	 */
	public static final String operacao_aplicarlayout     = Labels.getLabel("operacao_aplicarlayout");

	/**
	 * The search entry's shortcut text is "(F6)". Like every shortcut array here it holds exactly
	 * two elements, so index 1 is always valid for it and index 2 is never present.
	 */
	public static final String[] operacao_pesquisarregistos   = new String[] {Labels.getLabel("operacao_pesquisarregistos"), "(F6)"};
	/**
	 * Singular and plural refresh entries both carry "(F5)" as index 1. Their index 0 values come
	 * from different keys, so they can differ even though their shortcut text is the same.
	 */
	public static final String[] operacao_actualizarregisto   = new String[] {Labels.getLabel("operacao_actualizarregisto"), "(F5)"};
	public static final String[] operacao_actualizarregistos  = new String[] {Labels.getLabel("operacao_actualizarregistos"), "(F5)"};
	/**
	 * These four record texts for import, export and processing are plain strings. Processing has
	 * both a singular and a plural field, each with its own key, so the two texts are looked up
	 * independently.
	 */
	public static final String    operacao_importarregisto       = Labels.getLabel("operacao_importarregisto");
	public static final String    operacao_exportarregisto       = Labels.getLabel("operacao_exportarregisto");
	public static final String    operacao_processarregisto      = Labels.getLabel("operacao_processarregisto");
	public static final String    operacao_processarregistos      = Labels.getLabel("operacao_processarregistos");

	/**
	 * The new-record entry shares the "(F2)" literal with operacao_novalicenca. The two arrays are
	 * still separate objects, so changing an element of one does not affect the other.
	 */
	public static final String[] operacao_novoregisto         = new String[] {Labels.getLabel("operacao_novoregisto"), "(F2)"};
	/**
	 * The save-record shortcut "(F4)" matches the suffix in botao_gravar[1], but in a different
	 * form. Here it is a separate element, while there it is already joined to the text. Code
	 * switching between the two must handle both shapes.
	 */
	public static final String[] operacao_gravarregisto       = new String[] {Labels.getLabel("operacao_gravarregisto"), "(F4)"};
	/**
	 * This uses the same "(Alt-F2)" literal as operacao_removerlicenca. Record removal and licence
	 * removal show the same hint text, because the literal is written out twice.
	 */
	public static final String[] operacao_removerregisto      = new String[] {Labels.getLabel("operacao_removerregisto"), "(Alt-F2)"};
	/**
	 * The edit entry's shortcut element is "(Enter)", while operacao_novalinha further down uses
	 * "(Ctrl-Enter)". The two hints differ only by the modifier, so they must be read from their
	 * own fields and not compared by prefix.
	 */
	public static final String[] operacao_editarregisto       = new String[] {Labels.getLabel("operacao_editarregisto"), "(Enter)"};
	/**
	 * The duplicate-record entry carries "(F3)". It follows the standard two-element layout, so
	 * index 0 is looked up from the label source and index 1 is fixed.
	 */
	public static final String[] operacao_duplicarregisto     = new String[] {Labels.getLabel("operacao_duplicarregisto"), "(F3)"};
	/**
	 * The alter-record text is a plain string inside a run of shortcut arrays, so its type breaks
	 * the pattern of its neighbours. Resolve it with getField, since getFieldArray would throw
	 * ClassCastException.
	 */
	public static final String    operacao_alterarregisto     = Labels.getLabel("operacao_alterarregisto");
	/**
	 * Copy and paste use the adjacent keys F7 and F8, each as the second element of its own array.
	 */
	public static final String[] operacao_copiarregisto       = new String[] {Labels.getLabel("operacao_copiarregisto"), "(F7)"};
	public static final String[] operacao_colarregisto        = new String[] {Labels.getLabel("operacao_colarregisto"), "(F8)"};
	/**
	 * Previous and next record use "(F11)" and "(F12)". Both are two-element arrays built from one
	 * lookup each plus a literal.
	 */
	public static final String[] operacao_registoanterior     = new String[] {Labels.getLabel("operacao_registoanterior"), "(F11)"};
	public static final String[] operacao_proximoregisto      = new String[] {Labels.getLabel("operacao_proximoregisto"), "(F12)"};

	/**
	 * The new-line entry's shortcut element is "(Ctrl-Enter)". Line-operation entries mix arrays
	 * and plain strings just like the record operations, so the declared type of each field
	 * decides the lookup method.
	 */
	public static final String[] operacao_novalinha           = new String[] {Labels.getLabel("operacao_novalinha"), "(Ctrl-Enter)"};
	/**
	 * The insert-line and remove-line hints are "(Ctrl+)" and "(Ctrl-)". They are literal text
	 * only, and the character after Ctrl is all that tells them apart.
	 */
	public static final String[] operacao_inserirlinha        = new String[] {Labels.getLabel("operacao_inserirlinha"), "(Ctrl+)"};
	/**
	 * The plural insert and remove texts, and the two move texts below, are plain strings with no
	 * shortcut element. Each reads its own key, separate from the singular array entries.
	 */
	public static final String    operacao_inserirlinhas        = Labels.getLabel("operacao_inserirlinhas");
	public static final String[] operacao_removerlinha        = new String[] {Labels.getLabel("operacao_removerlinha"), "(Ctrl-)"};
	public static final String    operacao_removerlinhas        = Labels.getLabel("operacao_removerlinhas");
	public static final String    operacao_movercima            = Labels.getLabel("operacao_movercima");
	public static final String    operacao_moverbaixo           = Labels.getLabel("operacao_moverbaixo");

	/**
	 * Question-message texts start with a header, msgwin_pergunta, followed by five specific texts
	 * under msgwin_pergunta_. The header and the specific texts are separate lookups, and no field
	 * here combines them. A caller that shows a header with a message reads two fields.
	 */
	public static final String    msgwin_pergunta          = Labels.getLabel("msgwin_pergunta");
	public static final String    msgwin_pergunta_operacaoconfirmar = Labels.getLabel("msgwin_pergunta_operacaoconfirmar");
	public static final String    msgwin_pergunta_operacaoabandonar = Labels.getLabel("msgwin_pergunta_operacaoabandonar");
	public static final String    msgwin_pergunta_registoremover    = Labels.getLabel("msgwin_pergunta_registoremover");
	public static final String    msgwin_pergunta_registoapagar     = Labels.getLabel("msgwin_pergunta_registoapagar");
	/**
	 * The database-update question keeps the letters BD in the middle of its key, exactly as
	 * written. Any name built for getField must reproduce that case, because the lookup is by
	 * exact field name.
	 */
	public static final String    msgwin_pergunta_BDactualizar      = Labels.getLabel("msgwin_pergunta_BDactualizar");

	/**
	 * Info-message texts follow the same header-plus-items shape as the question group, with a
	 * header and ten specific texts. Five of the items carry the BD segment and five carry
	 * operacao, but that split shows only in the names.
	 */
	public static final String    msgwin_info              = Labels.getLabel("msgwin_info");
	public static final String    msgwin_info_BDinicializacao             = Labels.getLabel("msgwin_info_BDinicializacao");
	public static final String    msgwin_info_BDactualizacao              = Labels.getLabel("msgwin_info_BDactualizacao");
	public static final String    msgwin_info_BDsucessoligacao            = Labels.getLabel("msgwin_info_BDsucessoligacao");
	public static final String    msgwin_info_BDsucessoactualizacao       = Labels.getLabel("msgwin_info_BDsucessoactualizacao");
	public static final String    msgwin_info_BDactualizacaocancelada     = Labels.getLabel("msgwin_info_BDactualizacaocancelada");
	public static final String    msgwin_info_operacaoinvalida      = Labels.getLabel("msgwin_info_operacaoinvalida");
	public static final String    msgwin_info_operacaoconcluida     = Labels.getLabel("msgwin_info_operacaoconcluida");
	public static final String    msgwin_info_operacaocancelada     = Labels.getLabel("msgwin_info_operacaocancelada");
	public static final String    msgwin_info_operacaointerrompida  = Labels.getLabel("msgwin_info_operacaointerrompida");
	public static final String    msgwin_info_operacaosemresultados = Labels.getLabel("msgwin_info_operacaosemresultados");

	/**
	 * The error-message block has a header and twenty-two specific texts, all single strings.
	 * Several carry BD, email or SAFT segments in their keys, with that case kept as written.
	 * Exact case matters for any run-time lookup through getField.
	 */
	public static final String    msgwin_erro                       = Labels.getLabel("msgwin_erro");
	public static final String    msgwin_erro_interno               = Labels.getLabel("msgwin_erro_interno");
	public static final String    msgwin_erro_licencainvalida       = Labels.getLabel("msgwin_erro_licencainvalida");
	public static final String    msgwin_erro_logininvalido         = Labels.getLabel("msgwin_erro_logininvalido");
	public static final String    msgwin_erro_loginrequergestor     = Labels.getLabel("msgwin_erro_loginrequergestor");
	public static final String    msgwin_erro_utilizadorcorrompido  = Labels.getLabel("msgwin_erro_utilizadorcorrompido");
	public static final String    msgwin_erro_utilizadorinactivo     = Labels.getLabel("msgwin_erro_utilizadorinactivo");
	public static final String    msgwin_erro_BDligacao             = Labels.getLabel("msgwin_erro_BDligacao");
	public static final String    msgwin_erro_BDcriacao             = Labels.getLabel("msgwin_erro_BDcriacao");
	public static final String    msgwin_erro_BDinicializacao       = Labels.getLabel("msgwin_erro_BDinicializacao");
	public static final String    msgwin_erro_BDactualizacao        = Labels.getLabel("msgwin_erro_BDactualizacao");
	public static final String    msgwin_erro_BDpersistencia        = Labels.getLabel("msgwin_erro_BDpersistencia");
	public static final String    msgwin_erro_BDversaoinconsistente = Labels.getLabel("msgwin_erro_BDversaoinconsistente");
	public static final String    msgwin_erro_BDregistoinconsistente = Labels.getLabel("msgwin_erro_BDregistoinconsistente");
	public static final String    msgwin_erro_BDregistobloqueado     = Labels.getLabel("msgwin_erro_BDregistobloqueado");
	public static final String    msgwin_erro_BDregistogravar        = Labels.getLabel("msgwin_erro_BDregistogravar");
	public static final String    msgwin_erro_BDregistoremover       = Labels.getLabel("msgwin_erro_BDregistoremover");
	public static final String    msgwin_erro_BDregistocarregar      = Labels.getLabel("msgwin_erro_BDregistocarregar");
	public static final String    msgwin_erro_emailparametros       = Labels.getLabel("msgwin_erro_emailparametros");
	public static final String    msgwin_erro_emailenvio            = Labels.getLabel("msgwin_erro_emailenvio");
	public static final String    msgwin_erro_SAFTinvalido          = Labels.getLabel("msgwin_erro_SAFTinvalido");
	public static final String    msgwin_erro_SAFTxmlinvalido       = Labels.getLabel("msgwin_erro_SAFTxmlinvalido");
	public static final String    msgwin_erro_SAFTsemdocumentos     = Labels.getLabel("msgwin_erro_SAFTsemdocumentos");

	/**
	 * The message-bar error texts have one header and eleven items, with the key prefix
	 * msgbar_erro_. They are separate from the msgwin_erro group: the same word erro appears in
	 * both prefixes, but the two sets read different keys.
	 */
	public static final String    msgbar_erro                     = Labels.getLabel("msgbar_erro");
	public static final String    msgbar_erro_campoexiste         = Labels.getLabel("msgbar_erro_campoexiste");
	public static final String    msgbar_erro_campotamanho        = Labels.getLabel("msgbar_erro_campotamanho");
	public static final String    msgbar_erro_campoconteudo       = Labels.getLabel("msgbar_erro_campoconteudo");
	public static final String    msgbar_erro_campovazio          = Labels.getLabel("msgbar_erro_campovazio");
	public static final String    msgbar_erro_grid                = Labels.getLabel("msgbar_erro_grid");
	public static final String    msgbar_erro_filtrolinha         = Labels.getLabel("msgbar_erro_filtrolinha");
	public static final String    msgbar_erro_filtrotabela        = Labels.getLabel("msgbar_erro_filtrotabela");
	public static final String    msgbar_erro_filtrocampo         = Labels.getLabel("msgbar_erro_filtrocampo");
	public static final String    msgbar_erro_filtrooperando      = Labels.getLabel("msgbar_erro_filtrooperando");
	public static final String    msgbar_erro_filtrooperadormatematico = Labels.getLabel("msgbar_erro_filtrooperadormatematico");
	public static final String    msgbar_erro_filtrooperadorlogico     = Labels.getLabel("msgbar_erro_filtrooperadorlogico");
	
	/**
	 * Fifty single-string texts follow, one per table word, with no prefix. Most of the
	 * table-field groups below use one of these words as their prefix; armazens, for instance,
	 * heads the armazens_ fields. A caller holding such a word can fetch the title with
	 * getField(word) and a field's texts with getFieldArray(word + "_" + field), provided both
	 * names exist here.
	 */
	public static final String empresa              = Labels.getLabel("empresa");
	public static final String parametros           = Labels.getLabel("parametros");
	public static final String layouts              = Labels.getLabel("layouts");
	public static final String templates            = Labels.getLabel("templates");
	public static final String pesquisas            = Labels.getLabel("pesquisas");
	public static final String entidadestipos       = Labels.getLabel("entidadestipos");
	public static final String documentostipos      = Labels.getLabel("documentostipos");
	public static final String documentosseries     = Labels.getLabel("documentosseries");
	public static final String utilizadores         = Labels.getLabel("utilizadores");
	public static final String utilizadoresicones   = Labels.getLabel("utilizadoresicones");
	public static final String utilizadoresfiltros  = Labels.getLabel("utilizadoresfiltros");
	public static final String logs                 = Labels.getLabel("logs");
	public static final String armazens             = Labels.getLabel("armazens");
	public static final String codigosiva           = Labels.getLabel("codigosiva");
	public static final String isencoesiva          = Labels.getLabel("isencoesiva");
	public static final String retencoes            = Labels.getLabel("retencoes");
	public static final String unidadesmedida       = Labels.getLabel("unidadesmedida");
	public static final String familias             = Labels.getLabel("familias");
	public static final String tamanhos             = Labels.getLabel("tamanhos");
	public static final String cores                = Labels.getLabel("cores");
	public static final String grupos               = Labels.getLabel("grupos");
	public static final String precarios            = Labels.getLabel("precarios");
	public static final String condicoespagamento   = Labels.getLabel("condicoespagamento");
	public static final String metodospagamento     = Labels.getLabel("metodospagamento");
	public static final String condicoesentrega     = Labels.getLabel("condicoesentrega");
	public static final String metodostransporte    = Labels.getLabel("metodostransporte");
	public static final String codigospostais       = Labels.getLabel("codigospostais");
	public static final String paises               = Labels.getLabel("paises");
	public static final String vendedores           = Labels.getLabel("vendedores");
	public static final String funcionarios         = Labels.getLabel("funcionarios");
	public static final String contasbancarias      = Labels.getLabel("contasbancarias");
	public static final String tiposmovimento       = Labels.getLabel("tiposmovimento");
	public static final String moedas               = Labels.getLabel("moedas");
	public static final String moedascambios        = Labels.getLabel("moedascambios");
	public static final String artigos              = Labels.getLabel("artigos");
	public static final String artigosunidades      = Labels.getLabel("artigosunidades");
	public static final String artigosprecos        = Labels.getLabel("artigosprecos");
	public static final String artigoscomposicao    = Labels.getLabel("artigoscomposicao");
	public static final String artigosexistencias   = Labels.getLabel("artigosexistencias");
	public static final String artigosdocumentos    = Labels.getLabel("artigosdocumentos");
	public static final String artigosdocumentoslinhas = Labels.getLabel("artigosdocumentoslinhas");
	public static final String artigosmovimentos    = Labels.getLabel("artigosmovimentos");
	public static final String entidades            = Labels.getLabel("entidades");
	public static final String entidadesdocumentos  = Labels.getLabel("entidadesdocumentos");
	public static final String entidadesdocumentoslinhas  = Labels.getLabel("entidadesdocumentoslinhas");
	public static final String entidadesdocumentosivas = Labels.getLabel("entidadesdocumentosivas");
	public static final String entidadesdocumentosentregas = Labels.getLabel("entidadesdocumentosentregas");
	public static final String entidadesmovimentos  = Labels.getLabel("entidadesmovimentos");
	public static final String entidadesmovimentosivas = Labels.getLabel("entidadesmovimentosivas");
	public static final String entidadesmovimentosentregas = Labels.getLabel("entidadesmovimentosentregas");
	
	/**
	 * Field texts for table groups are String[] from getLabelArray, while tab captions in the same
	 * group stay plain String from getLabel. Here empresa_id is an array and empresa_tab1 right
	 * after it is a single string. The array contents come entirely from Labels, and this class
	 * neither checks their length nor reads any element.
	 */
	public static final String[] empresa_id          = Labels.getLabelArray("empresa_id");
	/**
	 * The first empresa tab caption is followed by sixteen field-text arrays, from nome to
	 * estabelecimento. The tab caption is a single string, so getField, not getFieldArray,
	 * resolves it.
	 */
	public static final String empresa_tab1          = Labels.getLabel("empresa_tab1");
	public static final String[] empresa_nome              = Labels.getLabelArray("empresa_nome");
	public static final String[] empresa_morada            = Labels.getLabelArray("empresa_morada");
	public static final String[] empresa_localidade        = Labels.getLabelArray("empresa_localidade");
	public static final String[] empresa_codigopostal      = Labels.getLabelArray("empresa_codigopostal");
	public static final String[] empresa_pais              = Labels.getLabelArray("empresa_pais");
	public static final String[] empresa_nif               = Labels.getLabelArray("empresa_nif");
	public static final String[] empresa_telefone          = Labels.getLabelArray("empresa_telefone");
	public static final String[] empresa_telefone2         = Labels.getLabelArray("empresa_telefone2");
	public static final String[] empresa_telemovel         = Labels.getLabelArray("empresa_telemovel");
	public static final String[] empresa_fax               = Labels.getLabelArray("empresa_fax");
	public static final String[] empresa_url               = Labels.getLabelArray("empresa_url");
	public static final String[] empresa_email             = Labels.getLabelArray("empresa_email");
	public static final String[] empresa_capitalsocial     = Labels.getLabelArray("empresa_capitalsocial");
	public static final String[] empresa_conservatoria     = Labels.getLabelArray("empresa_conservatoria");
	public static final String[] empresa_registocomercial  = Labels.getLabelArray("empresa_registocomercial");
	public static final String[] empresa_estabelecimento   = Labels.getLabelArray("empresa_estabelecimento");

	/**
	 * The second empresa tab caption is followed by a single field array, empresa_logotipo. The
	 * group thus has two tab captions and eighteen field arrays in all, counting empresa_id.
	 */
	public static final String empresa_tab2          = Labels.getLabel("empresa_tab2");
	public static final String[] empresa_logotipo          = Labels.getLabelArray("empresa_logotipo");

	/**
	 * The parametros group opens with an id array and the first tab caption. Its tabs run from
	 * parametros_tab1 to parametros_tab6, and each caption is a single string.
	 */
	public static final String[] parametros_id               = Labels.getLabelArray("parametros_id");
	public static final String parametros_tab1               = Labels.getLabel("parametros_tab1");
	public static final String[] parametros_codigoiva         = Labels.getLabelArray("parametros_codigoiva");
	public static final String[] parametros_condicaopagamento = Labels.getLabelArray("parametros_condicaopagamento");
	public static final String[] parametros_unidademedida     = Labels.getLabelArray("parametros_unidademedida");
	public static final String[] parametros_pais              = Labels.getLabelArray("parametros_pais");
	public static final String[] parametros_moeda             = Labels.getLabelArray("parametros_moeda");
	public static final String[] parametros_contabancaria     = Labels.getLabelArray("parametros_contabancaria");
	public static final String[] parametros_expedicao         = Labels.getLabelArray("parametros_expedicao");
	public static final String[] parametros_localcarga        = Labels.getLabelArray("parametros_localcarga");
	public static final String[] parametros_localdescarga     = Labels.getLabelArray("parametros_localdescarga");
	/**
	 * The three option texts follow the array they sit after, under keys formed as the array's
	 * name plus _opcao and a number from 1. Nothing here collects options into a list. A caller
	 * either names each field or builds the name for getField, as in
	 * "parametros_localdescarga_opcao" + 2, and it must know the count, which is three here.
	 */
	public static final String parametros_localdescarga_opcao1  = Labels.getLabel("parametros_localdescarga_opcao1");
	public static final String parametros_localdescarga_opcao2  = Labels.getLabel("parametros_localdescarga_opcao2");
	public static final String parametros_localdescarga_opcao3  = Labels.getLabel("parametros_localdescarga_opcao3");
	/**
	 * The date-format array has no option fields, while the next array, parametros_dataregisto,
	 * has two, opcao1 and opcao2. Whether an array has options can only be told from the constants
	 * declared after it.
	 */
	public static final String[] parametros_formatodata       = Labels.getLabelArray("parametros_formatodata");
	public static final String[] parametros_dataregisto       = Labels.getLabelArray("parametros_dataregisto");
	public static final String parametros_dataregisto_opcao1    = Labels.getLabel("parametros_dataregisto_opcao1");
	public static final String parametros_dataregisto_opcao2    = Labels.getLabel("parametros_dataregisto_opcao2");

	/**
	 * Tab2 holds three decimal-setting arrays with no options, then actualizaprecos with three
	 * options and precocusto with two. The option counts differ per array, so a loop over "_opcao"
	 * + n must stop at the right number for each.
	 */
	public static final String parametros_tab2               = Labels.getLabel("parametros_tab2");
	public static final String[] parametros_decimaisprecos    = Labels.getLabelArray("parametros_decimaisprecos");
	public static final String[] parametros_decimaisquantidades = Labels.getLabelArray("parametros_decimaisquantidades");
	public static final String[] parametros_decimaistotais     = Labels.getLabelArray("parametros_decimaistotais");
	public static final String[] parametros_actualizaprecos    = Labels.getLabelArray("parametros_actualizaprecos");
	public static final String parametros_actualizaprecos_opcao1 = Labels.getLabel("parametros_actualizaprecos_opcao1");
	public static final String parametros_actualizaprecos_opcao2 = Labels.getLabel("parametros_actualizaprecos_opcao2");
	public static final String parametros_actualizaprecos_opcao3 = Labels.getLabel("parametros_actualizaprecos_opcao3");
	public static final String[] parametros_precocusto         = Labels.getLabelArray("parametros_precocusto");
	public static final String parametros_precocusto_opcao1     = Labels.getLabel("parametros_precocusto_opcao1");
	public static final String parametros_precocusto_opcao2     = Labels.getLabel("parametros_precocusto_opcao2");

	/**
	 * Tab3 holds four warning-setting arrays. avisastocknegativo has three options and the other
	 * three arrays have two each, so this tab adds nine option texts in all.
	 */
	public static final String parametros_tab3               = Labels.getLabel("parametros_tab3");
	public static final String[] parametros_avisastockminimo  = Labels.getLabelArray("parametros_avisastockminimo");
	public static final String parametros_avisastockminimo_opcao1 = Labels.getLabel("parametros_avisastockminimo_opcao1");
	public static final String parametros_avisastockminimo_opcao2 = Labels.getLabel("parametros_avisastockminimo_opcao2");
	public static final String[] parametros_avisastocknegativo = Labels.getLabelArray("parametros_avisastocknegativo");
	public static final String parametros_avisastocknegativo_opcao1 = Labels.getLabel("parametros_avisastocknegativo_opcao1");
	public static final String parametros_avisastocknegativo_opcao2 = Labels.getLabel("parametros_avisastocknegativo_opcao2");
	public static final String parametros_avisastocknegativo_opcao3 = Labels.getLabel("parametros_avisastocknegativo_opcao3");
	public static final String[] parametros_avisasemcomposicao = Labels.getLabelArray("parametros_avisasemcomposicao");
	public static final String parametros_avisasemcomposicao_opcao1 = Labels.getLabel("parametros_avisasemcomposicao_opcao1");
	public static final String parametros_avisasemcomposicao_opcao2 = Labels.getLabel("parametros_avisasemcomposicao_opcao2");
	public static final String[] parametros_avisasemiva       = Labels.getLabelArray("parametros_avisasemiva");
	public static final String parametros_avisasemiva_opcao1    = Labels.getLabel("parametros_avisasemiva_opcao1");
	public static final String parametros_avisasemiva_opcao2    = Labels.getLabel("parametros_avisasemiva_opcao2");
	
	/**
	 * Tab4 holds three arrays, logssmtp, logsuser and backups, each followed by exactly two option
	 * texts.
	 */
	public static final String parametros_tab4               = Labels.getLabel("parametros_tab4");
	public static final String[] parametros_logssmtp          = Labels.getLabelArray("parametros_logssmtp");
	public static final String parametros_logssmtp_opcao1   = Labels.getLabel("parametros_logssmtp_opcao1");
	public static final String parametros_logssmtp_opcao2   = Labels.getLabel("parametros_logssmtp_opcao2");
	public static final String[] parametros_logsuser          = Labels.getLabelArray("parametros_logsuser");
	public static final String parametros_logsuser_opcao1   = Labels.getLabel("parametros_logsuser_opcao1");
	public static final String parametros_logsuser_opcao2   = Labels.getLabel("parametros_logsuser_opcao2");
	public static final String[] parametros_backups        = Labels.getLabelArray("parametros_backups");
	public static final String parametros_backups_opcao1  = Labels.getLabel("parametros_backups_opcao1");
	public static final String parametros_backups_opcao2  = Labels.getLabel("parametros_backups_opcao2");

	/**
	 * Tab5 holds four arrays and no option texts at all. These entries are plain per-field label
	 * arrays with nothing to choose between in this class.
	 */
	public static final String parametros_tab5               = Labels.getLabel("parametros_tab5");
	public static final String[] parametros_confirmonexit      = Labels.getLabelArray("parametros_confirmonexit");    
	public static final String[] parametros_minimizetotray     = Labels.getLabelArray("parametros_minimizetotray");    
	public static final String[] parametros_saveandrestore     = Labels.getLabelArray("parametros_saveandrestore");    
	public static final String[] parametros_singleclickedit    = Labels.getLabelArray("parametros_singleclickedit");    

	/**
	 * Tab6 starts with sendmail and its two options, followed by the smtp arrays. Among those,
	 * smtpauthentication carries two options and smtpsecurity carries three, while server, user,
	 * port and password carry none.
	 */
	public static final String parametros_tab6               = Labels.getLabel("parametros_tab6");
	public static final String[] parametros_sendmail           = Labels.getLabelArray("parametros_sendmail");
	public static final String parametros_sendmail_opcao1    = Labels.getLabel("parametros_sendmail_opcao1");
	public static final String parametros_sendmail_opcao2    = Labels.getLabel("parametros_sendmail_opcao2");
	public static final String[] parametros_smtpserver         = Labels.getLabelArray("parametros_smtpserver");
	public static final String[] parametros_smtpuser           = Labels.getLabelArray("parametros_smtpuser");
	public static final String[] parametros_smtpport           = Labels.getLabelArray("parametros_smtpport");
	public static final String[] parametros_smtppassword       = Labels.getLabelArray("parametros_smtppassword"); 
	public static final String[] parametros_smtpauthentication = Labels.getLabelArray("parametros_smtpauthentication");
	public static final String parametros_smtpauthentication_opcao1  = Labels.getLabel("parametros_smtpauthentication_opcao1");
	public static final String parametros_smtpauthentication_opcao2  = Labels.getLabel("parametros_smtpauthentication_opcao2");
	public static final String[] parametros_smtpsecurity       = Labels.getLabelArray("parametros_smtpsecurity");
	public static final String parametros_smtpsecurity_opcao1 = Labels.getLabel("parametros_smtpsecurity_opcao1");
	public static final String parametros_smtpsecurity_opcao2 = Labels.getLabel("parametros_smtpsecurity_opcao2");
	public static final String parametros_smtpsecurity_opcao3 = Labels.getLabel("parametros_smtpsecurity_opcao3");
	/**
	 * The email-text array closes tab6 in source order. It has no option fields.
	 */
	public static final String[] parametros_textoemail         = Labels.getLabelArray("parametros_textoemail");

	/**
	 * The four arrays version, certificacao, autor and editor follow tab6 with no tab caption of
	 * their own. Nothing in the class assigns them to a tab, so any placement comes from the code
	 * that uses them.
	 */
	public static final String[] parametros_version            = Labels.getLabelArray("parametros_version");
	public static final String[] parametros_certificacao       = Labels.getLabelArray("parametros_certificacao");
	public static final String[] parametros_autor              = Labels.getLabelArray("parametros_autor");
	public static final String[] parametros_editor             = Labels.getLabelArray("parametros_editor");

	/**
	 * The layouts group has four field arrays and no tab or option texts. Its prefix matches the
	 * layouts table title among the plain texts above.
	 */
	public static final String[] layouts_codigo               = Labels.getLabelArray("layouts_codigo");
	public static final String[] layouts_descricao            = Labels.getLabelArray("layouts_descricao");
	public static final String[] layouts_tabela               = Labels.getLabelArray("layouts_tabela");
	public static final String[] layouts_layout               = Labels.getLabelArray("layouts_layout");

	/**
	 * The templates group has eight field arrays. Only templates_tipo has option texts, and it has
	 * three. Every array here is read once, in declaration order, with getLabelArray.
	 */
	public static final String[] templates_codigo             = Labels.getLabelArray("templates_codigo");
	public static final String[] templates_descricao          = Labels.getLabelArray("templates_descricao");
	public static final String[] templates_tabela             = Labels.getLabelArray("templates_tabela");
	public static final String[] templates_tipo               = Labels.getLabelArray("templates_tipo");
	public static final String templates_tipo_opcao1          = Labels.getLabel("templates_tipo_opcao1");
	public static final String templates_tipo_opcao2          = Labels.getLabel("templates_tipo_opcao2");
	public static final String templates_tipo_opcao3          = Labels.getLabel("templates_tipo_opcao3");
	public static final String[] templates_ficheiro           = Labels.getLabelArray("templates_ficheiro");
	public static final String[] templates_layout             = Labels.getLabelArray("templates_layout");
	public static final String[] templates_filtro             = Labels.getLabelArray("templates_filtro");
	public static final String[] templates_template           = Labels.getLabelArray("templates_template");

	/**
	 * The pesquisas group has four field arrays with no options and no tabs.
	 */
	public static final String[] pesquisas_codigo             = Labels.getLabelArray("pesquisas_codigo");
	public static final String[] pesquisas_descricao          = Labels.getLabelArray("pesquisas_descricao");
	public static final String[] pesquisas_tabela             = Labels.getLabelArray("pesquisas_tabela");
	public static final String[] pesquisas_filtro             = Labels.getLabelArray("pesquisas_filtro");

	/**
	 * The entidadestipos group has three field arrays, and tipoentidade has two options. Another
	 * entidadestipos field, saftentidade, is declared further down inside the documentostipos
	 * block under its own entidadestipos key.
	 */
	public static final String[] entidadestipos_codigo        = Labels.getLabelArray("entidadestipos_codigo");
	public static final String[] entidadestipos_descricao     = Labels.getLabelArray("entidadestipos_descricao");
	public static final String[] entidadestipos_tipoentidade  = Labels.getLabelArray("entidadestipos_tipoentidade");
	public static final String entidadestipos_tipoentidade_opcao1 = Labels.getLabel("entidadestipos_tipoentidade_opcao1");
	public static final String entidadestipos_tipoentidade_opcao2 = Labels.getLabel("entidadestipos_tipoentidade_opcao2");
		
	/**
	 * The document-type options come before the documentostipos_tab1 caption in source order.
	 * tipodocumento has five option texts and the SAFT document-type array below has nine.
	 * Position has no run-time meaning, so these still belong to the documentostipos prefix
	 * wherever they sit.
	 */
	public static final String[] documentostipos_tipodocumento = Labels.getLabelArray("documentostipos_tipodocumento");
	public static final String documentostipos_tipodocumento_opcao1 = Labels.getLabel("documentostipos_tipodocumento_opcao1");
	public static final String documentostipos_tipodocumento_opcao2 = Labels.getLabel("documentostipos_tipodocumento_opcao2");
	public static final String documentostipos_tipodocumento_opcao3 = Labels.getLabel("documentostipos_tipodocumento_opcao3");
	public static final String documentostipos_tipodocumento_opcao4 = Labels.getLabel("documentostipos_tipodocumento_opcao4");
	public static final String documentostipos_tipodocumento_opcao5 = Labels.getLabel("documentostipos_tipodocumento_opcao5");
	/**
	 * The SAFT document-type array is followed by nine option texts numbered 1 to 9. This is the
	 * longest option run in the class, so a loop over "documentostipos_tipodocumentosaft_opcao" +
	 * n resolves only for n from 1 to 9.
	 */
	public static final String[] documentostipos_tipodocumentosaft = Labels.getLabelArray("documentostipos_tipodocumentosaft");
	public static final String documentostipos_tipodocumentosaft_opcao1 = Labels.getLabel("documentostipos_tipodocumentosaft_opcao1");
	public static final String documentostipos_tipodocumentosaft_opcao2 = Labels.getLabel("documentostipos_tipodocumentosaft_opcao2");
	public static final String documentostipos_tipodocumentosaft_opcao3 = Labels.getLabel("documentostipos_tipodocumentosaft_opcao3");
	public static final String documentostipos_tipodocumentosaft_opcao4 = Labels.getLabel("documentostipos_tipodocumentosaft_opcao4");
	public static final String documentostipos_tipodocumentosaft_opcao5 = Labels.getLabel("documentostipos_tipodocumentosaft_opcao5");
	public static final String documentostipos_tipodocumentosaft_opcao6 = Labels.getLabel("documentostipos_tipodocumentosaft_opcao6");
	public static final String documentostipos_tipodocumentosaft_opcao7 = Labels.getLabel("documentostipos_tipodocumentosaft_opcao7");
	public static final String documentostipos_tipodocumentosaft_opcao8 = Labels.getLabel("documentostipos_tipodocumentosaft_opcao8");
	public static final String documentostipos_tipodocumentosaft_opcao9 = Labels.getLabel("documentostipos_tipodocumentosaft_opcao9");
	/**
	 * This array and its three options carry the entidadestipos prefix even though they sit inside
	 * the documentostipos block. getField finds them by name regardless of position, so they
	 * belong with the entidadestipos fields for any lookup built from that prefix.
	 */
	public static final String[] entidadestipos_saftentidade = Labels.getLabelArray("entidadestipos_saftentidade");
	public static final String entidadestipos_saftentidade_opcao1 = Labels.getLabel("entidadestipos_saftentidade_opcao1");
	public static final String entidadestipos_saftentidade_opcao2 = Labels.getLabel("entidadestipos_saftentidade_opcao2");
	public static final String entidadestipos_saftentidade_opcao3 = Labels.getLabel("entidadestipos_saftentidade_opcao3");
	
	/**
	 * Tab1 of documentostipos holds eight field arrays. Only vias has options, and it has six. The
	 * caption is a single string while every field entry is an array.
	 */
	public static final String     documentostipos_tab1 = Labels.getLabel("documentostipos_tab1");
	public static final String[] documentostipos_codigo = Labels.getLabelArray("documentostipos_codigo");
	public static final String[] documentostipos_descricao = Labels.getLabelArray("documentostipos_descricao");
	public static final String[] documentostipos_tabela = Labels.getLabelArray("documentostipos_tabela");
	public static final String[] documentostipos_tipoentidade = Labels.getLabelArray("documentostipos_tipoentidade");
	public static final String[] documentostipos_layout = Labels.getLabelArray("documentostipos_layout");
	public static final String[] documentostipos_template = Labels.getLabelArray("documentostipos_template");
	public static final String[] documentostipos_vias = Labels.getLabelArray("documentostipos_vias");
	public static final String documentostipos_vias_opcao1 = Labels.getLabel("documentostipos_vias_opcao1");
	public static final String documentostipos_vias_opcao2 = Labels.getLabel("documentostipos_vias_opcao2");
	public static final String documentostipos_vias_opcao3 = Labels.getLabel("documentostipos_vias_opcao3");
	public static final String documentostipos_vias_opcao4 = Labels.getLabel("documentostipos_vias_opcao4");
	public static final String documentostipos_vias_opcao5 = Labels.getLabel("documentostipos_vias_opcao5");
	public static final String documentostipos_vias_opcao6 = Labels.getLabel("documentostipos_vias_opcao6");
	public static final String[] documentostipos_viasemail = Labels.getLabelArray("documentostipos_viasemail");

	/**
	 * Tab2 holds eight option-bearing arrays. The counts are: movimentaartigos 4, stockartigos 4,
	 * movimentaproducao 3, movimentaentidades 4, saldoentidades 2, movimentabancos 4,
	 * tipocarregamento 3, tipomercado 2 and documentopos 2. That adds twenty-eight option texts,
	 * each read with getLabel under the array's name plus _opcao and its number.
	 */
	public static final String     documentostipos_tab2 = Labels.getLabel("documentostipos_tab2");
	public static final String[] documentostipos_movimentaartigos = Labels.getLabelArray("documentostipos_movimentaartigos");
	public static final String documentostipos_movimentaartigos_opcao1 = Labels.getLabel("documentostipos_movimentaartigos_opcao1");
	public static final String documentostipos_movimentaartigos_opcao2 = Labels.getLabel("documentostipos_movimentaartigos_opcao2");
	public static final String documentostipos_movimentaartigos_opcao3 = Labels.getLabel("documentostipos_movimentaartigos_opcao3");
	public static final String documentostipos_movimentaartigos_opcao4 = Labels.getLabel("documentostipos_movimentaartigos_opcao4");
	public static final String[] documentostipos_stockartigos = Labels.getLabelArray("documentostipos_stockartigos");
	public static final String documentostipos_stockartigos_opcao1 = Labels.getLabel("documentostipos_stockartigos_opcao1");
	public static final String documentostipos_stockartigos_opcao2 = Labels.getLabel("documentostipos_stockartigos_opcao2");
	public static final String documentostipos_stockartigos_opcao3 = Labels.getLabel("documentostipos_stockartigos_opcao3");
	public static final String documentostipos_stockartigos_opcao4 = Labels.getLabel("documentostipos_stockartigos_opcao4");
	public static final String[] documentostipos_movimentaproducao = Labels.getLabelArray("documentostipos_movimentaproducao");
	public static final String documentostipos_movimentaproducao_opcao1 = Labels.getLabel("documentostipos_movimentaproducao_opcao1");
	public static final String documentostipos_movimentaproducao_opcao2 = Labels.getLabel("documentostipos_movimentaproducao_opcao2");
	public static final String documentostipos_movimentaproducao_opcao3 = Labels.getLabel("documentostipos_movimentaproducao_opcao3");
	public static final String[] documentostipos_movimentaentidades = Labels.getLabelArray("documentostipos_movimentaentidades");
	public static final String documentostipos_movimentaentidades_opcao1 = Labels.getLabel("documentostipos_movimentaentidades_opcao1");
	public static final String documentostipos_movimentaentidades_opcao2 = Labels.getLabel("documentostipos_movimentaentidades_opcao2");
	public static final String documentostipos_movimentaentidades_opcao3 = Labels.getLabel("documentostipos_movimentaentidades_opcao3");
	public static final String documentostipos_movimentaentidades_opcao4 = Labels.getLabel("documentostipos_movimentaentidades_opcao4");
	public static final String[] documentostipos_saldoentidades = Labels.getLabelArray("documentostipos_saldoentidades");
	public static final String documentostipos_saldoentidades_opcao1 = Labels.getLabel("documentostipos_saldoentidades_opcao1");
	public static final String documentostipos_saldoentidades_opcao2 = Labels.getLabel("documentostipos_saldoentidades_opcao2");
	public static final String[] documentostipos_movimentabancos = Labels.getLabelArray("documentostipos_movimentabancos");
	public static final String documentostipos_movimentabancos_opcao1 = Labels.getLabel("documentostipos_movimentabancos_opcao1");
	public static final String documentostipos_movimentabancos_opcao2 = Labels.getLabel("documentostipos_movimentabancos_opcao2");
	public static final String documentostipos_movimentabancos_opcao3 = Labels.getLabel("documentostipos_movimentabancos_opcao3");
	public static final String documentostipos_movimentabancos_opcao4 = Labels.getLabel("documentostipos_movimentabancos_opcao4");
	public static final String[] documentostipos_tipocarregamento = Labels.getLabelArray("documentostipos_tipocarregamento");
	public static final String documentostipos_tipocarregamento_opcao1 = Labels.getLabel("documentostipos_tipocarregamento_opcao1");
	public static final String documentostipos_tipocarregamento_opcao2 = Labels.getLabel("documentostipos_tipocarregamento_opcao2");
	public static final String documentostipos_tipocarregamento_opcao3 = Labels.getLabel("documentostipos_tipocarregamento_opcao3");
	public static final String[] documentostipos_tipomercado = Labels.getLabelArray("documentostipos_tipomercado");
	public static final String documentostipos_tipomercado_opcao1 = Labels.getLabel("documentostipos_tipomercado_opcao1");
	public static final String documentostipos_tipomercado_opcao2 = Labels.getLabel("documentostipos_tipomercado_opcao2");
	public static final String[] documentostipos_documentopos = Labels.getLabelArray("documentostipos_documentopos");
	public static final String documentostipos_documentopos_opcao1 = Labels.getLabel("documentostipos_documentopos_opcao1");
	public static final String documentostipos_documentopos_opcao2 = Labels.getLabel("documentostipos_documentopos_opcao2");

	/**
	 * Tab3 holds five arrays with options. arredondatotais has 2, actualizaprecosvenda 3,
	 * arredondaprecosvenda 2, actualizaprecoscusto 4 and arredondaprecoscusto 2. The rounding
	 * arrays here share names with the moedas_arredonda fields further down, but they read
	 * different keys.
	 */
	public static final String     documentostipos_tab3 = Labels.getLabel("documentostipos_tab3");
	public static final String[] documentostipos_arredondatotais = Labels.getLabelArray("documentostipos_arredondatotais");
	public static final String documentostipos_arredondatotais_opcao1 = Labels.getLabel("documentostipos_arredondatotais_opcao1");
	public static final String documentostipos_arredondatotais_opcao2 = Labels.getLabel("documentostipos_arredondatotais_opcao2");
	public static final String[] documentostipos_actualizaprecosvenda = Labels.getLabelArray("documentostipos_actualizaprecosvenda");
	public static final String documentostipos_actualizaprecosvenda_opcao1 = Labels.getLabel("documentostipos_actualizaprecosvenda_opcao1");
	public static final String documentostipos_actualizaprecosvenda_opcao2 = Labels.getLabel("documentostipos_actualizaprecosvenda_opcao2");
	public static final String documentostipos_actualizaprecosvenda_opcao3 = Labels.getLabel("documentostipos_actualizaprecosvenda_opcao3");
	public static final String[] documentostipos_arredondaprecosvenda = Labels.getLabelArray("documentostipos_arredondaprecosvenda");
	public static final String documentostipos_arredondaprecosvenda_opcao1 = Labels.getLabel("documentostipos_arredondaprecosvenda_opcao1");
	public static final String documentostipos_arredondaprecosvenda_opcao2 = Labels.getLabel("documentostipos_arredondaprecosvenda_opcao2");
	public static final String[] documentostipos_actualizaprecoscusto  = Labels.getLabelArray("documentostipos_actualizaprecoscusto");
	public static final String documentostipos_actualizaprecoscusto_opcao1 = Labels.getLabel("documentostipos_actualizaprecoscusto_opcao1");
	public static final String documentostipos_actualizaprecoscusto_opcao2 = Labels.getLabel("documentostipos_actualizaprecoscusto_opcao2");
	public static final String documentostipos_actualizaprecoscusto_opcao3 = Labels.getLabel("documentostipos_actualizaprecoscusto_opcao3");
	public static final String documentostipos_actualizaprecoscusto_opcao4 = Labels.getLabel("documentostipos_actualizaprecoscusto_opcao4");
	public static final String[] documentostipos_arredondaprecoscusto = Labels.getLabelArray("documentostipos_arredondaprecoscusto");
	public static final String documentostipos_arredondaprecoscusto_opcao1 = Labels.getLabel("documentostipos_arredondaprecoscusto_opcao1");
	public static final String documentostipos_arredondaprecoscusto_opcao2 = Labels.getLabel("documentostipos_arredondaprecoscusto_opcao2");

	/**
	 * Tab4 holds a single series array, whose texts sit beside the documentosseries group that
	 * follows.
	 */
	public static final String     documentostipos_tab4 = Labels.getLabel("documentostipos_tab4");
	public static final String[] documentostipos_series = Labels.getLabelArray("documentostipos_series");

	/**
	 * The documentosseries group has five field arrays, including a _key array. Tables with
	 * composite rows in this class commonly start with such a _key entry, and like any other field
	 * its texts come only from the label source.
	 */
	public static final String[] documentosseries_key = Labels.getLabelArray("documentosseries_key");
	public static final String[] documentosseries_tipodocumento = Labels.getLabelArray("documentosseries_tipodocumento");
	public static final String[] documentosseries_serie = Labels.getLabelArray("documentosseries_serie");
	public static final String[] documentosseries_numerolinha = Labels.getLabelArray("documentosseries_numerolinha");
	public static final String[] documentosseries_numero = Labels.getLabelArray("documentosseries_numero");

	/**
	 * The utilizadores group has seven field arrays. estado and tipo each have two option texts,
	 * and the other arrays have none.
	 */
	public static final String[] utilizadores_user = Labels.getLabelArray("utilizadores_user");
	public static final String[] utilizadores_nome = Labels.getLabelArray("utilizadores_nome");
	public static final String[] utilizadores_password = Labels.getLabelArray("utilizadores_password");
	public static final String[] utilizadores_estado = Labels.getLabelArray("utilizadores_estado");
	public static final String utilizadores_estado_opcao1 = Labels.getLabel("utilizadores_estado_opcao1");
	public static final String utilizadores_estado_opcao2 = Labels.getLabel("utilizadores_estado_opcao2");
	public static final String[] utilizadores_tipo = Labels.getLabelArray("utilizadores_tipo");
	public static final String utilizadores_tipo_opcao1 = Labels.getLabel("utilizadores_tipo_opcao1");
	public static final String utilizadores_tipo_opcao2 = Labels.getLabel("utilizadores_tipo_opcao2");
	public static final String[] utilizadores_permissoes = Labels.getLabelArray("utilizadores_permissoes");
	public static final String[] utilizadores_checksum = Labels.getLabelArray("utilizadores_checksum");

	/**
	 * The utilizadoresicones group has seven field arrays starting with _key. It has no options
	 * and no tabs.
	 */
	public static final String[] utilizadoresicones_key = Labels.getLabelArray("utilizadoresicones_key");
	public static final String[] utilizadoresicones_user = Labels.getLabelArray("utilizadoresicones_user");
	public static final String[] utilizadoresicones_ramo = Labels.getLabelArray("utilizadoresicones_ramo");
	public static final String[] utilizadoresicones_codigo = Labels.getLabelArray("utilizadoresicones_codigo");
	public static final String[] utilizadoresicones_tipoentidade = Labels.getLabelArray("utilizadoresicones_tipoentidade");
	public static final String[] utilizadoresicones_visivel = Labels.getLabelArray("utilizadoresicones_visivel");
	public static final String[] utilizadoresicones_icone = Labels.getLabelArray("utilizadoresicones_icone");

	/**
	 * The utilizadoresfiltros group has six field arrays starting with _key. Its codigo,
	 * descricao, tabela and filtro suffixes match those of the pesquisas group, but each reads its
	 * own key.
	 */
	public static final String[] utilizadoresfiltros_key = Labels.getLabelArray("utilizadoresfiltros_key");
	public static final String[] utilizadoresfiltros_user = Labels.getLabelArray("utilizadoresfiltros_user");
	public static final String[] utilizadoresfiltros_codigo = Labels.getLabelArray("utilizadoresfiltros_codigo");
	public static final String[] utilizadoresfiltros_descricao = Labels.getLabelArray("utilizadoresfiltros_descricao");
	public static final String[] utilizadoresfiltros_tabela = Labels.getLabelArray("utilizadoresfiltros_tabela");
	public static final String[] utilizadoresfiltros_filtro = Labels.getLabelArray("utilizadoresfiltros_filtro");

	/**
	 * The maps block has two tab captions, each with its own arrays. tab1 has a single periodo
	 * array and tab2 has six. Unlike most groups, the array names here repeat the tab word, so
	 * mapas_tab1 and mapas_tab1_periodo are distinct fields of different types.
	 */
	public static final String     mapas_tab1 = Labels.getLabel("mapas_tab1");
	public static final String[] mapas_tab1_periodo = Labels.getLabelArray("mapas_tab1_periodo");
	public static final String     mapas_tab2 = Labels.getLabel("mapas_tab2");
	public static final String[] mapas_tab2_importarempresa = Labels.getLabelArray("mapas_tab2_importarempresa");
	public static final String[] mapas_tab2_importarclientes = Labels.getLabelArray("mapas_tab2_importarclientes");
	public static final String[] mapas_tab2_tipoentidade = Labels.getLabelArray("mapas_tab2_tipoentidade");
	public static final String[] mapas_tab2_importarartigos = Labels.getLabelArray("mapas_tab2_importarartigos");
	public static final String[] mapas_tab2_importarivas = Labels.getLabelArray("mapas_tab2_importarivas");
	public static final String[] mapas_tab2_importardocumentos = Labels.getLabelArray("mapas_tab2_importardocumentos");
	
	/**
	 * The logs group has five field arrays, starting with _key, and no options.
	 */
	public static final String[] logs_key = Labels.getLabelArray("logs_key");
	public static final String[] logs_user = Labels.getLabelArray("logs_user");
	public static final String[] logs_data = Labels.getLabelArray("logs_data");
	public static final String[] logs_descricao = Labels.getLabelArray("logs_descricao");
	public static final String[] logs_tipo = Labels.getLabelArray("logs_tipo");

	/**
	 * The armazens group has nine field arrays and no options. Its prefix matches the armazens
	 * table title declared among the plain texts.
	 */
	public static final String[] armazens_codigo = Labels.getLabelArray("armazens_codigo");
	public static final String[] armazens_descricao = Labels.getLabelArray("armazens_descricao");
	public static final String[] armazens_morada = Labels.getLabelArray("armazens_morada");
	public static final String[] armazens_codigopostal = Labels.getLabelArray("armazens_codigopostal");
	public static final String[] armazens_telefone = Labels.getLabelArray("armazens_telefone");
	public static final String[] armazens_telefone2 = Labels.getLabelArray("armazens_telefone2");
	public static final String[] armazens_fax = Labels.getLabelArray("armazens_fax");
	public static final String[] armazens_email = Labels.getLabelArray("armazens_email");
	public static final String[] armazens_contacto = Labels.getLabelArray("armazens_contacto");

	/**
	 * Among the codigosiva arrays, tipotaxa has five option texts and espacofiscal has four. Taxa
	 * and descricao have none.
	 */
	public static final String[] codigosiva_codigo = Labels.getLabelArray("codigosiva_codigo");
	public static final String[] codigosiva_descricao = Labels.getLabelArray("codigosiva_descricao");
	public static final String[] codigosiva_taxa = Labels.getLabelArray("codigosiva_taxa");
	public static final String[] codigosiva_tipotaxa = Labels.getLabelArray("codigosiva_tipotaxa");
	public static final String codigosiva_tipotaxa_opcao1 = Labels.getLabel("codigosiva_tipotaxa_opcao1");
	public static final String codigosiva_tipotaxa_opcao2 = Labels.getLabel("codigosiva_tipotaxa_opcao2");
	public static final String codigosiva_tipotaxa_opcao3 = Labels.getLabel("codigosiva_tipotaxa_opcao3");
	public static final String codigosiva_tipotaxa_opcao4 = Labels.getLabel("codigosiva_tipotaxa_opcao4");
	public static final String codigosiva_tipotaxa_opcao5 = Labels.getLabel("codigosiva_tipotaxa_opcao5");
	public static final String[] codigosiva_espacofiscal = Labels.getLabelArray("codigosiva_espacofiscal");
	public static final String codigosiva_espacofiscal_opcao1 = Labels.getLabel("codigosiva_espacofiscal_opcao1");
	public static final String codigosiva_espacofiscal_opcao2 = Labels.getLabel("codigosiva_espacofiscal_opcao2");
	public static final String codigosiva_espacofiscal_opcao3 = Labels.getLabel("codigosiva_espacofiscal_opcao3");
	public static final String codigosiva_espacofiscal_opcao4 = Labels.getLabel("codigosiva_espacofiscal_opcao4");
	
	/**
	 * The isencoesiva group has three field arrays, and retencoes below has three as well. Neither
	 * group has option texts.
	 */
	public static final String[] isencoesiva_codigo = Labels.getLabelArray("isencoesiva_codigo");
	public static final String[] isencoesiva_descricao = Labels.getLabelArray("isencoesiva_descricao");
	public static final String[] isencoesiva_artigolegal = Labels.getLabelArray("isencoesiva_artigolegal");

	public static final String[] retencoes_codigo = Labels.getLabelArray("retencoes_codigo");
	public static final String[] retencoes_descricao = Labels.getLabelArray("retencoes_descricao");
	public static final String[] retencoes_taxa = Labels.getLabelArray("retencoes_taxa");

	/**
	 * The unidadesmedida group has seven field arrays, with four numbered variavel entries running
	 * from 1 to 4. A name built as "unidadesmedida_variavel" + n resolves through getFieldArray
	 * only for n from 1 to 4.
	 */
	public static final String[] unidadesmedida_codigo = Labels.getLabelArray("unidadesmedida_codigo");
	public static final String[] unidadesmedida_descricao = Labels.getLabelArray("unidadesmedida_descricao");
	public static final String[] unidadesmedida_formula = Labels.getLabelArray("unidadesmedida_formula");
	public static final String[] unidadesmedida_variavel1 = Labels.getLabelArray("unidadesmedida_variavel1");
	public static final String[] unidadesmedida_variavel2 = Labels.getLabelArray("unidadesmedida_variavel2");
	public static final String[] unidadesmedida_variavel3 = Labels.getLabelArray("unidadesmedida_variavel3");
	public static final String[] unidadesmedida_variavel4 = Labels.getLabelArray("unidadesmedida_variavel4");

	/**
	 * Familias, tamanhos, cores, grupos and precarios each hold exactly a codigo and a descricao
	 * array. For any of these five words, getFieldArray(word + "_codigo") and getFieldArray(word +
	 * "_descricao") both resolve.
	 */
	public static final String[] familias_codigo = Labels.getLabelArray("familias_codigo");
	public static final String[] familias_descricao = Labels.getLabelArray("familias_descricao");

	public static final String[] tamanhos_codigo = Labels.getLabelArray("tamanhos_codigo");
	public static final String[] tamanhos_descricao = Labels.getLabelArray("tamanhos_descricao");

	public static final String[] cores_codigo = Labels.getLabelArray("cores_codigo");
	public static final String[] cores_descricao = Labels.getLabelArray("cores_descricao");

	public static final String[] grupos_codigo = Labels.getLabelArray("grupos_codigo");
	public static final String[] grupos_descricao = Labels.getLabelArray("grupos_descricao");

	public static final String[] precarios_codigo = Labels.getLabelArray("precarios_codigo");
	public static final String[] precarios_descricao = Labels.getLabelArray("precarios_descricao");

	/**
	 * The condicoespagamento group adds a periodo array and metodospagamento adds a comissao
	 * array, so each has three fields. condicoesentrega below returns to the plain codigo and
	 * descricao pair.
	 */
	public static final String[] condicoespagamento_codigo = Labels.getLabelArray("condicoespagamento_codigo");
	public static final String[] condicoespagamento_descricao = Labels.getLabelArray("condicoespagamento_descricao");
	public static final String[] condicoespagamento_periodo = Labels.getLabelArray("condicoespagamento_periodo");

	public static final String[] metodospagamento_codigo = Labels.getLabelArray("metodospagamento_codigo");
	public static final String[] metodospagamento_descricao = Labels.getLabelArray("metodospagamento_descricao");
	public static final String[] metodospagamento_comissao = Labels.getLabelArray("metodospagamento_comissao");

	public static final String[] condicoesentrega_codigo = Labels.getLabelArray("condicoesentrega_codigo");
	public static final String[] condicoesentrega_descricao = Labels.getLabelArray("condicoesentrega_descricao");

	/**
	 * The metodostransporte group has three arrays, and tipo has four option texts.
	 */
	public static final String[] metodostransporte_codigo = Labels.getLabelArray("metodostransporte_codigo");
	public static final String[] metodostransporte_descricao = Labels.getLabelArray("metodostransporte_descricao");
	public static final String[] metodostransporte_tipo = Labels.getLabelArray("metodostransporte_tipo");
	public static final String metodostransporte_tipo_opcao1 = Labels.getLabel("metodostransporte_tipo_opcao1");
	public static final String metodostransporte_tipo_opcao2 = Labels.getLabel("metodostransporte_tipo_opcao2");
	public static final String metodostransporte_tipo_opcao3 = Labels.getLabel("metodostransporte_tipo_opcao3");
	public static final String metodostransporte_tipo_opcao4 = Labels.getLabel("metodostransporte_tipo_opcao4");

	/**
	 * The codigospostais group has three arrays, while paises has only codigo and descricao.
	 */
	public static final String[] codigospostais_codigo = Labels.getLabelArray("codigospostais_codigo");
	public static final String[] codigospostais_descricao = Labels.getLabelArray("codigospostais_descricao");
	public static final String[] codigospostais_localidade = Labels.getLabelArray("codigospostais_localidade");

	public static final String[] paises_codigo = Labels.getLabelArray("paises_codigo");
	public static final String[] paises_descricao = Labels.getLabelArray("paises_descricao");

	/**
	 * The vendedores group has three arrays, and estado has two options. The same estado name with
	 * two options appears in several other groups, each under its own prefix.
	 */
	public static final String[] vendedores_codigo = Labels.getLabelArray("vendedores_codigo");
	public static final String[] vendedores_nome = Labels.getLabelArray("vendedores_nome");
	public static final String[] vendedores_estado = Labels.getLabelArray("vendedores_estado");
	public static final String vendedores_estado_opcao1 = Labels.getLabel("vendedores_estado_opcao1");
	public static final String vendedores_estado_opcao2 = Labels.getLabel("vendedores_estado_opcao2");

	/**
	 * The funcionarios group has four arrays, and tipo has two options.
	 */
	public static final String[] funcionarios_codigo = Labels.getLabelArray("funcionarios_codigo");
	public static final String[] funcionarios_nome = Labels.getLabelArray("funcionarios_nome");
	public static final String[] funcionarios_password = Labels.getLabelArray("funcionarios_password");
	public static final String[] funcionarios_tipo = Labels.getLabelArray("funcionarios_tipo");
	public static final String funcionarios_tipo_opcao1 = Labels.getLabel("funcionarios_tipo_opcao1");
	public static final String funcionarios_tipo_opcao2 = Labels.getLabel("funcionarios_tipo_opcao2");

	/**
	 * The contasbancarias group has nineteen field arrays with no options or tabs. It is among the
	 * larger flat groups, so all nineteen lookups run in a row while the class initialises.
	 */
	public static final String[] contasbancarias_codigo = Labels.getLabelArray("contasbancarias_codigo");
	public static final String[] contasbancarias_abreviaturabanco = Labels.getLabelArray("contasbancarias_abreviaturabanco");
	public static final String[] contasbancarias_datacriacao = Labels.getLabelArray("contasbancarias_datacriacao");
	public static final String[] contasbancarias_dataalteracao = Labels.getLabelArray("contasbancarias_dataalteracao");
	public static final String[] contasbancarias_numeroconta = Labels.getLabelArray("contasbancarias_numeroconta");
	public static final String[] contasbancarias_nib = Labels.getLabelArray("contasbancarias_nib");
	public static final String[] contasbancarias_nomebanco = Labels.getLabelArray("contasbancarias_nomebanco");
	public static final String[] contasbancarias_titular = Labels.getLabelArray("contasbancarias_titular");
	public static final String[] contasbancarias_morada = Labels.getLabelArray("contasbancarias_morada");
	public static final String[] contasbancarias_codigopostal = Labels.getLabelArray("contasbancarias_codigopostal");
	public static final String[] contasbancarias_contacto = Labels.getLabelArray("contasbancarias_contacto");
	public static final String[] contasbancarias_telefone = Labels.getLabelArray("contasbancarias_telefone");
	public static final String[] contasbancarias_fax = Labels.getLabelArray("contasbancarias_fax");
	public static final String[] contasbancarias_email = Labels.getLabelArray("contasbancarias_email");
	public static final String[] contasbancarias_ultimocheque = Labels.getLabelArray("contasbancarias_ultimocheque");
	public static final String[] contasbancarias_obs = Labels.getLabelArray("contasbancarias_obs");
	public static final String[] contasbancarias_saldo = Labels.getLabelArray("contasbancarias_saldo");
	public static final String[] contasbancarias_totaldebito = Labels.getLabelArray("contasbancarias_totaldebito");
	public static final String[] contasbancarias_totalcredito = Labels.getLabelArray("contasbancarias_totalcredito");

	/**
	 * The tiposmovimento group holds only codigo and descricao arrays.
	 */
	public static final String[] tiposmovimento_codigo = Labels.getLabelArray("tiposmovimento_codigo");
	public static final String[] tiposmovimento_descricao = Labels.getLabelArray("tiposmovimento_descricao");

	/**
	 * The moedas group uses three tab captions. tab1 has six arrays, tab2 has four rounding arrays
	 * and tab3 has a single cambios array. All the captions are single strings.
	 */
	public static final String     moedas_tab1 = Labels.getLabel("moedas_tab1");
	public static final String[] moedas_codigo = Labels.getLabelArray("moedas_codigo");
	public static final String[] moedas_descricao = Labels.getLabelArray("moedas_descricao");
	public static final String[] moedas_inteirosingular = Labels.getLabelArray("moedas_inteirosingular");
	public static final String[] moedas_inteiroplural = Labels.getLabelArray("moedas_inteiroplural");
	public static final String[] moedas_decimaissingular = Labels.getLabelArray("moedas_decimaissingular");
	public static final String[] moedas_decimaisplural = Labels.getLabelArray("moedas_decimaisplural");

	public static final String     moedas_tab2 = Labels.getLabel("moedas_tab2");
	public static final String[] moedas_arredondaprecosvenda = Labels.getLabelArray("moedas_arredondaprecosvenda");
	public static final String[] moedas_arredondaprecoscusto = Labels.getLabelArray("moedas_arredondaprecoscusto");
	public static final String[] moedas_arredondatotais = Labels.getLabelArray("moedas_arredondatotais");
	public static final String[] moedas_arredondaiva = Labels.getLabelArray("moedas_arredondaiva");

	public static final String     moedas_tab3 = Labels.getLabel("moedas_tab3");
	public static final String[] moedas_cambios = Labels.getLabelArray("moedas_cambios");

	/**
	 * The moedascambios group has four arrays starting with _key. Its prefix matches the
	 * moedascambios title among the plain texts.
	 */
	public static final String[] moedascambios_key = Labels.getLabelArray("moedascambios_key");
	public static final String[] moedascambios_moeda = Labels.getLabelArray("moedascambios_moeda");
	public static final String[] moedascambios_cambio = Labels.getLabelArray("moedascambios_cambio");
	public static final String[] moedascambios_data = Labels.getLabelArray("moedascambios_data");

	/**
	 * The artigos group opens with codigo and descricao arrays, then nine numbered tab captions,
	 * artigos_tab1 to artigos_tab9. A name built as "artigos_tab" + n resolves through getField
	 * for n from 1 to 9.
	 */
	public static final String[] artigos_codigo = Labels.getLabelArray("artigos_codigo");
	public static final String[] artigos_descricao = Labels.getLabelArray("artigos_descricao");

	/**
	 * Tab1 holds ten field arrays. Three of them carry options: tipo has 3, tipocusto has 2 and
	 * gestaostock has 3.
	 */
	public static final String     artigos_tab1 = Labels.getLabel("artigos_tab1");
	public static final String[] artigos_tipo = Labels.getLabelArray("artigos_tipo");
	public static final String artigos_tipo_opcao1 = Labels.getLabel("artigos_tipo_opcao1");
	public static final String artigos_tipo_opcao2 = Labels.getLabel("artigos_tipo_opcao2");
	public static final String artigos_tipo_opcao3 = Labels.getLabel("artigos_tipo_opcao3");
	public static final String[] artigos_retencao = Labels.getLabelArray("artigos_retencao");
	public static final String[] artigos_tipocusto = Labels.getLabelArray("artigos_tipocusto");
	public static final String artigos_tipocusto_opcao1 = Labels.getLabel("artigos_tipocusto_opcao1");
	public static final String artigos_tipocusto_opcao2 = Labels.getLabel("artigos_tipocusto_opcao2");
	public static final String[] artigos_gestaostock = Labels.getLabelArray("artigos_gestaostock");
	public static final String artigos_gestaostock_opcao1 = Labels.getLabel("artigos_gestaostock_opcao1");
	public static final String artigos_gestaostock_opcao2 = Labels.getLabel("artigos_gestaostock_opcao2");
	public static final String artigos_gestaostock_opcao3 = Labels.getLabel("artigos_gestaostock_opcao3");
	public static final String[] artigos_stockminimo = Labels.getLabelArray("artigos_stockminimo");
	public static final String[] artigos_codigoiva = Labels.getLabelArray("artigos_codigoiva");
	public static final String[] artigos_grupo = Labels.getLabelArray("artigos_grupo");
	public static final String[] artigos_familia = Labels.getLabelArray("artigos_familia");
	public static final String[] artigos_familia2 = Labels.getLabelArray("artigos_familia2");
	public static final String[] artigos_intrastat = Labels.getLabelArray("artigos_intrastat");

	/**
	 * Tabs 2, 3 and 4 each hold a single array: unidades, precos and composicao. Their suffixes
	 * match the artigosunidades, artigosprecos and artigoscomposicao groups further down.
	 */
	public static final String     artigos_tab2 = Labels.getLabel("artigos_tab2");
	public static final String[] artigos_unidades = Labels.getLabelArray("artigos_unidades");

	public static final String     artigos_tab3 = Labels.getLabel("artigos_tab3");
	public static final String[] artigos_precos = Labels.getLabelArray("artigos_precos");

	public static final String     artigos_tab4 = Labels.getLabel("artigos_tab4");
	public static final String[] artigos_composicao = Labels.getLabelArray("artigos_composicao");

	/**
	 * Tab5 holds six arrays. botao and estado each carry two options.
	 */
	public static final String     artigos_tab5 = Labels.getLabel("artigos_tab5");
	public static final String[] artigos_descricao2 = Labels.getLabelArray("artigos_descricao2");
	public static final String[] artigos_datacriacao = Labels.getLabelArray("artigos_datacriacao");
	public static final String[] artigos_dataalteracao = Labels.getLabelArray("artigos_dataalteracao");
	public static final String[] artigos_botao = Labels.getLabelArray("artigos_botao");
	public static final String artigos_botao_opcao1 = Labels.getLabel("artigos_botao_opcao1");
	public static final String artigos_botao_opcao2 = Labels.getLabel("artigos_botao_opcao2");
	public static final String[] artigos_estado = Labels.getLabelArray("artigos_estado");
	public static final String artigos_estado_opcao1 = Labels.getLabel("artigos_estado_opcao1");
	public static final String artigos_estado_opcao2 = Labels.getLabel("artigos_estado_opcao2");
	public static final String[] artigos_autor = Labels.getLabelArray("artigos_autor");
	public static final String[] artigos_editor = Labels.getLabelArray("artigos_editor");

	/**
	 * Tabs 6, 7 and 8 each hold a single array: imagem, obs and existencias.
	 */
	public static final String     artigos_tab6 = Labels.getLabel("artigos_tab6");
	public static final String[] artigos_imagem = Labels.getLabelArray("artigos_imagem");

	public static final String     artigos_tab7 = Labels.getLabel("artigos_tab7");
	public static final String[] artigos_obs = Labels.getLabelArray("artigos_obs");

	public static final String     artigos_tab8 = Labels.getLabel("artigos_tab8");
	public static final String[] artigos_existencias = Labels.getLabelArray("artigos_existencias");

	/**
	 * Tab9 holds eleven arrays, from entradas through custoproducao. None has options.
	 */
	public static final String     artigos_tab9 = Labels.getLabel("artigos_tab9");
	public static final String[] artigos_entradas = Labels.getLabelArray("artigos_entradas");
	public static final String[] artigos_saidas = Labels.getLabelArray("artigos_saidas");
	public static final String[] artigos_stockreal = Labels.getLabelArray("artigos_stockreal");
	public static final String[] artigos_stockexterior = Labels.getLabelArray("artigos_stockexterior");
	public static final String[] artigos_stockencomendado = Labels.getLabelArray("artigos_stockencomendado");
	public static final String[] artigos_stockreservado = Labels.getLabelArray("artigos_stockreservado");
	public static final String[] artigos_stockprevisto = Labels.getLabelArray("artigos_stockprevisto");
	public static final String[] artigos_precoupc = Labels.getLabelArray("artigos_precoupc");
	public static final String[] artigos_precoupv = Labels.getLabelArray("artigos_precoupv");
	public static final String[] artigos_precopcm = Labels.getLabelArray("artigos_precopcm");
	public static final String[] artigos_custoproducao = Labels.getLabelArray("artigos_custoproducao");

	/**
	 * The artigosunidades group has seven arrays starting with _key, and none has options.
	 */
	public static final String[] artigosunidades_key = Labels.getLabelArray("artigosunidades_key");
	public static final String[] artigosunidades_artigo = Labels.getLabelArray("artigosunidades_artigo");
	public static final String[] artigosunidades_numerolinha = Labels.getLabelArray("artigosunidades_numerolinha");
	public static final String[] artigosunidades_unidademedida = Labels.getLabelArray("artigosunidades_unidademedida");
	public static final String[] artigosunidades_factor = Labels.getLabelArray("artigosunidades_factor");
	public static final String[] artigosunidades_codigobarras = Labels.getLabelArray("artigosunidades_codigobarras");
	public static final String[] artigosunidades_peso = Labels.getLabelArray("artigosunidades_peso");
	
	/**
	 * The artigosprecos group has ten arrays starting with _key, and none has options.
	 */
	public static final String[] artigosprecos_key = Labels.getLabelArray("artigosprecos_key");
	public static final String[] artigosprecos_artigo = Labels.getLabelArray("artigosprecos_artigo");
	public static final String[] artigosprecos_numerolinha = Labels.getLabelArray("artigosprecos_numerolinha");
	public static final String[] artigosprecos_precario = Labels.getLabelArray("artigosprecos_precario");
	public static final String[] artigosprecos_tamanho = Labels.getLabelArray("artigosprecos_tamanho");
	public static final String[] artigosprecos_cor = Labels.getLabelArray("artigosprecos_cor");
	public static final String[] artigosprecos_moeda = Labels.getLabelArray("artigosprecos_moeda");
	public static final String[] artigosprecos_perclucro = Labels.getLabelArray("artigosprecos_perclucro");
	public static final String[] artigosprecos_precopvp = Labels.getLabelArray("artigosprecos_precopvp");
	public static final String[] artigosprecos_precoiva = Labels.getLabelArray("artigosprecos_precoiva");

	/**
	 * The artigoscomposicao group has eight arrays starting with _key.
	 */
	public static final String[] artigoscomposicao_key = Labels.getLabelArray("artigoscomposicao_key");
	public static final String[] artigoscomposicao_artigo = Labels.getLabelArray("artigoscomposicao_artigo");
	public static final String[] artigoscomposicao_numerolinha = Labels.getLabelArray("artigoscomposicao_numerolinha");
	public static final String[] artigoscomposicao_componente = Labels.getLabelArray("artigoscomposicao_componente");
	public static final String[] artigoscomposicao_descricao = Labels.getLabelArray("artigoscomposicao_descricao");
	public static final String[] artigoscomposicao_unidademedida = Labels.getLabelArray("artigoscomposicao_unidademedida");
	public static final String[] artigoscomposicao_quantidade = Labels.getLabelArray("artigoscomposicao_quantidade");
	public static final String[] artigoscomposicao_precocusto = Labels.getLabelArray("artigoscomposicao_precocusto");

	/**
	 * The artigosexistencias group has nine arrays starting with _key.
	 */
	public static final String[] artigosexistencias_key = Labels.getLabelArray("artigosexistencias_key");
	public static final String[] artigosexistencias_artigo = Labels.getLabelArray("artigosexistencias_artigo");
	public static final String[] artigosexistencias_armazem = Labels.getLabelArray("artigosexistencias_armazem");
	public static final String[] artigosexistencias_numeroserie = Labels.getLabelArray("artigosexistencias_numeroserie");
	public static final String[] artigosexistencias_tamanho = Labels.getLabelArray("artigosexistencias_tamanho");
	public static final String[] artigosexistencias_cor = Labels.getLabelArray("artigosexistencias_cor");
	public static final String[] artigosexistencias_entradas = Labels.getLabelArray("artigosexistencias_entradas");
	public static final String[] artigosexistencias_saidas = Labels.getLabelArray("artigosexistencias_saidas");
	public static final String[] artigosexistencias_stock = Labels.getLabelArray("artigosexistencias_stock");

	/**
	 * The artigosdocumentos group has eleven arrays before its first tab caption.
	 * artigosdocumentos_tab1 is followed directly by tab2, so no field is grouped under tab1 here.
	 * Captions and fields are only adjacent in source and are not linked.
	 */
	public static final String[] artigosdocumentos_titulo = Labels.getLabelArray("artigosdocumentos_titulo");
	public static final String[] artigosdocumentos_key = Labels.getLabelArray("artigosdocumentos_key");
	public static final String[] artigosdocumentos_linhasdocumento = Labels.getLabelArray("artigosdocumentos_linhasdocumento");
	public static final String[] artigosdocumentos_template = Labels.getLabelArray("artigosdocumentos_template");
	public static final String[] artigosdocumentos_seriedocumento = Labels.getLabelArray("artigosdocumentos_seriedocumento");
	public static final String[] artigosdocumentos_numerodocumento = Labels.getLabelArray("artigosdocumentos_numerodocumento");
	public static final String[] artigosdocumentos_tipodocumento = Labels.getLabelArray("artigosdocumentos_tipodocumento");
	public static final String[] artigosdocumentos_numeroauxiliar = Labels.getLabelArray("artigosdocumentos_numeroauxiliar");
	public static final String[] artigosdocumentos_datacriacao = Labels.getLabelArray("artigosdocumentos_datacriacao");
	public static final String[] artigosdocumentos_dataauxiliar = Labels.getLabelArray("artigosdocumentos_dataauxiliar");
	public static final String[] artigosdocumentos_total = Labels.getLabelArray("artigosdocumentos_total");

	public static final String     artigosdocumentos_tab1 = Labels.getLabel("artigosdocumentos_tab1");

	/**
	 * Tab2 holds eight arrays, from expedicao to horadescarga. The same eight suffixes appear
	 * again under entidadesdocumentos tab5, each under that prefix with its own key.
	 */
	public static final String     artigosdocumentos_tab2 = Labels.getLabel("artigosdocumentos_tab2");
	public static final String[] artigosdocumentos_expedicao = Labels.getLabelArray("artigosdocumentos_expedicao");
	public static final String[] artigosdocumentos_matricula = Labels.getLabelArray("artigosdocumentos_matricula");
	public static final String[] artigosdocumentos_localcarga = Labels.getLabelArray("artigosdocumentos_localcarga");
	public static final String[] artigosdocumentos_datacarga = Labels.getLabelArray("artigosdocumentos_datacarga");
	public static final String[] artigosdocumentos_horacarga = Labels.getLabelArray("artigosdocumentos_horacarga");
	public static final String[] artigosdocumentos_localdescarga = Labels.getLabelArray("artigosdocumentos_localdescarga");
	public static final String[] artigosdocumentos_datadescarga = Labels.getLabelArray("artigosdocumentos_datadescarga");
	public static final String[] artigosdocumentos_horadescarga = Labels.getLabelArray("artigosdocumentos_horadescarga");

	/**
	 * Tab3 holds three arrays and tab4 holds one, artigosdocumentos_obs.
	 */
	public static final String     artigosdocumentos_tab3 = Labels.getLabel("artigosdocumentos_tab3");
	public static final String[] artigosdocumentos_datasistema = Labels.getLabelArray("artigosdocumentos_datasistema");
	public static final String[] artigosdocumentos_autor = Labels.getLabelArray("artigosdocumentos_autor");
	public static final String[] artigosdocumentos_editor = Labels.getLabelArray("artigosdocumentos_editor");

	public static final String     artigosdocumentos_tab4 = Labels.getLabel("artigosdocumentos_tab4");
	public static final String[] artigosdocumentos_obs = Labels.getLabelArray("artigosdocumentos_obs");

	/**
	 * The artigosdocumentoslinhas group has twenty arrays. It ends with formulaquant and
	 * formulavalor1 to formulavalor4, the same five formula suffixes that close the
	 * artigosmovimentos and entidadesdocumentoslinhas groups.
	 */
	public static final String[] artigosdocumentoslinhas_key = Labels.getLabelArray("artigosdocumentoslinhas_key");
	public static final String[] artigosdocumentoslinhas_documento = Labels.getLabelArray("artigosdocumentoslinhas_documento");
	public static final String[] artigosdocumentoslinhas_numerolinha = Labels.getLabelArray("artigosdocumentoslinhas_numerolinha");
	public static final String[] artigosdocumentoslinhas_artigo = Labels.getLabelArray("artigosdocumentoslinhas_artigo");
	public static final String[] artigosdocumentoslinhas_armazem = Labels.getLabelArray("artigosdocumentoslinhas_armazem");
	public static final String[] artigosdocumentoslinhas_armazemdestino = Labels.getLabelArray("artigosdocumentoslinhas_armazemdestino");
	public static final String[] artigosdocumentoslinhas_descricao = Labels.getLabelArray("artigosdocumentoslinhas_descricao");
	public static final String[] artigosdocumentoslinhas_unidademedida = Labels.getLabelArray("artigosdocumentoslinhas_unidademedida");
	public static final String[] artigosdocumentoslinhas_factor = Labels.getLabelArray("artigosdocumentoslinhas_factor");
	public static final String[] artigosdocumentoslinhas_numeroserie = Labels.getLabelArray("artigosdocumentoslinhas_numeroserie");
	public static final String[] artigosdocumentoslinhas_quantidade = Labels.getLabelArray("artigosdocumentoslinhas_quantidade");
	public static final String[] artigosdocumentoslinhas_tamanho = Labels.getLabelArray("artigosdocumentoslinhas_tamanho");
	public static final String[] artigosdocumentoslinhas_cor = Labels.getLabelArray("artigosdocumentoslinhas_cor");
	public static final String[] artigosdocumentoslinhas_preco = Labels.getLabelArray("artigosdocumentoslinhas_preco");
	public static final String[] artigosdocumentoslinhas_valoriliquido = Labels.getLabelArray("artigosdocumentoslinhas_valoriliquido");
	public static final String[] artigosdocumentoslinhas_formulaquant = Labels.getLabelArray("artigosdocumentoslinhas_formulaquant");
	public static final String[] artigosdocumentoslinhas_formulavalor1 = Labels.getLabelArray("artigosdocumentoslinhas_formulavalor1");
	public static final String[] artigosdocumentoslinhas_formulavalor2 = Labels.getLabelArray("artigosdocumentoslinhas_formulavalor2");
	public static final String[] artigosdocumentoslinhas_formulavalor3 = Labels.getLabelArray("artigosdocumentoslinhas_formulavalor3");
	public static final String[] artigosdocumentoslinhas_formulavalor4 = Labels.getLabelArray("artigosdocumentoslinhas_formulavalor4");

	/**
	 * The artigosmovimentos group has fifty-two field arrays, and only estado carries options, two
	 * of them. This single run adds fifty-four lookups, all performed while the class first
	 * initialises.
	 */
	public static final String[] artigosmovimentos_key = Labels.getLabelArray("artigosmovimentos_key");
	public static final String[] artigosmovimentos_seriedocumento = Labels.getLabelArray("artigosmovimentos_seriedocumento");
	public static final String[] artigosmovimentos_numerodocumento = Labels.getLabelArray("artigosmovimentos_numerodocumento");
	public static final String[] artigosmovimentos_numerolinha = Labels.getLabelArray("artigosmovimentos_numerolinha");
	public static final String[] artigosmovimentos_numerolinhaproducao = Labels.getLabelArray("artigosmovimentos_numerolinhaproducao");
	public static final String[] artigosmovimentos_tipodocumento = Labels.getLabelArray("artigosmovimentos_tipodocumento");
	public static final String[] artigosmovimentos_tipoentidade = Labels.getLabelArray("artigosmovimentos_tipoentidade");
	public static final String[] artigosmovimentos_linhadocumentoartigos = Labels.getLabelArray("artigosmovimentos_linhadocumentoartigos");
	public static final String[] artigosmovimentos_documentoartigos = Labels.getLabelArray("artigosmovimentos_documentoartigos");
	public static final String[] artigosmovimentos_linhadocumentoentidades = Labels.getLabelArray("artigosmovimentos_linhadocumentoentidades");
	public static final String[] artigosmovimentos_documentoentidades = Labels.getLabelArray("artigosmovimentos_documentoentidades");
	public static final String[] artigosmovimentos_entradas = Labels.getLabelArray("artigosmovimentos_entradas");
	public static final String[] artigosmovimentos_saidas = Labels.getLabelArray("artigosmovimentos_saidas");
	public static final String[] artigosmovimentos_tipostock = Labels.getLabelArray("artigosmovimentos_tipostock");
	public static final String[] artigosmovimentos_estado = Labels.getLabelArray("artigosmovimentos_estado");
	public static final String artigosmovimentos_estado_opcao1 = Labels.getLabel("artigosmovimentos_estado_opcao1");
	public static final String artigosmovimentos_estado_opcao2 = Labels.getLabel("artigosmovimentos_estado_opcao2");
	public static final String[] artigosmovimentos_datacriacao = Labels.getLabelArray("artigosmovimentos_datacriacao");
	public static final String[] artigosmovimentos_entidade = Labels.getLabelArray("artigosmovimentos_entidade");
	public static final String[] artigosmovimentos_artigo = Labels.getLabelArray("artigosmovimentos_artigo");
	public static final String[] artigosmovimentos_armazem = Labels.getLabelArray("artigosmovimentos_armazem");
	public static final String[] artigosmovimentos_armazemdestino = Labels.getLabelArray("artigosmovimentos_armazemdestino");
	public static final String[] artigosmovimentos_descricao = Labels.getLabelArray("artigosmovimentos_descricao");
	public static final String[] artigosmovimentos_unidademedida = Labels.getLabelArray("artigosmovimentos_unidademedida");
	public static final String[] artigosmovimentos_factor = Labels.getLabelArray("artigosmovimentos_factor");
	public static final String[] artigosmovimentos_numeroserie = Labels.getLabelArray("artigosmovimentos_numeroserie");
	public static final String[] artigosmovimentos_quantidade = Labels.getLabelArray("artigosmovimentos_quantidade");
	public static final String[] artigosmovimentos_quantidadependente = Labels.getLabelArray("artigosmovimentos_quantidadependente");
	public static final String[] artigosmovimentos_tamanho = Labels.getLabelArray("artigosmovimentos_tamanho");
	public static final String[] artigosmovimentos_cor = Labels.getLabelArray("artigosmovimentos_cor");
	public static final String[] artigosmovimentos_codigoiva = Labels.getLabelArray("artigosmovimentos_codigoiva");
	public static final String[] artigosmovimentos_isencaoiva = Labels.getLabelArray("artigosmovimentos_isencaoiva");
	public static final String[] artigosmovimentos_preco = Labels.getLabelArray("artigosmovimentos_preco");
	public static final String[] artigosmovimentos_precoiva = Labels.getLabelArray("artigosmovimentos_precoiva");
	public static final String[] artigosmovimentos_precopcm = Labels.getLabelArray("artigosmovimentos_precopcm");
	public static final String[] artigosmovimentos_valoriliquido = Labels.getLabelArray("artigosmovimentos_valoriliquido");
	public static final String[] artigosmovimentos_valoriliquidoiva = Labels.getLabelArray("artigosmovimentos_valoriliquidoiva");
	public static final String[] artigosmovimentos_percdesconto = Labels.getLabelArray("artigosmovimentos_percdesconto");
	public static final String[] artigosmovimentos_percdesconto2 = Labels.getLabelArray("artigosmovimentos_percdesconto2");
	public static final String[] artigosmovimentos_valordesconto = Labels.getLabelArray("artigosmovimentos_valordesconto");
	public static final String[] artigosmovimentos_valorliquido = Labels.getLabelArray("artigosmovimentos_valorliquido");
	public static final String[] artigosmovimentos_valoriva = Labels.getLabelArray("artigosmovimentos_valoriva");
	public static final String[] artigosmovimentos_valorservicos = Labels.getLabelArray("artigosmovimentos_valorservicos");
	public static final String[] artigosmovimentos_valorprodutos = Labels.getLabelArray("artigosmovimentos_valorprodutos");
	public static final String[] artigosmovimentos_valorretencao = Labels.getLabelArray("artigosmovimentos_valorretencao");
	public static final String[] artigosmovimentos_moeda = Labels.getLabelArray("artigosmovimentos_moeda");
	public static final String[] artigosmovimentos_cambio = Labels.getLabelArray("artigosmovimentos_cambio");
	/**
	 * The five formula arrays are numbered formulavalor1 to formulavalor4 after formulaquant. A
	 * name built as "artigosmovimentos_formulavalor" + n resolves only for n from 1 to 4.
	 */
	public static final String[] artigosmovimentos_formulaquant = Labels.getLabelArray("artigosmovimentos_formulaquant");
	public static final String[] artigosmovimentos_formulavalor1 = Labels.getLabelArray("artigosmovimentos_formulavalor1");
	public static final String[] artigosmovimentos_formulavalor2 = Labels.getLabelArray("artigosmovimentos_formulavalor2");
	public static final String[] artigosmovimentos_formulavalor3 = Labels.getLabelArray("artigosmovimentos_formulavalor3");
	public static final String[] artigosmovimentos_formulavalor4 = Labels.getLabelArray("artigosmovimentos_formulavalor4");

	/**
	 * The entidades group opens with four arrays, then eight numbered tabs, entidades_tab1 to
	 * entidades_tab8, each a single string.
	 */
	public static final String[] entidades_key = Labels.getLabelArray("entidades_key");
	public static final String[] entidades_tipoentidade = Labels.getLabelArray("entidades_tipoentidade");
	public static final String[] entidades_numero = Labels.getLabelArray("entidades_numero");
	public static final String[] entidades_nome = Labels.getLabelArray("entidades_nome");

	/**
	 * Tab1 holds seven address-related arrays and tab2 holds eight contact arrays. None has
	 * options.
	 */
	public static final String     entidades_tab1 = Labels.getLabel("entidades_tab1");
	public static final String[] entidades_morada = Labels.getLabelArray("entidades_morada");
	public static final String[] entidades_localidade = Labels.getLabelArray("entidades_localidade");
	public static final String[] entidades_codigopostal = Labels.getLabelArray("entidades_codigopostal");
	public static final String[] entidades_nif = Labels.getLabelArray("entidades_nif");
	public static final String[] entidades_zona = Labels.getLabelArray("entidades_zona");
	public static final String[] entidades_pais = Labels.getLabelArray("entidades_pais");
	public static final String[] entidades_territorio = Labels.getLabelArray("entidades_territorio");

	public static final String     entidades_tab2 = Labels.getLabel("entidades_tab2");
	public static final String[] entidades_telefone = Labels.getLabelArray("entidades_telefone");
	public static final String[] entidades_telefone2 = Labels.getLabelArray("entidades_telefone2");
	public static final String[] entidades_telemovel = Labels.getLabelArray("entidades_telemovel");
	public static final String[] entidades_fax = Labels.getLabelArray("entidades_fax");
	public static final String[] entidades_email = Labels.getLabelArray("entidades_email");
	public static final String[] entidades_email2 = Labels.getLabelArray("entidades_email2");
	public static final String[] entidades_url = Labels.getLabelArray("entidades_url");
	public static final String[] entidades_responsavel = Labels.getLabelArray("entidades_responsavel");

	/**
	 * Tab3 holds eleven arrays. tipopreco, retencao and tipoiva each carry two options.
	 */
	public static final String     entidades_tab3 = Labels.getLabel("entidades_tab3");
	public static final String[] entidades_condicaopagamento = Labels.getLabelArray("entidades_condicaopagamento");
	public static final String[] entidades_metodopagamento = Labels.getLabelArray("entidades_metodopagamento");
	public static final String[] entidades_vendedor = Labels.getLabelArray("entidades_vendedor");
	public static final String[] entidades_moeda = Labels.getLabelArray("entidades_moeda");
	public static final String[] entidades_tipopreco = Labels.getLabelArray("entidades_tipopreco");
	public static final String entidades_tipopreco_opcao1 = Labels.getLabel("entidades_tipopreco_opcao1");
	public static final String entidades_tipopreco_opcao2 = Labels.getLabel("entidades_tipopreco_opcao2");
	public static final String[] entidades_precario = Labels.getLabelArray("entidades_precario");
	public static final String[] entidades_descontofactura = Labels.getLabelArray("entidades_descontofactura");
	public static final String[] entidades_descontorecibo = Labels.getLabelArray("entidades_descontorecibo");
	public static final String[] entidades_retencao = Labels.getLabelArray("entidades_retencao");
	public static final String entidades_retencao_opcao1 = Labels.getLabel("entidades_retencao_opcao1");
	public static final String entidades_retencao_opcao2 = Labels.getLabel("entidades_retencao_opcao2");
	public static final String[] entidades_tipoiva = Labels.getLabelArray("entidades_tipoiva");
	public static final String entidades_tipoiva_opcao1 = Labels.getLabel("entidades_tipoiva_opcao1");
	public static final String entidades_tipoiva_opcao2 = Labels.getLabel("entidades_tipoiva_opcao2");
	public static final String[] entidades_codigoiva = Labels.getLabelArray("entidades_codigoiva");
	public static final String[] entidades_isencaoiva = Labels.getLabelArray("entidades_isencaoiva");

	/**
	 * Tab4 holds three arrays, and tab5 below holds six, where sendmail and estado each carry two
	 * options.
	 */
	public static final String     entidades_tab4 = Labels.getLabel("entidades_tab4");
	public static final String[] entidades_nomebanco = Labels.getLabelArray("entidades_nomebanco");
	public static final String[] entidades_nib = Labels.getLabelArray("entidades_nib");
	public static final String[] entidades_limitecredito = Labels.getLabelArray("entidades_limitecredito");

	public static final String     entidades_tab5 = Labels.getLabel("entidades_tab5");
	public static final String[] entidades_datacriacao = Labels.getLabelArray("entidades_datacriacao");
	public static final String[] entidades_dataalteracao = Labels.getLabelArray("entidades_dataalteracao");
	public static final String[] entidades_sendmail = Labels.getLabelArray("entidades_sendmail");
	public static final String entidades_sendmail_opcao1 = Labels.getLabel("entidades_sendmail_opcao1");
	public static final String entidades_sendmail_opcao2 = Labels.getLabel("entidades_sendmail_opcao2");
	public static final String[] entidades_estado = Labels.getLabelArray("entidades_estado");
	public static final String entidades_estado_opcao1 = Labels.getLabel("entidades_estado_opcao1");
	public static final String entidades_estado_opcao2 = Labels.getLabel("entidades_estado_opcao2");
	public static final String[] entidades_autor = Labels.getLabelArray("entidades_autor");
	public static final String[] entidades_editor = Labels.getLabelArray("entidades_editor");

	/**
	 * Tabs 6, 7 and 8 hold one, one and five arrays. The artigos suffix under tab7 matches the
	 * entidadesartigos group that follows.
	 */
	public static final String     entidades_tab6 = Labels.getLabel("entidades_tab6");
	public static final String[] entidades_obs = Labels.getLabelArray("entidades_obs");

	public static final String     entidades_tab7 = Labels.getLabel("entidades_tab7");
	public static final String[] entidades_artigos = Labels.getLabelArray("entidades_artigos");

	public static final String     entidades_tab8 = Labels.getLabel("entidades_tab8");
	public static final String[] entidades_totaldebito = Labels.getLabelArray("entidades_totaldebito");
	public static final String[] entidades_totalcredito = Labels.getLabelArray("entidades_totalcredito");
	public static final String[] entidades_saldoreal = Labels.getLabelArray("entidades_saldoreal");
	public static final String[] entidades_saldopendente = Labels.getLabelArray("entidades_saldopendente");
	public static final String[] entidades_saldoprevisto = Labels.getLabelArray("entidades_saldoprevisto");

	/**
	 * The entidadesartigos group has nine arrays starting with _key. The plain table titles above
	 * have no entidadesartigos entry, so getField("entidadesartigos") has no matching field here.
	 */
	public static final String[] entidadesartigos_key = Labels.getLabelArray("entidadesartigos_key");
	public static final String[] entidadesartigos_datacriacao = Labels.getLabelArray("entidadesartigos_datacriacao");
	public static final String[] entidadesartigos_entidade = Labels.getLabelArray("entidadesartigos_entidade");
	public static final String[] entidadesartigos_artigo = Labels.getLabelArray("entidadesartigos_artigo");
	public static final String[] entidadesartigos_unidademedida = Labels.getLabelArray("entidadesartigos_unidademedida");
	public static final String[] entidadesartigos_quantidade = Labels.getLabelArray("entidadesartigos_quantidade");
	public static final String[] entidadesartigos_preco = Labels.getLabelArray("entidadesartigos_preco");
	public static final String[] entidadesartigos_percdesconto = Labels.getLabelArray("entidadesartigos_percdesconto");
	public static final String[] entidadesartigos_percdesconto2 = Labels.getLabelArray("entidadesartigos_percdesconto2");

	/**
	 * The entidadesdocumentos group has twenty-two arrays before its first tab caption. There are
	 * nine captions, and tab1, tab3 and tab9 have no field arrays between them and the next
	 * caption.
	 */
	public static final String[] entidadesdocumentos_titulo = Labels.getLabelArray("entidadesdocumentos_titulo");
	public static final String[] entidadesdocumentos_key = Labels.getLabelArray("entidadesdocumentos_key");
	public static final String[] entidadesdocumentos_linhasdocumento = Labels.getLabelArray("entidadesdocumentos_linhasdocumento");
	public static final String[] entidadesdocumentos_entregaspagamento = Labels.getLabelArray("entidadesdocumentos_entregaspagamento");
	public static final String[] entidadesdocumentos_tabelaiva = Labels.getLabelArray("entidadesdocumentos_tabelaiva");
	public static final String[] entidadesdocumentos_template = Labels.getLabelArray("entidadesdocumentos_template");
	public static final String[] entidadesdocumentos_seriedocumento = Labels.getLabelArray("entidadesdocumentos_seriedocumento");
	public static final String[] entidadesdocumentos_numerodocumento = Labels.getLabelArray("entidadesdocumentos_numerodocumento");
	public static final String[] entidadesdocumentos_tipodocumento = Labels.getLabelArray("entidadesdocumentos_tipodocumento");
	public static final String[] entidadesdocumentos_tipoentidade = Labels.getLabelArray("entidadesdocumentos_tipoentidade");
	public static final String[] entidadesdocumentos_movimentoentidades = Labels.getLabelArray("entidadesdocumentos_movimentoentidades");
	public static final String[] entidadesdocumentos_numeroauxiliar = Labels.getLabelArray("entidadesdocumentos_numeroauxiliar");
	public static final String[] entidadesdocumentos_datacriacao = Labels.getLabelArray("entidadesdocumentos_datacriacao");
	public static final String[] entidadesdocumentos_horacriacao = Labels.getLabelArray("entidadesdocumentos_horacriacao");
	public static final String[] entidadesdocumentos_dataauxiliar = Labels.getLabelArray("entidadesdocumentos_dataauxiliar");
	public static final String[] entidadesdocumentos_entidade = Labels.getLabelArray("entidadesdocumentos_entidade");
	public static final String[] entidadesdocumentos_nome = Labels.getLabelArray("entidadesdocumentos_nome");
	public static final String[] entidadesdocumentos_morada = Labels.getLabelArray("entidadesdocumentos_morada");
	public static final String[] entidadesdocumentos_localidade = Labels.getLabelArray("entidadesdocumentos_localidade");
	public static final String[] entidadesdocumentos_codigopostal = Labels.getLabelArray("entidadesdocumentos_codigopostal");
	public static final String[] entidadesdocumentos_vendedor = Labels.getLabelArray("entidadesdocumentos_vendedor");
	public static final String[] entidadesdocumentos_nif = Labels.getLabelArray("entidadesdocumentos_nif");

	public static final String     entidadesdocumentos_tab1 = Labels.getLabel("entidadesdocumentos_tab1");

	/**
	 * Tab2 holds twelve total-related arrays. Several suffixes here, such as totalservicos and
	 * totalretencoes, repeat under entidadesmovimentos, where each reads a key with that prefix.
	 */
	public static final String     entidadesdocumentos_tab2 = Labels.getLabel("entidadesdocumentos_tab2");
	public static final String[] entidadesdocumentos_percdesconto = Labels.getLabelArray("entidadesdocumentos_percdesconto");
	public static final String[] entidadesdocumentos_totalentregue = Labels.getLabelArray("entidadesdocumentos_totalentregue");
	public static final String[] entidadesdocumentos_totalartigos = Labels.getLabelArray("entidadesdocumentos_totalartigos");
	public static final String[] entidadesdocumentos_totalservicos = Labels.getLabelArray("entidadesdocumentos_totalservicos");
	public static final String[] entidadesdocumentos_totalprodutos = Labels.getLabelArray("entidadesdocumentos_totalprodutos");
	public static final String[] entidadesdocumentos_totalretencoes = Labels.getLabelArray("entidadesdocumentos_totalretencoes");
	public static final String[] entidadesdocumentos_totaldeducoes = Labels.getLabelArray("entidadesdocumentos_totaldeducoes");
	public static final String[] entidadesdocumentos_totaliliquido = Labels.getLabelArray("entidadesdocumentos_totaliliquido");
	public static final String[] entidadesdocumentos_totaldesconto = Labels.getLabelArray("entidadesdocumentos_totaldesconto");
	public static final String[] entidadesdocumentos_totalliquido = Labels.getLabelArray("entidadesdocumentos_totalliquido");
	public static final String[] entidadesdocumentos_totaliva = Labels.getLabelArray("entidadesdocumentos_totaliva");
	public static final String[] entidadesdocumentos_total = Labels.getLabelArray("entidadesdocumentos_total");

	public static final String     entidadesdocumentos_tab3 = Labels.getLabel("entidadesdocumentos_tab3");

	/**
	 * Tab4 holds six arrays, tab5 below holds eight and tab6 holds eight. None of these three tabs
	 * has options.
	 */
	public static final String     entidadesdocumentos_tab4 = Labels.getLabel("entidadesdocumentos_tab4");
	public static final String[] entidadesdocumentos_condicaopagamento = Labels.getLabelArray("entidadesdocumentos_condicaopagamento");
	public static final String[] entidadesdocumentos_metodopagamento = Labels.getLabelArray("entidadesdocumentos_metodopagamento");
	public static final String[] entidadesdocumentos_datavencimento = Labels.getLabelArray("entidadesdocumentos_datavencimento");
	public static final String[] entidadesdocumentos_moeda = Labels.getLabelArray("entidadesdocumentos_moeda");
	public static final String[] entidadesdocumentos_cambio = Labels.getLabelArray("entidadesdocumentos_cambio");
	public static final String[] entidadesdocumentos_extenso = Labels.getLabelArray("entidadesdocumentos_extenso");

	public static final String     entidadesdocumentos_tab5 = Labels.getLabel("entidadesdocumentos_tab5");
	public static final String[] entidadesdocumentos_expedicao = Labels.getLabelArray("entidadesdocumentos_expedicao");
	public static final String[] entidadesdocumentos_matricula = Labels.getLabelArray("entidadesdocumentos_matricula");
	public static final String[] entidadesdocumentos_localcarga = Labels.getLabelArray("entidadesdocumentos_localcarga");
	public static final String[] entidadesdocumentos_datacarga = Labels.getLabelArray("entidadesdocumentos_datacarga");
	public static final String[] entidadesdocumentos_horacarga = Labels.getLabelArray("entidadesdocumentos_horacarga");
	public static final String[] entidadesdocumentos_localdescarga = Labels.getLabelArray("entidadesdocumentos_localdescarga");
	public static final String[] entidadesdocumentos_datadescarga = Labels.getLabelArray("entidadesdocumentos_datadescarga");
	public static final String[] entidadesdocumentos_horadescarga = Labels.getLabelArray("entidadesdocumentos_horadescarga");

	public static final String     entidadesdocumentos_tab6 = Labels.getLabel("entidadesdocumentos_tab6");
	public static final String[] entidadesdocumentos_marcas = Labels.getLabelArray("entidadesdocumentos_marcas");
	public static final String[] entidadesdocumentos_pesobruto = Labels.getLabelArray("entidadesdocumentos_pesobruto");
	public static final String[] entidadesdocumentos_pesoliquido = Labels.getLabelArray("entidadesdocumentos_pesoliquido");
	public static final String[] entidadesdocumentos_volume = Labels.getLabelArray("entidadesdocumentos_volume");
	public static final String[] entidadesdocumentos_embalagens = Labels.getLabelArray("entidadesdocumentos_embalagens");
	public static final String[] entidadesdocumentos_condicaoentrega = Labels.getLabelArray("entidadesdocumentos_condicaoentrega");
	public static final String[] entidadesdocumentos_metodotransporte = Labels.getLabelArray("entidadesdocumentos_metodotransporte");
	public static final String[] entidadesdocumentos_dadostransporte = Labels.getLabelArray("entidadesdocumentos_dadostransporte");

	/**
	 * Tab7 holds seven arrays. estado has two options, and hash and hashcontrol are plain arrays
	 * like the rest.
	 */
	public static final String     entidadesdocumentos_tab7 = Labels.getLabel("entidadesdocumentos_tab7");	
	public static final String[] entidadesdocumentos_datasistema = Labels.getLabelArray("entidadesdocumentos_datasistema");
	public static final String[] entidadesdocumentos_estado = Labels.getLabelArray("entidadesdocumentos_estado");
	public static final String entidadesdocumentos_estado_opcao1 = Labels.getLabel("entidadesdocumentos_estado_opcao1");
	public static final String entidadesdocumentos_estado_opcao2 = Labels.getLabel("entidadesdocumentos_estado_opcao2");
	public static final String[] entidadesdocumentos_autor = Labels.getLabelArray("entidadesdocumentos_autor");
	public static final String[] entidadesdocumentos_editor = Labels.getLabelArray("entidadesdocumentos_editor");
	public static final String[] entidadesdocumentos_hash = Labels.getLabelArray("entidadesdocumentos_hash");
	public static final String[] entidadesdocumentos_hashcontrol = Labels.getLabelArray("entidadesdocumentos_hashcontrol");

	/**
	 * Tab8 holds a single obs array, and tab9 below has no fields before the next group starts.
	 */
	public static final String     entidadesdocumentos_tab8 = Labels.getLabel("entidadesdocumentos_tab8");
	public static final String[] entidadesdocumentos_obs = Labels.getLabelArray("entidadesdocumentos_obs");

	public static final String     entidadesdocumentos_tab9 = Labels.getLabel("entidadesdocumentos_tab9");

	/**
	 * The entidadesdocumentosivas group has seven arrays starting with _key. The
	 * entidadesmovimentosivas fields at the end of the class read these same keys.
	 */
	public static final String[] entidadesdocumentosivas_key = Labels.getLabelArray("entidadesdocumentosivas_key");
	public static final String[] entidadesdocumentosivas_documento = Labels.getLabelArray("entidadesdocumentosivas_documento");
	public static final String[] entidadesdocumentosivas_numerolinha = Labels.getLabelArray("entidadesdocumentosivas_numerolinha");
	public static final String[] entidadesdocumentosivas_codigoiva = Labels.getLabelArray("entidadesdocumentosivas_codigoiva");
	public static final String[] entidadesdocumentosivas_valorbase = Labels.getLabelArray("entidadesdocumentosivas_valorbase");
	public static final String[] entidadesdocumentosivas_taxa = Labels.getLabelArray("entidadesdocumentosivas_taxa");
	public static final String[] entidadesdocumentosivas_total = Labels.getLabelArray("entidadesdocumentosivas_total");	

	/**
	 * The entidadesdocumentosentregas group has seven arrays starting with _key.
	 */
	public static final String[] entidadesdocumentosentregas_key = Labels.getLabelArray("entidadesdocumentosentregas_key");
	public static final String[] entidadesdocumentosentregas_documento = Labels.getLabelArray("entidadesdocumentosentregas_documento");
	public static final String[] entidadesdocumentosentregas_numerolinha = Labels.getLabelArray("entidadesdocumentosentregas_numerolinha");
	public static final String[] entidadesdocumentosentregas_metodopagamento = Labels.getLabelArray("entidadesdocumentosentregas_metodopagamento");
	public static final String[] entidadesdocumentosentregas_descricao = Labels.getLabelArray("entidadesdocumentosentregas_descricao");
	public static final String[] entidadesdocumentosentregas_referencia = Labels.getLabelArray("entidadesdocumentosentregas_referencia");
	public static final String[] entidadesdocumentosentregas_valor = Labels.getLabelArray("entidadesdocumentosentregas_valor");

	/**
	 * The entidadesdocumentoslinhas group has thirty-eight arrays with no options. The last five
	 * hold the formula texts, numbered like those of artigosdocumentoslinhas.
	 */
	public static final String[] entidadesdocumentoslinhas_key = Labels.getLabelArray("entidadesdocumentoslinhas_key");
	public static final String[] entidadesdocumentoslinhas_documento = Labels.getLabelArray("entidadesdocumentoslinhas_documento");
	public static final String[] entidadesdocumentoslinhas_numerolinha = Labels.getLabelArray("entidadesdocumentoslinhas_numerolinha");
	public static final String[] entidadesdocumentoslinhas_linhaorigem = Labels.getLabelArray("entidadesdocumentoslinhas_linhaorigem");
	public static final String[] entidadesdocumentoslinhas_movimentoartigos = Labels.getLabelArray("entidadesdocumentoslinhas_movimentoartigos");
	public static final String[] entidadesdocumentoslinhas_movimentoorigem = Labels.getLabelArray("entidadesdocumentoslinhas_movimentoorigem");
	public static final String[] entidadesdocumentoslinhas_datadocumento = Labels.getLabelArray("entidadesdocumentoslinhas_datadocumento");
	public static final String[] entidadesdocumentoslinhas_dataauxiliar = Labels.getLabelArray("entidadesdocumentoslinhas_dataauxiliar");
	public static final String[] entidadesdocumentoslinhas_artigo = Labels.getLabelArray("entidadesdocumentoslinhas_artigo");
	public static final String[] entidadesdocumentoslinhas_armazem = Labels.getLabelArray("entidadesdocumentoslinhas_armazem");
	public static final String[] entidadesdocumentoslinhas_descricao = Labels.getLabelArray("entidadesdocumentoslinhas_descricao");
	public static final String[] entidadesdocumentoslinhas_unidademedida = Labels.getLabelArray("entidadesdocumentoslinhas_unidademedida");
	public static final String[] entidadesdocumentoslinhas_factor = Labels.getLabelArray("entidadesdocumentoslinhas_factor");
	public static final String[] entidadesdocumentoslinhas_numeroserie = Labels.getLabelArray("entidadesdocumentoslinhas_numeroserie");
	public static final String[] entidadesdocumentoslinhas_quantidade = Labels.getLabelArray("entidadesdocumentoslinhas_quantidade");
	public static final String[] entidadesdocumentoslinhas_tamanho = Labels.getLabelArray("entidadesdocumentoslinhas_tamanho");
	public static final String[] entidadesdocumentoslinhas_cor = Labels.getLabelArray("entidadesdocumentoslinhas_cor");
	public static final String[] entidadesdocumentoslinhas_preco = Labels.getLabelArray("entidadesdocumentoslinhas_preco");
	public static final String[] entidadesdocumentoslinhas_precoiva = Labels.getLabelArray("entidadesdocumentoslinhas_precoiva");
	public static final String[] entidadesdocumentoslinhas_valoriliquido = Labels.getLabelArray("entidadesdocumentoslinhas_valoriliquido");
	public static final String[] entidadesdocumentoslinhas_valoriliquidoiva = Labels.getLabelArray("entidadesdocumentoslinhas_valoriliquidoiva");
	public static final String[] entidadesdocumentoslinhas_percdesconto = Labels.getLabelArray("entidadesdocumentoslinhas_percdesconto");
	public static final String[] entidadesdocumentoslinhas_percdesconto2 = Labels.getLabelArray("entidadesdocumentoslinhas_percdesconto2");
	public static final String[] entidadesdocumentoslinhas_percdescontofinal = Labels.getLabelArray("entidadesdocumentoslinhas_percdescontofinal");
	public static final String[] entidadesdocumentoslinhas_valordesconto = Labels.getLabelArray("entidadesdocumentoslinhas_valordesconto");
	public static final String[] entidadesdocumentoslinhas_valorliquido = Labels.getLabelArray("entidadesdocumentoslinhas_valorliquido");
	public static final String[] entidadesdocumentoslinhas_codigoiva = Labels.getLabelArray("entidadesdocumentoslinhas_codigoiva");
	public static final String[] entidadesdocumentoslinhas_isencaoiva = Labels.getLabelArray("entidadesdocumentoslinhas_isencaoiva");
	public static final String[] entidadesdocumentoslinhas_valoriva = Labels.getLabelArray("entidadesdocumentoslinhas_valoriva");
	public static final String[] entidadesdocumentoslinhas_valorservicos = Labels.getLabelArray("entidadesdocumentoslinhas_valorservicos");
	public static final String[] entidadesdocumentoslinhas_valorprodutos = Labels.getLabelArray("entidadesdocumentoslinhas_valorprodutos");
	public static final String[] entidadesdocumentoslinhas_valorretencao = Labels.getLabelArray("entidadesdocumentoslinhas_valorretencao");
	public static final String[] entidadesdocumentoslinhas_deducao = Labels.getLabelArray("entidadesdocumentoslinhas_deducao");
	public static final String[] entidadesdocumentoslinhas_formulaquant = Labels.getLabelArray("entidadesdocumentoslinhas_formulaquant");
	public static final String[] entidadesdocumentoslinhas_formulavalor1 = Labels.getLabelArray("entidadesdocumentoslinhas_formulavalor1");
	public static final String[] entidadesdocumentoslinhas_formulavalor2 = Labels.getLabelArray("entidadesdocumentoslinhas_formulavalor2");
	public static final String[] entidadesdocumentoslinhas_formulavalor3 = Labels.getLabelArray("entidadesdocumentoslinhas_formulavalor3");
	public static final String[] entidadesdocumentoslinhas_formulavalor4 = Labels.getLabelArray("entidadesdocumentoslinhas_formulavalor4");

	/**
	 * The entidadesmovimentos group has sixty field arrays, and estado carries two options, for
	 * sixty-two lookups. It repeats many suffixes from entidadesdocumentos and its tabs, but every
	 * key carries the entidadesmovimentos prefix.
	 */
	public static final String[] entidadesmovimentos_key = Labels.getLabelArray("entidadesmovimentos_key");
	public static final String[] entidadesmovimentos_seriedocumento = Labels.getLabelArray("entidadesmovimentos_seriedocumento");
	public static final String[] entidadesmovimentos_numerodocumento = Labels.getLabelArray("entidadesmovimentos_numerodocumento");
	public static final String[] entidadesmovimentos_tipodocumento = Labels.getLabelArray("entidadesmovimentos_tipodocumento");
	public static final String[] entidadesmovimentos_tipoentidade = Labels.getLabelArray("entidadesmovimentos_tipoentidade");
	public static final String[] entidadesmovimentos_documento = Labels.getLabelArray("entidadesmovimentos_documento");
	public static final String[] entidadesmovimentos_valorfacturado = Labels.getLabelArray("entidadesmovimentos_valorfacturado");
	public static final String[] entidadesmovimentos_valordevolvido = Labels.getLabelArray("entidadesmovimentos_valordevolvido");
	public static final String[] entidadesmovimentos_valorpendente = Labels.getLabelArray("entidadesmovimentos_valorpendente");
	public static final String[] entidadesmovimentos_valorjustificado = Labels.getLabelArray("entidadesmovimentos_valorjustificado");
	public static final String[] entidadesmovimentos_valordebito = Labels.getLabelArray("entidadesmovimentos_valordebito");
	public static final String[] entidadesmovimentos_valorcredito = Labels.getLabelArray("entidadesmovimentos_valorcredito");
	public static final String[] entidadesmovimentos_sinalsaldo = Labels.getLabelArray("entidadesmovimentos_sinalsaldo");
	public static final String[] entidadesmovimentos_estado = Labels.getLabelArray("entidadesmovimentos_estado");
	public static final String entidadesmovimentos_estado_opcao1 = Labels.getLabel("entidadesmovimentos_estado_opcao1");
	public static final String entidadesmovimentos_estado_opcao2 = Labels.getLabel("entidadesmovimentos_estado_opcao2");
	public static final String[] entidadesmovimentos_tiposaldo = Labels.getLabelArray("entidadesmovimentos_tiposaldo");
	public static final String[] entidadesmovimentos_datacriacao = Labels.getLabelArray("entidadesmovimentos_datacriacao");
	public static final String[] entidadesmovimentos_horacriacao = Labels.getLabelArray("entidadesmovimentos_horacriacao");
	public static final String[] entidadesmovimentos_datavencimento = Labels.getLabelArray("entidadesmovimentos_datavencimento");
	public static final String[] entidadesmovimentos_numeroauxiliar = Labels.getLabelArray("entidadesmovimentos_numeroauxiliar");
	public static final String[] entidadesmovimentos_dataauxiliar = Labels.getLabelArray("entidadesmovimentos_dataauxiliar");
	public static final String[] entidadesmovimentos_entidade = Labels.getLabelArray("entidadesmovimentos_entidade");
	public static final String[] entidadesmovimentos_nome = Labels.getLabelArray("entidadesmovimentos_nome");
	public static final String[] entidadesmovimentos_morada = Labels.getLabelArray("entidadesmovimentos_morada");
	public static final String[] entidadesmovimentos_localidade = Labels.getLabelArray("entidadesmovimentos_localidade");
	public static final String[] entidadesmovimentos_codigopostal = Labels.getLabelArray("entidadesmovimentos_codigopostal");
	public static final String[] entidadesmovimentos_nif = Labels.getLabelArray("entidadesmovimentos_nif");
	public static final String[] entidadesmovimentos_vendedor = Labels.getLabelArray("entidadesmovimentos_vendedor");
	public static final String[] entidadesmovimentos_condicaopagamento = Labels.getLabelArray("entidadesmovimentos_condicaopagamento");
	public static final String[] entidadesmovimentos_metodopagamento = Labels.getLabelArray("entidadesmovimentos_metodopagamento");
	public static final String[] entidadesmovimentos_expedicao = Labels.getLabelArray("entidadesmovimentos_expedicao");
	public static final String[] entidadesmovimentos_obs = Labels.getLabelArray("entidadesmovimentos_obs");
	public static final String[] entidadesmovimentos_percdesconto = Labels.getLabelArray("entidadesmovimentos_percdesconto");
	public static final String[] entidadesmovimentos_totalservicos = Labels.getLabelArray("entidadesmovimentos_totalservicos");
	public static final String[] entidadesmovimentos_totalprodutos = Labels.getLabelArray("entidadesmovimentos_totalprodutos");
	public static final String[] entidadesmovimentos_totalretencoes = Labels.getLabelArray("entidadesmovimentos_totalretencoes");
	public static final String[] entidadesmovimentos_totaldeducoes = Labels.getLabelArray("entidadesmovimentos_totaldeducoes");
	public static final String[] entidadesmovimentos_totaliliquido = Labels.getLabelArray("entidadesmovimentos_totaliliquido");
	public static final String[] entidadesmovimentos_totaldesconto = Labels.getLabelArray("entidadesmovimentos_totaldesconto");
	public static final String[] entidadesmovimentos_totaliva = Labels.getLabelArray("entidadesmovimentos_totaliva");
	public static final String[] entidadesmovimentos_total = Labels.getLabelArray("entidadesmovimentos_total");
	public static final String[] entidadesmovimentos_matricula = Labels.getLabelArray("entidadesmovimentos_matricula");
	public static final String[] entidadesmovimentos_localcarga = Labels.getLabelArray("entidadesmovimentos_localcarga");
	public static final String[] entidadesmovimentos_datacarga = Labels.getLabelArray("entidadesmovimentos_datacarga");
	public static final String[] entidadesmovimentos_horacarga = Labels.getLabelArray("entidadesmovimentos_horacarga");
	public static final String[] entidadesmovimentos_localdescarga = Labels.getLabelArray("entidadesmovimentos_localdescarga");
	public static final String[] entidadesmovimentos_datadescarga = Labels.getLabelArray("entidadesmovimentos_datadescarga");
	public static final String[] entidadesmovimentos_horadescarga = Labels.getLabelArray("entidadesmovimentos_horadescarga");
	public static final String[] entidadesmovimentos_marcas = Labels.getLabelArray("entidadesmovimentos_marcas");
	public static final String[] entidadesmovimentos_pesobruto = Labels.getLabelArray("entidadesmovimentos_pesobruto");
	public static final String[] entidadesmovimentos_pesoliquido = Labels.getLabelArray("entidadesmovimentos_pesoliquido");
	public static final String[] entidadesmovimentos_volume = Labels.getLabelArray("entidadesmovimentos_volume");
	public static final String[] entidadesmovimentos_embalagens = Labels.getLabelArray("entidadesmovimentos_embalagens");
	public static final String[] entidadesmovimentos_condicaoentrega = Labels.getLabelArray("entidadesmovimentos_condicaoentrega");
	public static final String[] entidadesmovimentos_metodotransporte = Labels.getLabelArray("entidadesmovimentos_metodotransporte");
	public static final String[] entidadesmovimentos_moeda = Labels.getLabelArray("entidadesmovimentos_moeda");
	public static final String[] entidadesmovimentos_cambio = Labels.getLabelArray("entidadesmovimentos_cambio");
	public static final String[] entidadesmovimentos_documentosorigem = Labels.getLabelArray("entidadesmovimentos_documentosorigem");
	public static final String[] entidadesmovimentos_tabelaiva = Labels.getLabelArray("entidadesmovimentos_tabelaiva");

	/**
	 * The key array reads its own entidadesmovimentosivas key. The six fields after it each pass
	 * an entidadesdocumentosivas key, so they hold the same texts as the matching fields of that
	 * group. Changing those entries in the label source changes both groups at once.
	 */
	public static final String[] entidadesmovimentosivas_key = Labels.getLabelArray("entidadesmovimentosivas_key");
	public static final String[] entidadesmovimentosivas_movimento = Labels.getLabelArray("entidadesdocumentosivas_documento");
	public static final String[] entidadesmovimentosivas_numerolinha = Labels.getLabelArray("entidadesdocumentosivas_numerolinha");
	public static final String[] entidadesmovimentosivas_codigoiva = Labels.getLabelArray("entidadesdocumentosivas_codigoiva");
	public static final String[] entidadesmovimentosivas_valorbase = Labels.getLabelArray("entidadesdocumentosivas_valorbase");
	public static final String[] entidadesmovimentosivas_taxa = Labels.getLabelArray("entidadesdocumentosivas_taxa");
	public static final String[] entidadesmovimentosivas_total = Labels.getLabelArray("entidadesdocumentosivas_total");	

	/**
	 * The field named by fieldName is read through ClassAccess on LabelVARS.class and cast to
	 * String. Calling this static method first makes the class finish initialising, so it always
	 * sees filled values. If the named field is a String[], the cast throws ClassCastException. If
	 * ClassAccess returns null, the cast passes and the caller gets null. For example,
	 * getField("botao_sair") returns the same value as the botao_sair constant.
	 */
	public static String getField(String fieldName){
		return (String)ClassAccess.getField(LabelVARS.class, fieldName);
	}

	/**
	 * This works like getField but casts the result to String[], for fields declared as arrays.
	 * For example, getFieldArray("operacao_novoregisto") returns the shared two-element array
	 * whose index 1 is "(F2)". The array itself is returned, not a copy, since the cast creates
	 * nothing new, so writing into it changes the constant for all callers. Passing the name of a
	 * plain String field makes the cast throw ClassCastException.
	 */
	public static String[] getFieldArray(String fieldName){
		return (String[])ClassAccess.getField(LabelVARS.class, fieldName);
	}
	
}
