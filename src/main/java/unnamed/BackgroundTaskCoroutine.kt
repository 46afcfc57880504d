/*
 * Saves a work record to `WorkStore` chosen by `taskType`: 0 saves an action record, 1 saves a
 * notify record, and any other value saves a time record stamped with the current time.
 */
package unnamed

object BackgroundTaskCoroutine {
    suspend fun scheduleTask(taskType: Int, globalId: String): Any? {
        return when (taskType) {
            0 -> {
                WorkStore.save(ActionWork(globalId, null))
            }

            1 -> {
                WorkStore.save(NotifyWork(globalId, null))
            }

            else -> {
                val ms = System.currentTimeMillis()
                WorkStore.save(TimeWork(globalId, ms, null))
                // Only this branch returns `Unit`; the other two return whatever `save` returns.
                Unit
            }
        }
    }
}
