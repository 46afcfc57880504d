/*
 * Runs import and export jobs in the background from WorkManager input data, and offers
 * startExport to queue a CSV export. When the auto flag is set, runWork dispatches on the type key
 * to one of three BackupExporter instances, passing the period and time range. Otherwise it shows
 * the named file through ViewStateHelper. startExport writes the keys runWork reads for type 1,
 * but only after checking that no backup or export is already running and that the export location
 * is usable. The work reports success once the chosen step returns.
 */
package com.lorsaza.gphone.uninstaller.io

import unnamed.AppUsageSettings

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd
import unnamed.BackupExporter
import unnamed.DebugLog
import unnamed.DeviceFeatures2
import unnamed.ExportHelper
import unnamed.Pair3
import unnamed.ViewStateHelper
import unnamed.WorkUtils

class ImportExportWorker(context: Context, params: WorkerParameters) :
    blBaseCoroutineWorker(context, params) {

    /**
     * Missing keys fall back to defaults: auto false, type 0, period 1, and 0 for both times.
     */
    override suspend fun runWork(): Result {
        val self = this@ImportExportWorker
        val id = self.id
        val inputData = self.inputData
        val context = self.applicationContext

        DebugLog.debug(context, "ImportExportWorker run work #$id")

        val autoProcess = inputData.getBoolean(KEY_AUTO, false)

        if (autoProcess) {
            // Type 1 exports CSV for the given period and range, type 2 waits on the secondary
            // instance over the range, and type 0 waits on the default instance; any other type
            // does nothing.
            when (inputData.getInt(KEY_TYPE, 0)) {
                1 -> {
                    val historyType = inputData.getInt(KEY_PERIOD, 1)
                    val fromTime = inputData.getLong(KEY_BEGIN_TIME, 0L)
                    val toTime = inputData.getLong(KEY_END_TIME, 0L)
                    BackupExporter.primaryInstance.exportCsvAsync(
                        context,
                        historyType,
                        fromTime,
                        toTime
                    )
                }

                2 -> {
                    val beginTime = inputData.getLong(KEY_BEGIN_TIME, 0L)
                    val endTime = inputData.getLong(KEY_END_TIME, 0L)
                    BackupExporter.secondaryInstance.exportAiTextAsync(context, beginTime, endTime)
                }

                0 -> {
                    BackupExporter.primaryInstance.backupAsync(context)
                }

                else -> {
                }
            }
        } else {
            val fileName = inputData.getString(KEY_FILE_NAME)

            // An absent or empty file name skips this step, and the delete flag defaults to false.
            if (!fileName.isNullOrEmpty()) {
                val deleteExisting = inputData.getBoolean(KEY_DELETE_EXISTING, false)
                ViewStateHelper.showIfAllowed(context, fileName, deleteExisting)
            }
        }

        DebugLog.debug(context, "ImportExportWorker run work done, #$id")

        // Success is returned whatever the chosen step did, provided no exception escapes it.
        return Result.success()
    }

    companion object {
        /**
         * Queues one import/export run with the given input (KEY_* values). Unique under the
         * class name with KEEP, so a request made while a backup, restore or export is still
         * queued or running is dropped, like the "backup/restore/exporting, ignored!" checks.
         */
        @JvmStatic
        fun enqueue(context: Context, data: Data) {
            val request = OneTimeWorkRequest.Builder(ImportExportWorker::class.java)
                .addTag("ImportExportWorker")
                .setInputData(data)
                .build()
            WorkUtils.enqueueUniqueWork(WorkUtils.getWorkManager(context), "ImportExportWorker",
                ExistingWorkPolicy.KEEP, request)
        }

        /**
         * Keys are prefixed with the class name; startExport and runWork must use the same
         * constants for the input to be read back.
         */
        @JvmField
        val KEY_AUTO = "${ImportExportWorker::class.java.name}.e"
        @JvmField
        val KEY_FILE_NAME = "${ImportExportWorker::class.java.name}.fn"
        @JvmField
        val KEY_TYPE = "${ImportExportWorker::class.java.name}.ft"
        @JvmField
        val KEY_PERIOD = "${ImportExportWorker::class.java.name}.ht"
        @JvmField
        val KEY_BEGIN_TIME = "${ImportExportWorker::class.java.name}.bt"
        @JvmField
        val KEY_END_TIME = "${ImportExportWorker::class.java.name}.et"
        @JvmField
        val KEY_DELETE_EXISTING = "${ImportExportWorker::class.java.name}.ded"

        @JvmStatic
        fun startExport(
            wnd: ExportToCsvWnd,
            historyType: Int,
            beginTime: Long,
            endTime: Long
        ) {
            // A recent working file means a backup, restore or export is in progress, so the
            // request is dropped with a warning.
            if (ExportHelper.isWorkingFileRecent(wnd)) {
                DebugLog.warn(wnd, "backup/restore/exporting, ignored!")
                return
            }

            // On Android 10 and later, the export location must be a directory that is a local
            // file or a readable document, and a missing location counts as unusable; earlier
            // versions need storage permissions instead.
            val canWrite = if (DeviceFeatures2.isQOrLater()) {
                val locator = AppUsageSettings.getExportFile(wnd)
                locator?.let { loc ->
                    (loc.isLocalFile || loc.document.canRead()) && loc.document.isDirectory
                } ?: false
            } else {
                RuntimePermissionsWnd.hasStoragePermissions(wnd)
            }
            if (!canWrite) {
                DebugLog.warn(wnd, "export permissions not granted, ignored!")
                return
            }

            // Type 1 together with the auto flag routes runWork into its CSV export branch with
            // this period and range.
            val params = arrayOf(
                Pair3(KEY_TYPE, 1),
                Pair3(KEY_AUTO, true),
                Pair3(KEY_PERIOD, historyType),
                Pair3(KEY_BEGIN_TIME, beginTime),
                Pair3(KEY_END_TIME, endTime)
            )
            val builder = Data.Builder()
            for (pair in params) {
                builder.put(pair.first as String, pair.second)
            }
            // Enqueued only after both checks pass, so no work is queued for a dropped request.
            enqueue(wnd, builder.build())
        }
    }
}
