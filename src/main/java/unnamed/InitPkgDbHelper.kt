/*
 * Keeps the package database rebuild going and records when the package table was last
 * initialised. schedulePkgRebuild enqueues a tagged periodic rebuild worker unless one is already
 * active. initPkgDb reads and logs the recorded init time, then stamps the current time in
 * multi-process preferences. doRebuildPkgWork runs an AppScanner rebuild.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.format.DateUtils
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager
import com.lorsaza.gphone.uninstaller.srvc.RebuildPkgDailyWorker

class InitPkgDbHelper {
    companion object {
        suspend fun schedulePkgRebuild(context: Context) {
            val workMgr = WorkUtils.getWorkManager(context)
            // The check queries by tag, not by unique name, for ENQUEUED, BLOCKED or RUNNING work.
            // A match of any kind skips scheduling, which keeps more than one periodic request
            // from being added.
            if (WorkUtils.loadWorkInfoByName(workMgr, "RebuildPkgDailyWorker") != null) {
                return
            }
            // 3 × 60 × 60 × 1000 = 10,800,000 ms, which is three hours. The log below formats
            // 10,800 s as "3:00:00".
            val intervalMillis = 3 * 60 * 60 * 1000L
            val builder = PeriodicWorkRequest.Builder(RebuildPkgDailyWorker::class.java, intervalMillis, TimeUnit.MILLISECONDS)
            val workBuilder = builder
            // This tag is what the check above looks for. workBuilder and builder are the same
            // builder object.
            workBuilder.addTag("RebuildPkgDailyWorker")
            workBuilder.setConstraints(Constraints.Builder().build())
            val requests = builder.build()
            WorkUtils.enqueueWork(WorkUtils.getWorkManager(context), requests)
            DebugLog.logEvent(context, "RebuildPkgDailyWorker scheduled at ${DateUtils.formatElapsedTime(intervalMillis / 1000)}, #${requests.id}")
        }

        /**
         * Enqueues RebuildPkgDailyWorker's next one-time request from its daily trigger, without
         * constraints, and returns the request id (moved from PkgDbMaintenance's copy, whose
         * WorkConstraints/NetworkRequestWrapper were WorkManager's default Constraints).
         */
        @JvmStatic
        fun enqueueRebuildWork(context: Context, trigger: DailyTimeTrigger): UUID {
            trigger.requestBuilder.setConstraints(Constraints.Builder().build())
            // The request is built only after the constraints are set on the builder, so it
            // carries them.
            val request = trigger.buildNextRequest()
            WorkManager.getInstance(context).enqueue(request)
            return request.id
        }

        // check/update db status
        @JvmStatic
        fun initPkgDb(context: Context, checkStatus: Boolean): Boolean {
            // With checkStatus false, the timestamp is written only when UsageDb reports a pending
            // init. Otherwise the method returns false.
            if (checkStatus) {
                if (UsageDb.getPkgInitState(context) != 0) {
                    // The key depends on SDK level: "init_pkg_db_v26" on API 26 or higher,
                    // "init_pkg_db_2" below. A missing value reads as Long.MIN_VALUE.
                    val lastInitTime: Long = MultiProcessPreferencesManager.getPreferences(context, "no_backup_app")
                        .getLong(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "init_pkg_db_v26" else "init_pkg_db_2", Long.MIN_VALUE)
                    // 0: initialized, 1: not initialized, 2: initializing
                    var state = 0
                    // A stored 0 keeps state 0 (INITIALIZED). Long.MIN_VALUE, meaning no time
                    // recorded, gives state 1.
                    if (lastInitTime != 0L) {
                        if (lastInitTime != Long.MIN_VALUE) {
                            val DELTA = 180000L
                            // A time under 3 minutes old means init is still running. For example,
                            // 60,000 ms ago is below 180,000, so state 2. 200,000 ms ago gives
                            // state 1 and logs the stale time.
                            if (System.currentTimeMillis() - lastInitTime < DELTA) {
                                state = 2
                            } else {
                                Diagnostics2.logEventWithValue(context, "still in initialing PkgTbl for too long, last init time is ", lastInitTime)
                                state = 1
                            }
                        } else {
                            state = 1
                        }
                    }
                    val doInitState: String = when (state) {
                        0 -> "INITIALIZED"
                        1 -> "NOT_INITIALIZED"
                        2 -> "INITIALIZING"
                        else -> "UNKNOWN($state)"
                    }
                    DebugLog.logEvent(context, "DoRebuildPkgWork - pre-start, package db init state = $doInitState")
                }
                // The sentinel goes under the same SDK-dependent key before the current time is
                // written below.
                val editor = PrefsEditor(MultiProcessPreferencesManager.getPreferences(context, "no_backup_app"))
                editor.putLong(Long.MIN_VALUE, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "init_pkg_db_v26" else "init_pkg_db_2")
                editor.apply()
            } else if (!UsageDb.isInitDbPending(context)) {
                return false
            }
            // Every path that reaches here stores the current time and returns true.
            val now = System.currentTimeMillis()
            val editor = PrefsEditor(MultiProcessPreferencesManager.getPreferences(context, "no_backup_app"))
            editor.putLong(now, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "init_pkg_db_v26" else "init_pkg_db_2")
            editor.apply()
            return true
        }
    }

    suspend fun doRebuildPkgWork(context: Context, checkChange: Boolean) {
        val scanner = AppScanner(context, checkChange)
        // A false result from AppScanner.rebuild is only logged as ignored. Nothing is retried.
        if (!AppScanner.rebuild(scanner)) {
            DebugLog.logEvent(context, "DoRebuildPkgWork is running, ignored!")
        }
    }
}
