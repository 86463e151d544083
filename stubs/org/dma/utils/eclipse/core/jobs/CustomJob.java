/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core.jobs;

import java.util.ArrayList;
import java.util.List;

import org.dma.utils.eclipse.core.jobs.tasks.JobTask;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

/**
 * A job made of tasks run in order: for each, task() in the job's thread, then UItask() in the
 * display thread. A cancel lets the current task end (UItask included) and skips the rest.
 * CustomJobs run one at a time (shared rule) unless given another rule.
 */
public class CustomJob extends Job {

	private static final MutexRule RULE = new MutexRule();

	private final List<JobTask> tasks = new ArrayList<JobTask>();

	private volatile boolean executing;

	public CustomJob(String name) {
		super(name);
		setRule(RULE);
	}

	public CustomJob(String name, int priority) {
		this(name);
		setPriority(priority);
	}

	public void addTask(JobTask task) {
		tasks.add(task);
	}

	/** True while running and not cancelled. */
	public boolean isExecuting() {
		return executing;
	}

	@Override
	protected void canceling() {
		executing = false;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		executing = true;
		monitor.beginTask(getName(), tasks.size());
		try {
			for (final JobTask task : tasks) {
				if (!executing || monitor.isCanceled()) break;
				monitor.subTask(task.getName());
				task.getAction().task();
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						task.getAction().UItask();
					}
				});
				monitor.worked(1);
			}
			return executing ? Status.OK_STATUS : Status.CANCEL_STATUS;
		} finally {
			executing = false;
			monitor.done();
		}
	}

}
