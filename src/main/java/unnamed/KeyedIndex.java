/*
 * Identifies one entry of a GroupTable by its source, index and key, and iterating it creates a
 * KeyedIterator over that same entry. equals needs the same index, the very same source object and
 * equal keys, and hashCode combines those three.
 */
package unnamed;

import java.util.Iterator;

public final class KeyedIndex implements Identifiable, Iterable, KeyValue {

    public final GroupTable source;

    public final int index;

    public final KeyObject key;

    public KeyedIndex(GroupTable source, int index, Tag tag, KeyObject key) {
        this.source = source;
        this.index = index;
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof KeyedIndex) {
            final KeyedIndex another = (KeyedIndex) obj;
            // The source is compared by identity, so two GroupTable objects with equal contents
            // never match here; key must be non-null.
            return another.index == index && another.source == source && another.key.equals(key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = index;
        hash = 31 * hash + source.hashCode();
        hash = 31 * hash + key.hashCode();
        return hash;
    }

    @Override
    public Iterator iterator() {
        return new KeyedIterator(source, index, null, key);
    }
}
