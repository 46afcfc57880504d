/*
 * Stand-in for a library-private deferred measure task (IndexedFunction kinds 17/18): measures when an update
 * is pending, reports failures to its job state, holds the owner to release.
 */
package unnamed;

public abstract class MeasureTask {
    public JobState jobState;
    public OwnerHandle owner;

    public abstract boolean needsUpdate();

    public abstract void measure(boolean force);
}
