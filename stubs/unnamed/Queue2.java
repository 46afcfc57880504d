/*
 * Stands in for the ArrayDeque copy the ad scheduler keeps its entries in (TaskScheduler.QUEUE): a
 * ring of elements whose length is a power of two, read from head. Nothing enqueues yet.
 */
package unnamed;

public final class Queue2 {
    public Object[] elements = new Object[16];
    public int head;
}
