/*
 * A small insertion-ordered map kept as a doubly linked chain of MapNode entries, with a linear
 * key search. Each iterator it creates is recorded in a WeakHashMap, so the registry does not keep
 * iterators alive. equals, hashCode and toString all go through iterator, and compare, sum or
 * print the entries in its order.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class SimpleLinkedMap implements Iterable {
	public MapNode first;
	public MapNode last;
	public final WeakHashMap iterators = new WeakHashMap();
	public int size = 0;

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof SimpleLinkedMap)) {
			return false;
		}
		SimpleLinkedMap simpleLinkedMap = (SimpleLinkedMap) obj;
		// Different sizes settle inequality before any iteration starts.
		if (this.size != simpleLinkedMap.size) {
			return false;
		}
		Iterator it = iterator();
		Iterator it2 = simpleLinkedMap.iterator();
		while (true) {
			EntryIterator entryIterator = (EntryIterator) it;
			if (!entryIterator.hasNext()) {
				break;
			}
			EntryIterator entryIterator2 = (EntryIterator) it2;
			if (!entryIterator2.hasNext()) {
				break;
			}
			Map.Entry entry = (Map.Entry) entryIterator.next();
			Object next = entryIterator2.next();
			// A null entry matches only a null entry.
			if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
				return false;
			}
		}
		// Entries left over on either side after the loop mean the contents differ.
		if (((EntryIterator) it).hasNext() || ((EntryIterator) it2).hasNext()) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int i = 0;
		Iterator it = iterator();
		while (true) {
			EntryIterator entryIterator = (EntryIterator) it;
			if (!entryIterator.hasNext()) {
				return i;
			}
			// Summing entry hashes makes the hash independent of entry order, even though equals
			// compares entries in order.
			i += ((Map.Entry) entryIterator.next()).hashCode();
		}
	}

	@Override
	public final Iterator iterator() {
		MapNode mapNode = this.first;
		MapNode mapNode2 = this.last;
		EntryIterator entryIterator = new EntryIterator();
		entryIterator.start = mapNode2;
		entryIterator.stop = mapNode;
		// The registry keys the iterator weakly and uses FALSE as the value.
		this.iterators.put(entryIterator, Boolean.FALSE);
		return entryIterator;
	}

	@Override
	public final String toString() {
		StringBuilder stringBuilder = new StringBuilder("[");
		Iterator it = iterator();
		while (true) {
			EntryIterator entryIterator = (EntryIterator) it;
			if (!entryIterator.hasNext()) {
				stringBuilder.append("]");
				return stringBuilder.toString();
			}
			stringBuilder.append(((Map.Entry) entryIterator.next()).toString());
			// The separator is written only when another entry follows, so a single entry prints
			// as [e] with no trailing comma.
			if (entryIterator.hasNext()) {
				stringBuilder.append(", ");
			}
		}
	}

	public final Object putIfAbsent(Object obj, Object obj2) {
		MapNode mapNode = this.first;
		// Lookup is linear, with one equals call per entry until a key matches.
		while (mapNode != null && !mapNode.key.equals(obj)) {
			mapNode = mapNode.next;
		}
		if (mapNode != null) {
			// An existing key keeps its old value, which is returned. Null is returned when the
			// pair was added.
			return mapNode.value;
		}
		MapNode mapNode2 = new MapNode(obj, obj2);
		this.size++;
		MapNode mapNode3 = this.last;
		// In an empty map the node becomes both first and last; otherwise it is linked after last.
		if (mapNode3 == null) {
			this.first = mapNode2;
			this.last = mapNode2;
		} else {
			mapNode3.next = mapNode2;
			mapNode2.prev = mapNode3;
			this.last = mapNode2;
		}
		return null;
	}

}
