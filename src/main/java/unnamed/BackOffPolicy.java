/*
 * State of the retry back-off the Gmail token fetch uses (ConfigLoader.fetchToken): the current
 * interval and the moment the attempts started. fetchToken resets both on every call and does the
 * randomized 1.5x growth (capped at one minute, 15 minutes in all) itself.
 */
package unnamed;

public final class BackOffPolicy {
    /** The interval the next wait is drawn around, in milliseconds (500 at the start). */
    public int delayMs;
    /** System.nanoTime() of the first attempt. */
    public long startNanos;

    /**
     * kind 1 is the exponential back-off AutoEmailFragment hands to its credential; the fields
     * start at the same values fetchToken resets them to.
     */
    public BackOffPolicy(byte kind) {
        this.delayMs = 500;
        this.startNanos = System.nanoTime();
    }
}
