/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core.jobs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.swt.widgets.Display;

/**
 * Queues jobs per owner and runs each owner's jobs one after the other, telling the owner
 * (setJobRunning, in the display thread) when its jobs start and when the last one ends.
 */
public class JobManager {

	private static final Map<IJobSupport, LinkedList<CustomJob>> queued = new HashMap<IJobSupport, LinkedList<CustomJob>>();

	private static final Map<IJobSupport, CustomJob> running = new HashMap<IJobSupport, CustomJob>();

	public static synchronized void register(IJobSupport owner, CustomJob job) {
		LinkedList<CustomJob> queue = queued.get(owner);
		if (queue == null) queued.put(owner, queue = new LinkedList<CustomJob>());
		queue.add(job);
	}

	/** Starts the owner's queued jobs; called in the display thread. */
	public static void execute(IJobSupport owner) {
		synchronized (JobManager.class) {
			if (running.containsKey(owner) || !queued.containsKey(owner)) return;
		}
		owner.setJobRunning(true);
		next(owner);
	}

	private static void next(final IJobSupport owner) {
		CustomJob job = null;
		synchronized (JobManager.class) {
			LinkedList<CustomJob> queue = queued.get(owner);
			if (queue != null && !queue.isEmpty()) job = queue.removeFirst();
			if (queue != null && queue.isEmpty()) queued.remove(owner);
			if (job != null) running.put(owner, job);
			else running.remove(owner);
		}
		if (job == null) {
			owner.setJobRunning(false);
			return;
		}
		job.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				final Display display = Display.getDefault();
				if (!display.isDisposed()) display.asyncExec(new Runnable() {
					public void run() {
						next(owner);
					}
				});
			}
		});
		job.schedule();
	}

	/** Drops the owner's queued jobs and cancels the running one. */
	public static void cancelJobs(IJobSupport owner) {
		CustomJob job;
		synchronized (JobManager.class) {
			queued.remove(owner);
			job = running.get(owner);
		}
		if (job != null) job.cancel();
	}

	public static void cancelJobs() {
		List<IJobSupport> owners;
		synchronized (JobManager.class) {
			owners = new ArrayList<IJobSupport>(queued.keySet());
			owners.addAll(running.keySet());
		}
		for (IJobSupport owner : owners) {
			cancelJobs(owner);
		}
	}

	/** Jobs queued or running. */
	public static synchronized int getQueuedJobs() {
		int count = running.size();
		for (LinkedList<CustomJob> queue : queued.values()) {
			count += queue.size();
		}
		return count;
	}

}
