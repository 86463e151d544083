/*
 * Gives the key label for each keyboard-bound action, under the same constant names CommandVARS
 * uses for the matching commands; SAIR and SPACE have no CommandVARS counterpart.
 */
package syravio.vars.rcp;

public class KeyboardVARS {

	public static final String SAIR = "Esc";
	public static final String NOVO = "F2";
	public static final String DUPLICAR = "F3";
	public static final String GRAVAR = "F4";
	public static final String REMOVER = "Alt-F2";
	public static final String ACTUALIZAR = "F5";
	public static final String PESQUISAR = "F6";
	public static final String COPIAR = "F7";
	public static final String COLAR = "F8";
	public static final String IMPRIMIR = "F9";
	public static final String PREVER = "Ctrl-F9";
	public static final String ANTERIOR = "F11";
	public static final String PROXIMO = "F12";
    public static final String EDITAR = "Enter";
    public static final String NOVALINHA = "Ctrl-Enter";
	public static final String INSERIRLINHA = "Ctrl+";
	public static final String REMOVERLINHA = "Ctrl-";

    /**
     * Unlike the string labels above this is an int; 32 is the space character's code.
     */
    public static final int SPACE = 32;
	
}
