/*
 * Hands out the heart-beat storages by name, one AdConfig2 per name for the whole process.
 */
package unnamed;

import java.util.HashMap;

public final class StorageRegistry {
    public static final StorageRegistry instance = new StorageRegistry();

    private final HashMap<String, AdConfig2> stores = new HashMap<>();

    public synchronized AdConfig2 obtain(String name) {
        AdConfig2 store = this.stores.get(name);
        if (store == null) {
            store = new AdConfig2(CoroutineUtils.getAppContext(), name);
            this.stores.put(name, store);
        }
        return store;
    }
}
