/*
 * Runs an update block for a store on the waiter's dispatcher while holding the shared mutex,
 * bracketed by an increment and a decrement of that store's count.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.lockedUpdate(name: String, source: JsonPrefsStore) {
    val count = JobWaiter.increment(source)
    val ctx = JobWaiter.stateMutex
    ctx.lock()
    try {
        withContext(JobWaiter.dispatcher, UpdateBlock(0, source, count, name, null))
    } finally {
        ctx.unlock(null)
    }
    JobWaiter.decrement(source)
}
