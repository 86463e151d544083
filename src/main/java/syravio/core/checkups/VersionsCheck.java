package syravio.core.checkups;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;

/**
 * Versions of the database and of the application.
 */
public class VersionsCheck {

	/**
	 * The database version as UpdateManager lists it: major and minor number joined, so the
	 * stored "RCP 7.0.0" gives "70". Throws when the version cannot be read.
	 */
	public static String getDatabaseVersion() throws Exception {
		List<Integer> numbers = getNumbers(DatabaseManager.loadParametros(0).getVersion());
		return numbers.get(0) + "" + numbers.get(1);
	}

	/**
	 * True when the application version (SyraVio.VERSION_NUMBER) is smaller than the version
	 * given, e.g. "7.0.0" against "7.0.1" or "RCP 7.1.0".
	 */
	public static boolean isSmallerThan(String version) {
		List<Integer> actual = getNumbers(SyraVio.VERSION_NUMBER);
		List<Integer> other = getNumbers(version);
		for (int i = 0; i < Math.max(actual.size(), other.size()); i++) {
			int a = i < actual.size() ? actual.get(i) : 0;
			int o = i < other.size() ? other.get(i) : 0;
			if (a != o) return a < o;
		}
		return false;
	}

	// Obtem os numeros da versao
	private static List<Integer> getNumbers(String version) {
		List<Integer> numbers = new ArrayList<Integer>();
		Matcher matcher = Pattern.compile("\\d+").matcher(version);
		while (matcher.find())
			numbers.add(Integer.valueOf(matcher.group()));
		return numbers;
	}

}
