package syravio.core.checkups;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.dma.utils.java.Debug;

import syravio.vars.gui.LabelVARS;

/**
 * Checks that the language file gave every label: a key missing from the file leaves its LabelVARS
 * field (or an element of it) null.
 */
public class LabelsCheck {

	public static boolean check() {
		Debug.info();
		boolean result = true;
		Field[] fields = LabelVARS.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			if (!Modifier.isStatic(fields[i].getModifiers())) continue;
			try {
				Object value = fields[i].get(null);
				boolean missing = value == null;
				if (value instanceof String[]) {
					String[] array = (String[]) value;
					for (int j = 0; j < array.length; j++)
						if (array[j] == null) missing = true;
				}
				if (missing) {
					Debug.warning("LABEL NOT FOUND", fields[i].getName());
					result = false;
				}
			} catch (Exception e) {
				Debug.warning("LABEL NOT READ", fields[i].getName());
				result = false;
			}
		}
		return result;
	}

}
