/*
 * Wraps a BackingList in a delegating collection. getState returns that list from the inherited
 * state field, and clone returns whatever cloneState produces.
 */
package unnamed;

/**
 * A {@link DelegatingCollection} that implements {@link Copyable}; cloning
 * copies the backing state.
 */
public final class WrappedCloneable extends DelegatingCollection implements Copyable {
    public WrappedCloneable(BackingList list) {
        super(list);
    }

    @Override
    public final BackingList getState() {
        return state;
    }

    @Override
    public final Object clone() {
        return cloneState();
    }
}
