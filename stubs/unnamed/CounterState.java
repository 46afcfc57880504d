/*
 * Stand-in for a Compose-internal counting state: CleanupTask's default kind marks it cancelled, zeroes its
 * count and resets it; CounterCoroutine reads its holder; UiHelpers builds one with a start count.
 */
package unnamed;

public class CounterState {
    public boolean cancelled;
    public int count;
    public Object holder;

    public CounterState(int count) {
        this.count = count;
    }

    /** Drops the holder (the state then starts over). */
    public void reset() {
        holder = null;
    }
}
