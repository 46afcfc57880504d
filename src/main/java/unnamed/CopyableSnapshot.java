/*
 * Copyable view over a BackingList: clone delegates to cloneInner and getSource returns the
 * wrapped list itself.
 */
package unnamed;

public final class CopyableSnapshot extends DelegatingCollection implements Copyable {
    public CopyableSnapshot(BackingList backingList) {
        super(backingList);
    }

    @Override
    public final Object clone() {
        return this.cloneInner();
    }

    @Override
    public final BackingList getSource() {
        return this.delegate;
    }
}
