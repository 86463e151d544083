/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core.jobs;

/**
 * An owner of jobs run by JobManager, told when its jobs start and end (in the display thread).
 */
public interface IJobSupport {

	public boolean isJobRunning();

	public void setJobRunning(boolean jobRunning);

}
