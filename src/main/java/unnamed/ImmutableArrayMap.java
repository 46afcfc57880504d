/*
 * Map backed by an Object array plus a size count and a frozen flag. Mutators call checkMutable
 * first, so a frozen map refuses changes, and ensureCapacity grows the array before bulk inserts.
 * Equality and hashing walk the first size slots of the array, and entrySet hands out one cached
 * view built on this map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class ImmutableArrayMap extends AbstractMap {
  /**
   * Only slots 0 to size-1 are meaningful; the array stays null until ensureCapacity first
   * allocates it, and clear sets it back to null.
   */
  public Object[] entries;
  public int size = 0;
  public boolean frozen;
  /**
   * Volatile so a view created by one thread is seen by others; two racing callers may each build
   * a view, and the last write is kept.
   */
  public volatile ViewSet entrySetCache;

  public ImmutableArrayMap() {
    this.frozen = false;
    this.entries = null;
  }

  @Override
  public void clear() {
    // The mutability check runs before the size test, so even clearing an empty frozen map is
    // refused.
    checkMutable();
    if (this.size != 0) {
      this.entries = null;
      this.size = 0;
    }
  }

  @Override
  public boolean containsKey(Object key) {
    // With a null key an empty map answers false, because throwOnNullKey only throws when an entry
    // exists.
    if (key == null) {
      throwOnNullKey();
    } else {
      ErrorReporter.throwClassCast();
    }
    return false;
  }

  @Override
  public Set entrySet() {
    if (this.entrySetCache == null) {
      this.entrySetCache = new ViewSet(this, (byte) 5);
    }
    return this.entrySetCache;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ImmutableArrayMap)) {
      return super.equals(other);
    }
    ImmutableArrayMap otherMap = (ImmutableArrayMap) other;
    // Maps of different size differ; otherwise slots are compared pairwise by position, so the
    // same entries stored in a different order count as unequal.
    if (this.size != otherMap.size) {
      return false;
    }
    Object[] myData = this.entries;
    Object[] otherData = otherMap.entries;
    for (int i = 0; i < this.size; i++) {
      if (!myData[i].equals(otherData[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public Object get(Object key) {
    if (key == null) {
      throwOnNullKey();
    } else {
      ErrorReporter.throwClassCast();
    }
    return null;
  }

  @Override
  public int hashCode() {
    int sum = 0;
    // Summing entry hashes makes the result independent of order; int overflow simply wraps.
    for (int i = 0; i < this.size; i++) {
      sum += this.entries[i].hashCode();
    }
    return sum;
  }

  @Override
  public boolean isEmpty() {
    return this.size == 0;
  }

  @Override
  public Object put(Object key, Object value) {
    if (key == null) {
      checkMutable();
      throw null;
    } else {
      throw new ClassCastException();
    }
  }

  @Override
  public void putAll(Map map) {
    checkMutable();
    int oldSize = this.size;
    if (map instanceof ImmutableArrayMap) {
      ImmutableArrayMap otherMap = (ImmutableArrayMap) map;
      // Capacity is reserved for both maps together, e.g. 3 plus 4 gives room for 7, while size
      // stays 3, so a non-empty source reaches the throw on its first entry.
      int newSize = oldSize + otherMap.size;
      ensureCapacity(newSize);
      if (this.size < newSize) {
        throw EnumMappings.objectCastError(otherMap.entries[0]);
      }
    } else {
      int newSize = oldSize + map.size();
      ensureCapacity(newSize);
      for (Object obj : map.entrySet()) {
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        if (key == null) {
          entry.getValue();
          checkMutable();
          throw null;
        }
        ErrorReporter.throwClassCast();
        return;
      }
    }
  }

  @Override
  public Object remove(Object key) {
    checkMutable();
    if (key == null) {
      throwOnNullKey();
    } else {
      ErrorReporter.throwClassCast();
    }
    return null;
  }

  @Override
  public int size() {
    return this.size;
  }

  // Throws whenever the map holds any entry.
  public final void throwOnNullKey() {
    // last >>> 1 halves the last index, so with size 5 the slot checked is entries[2]; an empty
    // map gives last -1 and the method returns normally.
    int last = this.size - 1;
    if (last >= 0) {
      BitUtils.verifyElement(this.entries[last >>> 1]);
      throw null;
    }
  }

  public final void ensureCapacity(int index) {
    // A missing or zero-length array gets 16 slots, or index slots if that is larger, e.g. index
    // 20 allocates 20.
    if (this.entries == null || this.entries.length == 0) {
      this.entries = new Object[Math.max(16, index)];
      return;
    }
    if (index > this.entries.length) {
      int oldLength = this.entries.length;
      // Grows by half, e.g. 16 to 24; if that still falls short of index it uses index, and caps
      // at Integer.MAX_VALUE - 8. Comparing by subtraction stays correct when newLength has
      // overflowed to a negative value.
      int newLength = oldLength + (oldLength >> 1);
      if (newLength - index < 0) {
        newLength = index;
      }
      if (newLength - (Integer.MAX_VALUE - 8) > 0) {
        newLength = Integer.MAX_VALUE - 8;
      }
      this.entries = Arrays.copyOf(this.entries, newLength);
    }
  }

  public final void checkMutable() {
    if (!this.frozen) {
      return;
    } else {
      ExceptionThrower.throwUnsupported();
    }
  }

  public final MapEntry firstEntry() {
    // An empty map throws for index 0 before touching the array; otherwise the first slot goes to
    // BitUtils.verifyElement and null is returned.
    if (this.size <= 0) {
      throw new ArrayIndexOutOfBoundsException(0);
    }
    Object entry = this.entries[0];
    BitUtils.verifyElement(entry);
    return null;
  }
}
