/*
 * Declares, for each table, the list of field paths to fetch with it, as String arrays named after
 * the tables. getField finds an array by its field name through ClassAccess.
 */
package syravio.vars.database;

import org.dma.utils.java.klass.ClassAccess;

public class FetchplanVARS {
	
	public static final String[] artigos = {
		"entradas",														// quantidades entradas
		"saidas"															// quantidades saidas
	};

	public static final String[] artigosmovimentos = {
		"key",
		"tipodocumento.tipocarregamento",
		"seriedocumento.serie",
		"numerodocumento",
		"documentoartigos",
		"documentoentidades"
	};
	
	public static final String[] artigosdocumentos = {
		"key",
		"tipodocumento.tipocarregamento",
		"seriedocumento.serie",
		"numerodocumento"
	};
	
	public static final String[] entidades = {
		"key",
		"tipoentidade",
		"totaldebito",
		"totalcredito"
	};

	public static final String[] entidadesmovimentos = {
		"key"
	};
	
	public static final String[] entidadesdocumentos = {
		"key"
	};
	
	// looks up the fetchplan declared above under the given field name
	public static String[] getField(String className) {
		// The name must match a field exactly, for example "artigos" gives {"entradas", "saidas"};
		// the result is cast to String[].
		return (String[])ClassAccess.getField( FetchplanVARS.class, className );
	}

}
