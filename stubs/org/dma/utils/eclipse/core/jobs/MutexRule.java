/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core.jobs;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * Jobs holding the same MutexRule run one at a time.
 */
public class MutexRule implements ISchedulingRule {

	public boolean contains(ISchedulingRule rule) {
		return rule == this;
	}

	public boolean isConflicting(ISchedulingRule rule) {
		return rule == this;
	}

}
