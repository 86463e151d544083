/* Stand-in for SWTAddons' AutocompleteCombo (not served by any registry), written from this program's callers: called members only. */
package net.sf.swtaddons.autocomplete.combo;

import net.sf.swtaddons.autocomplete.AutocompleteWidget;

import org.eclipse.jface.fieldassist.ComboContentAdapter;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.swt.widgets.Combo;

/**
 * Autocomplete on a Combo: a JFace ContentProposalAdapter proposing the combo's items (a snapshot
 * taken now; subclasses renew it with provider.setProposals). A chosen proposal replaces the text.
 */
public abstract class AutocompleteCombo extends AutocompleteWidget {

	protected Combo combo;

	public AutocompleteCombo(Combo combo) {
		this.combo = combo;
		provider = getContentProposalProvider(combo.getItems());
		adapter = new ContentProposalAdapter(combo, new ComboContentAdapter(), provider, null, getAutoactivationChars());
		adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
	}

}
