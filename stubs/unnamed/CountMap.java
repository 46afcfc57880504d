/*
 * Stand-in for androidx.collection's MutableObjectIntMap as TaggedHolder2 kind 10 calls it (R8's static forms:
 * the default / value come first): per-key counts.
 */
package unnamed;

import java.util.HashMap;

public final class CountMap {
    private final HashMap<Object, Integer> counts = new HashMap<>();

    public void clear() {
        counts.clear();
    }

    public int getOrDefault(int defaultValue, Object key) {
        Integer count = counts.get(key);
        return count != null ? count : defaultValue;
    }

    public void set(int value, Object key) {
        counts.put(key, value);
    }
}
