package syravio.vars.security;

public class LicenceVARS {

	/**
	 * Cada parceiro consta de um array de 3 elementos: [0] codigo guardado na licenca, [1] nome
	 * mostrado na lista de parceiros, [2] endereco aberto no browser (vazio = pagina da aplicacao).
	 * The first row is the default of a new licence.
	 */
	public static final String[][] PARCEIROS = {
			{ "0", "Nenhum", "" } };

}
