/* Stand-in for org.dma.utils.java.numeric.Numerals (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * An amount written out in Portuguese words (long scale: milhão, mil milhões, bilião), e.g.
 * 1234.56 with {{"euro","euros"},{"cêntimo","cêntimos"}} gives
 * "mil duzentos e trinta e quatro euros e cinquenta e seis cêntimos".
 */
public class Numerals {

	private static final String[] UNIDADES = { "zero", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove",
			"dez", "onze", "doze", "treze", "catorze", "quinze", "dezasseis", "dezassete", "dezoito", "dezanove" };
	private static final String[] DEZENAS = { "", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta", "oitenta", "noventa" };
	private static final String[] CENTENAS = { "", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos", "seiscentos",
			"setecentos", "oitocentos", "novecentos" };
	/** Scale of each group of three digits: singular and plural. */
	private static final String[][] ESCALAS = { { "", "" }, { "mil", "mil" }, { "milhão", "milhões" }, { "mil", "mil" }, { "bilião", "biliões" } };

	private static final BigInteger MILHAO = BigInteger.valueOf(1000000);

	private final int decimals;
	/** {{integer singular, integer plural}, {decimal singular, decimal plural}} */
	private final String[][] names;

	public Numerals(int decimals, String[][] names) {
		this.decimals = decimals;
		this.names = names;
	}

	public String toString(BigDecimal value) {
		BigDecimal amount = value.abs().setScale(decimals, RoundingMode.HALF_UP);
		BigInteger inteiros = amount.toBigInteger();
		BigInteger fraccao = amount.subtract(new BigDecimal(inteiros)).movePointRight(decimals).toBigInteger();
		String text = "";
		if (inteiros.signum() != 0 || fraccao.signum() == 0) {
			// "um milhão de euros", but "um milhão e cem euros"
			String de = inteiros.compareTo(MILHAO) >= 0 && inteiros.mod(MILHAO).signum() == 0 ? " de" : "";
			text = words(inteiros) + de + name(0, inteiros);
		}
		if (fraccao.signum() != 0) {
			text = (text.isEmpty() ? "" : text + " e ") + words(fraccao) + name(1, fraccao);
		}
		return text;
	}

	private String name(int index, BigInteger value) {
		String name = names[index][value.equals(BigInteger.ONE) ? 0 : 1];
		return name == null || name.isEmpty() ? "" : " " + name;
	}

	private static String words(BigInteger value) {
		if (value.signum() == 0) return UNIDADES[0];
		List<String> texts = new ArrayList<String>();
		List<Integer> values = new ArrayList<Integer>();
		String digits = value.toString();
		int groups = (digits.length() + 2) / 3;
		boolean milMilhoes = false;
		for (int g = groups - 1; g >= 0; g--) {
			int end = digits.length() - 3 * g;
			int n = Integer.parseInt(digits.substring(Math.max(0, end - 3), end));
			// "mil milhões": the milhões scale is still named when its own group is zero
			if (n == 0) {
				// "mil milhões": the milhões scale is still named when its own group is zero
				if (g == 2 && milMilhoes) texts.set(texts.size() - 1, texts.get(texts.size() - 1) + " milhões");
				continue;
			}
			milMilhoes = g == 3;
			String scale = ESCALAS[g][n == 1 ? 0 : 1];
			String text = (g == 1 || g == 3) && n == 1 ? scale : (words3(n) + (scale.isEmpty() ? "" : " " + scale));
			texts.add(text);
			values.add(n);
		}
		String result = texts.get(0);
		for (int i = 1; i < texts.size(); i++) {
			int n = values.get(i);
			// "e" before the last group when it is below 100 or a round hundred: "mil e cem", "mil duzentos e um"
			boolean last = i == texts.size() - 1;
			result += (last && (n < 100 || n % 100 == 0) ? " e " : " ") + texts.get(i);
		}
		return result;
	}

	/** 1 to 999. */
	private static String words3(int n) {
		if (n == 100) return "cem";
		int c = n / 100;
		int r = n % 100;
		String dezenas = r < 20 ? UNIDADES[r] : DEZENAS[r / 10] + (r % 10 > 0 ? " e " + UNIDADES[r % 10] : "");
		if (c == 0) return dezenas;
		return CENTENAS[c] + (r > 0 ? " e " + dezenas : "");
	}

}
