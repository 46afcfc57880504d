/*
 * Runs and schedules the daily automatic backup as WorkManager work. doDailyBackup checks the
 * signature, the auto-backup setting and storage access, and only then calls the private
 * scheduleDailyRun. That method backs up everything, records the time in prefs and deletes the
 * oldest files in the daily folder. The suspend scheduleDailyRun overloads use shouldRun and the
 * existing work info to enqueue one daily request, and an aborted worker run reschedules itself
 * through ScheduleAutoBackupJob.
 */
package com.lorsaza.gphone.uninstaller.job

import unnamed.TagsUtils
import android.app.AlarmManager
import android.content.Context
import android.text.format.DateUtils
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AppUsageSettings
import unnamed.BackupExporter
import unnamed.AppPrefs
import unnamed.DocumentInfo
import unnamed.AdGate
import unnamed.DailyTimeTrigger
import unnamed.DebugLog
import unnamed.DeviceFeatures2
import unnamed.ExportHelper
import unnamed.Hashing
import unnamed.ArrayUtils
import unnamed.PackageManagerHelper
import unnamed.PrefsAccess
import unnamed.WorkManagerUtils
import unnamed.WorkUtils

object AutoBackupDailyJobs {
    /**
     * Success means only that the checks passed, because the private scheduleDailyRun may skip,
     * abort or stop early without changing the result.
     */
    fun doDailyBackup(
        context: Context, tag: String
    ): Result {
        // verify the app signature
        if (PackageManagerHelper.isSignatureCheckEnabled()) {
            val digest = Hashing.digest(PackageManagerHelper.getSignature(context))
            // A null digest maps to 0, which fails the comparison, so the work ends with failure.
            if ((digest?.hashCode() ?: 0) != 559284713) {
                return Result.failure()
            }
        }
        ArrayUtils.setStatus(context, null)
        val prefs = PrefsWnd.prefsHelper
        if (!AppUsageSettings.isAutoBackupEnabled()) {
            ArrayUtils.setStatus(context, context.getString(2131887068) + " disabled")
            DebugLog.logInfo(context, "$tag run abort, Auto backup is disabled")
        } else {
            // From Android Q on, the backup location must exist, must be a local file or an
            // accessible document, and must be readable. Older versions check storage permissions
            // instead.
            val hasPermission = if (DeviceFeatures2.isQOrLater()) {
                val folder = AppUsageSettings.getBackupFile(
                    context
                )
                folder != null && (folder.isLocalFile || folder.document.exists()) && folder.document.canRead()
            } else {
                RuntimePermissionsWnd.hasStoragePermissions(
                    context
                )
            }
            if (hasPermission) {
                scheduleDailyRun(tag, prefs, context)
                return Result.success()
            } else {
                ArrayUtils.setStatus(
                    context, context.getString(R.string.permissions_not_granted)
                )
                DebugLog.logWarning(context, "$tag permissions not granted")
            }
        }
        return Result.failure()
    }

