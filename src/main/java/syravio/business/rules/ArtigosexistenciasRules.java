package syravio.business.rules;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;

import syravio.dao.model.classes.Artigosexistencias;

public class ArtigosexistenciasRules
{
	/**
	 * Stock is recomputed as entradas minus saidas on every line. Lines that never had an entrada
	 * or a saida are dropped from the collection.
	 */
	public static void optimize(Collection<Artigosexistencias> existencias) throws Exception {
		for(Iterator<Artigosexistencias> iterator = existencias.iterator();iterator.hasNext();) {
			Artigosexistencias existencia = iterator.next();
			if(existencia.getEntradas().signum() == 0 && existencia.getSaidas().signum() == 0) {
				iterator.remove();
			}else {
				existencia.setStock(existencia.getEntradas().subtract(existencia.getSaidas()));
			}
		}
		Debug.info("existencias",existencias.size());
	}
}
