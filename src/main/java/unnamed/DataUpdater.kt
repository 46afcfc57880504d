/*
 * Runs the caller's transform on the current value while holding the lock, saves and caches a
 * changed result, and always returns the cached value; calls are rejected once state.value is
 * true.
 */
package unnamed

// Applies an update under the lock and writes it out only when the value changed.
class DataUpdater<T>(
   @JvmField val initializer: SessionScope,
   @JvmField val state: CacheSizeHolder,
   @JvmField val holder: ListenerHolder<T>,
   @JvmField val updater: Repository,
) {
   suspend fun updateData(transform: suspend (t: T) -> T): T {
       initializer.lock()
       try {
          if (state.value) {
             throw IllegalStateException(
                "InitializerApi.updateData should not be called after " +
                   "initialization is complete.")
          }

          val newData = transform(holder.value)
          // Comparison uses equals, so a transform that returns an equal but distinct object skips
          // writeData and leaves the old instance in holder.
          if (newData != holder.value) {
             updater.writeData(newData, false)
             holder.value = newData
          }

          return holder.value
       } finally {
          // Unlocking in finally releases the lock even when the state check, the transform or
          // writeData throws.
          initializer.unlock(null)
       }
   }
}
