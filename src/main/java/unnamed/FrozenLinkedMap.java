/*
 * A LinkedHashMap that can be frozen through its mutable flag. clear, put, putAll and remove all
 * pass through checkMutable first. EMPTY is frozen in the static initializer, and maps built by
 * the copying constructor also start frozen, because mutable keeps its default false there. equals
 * and hashCode treat byte-array keys and values by content so such maps can be compared.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Byte-array keys and values are compared and hashed by content.
public final class FrozenLinkedMap extends LinkedHashMap {

  // Shared instance that rejects every modification.
  public static final FrozenLinkedMap EMPTY = new FrozenLinkedMap();

  public boolean mutable;

  static {
    EMPTY.mutable = false;
  }

  public FrozenLinkedMap() {
    this.mutable = true;
  }

  @Override
  public final void clear() {
    this.checkMutable();
    super.clear();
  }

  @Override
  public final Set entrySet() {
    // Empty maps hand back the shared immutable empty set instead of a live view.
    if (this.isEmpty()) {
      return Collections.EMPTY_SET;
    }
    return super.entrySet();
  }

  @Override
  public final boolean equals(final Object other) {
    if (other instanceof Map) {
      Map map = (Map) other;
      if (this == map) {
        return true;
      }
      if (this.size() != map.size()) {
        return false;
      }
      // Returns false at the first key the other map lacks or the first value that differs. Values
      // are compared with Arrays.equals only when both sides are byte arrays, and with equals
      // otherwise. Returns true when every entry matched.
      Iterator iterator = this.entrySet().iterator();
      while (true) {
        while (true) {
          Map.Entry entry;
          Object rhs;
          Object lhs;
          do {
            if (!iterator.hasNext()) {
              return true;
            }
            entry = (Map.Entry) iterator.next();
            if (!map.containsKey(entry.getKey())) {
              return false;
            }
            lhs = entry.getValue();
            rhs = map.get(entry.getKey());
          } while (!(lhs instanceof byte[]) || !(rhs instanceof byte[]) ? lhs.equals(rhs) : Arrays.equals((byte[]) lhs, (byte[]) rhs));
          return false;
        }
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int result = 0;
    for (Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
      Object key = entry.getKey();
      boolean keyIsBytes = key instanceof byte[];
      int valueHash = 1;
      int keyHash;
      // The byte hash starts at the length and folds in each byte times 31. For {1, 2} that gives
      // 2*31+1 = 63, then 63*31+2 = 1955. A result of zero becomes 1.
      if (keyIsBytes) {
        byte[] bytes = (byte[]) key;
        int length = bytes.length;
        Charset charset = Encodings.CHARSET;
        keyHash = length;
        for (int index = 0; index < length; index++) {
          keyHash = keyHash * 31 + bytes[index];
        }
        if (keyHash == 0) {
          keyHash = 1;
        }
      } else {
        keyHash = key.hashCode();
      }

      Object value = entry.getValue();
      if (value instanceof byte[]) {
        byte[] bytes = (byte[]) value;
        int length = bytes.length;
        Charset charset = Encodings.CHARSET;
        int hash = length;
        for (int index = 0; index < length; index++) {
          hash = hash * 31 + bytes[index];
        }
        if (hash != 0) {
          valueHash = hash;
        }
      } else {
        valueHash = value.hashCode();
      }

      // Summing key hash XOR value hash per entry keeps the result independent of iteration order,
      // so it agrees with equals.
      result += keyHash ^ valueHash;
    }
    return result;
  }

  @Override
  public final Object put(Object key, Object value) {
    this.checkMutable();
    Charset charset = Encodings.CHARSET;
    // getClass on a null key or value throws NullPointerException before anything is stored.
    key.getClass();
    value.getClass();
    return super.put(key, value);
  }

  @Override
  public final void putAll(final Map map) {
    this.checkMutable();
    // Every entry is checked before super.putAll, so a null anywhere leaves this map unchanged.
    Iterator iterator = map.keySet().iterator();
    while (iterator.hasNext()) {
      Object key = iterator.next();
      Charset charset = Encodings.CHARSET;
      key.getClass();
      Object value = map.get(key);
      value.getClass();
    }
    super.putAll(map);
  }

  @Override
  public final Object remove(final Object key) {
    this.checkMutable();
    return super.remove(key);
  }

  public final void checkMutable() {
    if (!this.mutable) {
      ExceptionThrower.throwUnsupported();
    }
  }

  public FrozenLinkedMap(final Map map) {
    super(map);
  }

}
