package syravio.ui.workbench.support.combos;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.java.Debug;
import org.dma.utils.java.ObjectUtils;
import org.dma.utils.java.string.StringUtils;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Combo;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.ModelMethods;
import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.textinput.AutocompleteComboViewer;
import syravio.vars.model.DatabaseVARS;

/**
 * The records of one table offered by combos, read once and shared by every combo viewer
 * registered for that table and key. The key narrows the records: a number is the "tabela" of
 * layouts, templates and searches; a code is the parent record (e.g. the document type of
 * documentosseries, the currency of moedascambios). Each record shows its first field, followed
 * by the second when that is a text or an amount ("001 - Armazém", "A", "01/01/2010 - 1.2").
 */
public class GlobalCombo {

	private final String tableName;
	private final Object key;

	private final String[] fetchplan;
	private final String[] labelFields;

	/**
	 * The input of every registered viewer.
	 */
	private final List<Object> objects = new ArrayList<Object>();
	private final Map<ComboViewer, AutocompleteComboViewer> viewers = new LinkedHashMap<ComboViewer, AutocompleteComboViewer>();

	private final LabelProvider labelProvider = new LabelProvider() {
		@Override
		public String getText(Object element) {
			String text = ModelObjects.getObjectText(tableName, labelFields[0], element);
			if (labelFields.length > 1) {
				text += " - " + ModelObjects.getObjectText(tableName, labelFields[1], element);
			}
			return text;
		}
	};

	/**
	 * Records are the same when their keys are, so a model's value selects the equal record of
	 * the list.
	 */
	private final IElementComparer comparer = new IElementComparer() {
		public boolean equals(Object a, Object b) {
			if (a == b || a == null || b == null) return a == b;
			return a.getClass() == b.getClass() && ObjectUtils.equals(getKeyValue(a), getKeyValue(b));
		}
		public int hashCode(Object element) {
			Object keyValue = getKeyValue(element);
			return keyValue == null ? 0 : keyValue.hashCode();
		}
	};

	public GlobalCombo(String tableName, Object key) {
		this.tableName = tableName;
		this.key = key;

		// Collections (SET) and binary fields are not read, nor fields the database map leaves out.
		List<String> fields = new ArrayList<String>();
		List<String> labels = new ArrayList<String>();
		String[] tableFields = DatabaseVARS.getField(tableName);
		for (int i = 0; i < tableFields.length; i++) {
			if (!DatabaseMap.hasFieldPath(tableName, tableFields[i])) continue;
			String fieldType = DatabaseMap.getFieldType(tableName, tableFields[i]);
			if (!fieldType.startsWith("SET") && !fieldType.equals("Binary")) {
				fields.add(tableFields[i]);
				if (!tableFields[i].equals("key") && !fieldType.startsWith("TAB")
						&& (labels.isEmpty() || (labels.size() == 1 && (fieldType.equals("String") || fieldType.equals("Decimal"))))) {
					labels.add(tableFields[i]);
				}
			}
		}
		this.fetchplan = fields.toArray(new String[fields.size()]);
		this.labelFields = labels.subList(0, Math.min(labels.size(), 2)).toArray(new String[0]);

		load();
	}


	// VIEWERS

	public void register(ComboViewer viewer) {
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(labelProvider);
		viewer.setComparer(comparer);
		viewer.setInput(objects);

		AutocompleteComboViewer autocomplete = new AutocompleteComboViewer(viewer, this);
		autocomplete.refresh();
		viewers.put(viewer, autocomplete);
	}

	public void unregister(ComboViewer viewer) {
		AutocompleteComboViewer autocomplete = viewers.remove(viewer);
		if (autocomplete != null) {
			autocomplete.dispose();
		}
	}

	public boolean contains(ComboViewer viewer) {
		return viewers.containsKey(viewer);
	}

	public boolean contains(Combo combo) {
		for (ComboViewer viewer : viewers.keySet()) {
			if (viewer.getCombo() == combo) return true;
		}
		return false;
	}

	public boolean isEmpty() {
		return viewers.isEmpty();
	}

	public AutocompleteComboViewer getAutocompleteComboViewer(ComboViewer viewer) {
		return viewers.get(viewer);
	}


	// REGISTOS

	/**
	 * Reads the records again; each combo keeps the selected record when it still exists.
	 */
	public void update() {
		Debug.info(tableName, key);
		load();
		for (Map.Entry<ComboViewer, AutocompleteComboViewer> entry : viewers.entrySet()) {
			if (!entry.getKey().getCombo().isDisposed()) {
				entry.getKey().refresh();
				entry.getValue().refresh();
			}
		}
	}

	/**
	 * The record of the combo's selected item, or null.
	 */
	public Object getSelectedObject(Combo combo) {
		int index = combo.getSelectionIndex();
		return index >= 0 && index < objects.size() ? objects.get(index) : null;
	}

	private void load() {
		try {
			FilterMap filterMap = new FilterMap(tableName);
			if (key instanceof Integer) {
				filterMap.addFieldRule("tabela", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(key.toString(), 0));
			}
			else if (key != null) {
				filterMap.addFieldRule(getParentField() + ".codigo", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(key, 0));
			}

			// DatabaseManager.get<Table>Collection(QueryDefinition)
			Method method = DatabaseManager.class.getDeclaredMethod("get" + StringUtils.capitalize(tableName) + "Collection", QueryDefinition.class);
			Collection<?> collection = (Collection<?>) method.invoke(DatabaseManager.class,
					new QueryDefinition(filterMap, fetchplan, new String[] { labelFields[0] }, QueryDefinition.ORDER_ASCENDING));

			objects.clear();
			objects.addAll(collection);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * The first relation of the table, whose code a text key is.
	 */
	private String getParentField() {
		for (int i = 0; i < fetchplan.length; i++) {
			if (DatabaseMap.getFieldType(tableName, fetchplan[i]).startsWith("TAB")) return fetchplan[i];
		}
		return null;
	}

	private Object getKeyValue(Object element) {
		return ModelObjects.getObjectValue(tableName, DatabaseMap.getTableKey(tableName), element);
	}


	// CONVERSAO

	/**
	 * The selected record goes to the model as it is; the converter only states the model class
	 * the binding expects.
	 */
	public static IConverter getConverter(String tableName) {
		try {
			return new Converter(Object.class, Class.forName(ModelMethods.getClass(tableName))) {
				public Object convert(Object fromObject) {
					return fromObject;
				}
			};
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}


	// GETTERS

	public String getTableName() {
		return tableName;
	}

	public Object getKey() {
		return key;
	}

}
