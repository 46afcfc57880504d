/*
 * Wraps a BackingList as a DelegatingCollection. getNode exposes that list, and clone returns
 * whatever copy produces.
 */
package unnamed;

public final class CloneableWrapper4 extends DelegatingCollection
        implements Copyable {

    public CloneableWrapper4(BackingList backingList) {
        super(backingList);
    }

    @Override
    public final BackingList getNode() {
        return backingList;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
