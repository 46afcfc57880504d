/*
 * Schedules work by time; the default schedule delegates to SchedulerHolder.fallback.
 */
package unnamed;

public interface Scheduler2 {
	void scheduleAt(long time, hjy block);

	public default ScheduledHandle schedule(long timeMillis, Runnable block, pl context) {
		return SchedulerHolder.fallback.schedule(timeMillis, block, context);
	}
}
