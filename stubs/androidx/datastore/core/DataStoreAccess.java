/*
 * Stand-in for DataStoreImpl's private fields that its copied write-actor completion handler
 * (ActionDispatcher kind 12) reads: storageConnectionDelegate (the lazy storage connection, closed
 * only if created) and inMemoryCache (which receives the Final state of a failure).
 */
package androidx.datastore.core;

import java.lang.reflect.Field;

import kotlin.Lazy;

public final class DataStoreAccess {
    private DataStoreAccess() {
    }

    public static Lazy storageConnectionDelegate(DataStoreImpl<?> store) {
        return (Lazy) read(store, "storageConnectionDelegate");
    }

    public static DataStoreInMemoryCache inMemoryCache(DataStoreImpl<?> store) {
        return (DataStoreInMemoryCache) read(store, "inMemoryCache");
    }

    private static Object read(DataStoreImpl<?> store, String name) {
        try {
            Field field = DataStoreImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(store);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
