/*
 * Run state of the app's WorkManager workers by tag: when each last started and finished, and how
 * many runs are going on now. Written by the base workers around every run; read for diagnostics.
 */
package unnamed

import androidx.work.ListenableWorker
import java.util.concurrent.ConcurrentHashMap

object WorkerRunState {
    /** Tag -> start time (ms) of the last run. */
    @JvmField
    val lastStart = ConcurrentHashMap<String, Long>()

    /** Tag -> finish time (ms) of the last run. */
    @JvmField
    val lastFinish = ConcurrentHashMap<String, Long>()

    /** Tag -> number of runs going on now. */
    @JvmField
    val running = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun onStart(tag: String, worker: ListenableWorker) {
        lastStart[tag] = System.currentTimeMillis()
        running.merge(tag, 1, Int::plus)
    }

    @JvmStatic
    fun onFinish(tag: String, worker: ListenableWorker) {
        lastFinish[tag] = System.currentTimeMillis()
        running.compute(tag) { _, n -> if (n == null || n <= 1) null else n - 1 }
    }

    /** Tag -> times (ms) the work was enqueued, oldest first. */
    @JvmField
    val enqueued = ConcurrentHashMap<String, MutableList<Long>>()

    @JvmStatic
    fun onEnqueue(tag: String) {
        val times = enqueued.getOrPut(tag) { java.util.Collections.synchronizedList(ArrayList()) }
        times.add(System.currentTimeMillis())
    }

    @JvmStatic
    fun isRunning(tag: String): Boolean = (running[tag] ?: 0) > 0
}
