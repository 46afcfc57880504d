/*
 * One activity-log event waiting for the work thread (message 10 of WorkHandler, handled by
 * MessageDispatcher): type (low byte = event type, next byte flags), time, duration (the "dur"
 * column) and the package, null for events without one.
 */
package unnamed;

public final class EventRequest {
    public final long startTime;
    public final String packageName;
    public final long endTime;
    public final int type;

    public EventRequest(long time, String packageName, long duration, int type) {
        this.startTime = time;
        this.packageName = packageName;
        this.endTime = duration;
        this.type = type;
    }
}
