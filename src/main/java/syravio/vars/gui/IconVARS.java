/*
 * Builds each icon path from three parts: a folder constant of FileVARS, a base name, and the
 * shared extension FileVARS.ICONS_EXT after a dot. COOLBAR_SAIR, for example, is
 * ICONS_COOLBAR_FOLDER, then "sair", then "." and the extension. The values are computed once, as
 * the class initialises, and are grouped by folder constant: the base icons folder first, then the
 * perspective, coolbar, toolbar, message bar and report editor ones. Within each group the entries
 * are in alphabetical order of base name, and nothing here checks that a file exists.
 */
package syravio.vars.gui;

import syravio.vars.rcp.FileVARS;

/**
 * Absolute paths of the icon files under the plugin's icons/ folder, read by ColibriUI.getImage and
 * by the coolbar icons stored for each user.
 */
public class IconVARS {

	/**
	 * Workbench: window, tray and base views.
	 */
	public static final String WORKBENCH_COLIBRI = FileVARS.ICONS_FOLDER + "colibri" + "." + FileVARS.ICONS_EXT;
	/**
	 * Shares ICONS_FOLDER with WORKBENCH_COLIBRI and differs only in its base name, so the window
	 * and tray images are separate files that can change independently.
	 */
	public static final String WORKBENCH_COLIBRI_TRAY = FileVARS.ICONS_FOLDER + "colibri_tray" + "." + FileVARS.ICONS_EXT;
	public static final String WORKBENCH_BROWSER = FileVARS.ICONS_FOLDER + "browser" + "." + FileVARS.ICONS_EXT;
	/**
	 * The last of the four paths built on ICONS_FOLDER itself, rather than on another folder
	 * constant.
	 */
	public static final String WORKBENCH_MENUTREE = FileVARS.ICONS_FOLDER + "menutree" + "." + FileVARS.ICONS_EXT;

	/**
	 * Perspectives.
	 */
	public static final String PERSPECTIVE_BIRT = FileVARS.ICONS_PERSPECTIVE_FOLDER + "birt" + "." + FileVARS.ICONS_EXT;

	/**
	 * Coolbar.
	 */
	public static final String COOLBAR_AJUDA = FileVARS.ICONS_COOLBAR_FOLDER + "ajuda" + "." + FileVARS.ICONS_EXT;
	/**
	 * These are single paths, unlike the entity arrays below: each article screen gets one icon,
	 * while each entity screen picks its icon by entity type. The four base names share the
	 * artigos_ prefix.
	 */
	public static final String COOLBAR_ARTIGOS_DOCUMENTOS = FileVARS.ICONS_COOLBAR_FOLDER + "artigos_documentos" + "." + FileVARS.ICONS_EXT;
	public static final String COOLBAR_ARTIGOS_EMISSAO = FileVARS.ICONS_COOLBAR_FOLDER + "artigos_emissao" + "." + FileVARS.ICONS_EXT;
	public static final String COOLBAR_ARTIGOS_FICHEIRO = FileVARS.ICONS_COOLBAR_FOLDER + "artigos_ficheiro" + "." + FileVARS.ICONS_EXT;
	public static final String COOLBAR_ARTIGOS_MOVIMENTOS = FileVARS.ICONS_COOLBAR_FOLDER + "artigos_movimentos" + "." + FileVARS.ICONS_EXT;
	/**
	 * The entries from here to COOLBAR_VERSAO continue the alphabetical order begun by
	 * COOLBAR_AJUDA, and a new coolbar icon keeps its place in that order.
	 */
	public static final String COOLBAR_CONSOLA = FileVARS.ICONS_COOLBAR_FOLDER + "consola" + "." + FileVARS.ICONS_EXT;
	public static final String COOLBAR_DEBUG = FileVARS.ICONS_COOLBAR_FOLDER + "debug" + "." + FileVARS.ICONS_EXT;
	public static final String COOLBAR_INICIAR = FileVARS.ICONS_COOLBAR_FOLDER + "iniciar" + "." + FileVARS.ICONS_EXT;
	public static final String COOLBAR_LICENCAS = FileVARS.ICONS_COOLBAR_FOLDER + "licencas" + "." + FileVARS.ICONS_EXT;
	public static final String COOLBAR_LIMPAR = FileVARS.ICONS_COOLBAR_FOLDER + "limpar" + "." + FileVARS.ICONS_EXT;
	public static final String COOLBAR_PARAMETROS = FileVARS.ICONS_COOLBAR_FOLDER + "parametros" + "." + FileVARS.ICONS_EXT;
	public static final String COOLBAR_SAIR = FileVARS.ICONS_COOLBAR_FOLDER + "sair" + "." + FileVARS.ICONS_EXT;
	public static final String COOLBAR_VERSAO = FileVARS.ICONS_COOLBAR_FOLDER + "versao" + "." + FileVARS.ICONS_EXT;

