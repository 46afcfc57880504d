/*
 * Hands out the heart-beat storages by name, one HeartBeatStorage per name for the whole process.
 */
package unnamed;

import java.util.HashMap;

public final class StorageRegistry {
    public static final StorageRegistry instance = new StorageRegistry();

    private final HashMap<String, HeartBeatStorage> stores = new HashMap<>();

    public synchronized HeartBeatStorage obtain(String name) {
        HeartBeatStorage store = this.stores.get(name);
        if (store == null) {
            store = new HeartBeatStorage(CoroutineUtils.getAppContext(), name);
            this.stores.put(name, store);
        }
        return store;
    }
}
