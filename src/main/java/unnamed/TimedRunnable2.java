/*
 * Runnable that carries an owner and start and end times; running it posts a case 21
 * PostedRunnable wrapping itself to the owner's scheduler.
 */
package unnamed;

public final class TimedRunnable2 implements Runnable {
    public final ScheduleHost owner;
    public final long startTime;
    public final long endTime;

    public TimedRunnable2(ScheduleHost owner, long startTime, long endTime) {
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        owner.getScheduler().post(new PostedRunnable(this, (byte) 21));
    }
}
