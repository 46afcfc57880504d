/*
 * Stand-in for kotlinx.coroutines.internal.Segment (Kotlin-internal, see ListNode): a segment of
 * the lock-free list that AsyncUtils.findSegment walks: its id, whether it was removed, and
 * remove(), which unlinks it from its neighbours' view (here: marks it removed; the walk skips it).
 */
package unnamed;

public abstract class Segment extends ListNode {
    public final long id;
    private volatile boolean removed;

    protected Segment(long id) {
        this.id = id;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
    }
}
