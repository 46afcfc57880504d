/*
 * One pooled usage record on its way to the worker thread (message 20, ItemDispatchHandler):
 * name = package, id = launch count, enabled = one notification, timeMillis = usage time in ms,
 * value = the time of the record.
 */
package unnamed;

public final class UsageUpdate {
    public String name;
    public int id;
    public boolean enabled;
    public long timeMillis;
    public long value;
}
