/*
 * Runnable base carrying a mutable millisecond time and a forced flag.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
    public boolean isForced;
    public long timeMillis;

    public TimedRunnable(long timeMillis, boolean isForced) {
        this.timeMillis = timeMillis;
        this.isForced = isForced;
    }
}
