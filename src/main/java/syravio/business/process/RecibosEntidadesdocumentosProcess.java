/*
 * Stages the handling of a receipt-type document: only process does work, computing totals through
 * the receipt rules. manualProcess returns a new list holding the same lines in the same order,
 * with nothing added or removed.
 */
package syravio.business.process;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;

import syravio.business.rules.RecibosEntidadesdocumentosRules;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class RecibosEntidadesdocumentosProcess
{
	public static void preProcess(Entidadesdocumentos documento,Collection linhas) throws Exception {
	}

	public static void process(Entidadesdocumentos documento,Collection linhas) throws Exception {
		RecibosEntidadesdocumentosRules.totais(documento,linhas);
	}

	public static void postProcess(Entidadesdocumentos documento,Collection linhas) throws Exception {
	}

	/**
	 * Every line is copied, including those without an article. If iteration fails, the exception
	 * is handled and only the lines copied so far are returned.
	 */
	public static Collection<Entidadesdocumentoslinhas> manualProcess(Entidadesdocumentos documento,Collection linhas) {
		Collection<Entidadesdocumentoslinhas> novasLinhas = new ArrayList();
		try {
			for(Iterator<Entidadesdocumentoslinhas> iterator = linhas.iterator();iterator.hasNext();) {
				Entidadesdocumentoslinhas linha = iterator.next();
				novasLinhas.add(linha);
			}
		}catch(Exception exception) {
			ExceptionHandler.error(exception);
		}		
		Debug.info("linhas",novasLinhas.size());
		return novasLinhas;
	}
}
