/*
 * One phone check (screen unlock) waiting to be written by the background handler (message 30,
 * MessagePool): the check count, the check's duration and its time. Records are pooled.
 */
package unnamed;

public final class CheckyRecord {
    public int count;
    public long checkTime;
    public long time;
}