	/**
	 * Coolbar icons of the entity views, indexed by Entidadestipos.tipoentidade: 0 clientes,
	 * 1 fornecedores.
	 */
	public static final String[] COOLBAR_ENTIDADES_DOCUMENTOS = {
		FileVARS.ICONS_COOLBAR_FOLDER + "clientes_documentos" + "." + FileVARS.ICONS_EXT,
		FileVARS.ICONS_COOLBAR_FOLDER + "fornecedores_documentos" + "." + FileVARS.ICONS_EXT };
	/**
	 * Uses the same index order as COOLBAR_ENTIDADES_DOCUMENTOS, so one tipoentidade value picks
	 * matching icons in all four arrays; 1, for example, gives the fornecedores_ files. Any index
	 * other than 0 or 1 throws ArrayIndexOutOfBoundsException, so a third entity type needs an
	 * entry in every array.
	 */
	public static final String[] COOLBAR_ENTIDADES_EMISSAO = {
		FileVARS.ICONS_COOLBAR_FOLDER + "clientes_emissao" + "." + FileVARS.ICONS_EXT,
		FileVARS.ICONS_COOLBAR_FOLDER + "fornecedores_emissao" + "." + FileVARS.ICONS_EXT };
	/**
	 * Holds two entries, 0 then 1, like the other three COOLBAR_ENTIDADES arrays.
	 */
	public static final String[] COOLBAR_ENTIDADES_FICHEIRO = {
		FileVARS.ICONS_COOLBAR_FOLDER + "clientes_ficheiro" + "." + FileVARS.ICONS_EXT,
		FileVARS.ICONS_COOLBAR_FOLDER + "fornecedores_ficheiro" + "." + FileVARS.ICONS_EXT };
	/**
	 * The last of the four arrays; the order 0 clientes, 1 fornecedores holds here too.
	 */
	public static final String[] COOLBAR_ENTIDADES_MOVIMENTOS = {
		FileVARS.ICONS_COOLBAR_FOLDER + "clientes_movimentos" + "." + FileVARS.ICONS_EXT,
		FileVARS.ICONS_COOLBAR_FOLDER + "fornecedores_movimentos" + "." + FileVARS.ICONS_EXT };

