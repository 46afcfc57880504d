/*
 * Stand-in for kotlinx.coroutines.internal.ConcurrentLinkedListNode (Kotlin-internal in
 * kotlinx-coroutines, so the copied AsyncUtils.findSegment cannot name it): a node of the
 * lock-free segment list, its volatile next link (a node or the list's CLOSED marker) updated
 * through Unsafe at NEXT_OFFSET.
 */
package unnamed;

public abstract class ListNode {
    /** The next node, the CLOSED marker once the list is closed, or null at the tail. */
    public volatile Object next;

    /** The offset of next, for Unsafe's volatile reads and compare-and-swap. */
    public static final long NEXT_OFFSET;

    static {
        try {
            NEXT_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(ListNode.class.getDeclaredField("next"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
