/* Stand-in for SWTAddons' AutocompleteSelectorContentProposalProvider (not served by any registry), written from this program's callers: called members only. */
package net.sf.swtaddons.autocomplete;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Combo;

/**
 * Selector: the proposals are the items that start with the typed text (case ignored), and the
 * text cannot leave the items: characters that match no item are dropped again.
 */
public class AutocompleteSelectorContentProposalProvider extends AutocompleteContentProposalProvider {

	private final Combo combo;

	public AutocompleteSelectorContentProposalProvider(String[] proposals, Combo combo) {
		super(proposals);
		this.combo = combo;
	}

	protected List<String> getMatchingProposals(String[] proposals, String contents) {
		String text = contents;
		List<String> matches = match(proposals, text);
		while (matches.isEmpty() && !text.isEmpty()) {
			text = text.substring(0, text.length() - 1);
			matches = match(proposals, text);
		}
		if (!text.equals(contents)) {
			combo.setText(text);
			combo.setSelection(new org.eclipse.swt.graphics.Point(text.length(), text.length()));
		}
		return matches;
	}

	private static List<String> match(String[] proposals, String text) {
		List<String> matches = new ArrayList<String>();
		for (String proposal : proposals) {
			if (proposal.toLowerCase().startsWith(text.toLowerCase())) matches.add(proposal);
		}
		return matches;
	}

}
