/*
 * Stand-in for okhttp's TaskQueue as the copied task logger (unnamed.SdkUtils.logDebug) reads it: its
 * name (kind).
 */
package unnamed;

public final class WorkQueue {
    public final String kind;

    public WorkQueue(String kind) {
        this.kind = kind;
    }
}
