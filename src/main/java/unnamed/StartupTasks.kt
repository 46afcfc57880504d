/*
 * The app's startup work outside any screen: StartupTasks (run once per process after the licence
 * check in CoreApp, or by LocationProbeCoroutine's delayed start), SyncTasks (the periodic checks
 * put back on the alarm schedule) and StartupCheck (the once-only check whether the package table
 * must still be built, which startup step 8 waits for).
 */
package unnamed

import com.lorsaza.gphone.uninstaller.srvc.MainRecv
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object StartupTasks {
    private val started = AtomicBoolean(false)

    /** Sends MainRecv's delayed init once per process (later calls do nothing). */
    @JvmStatic
    fun run() {
        val app = BaseApplication.instance ?: return
        if (started.compareAndSet(false, true)) {
            MainRecv.sendInitDelayed(app, false, null)
        }
    }
}

object SyncTasks {
    /** Puts the daily install and usage checks back on the alarm schedule. */
    @JvmStatic
    fun runAll() {
        val app = BaseApplication.instance ?: return
        MainRecv.scheduleDailyInstallCheck(app)
        MainRecv.scheduleDailyUsageCheck(app)
    }
}

class StartupCheck private constructor() {
    /** Works out once, on the IO dispatcher, whether the package table must still be built. */
    suspend fun check() {
        if (result != null || running) {
            return
        }
        val app = BaseApplication.instance ?: return
        running = true
        try {
            result = withContext(Dispatchers.IO) { ActivityHelper.shouldShowBuild(app) }
        } finally {
            running = false
        }
    }

    companion object {
        /** null until the check has run; true when the package table is still to be built. */
        @JvmStatic
        @Volatile
        var result: Boolean? = null

        @JvmStatic
        @Volatile
        var running: Boolean = false

        @JvmField
        val shared = StartupCheck()
    }
}
