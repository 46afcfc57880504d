/*
 * Stand-in for androidx.collection's MutableOrderedScatterSet as TaggedHolder2 kind 10 walks it: the backing
 * LinkedArraySet and element removal.
 */
package unnamed;

public abstract class LinkedSetView {
    public Object backing;

    public abstract boolean remove(Object element);
}
