/*
 * Runs sessions one at a time: runSession holds a mutex while executing the block with
 * ServiceRegistry as receiver. Concurrent callers suspend until the current session finishes.
 */
package unnamed

import androidx.glance.session.SessionWorker
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SessionWorkerRunner : WorkerFactory {

    private val workerClass = SessionWorker::class.java
    private val sessionConfig = SessionSettings(17)
    private val scheduler = DefaultScheduler
    private val sessionScope = Mutex()   // prevents 2 sessions running in parallel
    private val sessionReceiver = ServiceRegistry(this)

    suspend fun <T> runSession(block: suspend ServiceRegistry.() -> T): T {
        return sessionScope.withLock {
            sessionReceiver.block()
        }
    }
}
