package syravio.dao.database.utils;

import syravio.dao.model.classes.Documentostipos;

public final class DocumentostiposUtils {
	
	/*
	 * Certificação AT - action == 0 - Gravação em disco; action == 1 - Impressão; action == 2 - Email;
	 */

	public static Integer[] getVias(Documentostipos tipodocumento, int action){
	
		switch(action){
		
			case 0:	// GRAVAÇÃO EM DISCO
				return new Integer[]{ 1, tipodocumento.getViasemail() };
				
			case 1: // IMPRESSÃO UTLIZADOR
				return new Integer[]{ tipodocumento.getViasemail() + 1, tipodocumento.getVias()};	
				
			case 2: // EMAIL
				return getVias(tipodocumento, 1);
	
			default:
				return null;
		}
	
	}

	public static int getTotalVias(Documentostipos tipodocumento, int action){
		
		// E.g. 1 email copy and 3 copies, printing: {2, 3} gives 2.
		Integer vias[] = getVias(tipodocumento, action);
		return vias[1] - vias[0] + 1;
	}

}
