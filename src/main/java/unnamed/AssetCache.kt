/*
 * Keeps one store per id for the whole process, creating each lazily under a mutex with a file
 * chosen by the store kind. Reads take the first value of a store's data flow, writes hand a
 * transform to its update, and deletion drops the cached store and its file together.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AssetCache {
    private val mutex = Mutex()
    /**
     * Keyed by id only, so a later call with the same id but another store kind gets back the
     * store created first.
     */
    private val cache: LinkedHashMap<String, PrefStore> = LinkedHashMap<String, PrefStore>()

    suspend fun getAsset(context: Context, store: StoreType, id: String): Any? {
        return loadAsset(context, store, id).data.first()
    }

    // Returns the cached store for the id, creating it on first use.
    suspend fun loadAsset(context: Context, store: StoreType, id: String): PrefStore {
        return mutex.withLock {
            cache[id] ?: run {
                val created = when (store.kind) {
                    // Kind 0 uses the data file with the asset serializer; any other kind uses a
                    // preference file and its own IO scope.
                    0 -> StoreFactory.create(AssetSerializer, null) { DataFiles.fileFor(context, id) }
                    else -> PrefStoreFactory.create(
                        null,
                        emptyList(),
                        CoroutineScope(Dispatchers.IO + SupervisorJob())
                    ) { PrefFiles.fileFor(context, id) }
                }
                cache.put(id, created)
                created
            }
        }
    }

    suspend fun getAssetData(
        context: Context,
        store: StoreType,
        id: String,
        transform: StoreTransform
    ): Any? {
        return loadAsset(context, store, id).update(transform)
    }

    suspend fun deleteAsset(context: Context, store: StoreType, id: String) {
        // Holding the mutex stops loadAsset from re-creating the store while its file is removed.
        mutex.withLock {
            cache.remove(id)
            when (store.kind) {
                0 -> DataFiles.fileFor(context, id)
                else -> PrefFiles.fileFor(context, id)
            }.delete()
        }
    }
}
