/*
 * DelegatingCollection whose clone() returns duplicate() and which exposes its backing store for
 * Copyable.
 */
package unnamed;

public final class CloneableRef extends DelegatingCollection implements Copyable {
    @Override
    public final Object clone() {
        return duplicate();
    }

    @Override // unnamed.Copyable
    public final BackingStore getBacking() {
        return backing;
    }

    public CloneableRef(BackingStore store) {
        super(store);
    }
}
