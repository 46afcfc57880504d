/*
 * Runs an update block for a store on the waiter's dispatcher while holding the shared mutex,
 * bracketed by an increment and a decrement of that store's count. The block writes the given
 * JSON text to the store's file.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.lockedUpdate(name: String, source: JsonPrefsStore) {
    val count = JobWaiter.increment(source)
    val ctx = JobWaiter.stateMutex
    ctx.lock()
    try {
        // count is this job's number among the store's running jobs; the write itself does not
        // need it.
        withContext(JobWaiter.dispatcher) { JsonPrefsStore.writeToFile(source.file, name) }
    } finally {
        ctx.unlock(null)
    }
    JobWaiter.decrement(source)
}

/**
 * The coroutine body that SettingsEditor launches on JobWaiter to save a store: lockedUpdate with
 * the rendered text. The completion argument of the constructor is not used.
 */
class LockedUpdateCoroutine(
    private val text: String,
    private val store: JsonPrefsStore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { lockedUpdate(text, store) }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }
}
