/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.copypaste;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.widgets.TabItem;

/**
 * Sends copy to the handler of the selected tab, or else to the view's own handler. Paste goes to both:
 * each takes the clipboard objects it knows (a tab its lines, the view its record's own fields).
 */
public class CopyPasteManager {

	private final ICopyPaste defaultHandler;

	private final Map<TabItem, ICopyPaste> handlers = new LinkedHashMap<TabItem, ICopyPaste>();

	public CopyPasteManager(ICopyPaste defaultHandler) {
		this.defaultHandler = defaultHandler;
	}

	/** handler serves while tab is the selected one of its folder. */
	public void add(ICopyPaste handler, TabItem tab) {
		handlers.put(tab, handler);
	}

	private ICopyPaste getHandler() {
		for (Map.Entry<TabItem, ICopyPaste> entry : handlers.entrySet()) {
			TabItem tab = entry.getKey();
			if (!tab.isDisposed() && tab.getParent().indexOf(tab) == tab.getParent().getSelectionIndex())
				return entry.getValue();
		}
		return defaultHandler;
	}

	public void executeCopy() {
		getHandler().executeCopy();
	}

	public void executePaste() {
		ICopyPaste handler = getHandler();
		handler.executePaste();
		if (handler != defaultHandler) defaultHandler.executePaste();
	}

}
