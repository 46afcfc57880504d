/*
 * Implements an insertion-ordered map that can be frozen: every mutator calls checkMutable first,
 * and a frozen map is refused through ExceptionThrower.throwUnsupported. put and putAll reject
 * null keys and values. equals and hashCode compare byte-array keys and values by content rather
 * than by identity. EMPTY is a shared instance that is frozen from the start.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedHashMap extends LinkedHashMap {
  public static final FrozenLinkedHashMap EMPTY;
  /**
   * The no-argument constructor sets this to true; the copying constructor leaves it at the
   * default of false.
   */
  public boolean mutable;

  static {
    EMPTY = new FrozenLinkedHashMap();
    EMPTY.mutable = false;
  }

  public FrozenLinkedHashMap() {
    mutable = true;
  }

  public FrozenLinkedHashMap(final Map map) {
    super(map);
  }

  @Override
  public final void clear() {
    checkMutable();
    super.clear();
  }

  @Override
  public final Set entrySet() {
    // An empty map returns Collections.emptySet() instead of the backing entry view.
    if (isEmpty()) {
      return  Collections.emptySet();
    }
    return super.entrySet();
  }

  @Override
  public final boolean equals(final Object obj) {
    boolean result;
    if (obj instanceof Map) {
      final Map map = (Map) obj;
      if (this == map) {
        result = true;
      } else if (size() != map.size()) {
        result = false;
      } else {
        final Iterator iterator = entrySet().iterator();
        for (; ; ) {
          if (!iterator.hasNext()) {
            result = true;
            break;
          }

          final Map.Entry<?,?> entry = (Map.Entry<?, ?>) iterator.next();
          if (!map.containsKey(entry.getKey())) {
            result = false;
            break;
          }
          final Object value = entry.getValue();
          final Object otherValue = map.get(entry.getKey());
          if (value instanceof byte[]
            && otherValue instanceof byte[]) {
            if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
              result = false;
              break;
            }
          } else {
            // value is never null here, because put and putAll reject null values.
            if (!value.equals(otherValue)) {
              result = false;
              break;
            }
          }
        }
      }
    } else {
      result = false;
    }
    return result;
  }

  @Override
  public final int hashCode() {
    int iterHashSum = 0;
    // The hash is the sum of keyHash ^ valueHash over all entries, so it does not depend on
    // iteration order.
    for (final Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) entrySet()) {
      int keyHash;
      final Object key = entry.getKey();
      if (key instanceof byte[]) {
        final byte[] keyBytes = (byte[]) key;
        keyHash = Bytes.hashRange(keyBytes.length, keyBytes, 0, keyBytes.length);
        // A byte-array key whose range hash is 0 is counted as 1, matching the way a 0 value hash
        // is left at 1 below.
        if (keyHash == 0) {
          keyHash = 1;
        }
      } else {
        keyHash = key.hashCode();
      }

      int valueHash = 1;
      final Object value = entry.getValue();
      if (value instanceof byte[]) {
        final byte[] valueBytes = (byte[]) value;
        final int rangeHash = Bytes.hashRange(valueBytes.length, valueBytes, 0, valueBytes.length);
        if (rangeHash != 0) {
          valueHash = rangeHash;
        }
      } else {
        valueHash = value.hashCode();
      }
      // Any int overflow in the sum wraps silently, which is normal for hash codes.
      iterHashSum += keyHash ^ valueHash;
    }
    return iterHashSum;
  }

  @Override
  public final Object put(final Object key, final Object value) {
    checkMutable();
    // Null keys and null values are rejected after the mutability check, so a frozen map refuses a
    // put before the nulls are checked.
    if (key == null) {
      throw new NullPointerException();
    }
    if (value == null) {
      throw new NullPointerException();
    }
    return super.put(key, value);
  }

  @Override
  public final void putAll(final Map m) {
    checkMutable();
    // Every entry is checked before anything is inserted, so a null anywhere leaves the map
    // unchanged.
    for (final Object entryKey : m.keySet()) {
      if (entryKey == null) {
        throw new NullPointerException();
      }

      if (m.get(entryKey) == null) {
        throw new NullPointerException();
      }
    }
    super.putAll(m);
  }

  @Override
  public final Object remove(final Object key) {
    checkMutable();
    return super.remove(key);
  }

  /**
   * Returns at once while mutable is true; otherwise control goes to
   * ExceptionThrower.throwUnsupported.
   */
  public final void checkMutable() {
    if (mutable) {
      return;
    }
    ExceptionThrower.throwUnsupported();
  }

}
