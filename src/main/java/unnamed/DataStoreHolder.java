/*
 * Builds one store per holder lazily on first access and caches it using double-checked locking
 * over the volatile instance field. The migration list is produced from the application context,
 * and file creation is deferred to a lambda that holds that context and this holder.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreHolder {
    public final String fileName;
    public final androidx.datastore.core.Serializer serializer;
    public final kotlin.jvm.functions.Function1 produceMigrations;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Object lock;
    public volatile androidx.datastore.core.DataStore instance;

    public DataStoreHolder(String fileName, androidx.datastore.core.Serializer serializer, kotlin.jvm.functions.Function1 produceMigrations, kotlinx.coroutines.CoroutineScope scope) {
        this.fileName = fileName;
        this.serializer = serializer;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
        this.lock = new Object();
    }

    public final Object getInstance(Object thisRef, kotlin.reflect.KProperty property) {
        Context context = (Context) thisRef;
        androidx.datastore.core.DataStore currentInstance = instance;
        // Fast path: once the store exists, callers return without taking the lock, and volatile
        // makes the published instance visible to other threads.
        if (currentInstance != null) {
            return currentInstance;
        }

        synchronized (lock) {
            // The check is repeated under the lock, so when two threads race past the fast path
            // only one of them builds the store.
            if (instance == null) {
                // Only the application context reaches the migrations and the file lambda, never
                // the caller's context.
                Context applicationContext = context.getApplicationContext();
                kotlin.jvm.functions.Function1 produceMigrations = this.produceMigrations;
                List migrationsList = (List) produceMigrations.invoke(applicationContext);

                DispatchingLambda produceFile = new DispatchingLambda(applicationContext, this, (byte) 2);
                androidx.datastore.core.DataStore newInstance = unnamed.Coroutines.createStore(
                        this.serializer,
                        migrationsList,
                        this.scope,
                        produceFile
                );
                instance = newInstance;
            }
            return instance;
        }
    }
}
