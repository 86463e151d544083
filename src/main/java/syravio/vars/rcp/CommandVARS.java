/*
 * Names the workbench commands as string constants, one per action such as saving, removing,
 * printing or line editing. Sixteen of these constant names also appear in KeyboardVARS with a key
 * label; ALTERAR and the help, preference, perspective, import, export, email, filter, template
 * and layout entries have none there.
 */
package syravio.vars.rcp;

public class CommandVARS {

	public static final String NOVO = "Novo";
	public static final String GRAVAR = "Gravar";
	public static final String REMOVER = "Remover";
	public static final String EDITAR = "Editar";
	public static final String DUPLICAR = "Duplicar";
	public static final String ALTERAR = "Alterar";
	public static final String ACTUALIZAR = "Actualizar";
	public static final String PESQUISAR = "Pesquisar";
	public static final String COPIAR = "Copiar";
	public static final String COLAR = "Colar";
	public static final String IMPRIMIR = "Imprimir";
	public static final String PREVER = "Prever";
	public static final String ANTERIOR = "Anterior";
	public static final String PROXIMO = "Proximo";
    /**
     * Values capitalise only the first letter, as in Novalinha, so code matching these strings
     * depends on that exact spelling.
     */
    public static final String NOVALINHA = "Novalinha";
	public static final String INSERIRLINHA = "Inserirlinha";
	public static final String REMOVERLINHA = "Removerlinha";
	public static final String OPENHELP = "OpenHelp";
	public static final String OPENPREFERENCES = "OpenPreferencePage";
	public static final String CLEANPERSPECTIVE = "CleanPerspective";
	public static final String RESETPERSPECTIVE = "ResetPerspective";
	public static final String IMPORTAR = "Importar";
	public static final String EXPORTAR = "Exportar";
	public static final String EMAIL = "Email";
	public static final String FILTRO = "Filtro";
	public static final String TEMPLATE = "Template";
	public static final String LAYOUT = "Layout";
}
