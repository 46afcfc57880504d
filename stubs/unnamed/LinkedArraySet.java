/*
 * Stand-in for the storage of androidx.collection's ordered scatter set: the element slots, the links (next
 * index in bits 31..61 of each) and the head index (Integer.MAX_VALUE = none).
 */
package unnamed;

public final class LinkedArraySet {
    public Object[] elements = new Object[0];
    public long[] links = new long[0];
    public int head = Integer.MAX_VALUE;
}
