/*
 * Collection wrapper over a BackingList that exposes the wrapped source directly and implements
 * clone() by delegating to copyCollection().
 */
package unnamed;

public final class CloneableSourceWrapper extends DelegatingCollection implements Copyable {
    @Override
    public final BackingList getSource() {
        return this.source;
    }

    public CloneableSourceWrapper(BackingList source) {
        super(source);
    }

    @Override
    public final Object clone() {
        return this.copyCollection();
    }
}
