/* Stand-in for SWTAddons' AutocompleteWidget (not served by any registry), written from this program's callers: called members only. */
package net.sf.swtaddons.autocomplete;

import org.eclipse.jface.fieldassist.ContentProposalAdapter;

/**
 * Base of the autocomplete widgets: the proposal provider and the JFace adapter that shows it.
 */
public abstract class AutocompleteWidget {

	protected AutocompleteContentProposalProvider provider;
	protected ContentProposalAdapter adapter;

	/** Letters and digits open the proposal popup. */
	protected char[] getAutoactivationChars() {
		String chars = "";
		for (char c = 32; c < 256; c++) {
			if (Character.isLetterOrDigit(c)) chars += c;
		}
		return chars.toCharArray();
	}

	protected abstract AutocompleteContentProposalProvider getContentProposalProvider(String[] proposals);

}
