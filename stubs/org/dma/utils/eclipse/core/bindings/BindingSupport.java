/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core.bindings;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.databinding.DataBindingContext;

/**
 * The bindings of one editor, by key, in their own DataBindingContext.
 */
public class BindingSupport {

	private final DataBindingContext context = new DataBindingContext();

	private final Map<String, BindingDefinition> definitions = new LinkedHashMap<String, BindingDefinition>();

	/** Binds target and model; a definition already under that key is released first. */
	public void register(String key, BindingDefinition definition) {
		BindingDefinition old = definitions.remove(key);
		if (old != null) old.dispose();
		definition.bind(context);
		definitions.put(key, definition);
	}

	public void unregisterAll() {
		for (BindingDefinition definition : definitions.values()) {
			definition.dispose();
		}
		definitions.clear();
	}

}
