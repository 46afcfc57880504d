/*
 * Presents two kinds of source through one Iterator, switching on mode in every method. Mode 0
 * forwards to a TrieEntryIterator over a MapBase; mode 1 forwards to the plain iterator of a
 * ReadOnlyView's elements.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

// Mode 0 walks the entries of a map, mode 1 the elements of a read-only collection.
public final class EntryIterator implements Iterator, KeyValue {
    public final byte mode;
    public final Iterator iterator;

    public EntryIterator(ReadOnlyView base) {
        this.mode = 1;
        this.iterator =  base.elements.iterator();
    }

    public EntryIterator(MapBase mapBase) {
        mode = 0;
        // Eight EntryNodeIterator objects, each given this iterator, are built up front and handed
        // to TrieEntryIterator together with the map.
        NodeIterator[] wrapped = new NodeIterator[8];
        for (int i = 0; i < wrapped.length; i++) {
            wrapped[i] = new EntryNodeIterator(this);
        }

        this.iterator = new TrieEntryIterator((MapBase)mapBase, wrapped);
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // Mode 0 reads the hasMore field directly instead of calling hasNext.
                return ((TrieEntryIterator)iterator).hasMore;
            default:
                return iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                return (Map.Entry)((TrieEntryIterator)iterator).next();
            default:
                // The casts fail with ClassCastException if a source yields anything other than
                // Map.Entry or ImmutableElement.
                return (ImmutableElement)iterator.next();
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                ((TrieEntryIterator)iterator).remove();
                break;
            default:
                // Removal is forwarded only in mode 0.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
