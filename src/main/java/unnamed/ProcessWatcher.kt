/*
 * Polls every 200 ms for up to two seconds while a watchdog runs, checking whether the app has
 * tasks and the exit checker returns 0. On that result it logs the elapsed time, waits 500 ms and
 * kills the process.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ProcWatcher {

    suspend operator fun invoke(scope: CoroutineScope) {
        val app = AppHolder.get()
        val handle = ExitChecker.handleFor(app)
        val timeoutMs = 2000L
        val watchdog = Watchdog(2000L, "proc_exit_watcher")
        val stepMs = 200L
        var elapsed = 0L
        var kill = false
        try {
            watchdog.start()
            // Poll until the timeout runs out or the process state says it is already stopped.
            while (elapsed < timeoutMs && !ProcessState.isStopped(app)) {
                val hasTasks = if (app == null) {
                    false
                } else {
                    val found = booleanArrayOf(false)
                    // The flag becomes true if forEachTask visits at least one task.
                    TaskList.forEachTask(app) { found[0] = true }
                    found[0]
                }
                if (hasTasks && ExitChecker.awaitExit(handle) == 0) {
                    kill = true
                    break
                }
                delay(stepMs)
                elapsed += stepMs
            }
        } finally {
            watchdog.stop()
            // The kill runs only after the watchdog stops, and elapsed counts completed steps, so
            // a hit on the third pass logs 400ms.
            if (kill) {
                AppLog.write(app, "auto kill the process after " + elapsed + "ms")
                delay(500L)
                ProcessKiller.kill()
            }
        }
    }
}
