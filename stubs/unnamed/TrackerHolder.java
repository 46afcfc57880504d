/*
 * Stand-in for the owner SwitchedTask kind 9 asks: it holds the usage tracker whose running/stopped
 * state decides the answer.
 */
package unnamed;

public final class TrackerHolder {
    public final UsageTracker tracker;

    public TrackerHolder(UsageTracker tracker) {
        this.tracker = tracker;
    }
}
