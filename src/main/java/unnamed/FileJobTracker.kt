/*
 * Counts outstanding jobs for each JsonPrefsStore so callers can wait until a store has none left.
 * Every read and change of jobCounts happens under mutex, so acquire and release calls from
 * different coroutines pair up correctly; acquire adds one and returns the new count, and release
 * takes one off. waitForAllJobs polls that count until it reaches zero or a deadline passes.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import androidx.collection.mutableObjectIntMapOf
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object FileJobTracker : ContextProvider {
    @JvmField
    val secondaryMutex = Mutex()

    @JvmField
    val dispatcher: CoroutineContext = AppDispatchers.background

    @JvmField
    val mutex = Mutex()

    @JvmField
    val jobCounts = mutableObjectIntMapOf<JsonPrefsStore>()

    init {
        AtomicInteger(0)
    }

    override val coroutineContext: CoroutineContext
        get() = dispatcher

    suspend fun countJobs(file: JsonPrefsStore): Int = mutex.withLock { jobCounts.getOrDefault(file, 0) }

    suspend fun acquire(file: JsonPrefsStore): Int = mutex.withLock {
        val count = jobCounts.getOrDefault(file, 0) + 1
        jobCounts[file] = count
        count
    }

    /**
     * A store with no entry is left untouched and yields 0, so an extra release never drives a
     * count below zero; a count that reaches zero has its entry removed.
     */
    suspend fun release(file: JsonPrefsStore): Int = mutex.withLock {
        val count = jobCounts.getOrDefault(file, 0)
        if (count > 0) {
            val newCount = count - 1
            if (newCount == 0) {
                jobCounts.remove(file)
            } else {
                jobCounts[file] = newCount
            }
            newCount
        } else {
            0
        }
    }

    suspend fun waitForAllJobs(file: JsonPrefsStore) {
        if (countJobs(file) <= 0) return
        // The short wait applies on the main thread, where a long block would freeze the UI.
        val shortWait = Looper.myLooper() == Looper.getMainLooper()
        val deadline = (if (shortWait) 1500L else 30_000L) + SystemClock.elapsedRealtime()
        // poll every 10 ms until no job is left or the deadline has passed
        do {
            if (countJobs(file) <= 0) return
            delay(10L)
        } while (SystemClock.elapsedRealtime() < deadline)
        // After the deadline this only logs the TimeoutException and returns normally, so callers
        // go on even though jobs remain.
        DebugLog.logError(
            "wait too long for all jobs done for file []",
            TimeoutException("wait too long for all jobs done for file []")
        )
    }
}