	/**
	 * Toolbars of the views, shells and preference pages.
	 */
	public static final String TOOLBAR_ABRIR = FileVARS.ICONS_TOOLBAR_FOLDER + "abrir" + "." + FileVARS.ICONS_EXT;
	/**
	 * Continues the alphabetical order after TOOLBAR_ABRIR, as in the coolbar group; all 26
	 * toolbar paths share ICONS_TOOLBAR_FOLDER.
	 */
	public static final String TOOLBAR_ACTUALIZAR = FileVARS.ICONS_TOOLBAR_FOLDER + "actualizar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_ALTERAR = FileVARS.ICONS_TOOLBAR_FOLDER + "alterar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_BAIXO = FileVARS.ICONS_TOOLBAR_FOLDER + "baixo" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_CIMA = FileVARS.ICONS_TOOLBAR_FOLDER + "cima" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_COLAR = FileVARS.ICONS_TOOLBAR_FOLDER + "colar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_COPIAR = FileVARS.ICONS_TOOLBAR_FOLDER + "copiar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_DIREITA = FileVARS.ICONS_TOOLBAR_FOLDER + "direita" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_DUPLICAR = FileVARS.ICONS_TOOLBAR_FOLDER + "duplicar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_EDITAR = FileVARS.ICONS_TOOLBAR_FOLDER + "editar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_EMAIL = FileVARS.ICONS_TOOLBAR_FOLDER + "email" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_ESQUERDA = FileVARS.ICONS_TOOLBAR_FOLDER + "esquerda" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_EXPORTAR = FileVARS.ICONS_TOOLBAR_FOLDER + "exportar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_FILTRO = FileVARS.ICONS_TOOLBAR_FOLDER + "filtro" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_GRAVAR = FileVARS.ICONS_TOOLBAR_FOLDER + "gravar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_IMPORTAR = FileVARS.ICONS_TOOLBAR_FOLDER + "importar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_IMPRIMIR = FileVARS.ICONS_TOOLBAR_FOLDER + "imprimir" + "." + FileVARS.ICONS_EXT;
	/**
	 * INSERIRLINHA, NOVALINHA and REMOVERLINHA are three separate files, and they sit apart in the
	 * list only because of the alphabetical order.
	 */
	public static final String TOOLBAR_INSERIRLINHA = FileVARS.ICONS_TOOLBAR_FOLDER + "inserirlinha" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_LAYOUT = FileVARS.ICONS_TOOLBAR_FOLDER + "layout" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_NOVALINHA = FileVARS.ICONS_TOOLBAR_FOLDER + "novalinha" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_NOVO = FileVARS.ICONS_TOOLBAR_FOLDER + "novo" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_PESQUISAR = FileVARS.ICONS_TOOLBAR_FOLDER + "pesquisar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_PREVER = FileVARS.ICONS_TOOLBAR_FOLDER + "prever" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_PROCESSAR = FileVARS.ICONS_TOOLBAR_FOLDER + "processar" + "." + FileVARS.ICONS_EXT;
	public static final String TOOLBAR_REMOVER = FileVARS.ICONS_TOOLBAR_FOLDER + "remover" + "." + FileVARS.ICONS_EXT;
	/**
	 * Follows TOOLBAR_REMOVER, whose base name is its prefix; the two are still distinct files
	 * despite the shared start.
	 */
	public static final String TOOLBAR_REMOVERLINHA = FileVARS.ICONS_TOOLBAR_FOLDER + "removerlinha" + "." + FileVARS.ICONS_EXT;

	/**
	 * Status bar messages.
	 */
	public static final String MSGBAR_SUCCESS = FileVARS.ICONS_MSGBAR_FOLDER + "success" + "." + FileVARS.ICONS_EXT;
	/**
	 * Paired with MSGBAR_SUCCESS. Both use ICONS_MSGBAR_FOLDER, so a base name here can repeat one
	 * from another folder without the paths clashing.
	 */
	public static final String MSGBAR_ERROR = FileVARS.ICONS_MSGBAR_FOLDER + "error" + "." + FileVARS.ICONS_EXT;

	/**
	 * BIRT report editor.
	 */
	public static final String BIRT_CLOSE = FileVARS.ICONS_BIRT_FOLDER + "close" + "." + FileVARS.ICONS_EXT;
	/**
	 * All eight report editor paths use ICONS_BIRT_FOLDER, so pointing that one constant elsewhere
	 * moves the whole group. COPY and DELETE differ from TOOLBAR_COPIAR and TOOLBAR_REMOVER in
	 * folder as well as in base name.
	 */
	public static final String BIRT_COPY = FileVARS.ICONS_BIRT_FOLDER + "copy" + "." + FileVARS.ICONS_EXT;
	public static final String BIRT_CUT = FileVARS.ICONS_BIRT_FOLDER + "cut" + "." + FileVARS.ICONS_EXT;
	public static final String BIRT_DELETE = FileVARS.ICONS_BIRT_FOLDER + "delete" + "." + FileVARS.ICONS_EXT;
	public static final String BIRT_PASTE = FileVARS.ICONS_BIRT_FOLDER + "paste" + "." + FileVARS.ICONS_EXT;
	public static final String BIRT_REDO = FileVARS.ICONS_BIRT_FOLDER + "redo" + "." + FileVARS.ICONS_EXT;
	public static final String BIRT_SAVE = FileVARS.ICONS_BIRT_FOLDER + "save" + "." + FileVARS.ICONS_EXT;
	public static final String BIRT_UNDO = FileVARS.ICONS_BIRT_FOLDER + "undo" + "." + FileVARS.ICONS_EXT;

}
