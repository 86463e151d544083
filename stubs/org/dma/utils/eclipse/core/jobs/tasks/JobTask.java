/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core.jobs.tasks;

/**
 * One step of a CustomJob; the name is shown as the progress sub-task.
 */
public class JobTask {

	private final String name;
	private final JobAction action;

	public JobTask(String name, JobAction action) {
		this.name = name;
		this.action = action;
	}

	public JobTask(JobAction action) {
		this("", action);
	}

	public String getName() {
		return name;
	}

	public JobAction getAction() {
		return action;
	}

}
