/*
 * A LinkedHashMap that can be frozen: clear, put, putAll and remove call checkMutable, which fails
 * through ExceptionThrower when the flag is off. EMPTY is a shared frozen instance, and
 * mutableCopy gives an editable copy. Equality and hashing compare byte[] values by content rather
 * than by identity, and put and putAll reject null keys and values.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenMap
extends LinkedHashMap {
    public static final FrozenMap EMPTY;
    /**
     * The no-arg constructor sets this to true. The copy constructor leaves it false, so a copy
     * stays frozen until mutableCopy sets the flag.
     */
    public boolean mutable;

    static {
        FrozenMap empty = new FrozenMap();
        EMPTY = empty;
        empty.mutable = false;
    }

    public FrozenMap() {
        this.mutable = true;
    }

    public FrozenMap(Map map) {
        super(map);
    }

    public final void checkMutable() {
        if (!this.mutable) {
            ExceptionThrower.throwUnsupported();
        }
    }

    /**
     * A byte[] hashes by content: the seed is the length, each byte is folded in with a factor of
     * 31, and a result of 0 becomes 1. For example, {1, 2} gives 2*31+1 = 63, then 63*31+2 = 1955.
     * hhn values go to throwUnsupported, and everything else uses hashCode.
     */
    public static int computeHash(Object object) {
        if (object instanceof byte[]) {
            byte[] byArray = (byte[])object;
            int n = byArray.length;
            Charset charset = CharsetHolder.CHARSET;
            int n2 = n;
            for (byte by : byArray) {
                n2 = n2 * 31 + by;
            }
            if (n2 == 0) {
                return 1;
            }
            return n2;
        }
        if (object instanceof hhn) {
            ExceptionThrower.throwUnsupported();
            return 0;
        }
        return object.hashCode();
    }

    @Override
    public final void clear() {
        this.checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map hands out the shared immutable empty set.
        if (this.isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Map)) {
            return false;
        }
        Map map = (Map)object;
        if (this == map) {
            return true;
        }
        if (this.size() != map.size()) {
            return false;
        }
        Iterator iterator = this.entrySet().iterator();
        Object value;
        Object other;
        do {
            if (!iterator.hasNext()) return true;
            Map.Entry entry = (Map.Entry)iterator.next();
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            value = entry.getValue();
            other = map.get(entry.getKey());
        } while (value instanceof byte[] && other instanceof byte[] ? Arrays.equals((byte[])value, (byte[])other) : value.equals(other));
        return false;
    }

    @Override
    public final int hashCode() {
        Map.Entry entry;
        int n = 0;
        Iterator iterator = this.entrySet().iterator();
        while (iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            // Each entry adds its key hash XOR its value hash, the usual Map shape, with
            // computeHash making equal byte arrays hash alike.
            n += (FrozenMap.computeHash(entry.getKey()) ^ FrozenMap.computeHash(entry.getValue()));
        }
        return n;
    }

    public final FrozenMap mutableCopy() {
        if (this.isEmpty()) {
            return new FrozenMap();
        }
        FrozenMap copy = new FrozenMap(this);
        copy.mutable = true;
        return copy;
    }

    @Override
    public final Object put(Object object, Object object2) {
        this.checkMutable();
        Charset charset = CharsetHolder.CHARSET;
        // Calling getClass on the key and the value throws NullPointerException for a null, before
        // anything is stored.
        object.getClass();
        object2.getClass();
        return super.put(object, object2);
    }

    @Override
    public final void putAll(Map map) {
        this.checkMutable();
        // All keys and values are checked for null before super.putAll, so a null stops the call
        // before any entry is inserted.
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Charset charset = CharsetHolder.CHARSET;
            key.getClass();
            Object value = map.get(key);
            value.getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        this.checkMutable();
        return super.remove(key);
    }
}
