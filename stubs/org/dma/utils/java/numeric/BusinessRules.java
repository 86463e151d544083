/* Stand-in for org.dma.utils.java.numeric.BusinessRules (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.numeric;

import java.math.BigDecimal;

public class BusinessRules {

	/** The value plus rate percent of it, e.g. 100 and 23 give 123. */
	public static BigDecimal getValorAcrescido(BigDecimal valor, BigDecimal taxa) {
		return valor.add(valor.multiply(taxa).divide(BigDecimal.valueOf(100)));
	}

}
