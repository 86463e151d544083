/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core.jobs.tasks;

/**
 * The work of a task: task() runs in the job's thread, then UItask() in the display thread.
 */
public abstract class JobAction {

	public abstract void task();

	public abstract void UItask();

}
