/*
 * Running state of one merge pass of CoroutineAction kind 17: the period the last merged day went
 * to (period = 0 before the first) and how many days went into it.
 */
package unnamed;

public final class MergeState {
    public long period;
    public int days;
}
