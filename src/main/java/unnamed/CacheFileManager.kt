/*
 * Loads, looks up and writes cache entries through a ComponentRuntime, with file work run on the
 * runtime scope's dispatcher. Entries are keyed by a name that cacheName builds from url and
 * variant. A successful load writes back a copy of the entry with a fresh timestamp, keeping its
 * key and variant.
 */
package unnamed

import android.content.Context
import android.os.ParcelFileDescriptor
import java.util.UUID

class CacheFileManager(val runtime: ComponentRuntime) {

    suspend fun loadCachedFile(
        context: Context,
        entry: CacheEntry
    ): ParcelFileDescriptor? {
        val name = entry.name
        if (name.isEmpty()) return null

        val lookup = runtime.invoke(context, CacheRequest(name, null, 1))
        val cacheEntry = lookup as CacheEntry? ?: return null

        val result = CoroutineLauncher.runInContext(
            (runtime.scope as CoroutineConfig).dispatcherContext,
            CacheReadRequest(
                cacheEntry,
                runtime,
                context,
                null
            )
        )

        val descriptor = result as ParcelFileDescriptor?
        if (descriptor != null) {
            // Only a load that yielded a descriptor refreshes the entry's timestamp; a failed read
            // leaves the stored entry as it was.
            val newTimestamp = System.currentTimeMillis()
            val updated = CacheEntry(
                newTimestamp,
                name,
                cacheEntry.key,
                cacheEntry.variant
            )

            runtime.invokeUnit(
                context,
                CacheUpdateRequest(name, updated, runtime, context, null, 4)
            )
        }

        return descriptor
    }

    suspend fun getCachedEntry(
        context: Context,
        url: String,
        variant: String?
    ): CacheEntry? {
        if (url.isEmpty()) return null
        // For url "a" and variant null the name is "a_null".
        val cacheName = cacheName(url, variant)
        val result = if (cacheName.isEmpty()) {
            null
        } else {
            runtime.invoke(context, CacheRequest(cacheName, null, 1))
        }
        // An entry is returned only if its variant equals the requested one, with null matching
        // null.
        val entry = result as CacheEntry?
        return if (entry?.variant == variant) entry else null
    }

    suspend fun saveToCache(
        context: Context,
        url: String,
        variant: String?
    ): Any? {
        if (url.isEmpty()) return null
        val cacheName = cacheName(url, variant)
        val timestamp = System.currentTimeMillis()
        // The first eight characters of a random UUID keep names unique when two saves share a
        // millisecond, e.g. file name "cache_123_ab12cd34" for timestamp 123.
        val id = UUID.randomUUID().toString().substring(0, 8)
        val fileName = String.format("cache_%s_%s", timestamp, id)

        val entry = CacheEntry(
            System.currentTimeMillis(),
            cacheName,
            fileName,
            variant
        )

        val writeResult = CoroutineLauncher.runInContext(
            (runtime.scope as CoroutineConfig).dispatcherContext,
            CacheWriteRequest(entry, runtime, context, FlagsArg(9), null)
        )

        return writeResult
    }

    companion object {
        @Volatile
        var instance: CacheFileManager? = null

        val lock = CacheLock()

        fun cacheName(url: String?, variant: String?): String = "${url}_$variant"
    }
}
