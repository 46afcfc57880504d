/*
 * A delegating collection whose clone copies through cloneDelegate and whose getSource returns the
 * wrapped BackingList itself.
 */
package unnamed;

public final class CloneableWrapper extends DelegatingCollection implements Copyable {
    public CloneableWrapper(BackingList backingList) {
        super(backingList);
    }

    @Override
    public final Object clone() {
        return cloneDelegate();
    }

    @Override
    public final BackingList getSource() {
        return delegate;
    }
}
