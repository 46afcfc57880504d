/*
 * Read-only hash map over an EmptyBuffers node tree. Lookups hash the key, using 0 for null, and
 * search from shift 0 down. Changes go through putPersistent, which returns a new map, or through
 * a MapBase builder. The entry, key and value views are thin objects over this map, and the
 * mutating Map methods always throw.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Read-only map backed by a persistent node tree; updates return new instances.
 */
public class PersistentMap implements Map, KeyValue {

  /**
   * Shared empty map with size 0.
   */
  public static final PersistentMap EMPTY = new PersistentMap(EmptyBuffers.EMPTY, 0);

  public final EmptyBuffers root;
  /**
   * Kept next to the root so size() needs no tree walk; putPersistent adds 1 only when the update
   * reports a new key.
   */
  public final int size;

  public PersistentMap(EmptyBuffers root, int size) {
    this.root = root;
    this.size = size;
  }

  public MapBase newBuilder() {
    return new MapBase(this);
  }

  @Override
  public boolean containsKey(Object key) {
    // A null key hashes to 0, the same as in get and putPersistent, so all three find a null key
    // in the same place.
    return root.containsKey(key != null ? key.hashCode() : 0, 0, key);
  }

  @Override
  public boolean containsValue(Object value) {
    // Scans every entry in turn, so the cost grows with the size of the map.
    final Set<Map.Entry> entries = entrySet();
    if (entries.isEmpty()) {
      return false;
    }
    for (Map.Entry entry : entries) {
      if (DebugLog.valuesEqual(entry.getValue(), value)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final Object put(Object key, Object value) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final void putAll(Map map) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final Object remove(Object key) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  /**
   * Returns a map with the entry for {@code key} updated, or {@code this} when nothing changed.
   */
  public final PersistentMap putPersistent(Object key, Updater updater) {
    // A null result means the tree is unchanged, so this same instance comes back. For example, a
    // size 3 map gives size 4 when a key is added and stays at 3 when a value is replaced.
    final CursorLoaderCallbacks3 persistedResult = root.update(key != null ? key.hashCode() : 0, 0, key,
            updater);
    return persistedResult != null ? new PersistentMap((EmptyBuffers) persistedResult.node,
            size + (persistedResult.added ? 1 : 0)) : this;
  }

  @Override
  public final void clear() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public final Set<Map.Entry> entrySet() {
    return (Set)new MapView(this, (byte) 0);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof Map)) {
      return false;
    } else {
      final Map that = (Map)other;
      final int size = that.size();
      if (this.size != size) {
        return false;
      }
      for (Map.Entry entry : (Iterable<Map.Entry>) that.entrySet()) {
        if (entry == null) {
          return false;
        }
        final Object key = entry.getKey();
        final Object value = entry.getValue();
        final Object otherValue = this.get(key);
        // A null value from get matches only if the key is really present, so a missing key is not
        // taken for a key mapped to null.
        if (DebugLog.valuesEqual(value, otherValue) && (otherValue != null || this.containsKey(key))) {
          continue;
        }
        return false;
      }
      return true;
    }
  }

  @Override
  public Object get(Object key) {
    return root.get(key != null ? key.hashCode() : 0, 0, key);
  }

  @Override
  public final int hashCode() {
    // Uses the entry set's hash so equal maps hash alike whatever their class.
    return entrySet().hashCode();
  }

  @Override
  public final boolean isEmpty() {
    return size == 0;
  }

  @Override
  public final Set keySet() {
    return (Set)new MapView(this, (byte) 1);
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final String toString() {
    return CollectionJoins.joinToString(entrySet(), ", ", "{", "}", 0,
        new MapEntryFormatter(this, (byte) 1), 24);
  }

  @Override
  public final Collection values() {
    return new ValuesView(this, (byte) 1);
  }

  /**
   * Same as newBuilder; both wrap this map in a MapBase.
   */
  public MapBase toBuilder() {
    return newBuilder();
  }
}
