/*
 * Tests ArtigosexistenciasRules.optimize, behind Actualizar on the Existências tab, which works on
 * the list it is given. Each helper row starts with a stock of 99, so any other stock value seen
 * afterwards shows it was computed again as entradas minus saidas.
 */
package syravio.business.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import syravio.dao.model.classes.Artigosexistencias;

/** Tab Existências' Actualizar (tested directly). */
public class ArtigosexistenciasRulesTest {

	static Artigosexistencias existencia(String entradas, String saidas) {
		Artigosexistencias existencia = new Artigosexistencias();
		existencia.init();
		existencia.setEntradas(new BigDecimal(entradas));
		existencia.setSaidas(new BigDecimal(saidas));
		existencia.setStock(new BigDecimal("99"));
		return existencia;
	}

	@Test
	public void stockIsRecomputedAndLinesThatNeverMovedAreDropped() throws Exception {
		Artigosexistencias movida = existencia("10", "3"), parada = existencia("0", "0"), saida = existencia("0", "2");
		// optimize removes rows from the list, so it gets a resizable ArrayList and not the
		// fixed-size view from Arrays.asList.
		List<Artigosexistencias> existencias = new ArrayList<>(Arrays.asList(movida, parada, saida));
		ArtigosexistenciasRules.optimize(existencias);
		assertEquals(2, existencias.size());
		assertSame(movida, existencias.get(0));
		// 10 - 3 = 7. The row with only exits is kept at 0 - 2 = -2, and only the row with no
		// movement at all is dropped.
		assertEquals(0, new BigDecimal("7").compareTo(movida.getStock()));
		assertEquals(0, new BigDecimal("-2").compareTo(saida.getStock()));
	}
}
