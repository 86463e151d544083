package syravio.core.mappers.permissions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import syravio.dao.model.classes.Utilizadores;

/**
 * The permissions of a user, kept in Utilizadores.permissoes as the text of a
 * Map&lt;String,List&lt;String&gt;&gt;: each table key with the list of its commands, e.g.
 * "{empresa=[Editar], layouts=[Novo, Editar, Remover, Duplicar]}".
 */
public class PermissionsMap {

	private static final Pattern ENTRY = Pattern.compile("([^{}=,\\s]+)=\\[([^\\]]*)\\]");

	private final String permissoes;
	private Utilizadores utilizador;
	private Map<String, List<String>> permissionsMap;

	public PermissionsMap(String permissoes) {
		this.permissoes = permissoes;
		toMap();
	}

	public PermissionsMap(Utilizadores utilizador) {
		this(utilizador.getPermissoes());
		this.utilizador = utilizador;
	}

	/**
	 * The text of an array of FULL_PERMISSIONS form: each row {name, table key, {{name, command
	 * key}...}} gives the table key with all its command keys.
	 */
	public static String toString(Object[][] permissionsArray) {
		Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();
		for (int i = 0; i < permissionsArray.length; i++) {
			String[][] operations = (String[][]) permissionsArray[i][2];
			List<String> commands = new ArrayList<String>();
			for (int j = 0; j < operations.length; j++)
				commands.add(operations[j][1]);
			map.put((String) permissionsArray[i][1], commands);
		}
		return map.toString();
	}

	/**
	 * Rebuilds the map from the text given to the constructor. The map and its lists can be changed
	 * in place; toString() gives the text of the changed map.
	 */
	public Map<String, List<String>> toMap() {
		permissionsMap = new LinkedHashMap<String, List<String>>();
		if (permissoes != null) {
			Matcher matcher = ENTRY.matcher(permissoes);
			while (matcher.find()) {
				List<String> commands = new ArrayList<String>();
				String[] values = matcher.group(2).split(",");
				for (int i = 0; i < values.length; i++)
					if (!values[i].trim().isEmpty()) commands.add(values[i].trim());
				permissionsMap.put(matcher.group(1), commands);
			}
		}
		return permissionsMap;
	}

	public boolean hasPermission(String table, String command) {
		List<String> commands = permissionsMap.get(table);
		return commands != null && commands.contains(command);
	}

	public Map<String, List<String>> getPermissionsMap() {
		return permissionsMap;
	}

	public Utilizadores getUtilizador() {
		return utilizador;
	}

	@Override
	public String toString() {
		return permissionsMap.toString();
	}

}
