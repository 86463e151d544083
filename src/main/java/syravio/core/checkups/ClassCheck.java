package syravio.core.checkups;

import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseSchema;
import syravio.vars.gui.LabelVARS;
import syravio.vars.model.DatabaseVARS;
import syravio.vars.model.SizeVARS;
import syravio.vars.model.TypeVARS;

/**
 * Checks, after the parameters are loaded, that every field of every table has its type, size and
 * label in the VARS classes that DatabaseMap reads by name.
 */
public class ClassCheck {

	public static boolean checkVARS() {
		Debug.info();
		try {
			boolean result = true;
			for (int i = 0; i < DatabaseSchema.database.length; i++) {
				String[] fields = DatabaseVARS.getField(DatabaseSchema.database[i]);
				for (int j = 0; j < fields.length; j++)
					if (!checkField(DatabaseSchema.database[i] + "_" + fields[j])) result = false;
			}
			return result;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	private static boolean checkField(String fieldName) {
		try {
			if (TypeVARS.getField(fieldName) != null
					&& SizeVARS.getField(fieldName) != null
					&& LabelVARS.getFieldArray(fieldName) != null)
				return true;
		} catch (Exception e) {}
		Debug.warning("VARS NOT FOUND", fieldName);
		return false;
	}

}
