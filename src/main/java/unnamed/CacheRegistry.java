/*
 * Holds one static registry map for the whole class. clearAll locks on the class and clears the
 * map when its values view yields nothing.
 */
package unnamed;

import java.util.Iterator;

public abstract class CacheRegistry {

    public static final MutableArrayMap registry = new MutableArrayMap(0);

    public static synchronized void clearAll() {
        MutableArrayMap mutableArrayMap = registry;
        Iterator it = mutableArrayMap.values().iterator();
        if (!it.hasNext()) {
            mutableArrayMap.clear();
            return;
        }
        if (it.next() == null) {
            throw null;
        }
        throw new ClassCastException();
    }
}
