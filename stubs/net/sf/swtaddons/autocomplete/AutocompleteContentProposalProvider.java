/* Stand-in for SWTAddons' AutocompleteContentProposalProvider (not served by any registry), written from this program's callers: called members only. */
package net.sf.swtaddons.autocomplete;

import java.util.List;

import org.eclipse.jface.fieldassist.ContentProposal;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;

/**
 * Proposals drawn from a fixed list of strings; subclasses choose the matching ones.
 */
public abstract class AutocompleteContentProposalProvider implements IContentProposalProvider {

	protected String[] proposals;

	public AutocompleteContentProposalProvider(String[] proposals) {
		this.proposals = proposals;
	}

	public void setProposals(String[] proposals) {
		this.proposals = proposals;
	}

	public IContentProposal[] getProposals(String contents, int position) {
		List<String> matches = getMatchingProposals(proposals, contents);
		IContentProposal[] result = new IContentProposal[matches.size()];
		for (int i = 0; i < result.length; i++) result[i] = new ContentProposal(matches.get(i));
		return result;
	}

	protected abstract List<String> getMatchingProposals(String[] proposals, String contents);

}