    private fun scheduleDailyRun(
        tag: String, prefs: AppUsageSettings, context: Context
    ) {
        if (!AppUsageSettings.isAutoBackupDaily) {
            DebugLog.logWarning(context, "check why the daily backup option is disabled!")
            return
        }
        val lastSent = prefs.getAutoBackupLastSent()
        val time = System.currentTimeMillis()
        // max 4 times/day
        val fourTimesInterval = AlarmManager.INTERVAL_DAY / 4 // 21600000
        // Skips a run within 6 hours (86,400,000 / 4 = 21,600,000 ms) of the last success, so a
        // success at 10:00 blocks a run at 14:00 but not one at 16:00. A lastSent of zero, or a
        // clock earlier than lastSent, never skips.
        if (lastSent != 0L && time >= lastSent && time < lastSent + fourTimesInterval) {
            return
        }
        // aborted stays true when the working file is recent, so that case is handled like a
        // failed backup: the work is rescheduled or only logged, and no timestamp is written and
        // no cleanup runs.
        var aborted = true
        if (!ExportHelper.isWorkingFileRecent(context)) {
            aborted = !BackupExporter.primaryInstance.backup(context, "daily")
            val runResult = if (aborted) "fail" else "success"
            DebugLog.logInfo(context, "$tag $runResult")
            if (aborted) {
                ArrayUtils.setStatus(context, ExportHelper.getLog())
            }
        }
        if (aborted) {
            // Only the AutoBackupDailyWorker tag reschedules; the launch on GlobalScope is not
            // awaited, so this method returns at once.
            if (tag == "AutoBackupDailyWorker") {
                DebugLog.logInfo(context, "$tag app is backup/restore/exporting, reschedule a new work")
                GlobalScope.launch(Dispatchers.Default) {
                    ScheduleAutoBackupJob(context).run()
                }
            } else {
                DebugLog.logWarning(context, "$tag app is backup/restore/exporting, cancel the work")
            }
            return
        }
        val now = System.currentTimeMillis()
        // The time is written only after a successful backup, so failures never open the 6-hour
        // skip window. The write and the MyBackupAgent notification happen together under the
        // prefs lock.
        synchronized(prefs) {
            AppPrefs.put(now, "auto_backup_last_sent")
            MyBackupAgent.notifyDataChanged(context)
        }

        // clean up
        val folder = AppUsageSettings.getBackupFile(context)
        val dailyFolder = folder?.resolvePath(
            "daily"
        )
        // Without a daily child folder, the run ends after recording the time and no cleanup
        // happens.
        if (dailyFolder == null) {
            return
        }
        val maxFiles = prefs.getAutoBackupMax()

        // make sure we can read + can write to clean up
        if (!(dailyFolder as DocumentInfo).document.canRead() || !dailyFolder.document.canWrite()) {
            val message =
                "$tag failed to cleanup ${dailyFolder.getName()} as it cannot be read or written"
            DebugLog.logWarning(
                context, message
            )
            return
        }
        val listFiles: Array<DocumentInfo>
        try {
            // A listing error is logged and ends cleanup, and every file stays in place.
            listFiles = dailyFolder.getChildNodes().filter { it.isFile() }.toTypedArray()
        } catch (e: Throwable) {
            DebugLog.logError(context, "$tag error", e, false)
            return
        }
        // Deletes the size minus autoBackupMax oldest files, so with 10 files and a maximum of 7
        // the ascending lastModified sort puts three first and they are removed. deletedCount
        // counts only the deletions that succeed.
        if (listFiles.size > maxFiles) {
            // sort oldest first
            Arrays.sort(
                listFiles,
                compareBy<DocumentInfo> { it.document.lastModified() })
            var deletedCount = 0
            var i = 0
            val n = listFiles.size - maxFiles
            while (i < n) {
                if (listFiles[i].delete()) {
                    deletedCount++
                }
                i++
            }
            DebugLog.logInfo(
                context,
                "$tag del $deletedCount files from ${dailyFolder.getName()}"
            )
        }
    }

    /**
     * Constraints are set on the trigger's builder before buildNextRequest. The request goes under
     * the fixed unique name AutoBackupDailyWorker whatever the trigger's tags, and
     * APPEND_OR_REPLACE chains it after pending work of that name or replaces a failed or
     * cancelled chain.
     */
    fun enqueueDailyWork(context: Context, req: DailyTimeTrigger) {
        req.requestBuilder.setConstraints(
            Constraints.Builder().setRequiredNetworkType(
                NetworkType.NOT_REQUIRED
            ).setRequiresStorageNotLow(true).build()
        )
        WorkUtils.enqueueUniqueWork(
            WorkUtils.getWorkManager(context),
            "AutoBackupDailyWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            req.buildNextRequest()
        )
    }

    /**
     * An enabled, non-free AdGate vetoes the run without cancelling anything.
     * With auto backup disabled, existing work named by tag is cancelled and false is returned.
     */
    fun shouldRun(
        context: Context, tag: String, future: WorkInfo?
    ): Boolean {
        if (AdGate.isEnabled(context) && !AdGate.isFree.get()) {
            return false
        }
        if (AppUsageSettings.isAutoBackupEnabled()) {
            return true
        }
        if (future != null) {
            DebugLog.logInfo(context, "$tag cancel work as option is unchecked")
            WorkUtils.cancelWorkByName(
                WorkUtils.getWorkManager(
                    context
                ), tag
            )
        }
        return false
    }

    /**
     * Uses the same name that enqueueDailyWork gives the unique work.
     */
    suspend fun scheduleDailyRun(context: Context) {
        scheduleDailyRun(
            context, "AutoBackupDailyWorker"
        )
    }

    suspend fun scheduleDailyRun(context: Context, tag: String) {
        val future = WorkUtils.findWorkInfo(
            WorkUtils.getWorkManager(context), tag
        )
        val runnable = shouldRun(context, tag, future)
        if (!runnable) return
        // Stopping here keeps repeated calls from enqueuing a second request while one is already
        // known to WorkManager.
        if (future != null) {  // work is already scheduled
            return
        }
        // 3 hours plus 30 minutes gives 10,800,000 + 1,800,000 = 12,600,000 ms, which is logged
        // below as 12600 seconds, shown as 3:30:00.
        val startTime = 3 * AlarmManager.INTERVAL_HOUR + 30 * 60000L
        val data = workDataOf("start_time" to startTime)
        val trigger = DailyTimeTrigger(
            AutoBackupDailyWorker::class.java,
            startTime
        )
        trigger.requestBuilder.addTag(tag)
        trigger.requestBuilder.addTag(TagsUtils.serializeData(data))
        trigger.enqueue(data)
        enqueueDailyWork(context, trigger)
        val secs = startTime / 1000
        DebugLog.logInfo(
            context, "$tag scheduled at " + DateUtils.formatElapsedTime(secs)
        )
    }
}
