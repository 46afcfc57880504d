/*
 * Mutable set view backed by a SparseSlots table, with each Set method forwarding to that table.
 * The bulk methods call ensureMutable first and then rely on the element-by-element base
 * implementations. EMPTY wraps the shared SparseSlots.EMPTY table rather than a table of its own.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.AbstractMutableSet;

public final class ActiveState extends AbstractMutableSet implements Serializable {
    public static final ActiveState EMPTY;
    public final SparseSlots map;

    static {
        EMPTY = new ActiveState(SparseSlots.EMPTY);
    }

    public ActiveState() {
        this(new SparseSlots());
    }

    public ActiveState(final SparseSlots map) {
        super();
        this.map = map;
    }

    @Override
    public final boolean add(final Object o) {
        // Returns true only when insert reports a non-negative index.
        return this.map.insert(o) >= 0;
    }

    @Override
    public final boolean addAll(Collection list) {
        this.map.ensureMutable();
        return super.addAll(list);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(final Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        final SparseSlots set = this.map;
        set.getClass();
        // The iterator is given the backing table itself, together with the fixed argument 1.
        return new SlotIterator(set, 1);
    }

    @Override
    public final boolean remove(Object o) {
        final SparseSlots set = this.map;
        // ensureMutable runs before the lookup. It is therefore reached even when the element
        // turns out to be absent and false is returned.
        set.ensureMutable();
        final int index = set.indexOf(o);
        if (index < 0) {
            return false;
        }
        set.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection list) {
        this.map.ensureMutable();
        return super.removeAll(list);
    }

    @Override
    public final boolean retainAll(Collection list) {
        this.map.ensureMutable();
        return super.retainAll(list);
    }

    @Override
    public final int getSize() {
        // Reads the table's size field directly.
        return this.map.size;
    }
}
