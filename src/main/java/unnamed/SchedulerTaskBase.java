/*
 * Abstract Runnable base whose subclasses carry a mutable delay and a repeat flag.
 */
package unnamed;

public abstract class SchedulerTaskBase implements Runnable {
    public long delay;
    public boolean repeat;

    public SchedulerTaskBase(long delay, boolean repeat) {
        this.delay = delay;
        this.repeat = repeat;
    }
}
