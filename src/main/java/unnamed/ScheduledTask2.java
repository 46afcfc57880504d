/*
 * Base for a keyed task held by a TaskRunner2; subclasses give the interval, lastUpdated starts at
 * -1, and toString returns the key.
 */
package unnamed;

public abstract class ScheduledTask2 {
	public final String key;
    public final boolean persistent;
    public long lastUpdated;
	public TaskRunner2 handler;

	public ScheduledTask2(String key, boolean persistent) {
		this.key = key;
        this.persistent = persistent;
        lastUpdated = -1L;
	}

	public abstract long getInterval();
	@Override
	public final String toString() { return key; }
}
