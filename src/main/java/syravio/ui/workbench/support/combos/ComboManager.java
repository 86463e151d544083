package syravio.ui.workbench.support.combos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.java.Debug;
import org.dma.utils.java.ObjectUtils;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

import syravio.core.ExceptionHandler;

/**
 * The combos filled from the tables. Combos of the same table and key share one GlobalCombo, so
 * the records are read once, and update reads them again after the tables change (when the
 * preferences dialog closes).
 */
public class ComboManager {

	private static final List<GlobalCombo> globalCombos = new ArrayList<GlobalCombo>();

	public static GlobalCombo register(String tableName, ComboViewer viewer) {
		return register(tableName, null, viewer);
	}

	/**
	 * Fills the viewer with the table's records for the key (see GlobalCombo).
	 */
	public static GlobalCombo register(String tableName, Object key, ComboViewer viewer) {
		Debug.info(tableName, key);
		GlobalCombo globalCombo = getGlobalCombo(tableName, key);
		try {
			if (globalCombo == null) {
				globalCombo = new GlobalCombo(tableName, key);
				globalCombos.add(globalCombo);
			}
			globalCombo.register(viewer);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return globalCombo;
	}

	/**
	 * Detaches the viewer; the records of a table no combo shows any more are dropped.
	 */
	public static void unregister(ComboViewer viewer) {
		for (Iterator<GlobalCombo> iterator = globalCombos.iterator(); iterator.hasNext();) {
			GlobalCombo globalCombo = iterator.next();
			if (globalCombo.contains(viewer)) {
				globalCombo.unregister(viewer);
				if (globalCombo.isEmpty()) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * For viewers whose screen closes.
	 */
	public static void dispose(ComboViewer viewer) {
		unregister(viewer);
	}

	/**
	 * Reads every table's records again.
	 */
	public static void update() {
		for (GlobalCombo globalCombo : globalCombos) {
			globalCombo.update();
		}
	}

	public static void update(String tableName) {
		for (GlobalCombo globalCombo : globalCombos) {
			if (globalCombo.getTableName().equals(tableName)) {
				globalCombo.update();
			}
		}
	}

	/**
	 * Converter for binding a combo of the table to a model field holding one of its records.
	 */
	public static IConverter getConverter(String tableName) {
		return GlobalCombo.getConverter(tableName);
	}

	public static IConverter getConverter(String tableName, Object key) {
		return GlobalCombo.getConverter(tableName);
	}

	/**
	 * The record selected in a combo registered for the table and key, or null.
	 */
	public static Object getSelectedObject(String tableName, Object key, Combo combo) {
		GlobalCombo globalCombo = getGlobalCombo(tableName, key);
		return globalCombo == null ? null : globalCombo.getSelectedObject(combo);
	}

	/**
	 * The table of the registered combo that has the focus (null when none has): the preferences
	 * dialog opens on that table's page.
	 */
	public static String getSelectedComboId() {
		Control control = Display.getCurrent() == null ? null : Display.getCurrent().getFocusControl();
		if (control instanceof Combo) {
			for (GlobalCombo globalCombo : globalCombos) {
				if (globalCombo.contains((Combo) control)) return globalCombo.getTableName();
			}
		}
		return null;
	}

	private static GlobalCombo getGlobalCombo(String tableName, Object key) {
		for (GlobalCombo globalCombo : globalCombos) {
			if (globalCombo.getTableName().equals(tableName) && ObjectUtils.equals(globalCombo.getKey(), key)) {
				return globalCombo;
			}
		}
		return null;
	}

}
