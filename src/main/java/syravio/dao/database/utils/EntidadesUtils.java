/*
 * Entity helpers: a tax number check, foreign status measured against the stored parameters'
 * country, and the addresses to send mail to.
 */
package syravio.dao.database.utils;

import java.util.ArrayList;
import java.util.List;

import org.dma.utils.apache.mail.EmailAddress;
import org.dma.utils.java.security.CheckDigits;
import org.dma.utils.java.string.StringUtils;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;

public final class EntidadesUtils {
	

	/**
	 * Only a null entity, or one whose country code is not PT, passes without a check. An entity
	 * with no country, or from PT, has the digits of NIF checked.
	 */
	public static boolean isNIFValid(Entidades entidade, String NIF){
		// VALIDA APENAS ENTIDADES SEM PAIS OU DE PORTUGAL
		return (entidade == null || (entidade.getPais() != null && !entidade.getPais().getCodigo().equals("PT"))) 
				? true : CheckDigits.checkNIF(StringUtils.numbers(NIF));
	}

	public static boolean isEstrangeiro(Entidades entidade){
		return !entidade.getPais().equals(DatabaseManager.getParametros().getPais());
	}

	public static List<EmailAddress> getEmailsEnvio(Entidades entidade){
		List<EmailAddress> emails = new ArrayList<>();
		// Both addresses are tried in order, and each non-empty one is added with the entity's
		// name.
		String[] array = new String[]{ entidade.getEmail(), entidade.getEmail2()	};
		for(int i=0; i < array.length; i++){
			if(!array[i].isEmpty())
				emails.add(new EmailAddress(array[i], entidade.getNome()));
		}
		return emails;
	}
	


}
