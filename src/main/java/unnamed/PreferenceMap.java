/*
 * Keeps preference values by key in an insertion-ordered map and guards them against outside
 * change: byte arrays are copied on set, get and asMap, and sets are stored as unmodifiable
 * copies. A freeze flag passed at construction makes set throw once an instance is frozen.
 * toMutable and toImmutable build fresh instances from a defensive copy rather than changing this
 * one. Equality and hashing treat byte arrays by content, so copies still compare equal.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PreferenceMap {

    /**
     * Backing map, shared with whoever passed it to the constructor; its insertion order drives
     * the order of toString and asMap.
     */
    public final LinkedHashMap entries;
    /**
     * Holds the freeze flag as an AtomicBoolean that checkNotFrozen reads.
     */
    public final AtomicBoolean frozen;

    public PreferenceMap(LinkedHashMap linkedHashMap, boolean frozen) {
        this.entries = linkedHashMap;
        this.frozen = new AtomicBoolean(frozen);
    }

    public final boolean equals(Object other) {
        if (other instanceof PreferenceMap) {
            LinkedHashMap linkedHashMap = this.entries;
            LinkedHashMap linkedHashMap2 = ((PreferenceMap) other).entries;
            // The same backing map means equal. Different sizes mean unequal, so checking every
            // key of the other map against this one is enough.
            if (linkedHashMap2 != linkedHashMap) {
                if (linkedHashMap2.size() != linkedHashMap.size()) {
                    return false;
                }
                if (!linkedHashMap2.isEmpty()) {
                    Iterator it = linkedHashMap2.entrySet().iterator();
                    boolean areEqual = true;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) it.next();
                        Object obj = linkedHashMap.get(entry.getKey());
                        if (obj != null) {
                            Object value = entry.getValue();
                            // Arrays compare by contents, so two distinct arrays {1, 2} match. A
                            // missing key or a null value here makes the maps unequal.
                            if (!(value instanceof byte[])) {
                                areEqual = DebugLog.equal(value, obj);
                            } else if ((obj instanceof byte[]) && Arrays.equals((byte[]) value, (byte[]) obj)) {
                                areEqual = true;
                            } else {
                                areEqual = false;
                            }
                        } else {
                            areEqual = false;
                        }
                        if (!areEqual) {
                            return false;
                        }
                    }
                    return areEqual;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int i = 0;
        // Sums value hashes only and ignores keys. The sum does not depend on order, like equals,
        // and byte arrays use their content hash so equal copies hash alike.
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                value = Arrays.hashCode((byte[]) value);
            }
            i += value.hashCode();
        }
        return i;
    }

    public final String toString() {
        return CollectionUtils.joinToString$default((Iterable) this.entries.entrySet(), ",\n", "{\n", "\n}", 0, (kotlin.jvm.functions.Function1) PreferenceMap::formatEntry, 24);
    }

    // One toString line: "  key = value", a byte array shown as [b1, b2, ...].
    private static String formatEntry(Object item) {
        Map.Entry entry = (Map.Entry) item;
        Object value = entry.getValue();
        String shown = value instanceof byte[] ? Arrays.toString((byte[]) value) : String.valueOf(value);
        return "  " + ((StringKey) entry.getKey()).value + " = " + shown;
    }

    public final Object get(StringKey preferencesKey) {
        Object obj = this.entries.get(preferencesKey);
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            // Returns a copy so callers cannot change the stored array.
            return Arrays.copyOf(bArr, bArr.length);
        }
        return obj;
    }

    public final void checkNotFrozen() {
        if (this.frozen.get()) {
            ContinuationHelper.throwIllegalState("Do mutate preferences once returned to DataStore.");
        }
    }

    public final void set(StringKey preferencesKey, Object obj) {
        // Throws before any change when the instance is frozen.
        checkNotFrozen();
        LinkedHashMap linkedHashMap = this.entries;
        // A null value deletes the key instead of storing null.
        if (obj == null) {
            checkNotFrozen();
            linkedHashMap.remove(preferencesKey);
            return;
        }
        if (obj instanceof Set) {
            linkedHashMap.put(preferencesKey, Collections.unmodifiableSet((Set) CollectionUtils.copyOf((Iterable) (Set) obj)));
            return;
        }
        if (obj instanceof byte[]) {
            byte[] value = (byte[]) obj;
            linkedHashMap.put(preferencesKey, Arrays.copyOf(value, value.length));
            return;
        }
        linkedHashMap.put(preferencesKey, obj);
    }

    public final PreferenceMap toMutable() {
        Map asMap = asMap();
        return new PreferenceMap(new LinkedHashMap(asMap), false);
    }

    public final Map asMap() {
        Iterable iterable = (Iterable) this.entries.entrySet();
        // Sized for the entry count, with a floor of 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(ArrayUtils.sizeOf(iterable, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                byte[] value2 = (byte[]) value;
                int length = value2.length;
                byte[] copyOf = Arrays.copyOf(value2, length);
                Pair3 pair = new Pair3(entry.getKey(), copyOf);
                linkedHashMap.put(pair.first, pair.second);
            } else {
                Pair3 pair2 = new Pair3(entry.getKey(), entry.getValue());
                linkedHashMap.put(pair2.first, pair2.second);
            }
        }
        // Read-only view over a new map, so later set calls on this instance do not show through.
        return Collections.unmodifiableMap(linkedHashMap);
    }

    /**
     * Builds a copy with the freeze flag true, which checkNotFrozen tests before set changes
     * anything; this instance stays as it was.
     */
    public final PreferenceMap toImmutable() {
        Map asMap = asMap();
        return new PreferenceMap(new LinkedHashMap(asMap), true);
    }

    public PreferenceMap(boolean frozen) {
        this(new LinkedHashMap(), frozen);
    }
}
