/*
 * Runs the daily automatic backup from a WorkManager worker and schedules that worker.
 * runDailyBackup checks a signing digest, the auto-backup option and storage access. It then backs
 * up at most once per six hours, records the finish time and deletes the oldest files in the daily
 * folder beyond the configured maximum. enqueueDailyWork asks shouldContinueWork whether to
 * enqueue, and shouldContinueWork cancels pending work by name when the option is off.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import android.text.format.DateUtils
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdGate
import unnamed.AppPrefs
import unnamed.AppScope
import unnamed.DocumentInfo
import unnamed.ExportHelper
import unnamed.CoroutineDispatchers
import unnamed.BackupExporter
import unnamed.DailyTimeTrigger
import unnamed.DeviceUtils
import unnamed.KindComparator
import unnamed.PackageManagerHelper
import unnamed.PrefsEditor
import unnamed.TagsUtils
import unnamed.WorkUtils
import unnamed.DebugLog
import unnamed.Hashing
import unnamed.ArrayUtils

internal object AutoBackupDailyHelper {
    /**
     * Returns failure only when the digest, option or storage check stops the run; a skipped, busy
     * or failed backup still returns success.
     */
    @JvmStatic
    fun runDailyBackup(context: Context, workerName: String): Result {
        // When the check is enabled, the hash of the signature digest must equal the constant; a
        // null digest maps to 0 and fails.
        if (PackageManagerHelper.isSignatureCheckEnabled() &&
            (Hashing.digest(PackageManagerHelper.getSignature(context))?.hashCode()
                ?: 0) != 559284713
        ) {
            return Result.failure()
        }
        // Clears the previous status before any later step sets a new one.
        ArrayUtils.setStatus(context, null)
        if (!PrefWnd.isAutoBackupEnabled()) {
            ArrayUtils.setStatus(context, "${context.getString(R.string.pref_auto_backup_title)} disabled")
            DebugLog.logInfo(context, "$workerName run abort, Auto backup is disabled")
            return Result.failure()
        }

        // On Android 10+ access is judged on the chosen storage, which must be writable and either
        // a local file or an existing document; null storage gives false. Older versions check the
        // runtime storage permissions instead.
        val allGranted = if (PrefWnd.isAndroid10OrLater()) {
            PrefWnd.getBackupStorage(context)?.run {
                (isLocalFile || document.exists()) && document.canWrite()
            } == true
        } else {
            RuntimePermissionsWnd.hasStoragePermissions(context)
        }
        if (!allGranted) {
            ArrayUtils.setStatus(context, context.getString(R.string.bab_no_permissions_granted))
            DebugLog.logWarning(context, "$workerName permissions not granted")
            return Result.failure()
        }

        val prefs = AppPrefs.getPrefs()
        // The key defaults to true when unset; when false, no backup runs and the result is still
        // success.
        if (prefs.getBoolean("auto_backup_daily", true)) {
            val lastSend = PrefWnd.getAutoBackupLastSent()
            // A run is allowed when nothing was sent yet (0), when the clock is earlier than the
            // last send, or after six hours. For example, lastSend 1,000,000 allows a run from now
            // 22,600,000.
            val now = System.currentTimeMillis()
            // at most one backup every 6 hours
            if (lastSend == 0L || now < lastSend || now >= lastSend + 21600000L) {
                // isBusy is set when a recent working file shows another backup, restore or
                // export; the backup is then skipped and counts as not successful.
                var isBusy = false
                // start backup
                val isSuccess = if (ExportHelper.isWorkingFileRecent(context)) {
                    isBusy = true
                    false
                } else BackupExporter.primaryInstance.backup(context, "daily")
                if (!isBusy) {
                    DebugLog.logInfo(context, "$workerName ${if (isSuccess) "success" else "fail"}")
                    if (isSuccess) {
                        // backup OK
                        val doneTime = System.currentTimeMillis()
                        // Holds the PrefWnd class lock while the finish timestamp is written.
                        synchronized(PrefWnd::class.java) {
                            // just update last sent
                            val editor = PrefsEditor(AppPrefs.getPrefs())
                            editor.putLong(doneTime, "auto_backup_last_sent")
                            editor.apply()
                        }

                        // automatically delete backups over the max count
                        val backupDir = PrefWnd.getBackupStorage(context)
                            ?.resolvePath("daily")
                        if (backupDir != null) {
                            val maxBackup = PrefWnd.getAutoBackupMax()
                            val storage = backupDir as DocumentInfo
                            if (storage.document.canWrite() && storage.document.canRead()) {
                                // A listing error is logged and treated as no files, so cleanup is
                                // skipped.
                                val files = try {
                                    storage.getChildNodes().filter { it.isFile() }.toTypedArray()
                                } catch (err: Throwable) {
                                    DebugLog.logError(context, "$workerName error", err, false)
                                    null
                                }
                                if (files != null && files.size > maxBackup) {
                                    files.sortBy { it.document.lastModified() } // oldest first
                                    // For example, 9 files with a maximum of 7 delete the 2
                                    // oldest; numDir counts only deletes that returned true.
                                    val deleteCount = files.size - maxBackup
                                    val numDir = (0 until deleteCount).count { files[it].delete() }
                                    DebugLog.logInfo(context, 
                                        "$workerName del $numDir files from ${
                                            backupDir.filePath
                                        }"
                                    )
                                }
                            } else DebugLog.logWarning(context, 
                                "$workerName failed to cleanup ${
                                    backupDir.filePath
                                } as it cannot be read or written"
                            )
                        }
                    } else {
                        // On a failed backup the exporter log becomes the visible status.
                        ArrayUtils.setStatus(context, ExportHelper.getLog())
                    }
                }
                // Reached both when another job was busy and when the backup itself failed.
                if (!isSuccess) {
                    // Only the periodic daily worker schedules a follow-up one-time backup; any
                    // other worker name just logs.
                    if (workerName == "AutoBackupDailyWorker") {
                        DebugLog.logInfo(context, "$workerName app is backup/restore/exporting, reschedule a new work")
                        // Launched in AppScope, so this method returns without waiting. Scheduling
                        // runs inside WORK_LIMITER.runWithMutex on the background dispatcher, and
                        // its errors are logged, not thrown.
                        AppScope.scope.launch(CoroutineDispatchers.io) {
                            AutoBackupDailyWorker.AutoBackupOneTimeWorker.WORK_LIMITER.runWithMutex {
                                withContext(CoroutineDispatchers.background) {
                                    try {
                                        AutoBackupScheduler.scheduleBackupWork(context)
                                    } catch (err: Throwable) {
                                        DebugLog.logError(context, "AutoBackupOneTimeWorker schedule err", err, false)
                                    }
                                }
                            }
                        }
                    } else {
                        DebugLog.logWarning(context, "$workerName app is backup/restore/exporting, cancel the work")
                    }
                }
            }
        } else {
            DebugLog.logWarning(context, "check why the daily backup option is disabled!")
        }
        return Result.success()
    }

    /**
     * Returns false when AdGate is enabled but its flag is unset, and true when auto-backup is on.
     * Otherwise it cancels the named work if some is pending and returns false.
     */
    fun shouldContinueWork(
        context: Context, workerName: String, pendingWork: WorkInfo?
    ): Boolean {
        if (AdGate.isEnabled(context) && !AdGate.flag.get()) return false
        if (PrefWnd.isAutoBackupEnabled()) return true

        pendingWork?.let {
            DebugLog.logInfo(context, "$workerName cancel work as option is unchecked")
            WorkUtils.cancelWorkByName(
                WorkUtils.getWorkManager(context), workerName
            )
        }
        return false
    }

    suspend fun enqueueDailyWork(context: Context) {
        val workName = "AutoBackupDailyWorker"
        val pendingWork = WorkUtils.findWorkInfo(WorkUtils.getWorkManager(context), workName)
        // Stops when scheduling is not allowed or work under this name already exists, so an
        // existing schedule is kept as is.
        if (!shouldContinueWork(
                context, workName, pendingWork
            ) || pendingWork != null
        ) return

        // 12600000 ms is 12,600 s, which the log below prints as 3:30:00.
        val input = workDataOf(
            "start_time" to 12600000L
        )
        // APPEND_OR_REPLACE appends to an existing unique chain, or replaces it if that chain
        // failed or was cancelled.
        WorkUtils.enqueueUniqueWork(
            WorkUtils.getWorkManager(context), workName,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            DailyTimeTrigger(
                AutoBackupDailyWorker::class.java, 12600000L
            ).run {
                // Tags the request with the work name and the serialized input, then calls enqueue
                // with the input. After that it requires charging, and buildNextRequest gives the
                // request passed to enqueueUniqueWork.
                requestBuilder.addTag(workName)
                requestBuilder.addTag(TagsUtils.serializeData(input))
                enqueue(input)
                requestBuilder.setConstraints(Constraints.Builder().setRequiresCharging(true).build())
                buildNextRequest()
            })
        DebugLog.logInfo(context, 
            "$workName scheduled at ${
                DateUtils.formatElapsedTime(12600000L / 1000L)
            }"
        )
    }
}
