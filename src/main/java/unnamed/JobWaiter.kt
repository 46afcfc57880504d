/*
 * Keeps a count of running jobs for each JsonPrefsStore and lets a caller wait, by polling within
 * a time limit, until a store's count drops to zero. increment and decrement bracket each job.
 * awaitAllDone reads the count through getCount, so every read and write of fileJobs holds
 * jobMutex.
 */
package unnamed

import android.os.SystemClock
import androidx.collection.SimpleArrayMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

object JobWaiter : CoroutineScope {
    
    internal val dispatcher = Dispatchers.IO
    private val fileJobs = SimpleArrayMap<JsonPrefsStore, Int>()
    internal val stateMutex = Mutex()
    private val jobMutex = Mutex()
    private val counter = AtomicInteger(0)
    
    suspend fun increment(store: JsonPrefsStore): Int {
        jobMutex.lock()
        try {
            // The count read for the store, plus one, is written back and returned.
            val current = fileJobs.getOrDefault(store, 0) + 1
            fileJobs.put(store, current)
            return current
        } finally {
            jobMutex.unlock()
        }
    }
    
    suspend fun decrement(store: JsonPrefsStore): Int {
        jobMutex.lock()
        try {
            val current = fileJobs.getOrDefault(store, 0)
            // A count at or below zero returns 0 and writes nothing, so an extra decrement does
            // not push the stored value below zero.
            if (current > 0) {
                val newCount = current - 1
                // Reaching zero removes the entry instead of storing 0; for example, a count of 1
                // takes store out of fileJobs.
                if (newCount == 0) {
                    val index = fileJobs.indexOfKey(store)
                    if (index >= 0) {
                        fileJobs.removeAt(index)
                    }
                } else {
                    fileJobs.put(store, newCount)
                }
                return newCount
            } else {
                return 0
            }
        } finally {
            jobMutex.unlock()
        }
    }
    
    suspend fun getCount(store: JsonPrefsStore): Int {
        jobMutex.lock()
        try {
            return fileJobs.getOrDefault(store, 0)
        } finally {
            jobMutex.unlock()
        }
    }
    
    suspend fun awaitAllDone(store: JsonPrefsStore) {
        if (getCount(store) <= 0) return
        
        // Polls every 10 ms and gives up after 1500 ms in direct boot mode or 30000 ms otherwise,
        // so 30000 / 10 gives at most about 3000 checks.
        val maxWaitTime = if (DirectBootChecker.isDirectBootMode()) 1500L else 30000L
        val startTime = SystemClock.elapsedRealtime()
        
        while (true) {
            if (getCount(store) <= 0) return
            delay(10L)
            
            val elapsed = SystemClock.elapsedRealtime() - startTime
            if (elapsed >= maxWaitTime) break
        }
        
        // On timeout the error is only reported and the function returns normally, so callers go
        // on while jobs may still be counted.
        val msg = "wait too long for all jobs done for file []"
        PlaceUtils.reportError(msg, TimeoutException(msg))
    }
    
    override val coroutineContext: CoroutineContext
        get() = DispatcherHolder.lazyContext.value
}
