/*
 * Holds the shared in-process alarm scheduler ("LocalAlarmManager") MainRecv.sendInitDelayed
 * uses.
 */
package unnamed;

public final class AlarmHolder {
    public static final AlarmScheduler SCHEDULER = AlarmScheduler.SCHEDULER;

    private AlarmHolder() {
    }
}
