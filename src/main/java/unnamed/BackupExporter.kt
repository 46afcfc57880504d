/*
 * Writes the app's recorded data out in two forms: comma-separated CSV reports, one file per
 * report type, and a single zip archive backup made of tab-separated entries. exportCsv and backup
 * are the entry points. Each claims a working flag file through ExportHelper, creates an
 * ExportFile, streams rows through CsvWriter into it, and removes the flag again in a finally
 * block. Listeners on EventBus3 receive ExportEvent posts: kind 1 when a file is created, kind 2
 * for progress and kind 3 at the end. Errors collect in ExportHelper.logBuffer, which each entry
 * point clears first; the companion writers catch their own errors and log them there instead of
 * throwing.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import android.text.format.DateUtils
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * CSV export and backup of the app data.
 */
class BackupExporter : ExportHelper() {

    /**
     * Builds the file on the IO dispatcher, then switches to Main to report. The boolean from the
     * IO block is the only thing passed across, so showExportResult runs only after the file work
     * has fully returned.
     */
    suspend fun exportAiTextAsync(context: Context, from: Long, to: Long) {
        val success = withContext(Dispatchers.IO) { exportAiTextFile(context, from, to) }
        withContext(Dispatchers.Main) { showExportResult(context, success) }
    }

    /**
     * The AI-text export: same flag, file and event pattern as exportCsv, with file kind 2
     * (AUM_V4_AI_<time>.txt) and exportAiText as the writer; messages go to the event log.
     */
    @Synchronized
    fun exportAiTextFile(context: Context, from: Long, to: Long): Boolean {
        ExportHelper.clearLog()
        if (!ExportHelper.createWorkingFile(context)) {
            ExportHelper.logBuffer.append("failed to set working flag file for export AI text!\n")
            Diagnostics2.logEvent(context, "failed to set working flag file for export AI text")
            EventBus2.INSTANCE.post(ProgressEvent(3, 0, 0, 0, 0, null))
            return false
        }
        val document: DocumentNode? = synchronized(ExportHelper::class.java) {
            ExportHelper.createExportFile(-1, 2, System.currentTimeMillis(), context, null)
        }
        if (document == null) {
            ExportHelper.logBuffer.append("failed to create export AI text file!\n")
            Diagnostics2.logEvent(context, "export AI text fail")
            ExportHelper.deleteWorkingFile(context)
            EventBus2.INSTANCE.post(ProgressEvent(3, 0, 0, 0, 0, null))
            return false
        }
        EventBus2.INSTANCE.post(ProgressEvent(1, 0, 0, 0, 0, document))
        var success = false
        var stream: BufferedOutputStream? = null
        try {
            stream = BufferedOutputStream(document.openOutputStream(context))
            success = exportAiText(context, stream, from, to)
        } catch (t: Throwable) {
            ExportHelper.logBuffer.append("Export AI text error=").append(t.toString()).append("\n")
            document.delete()
        } finally {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: Throwable) {
                    // A failing close may leave the file incomplete, so it fails the export.
                    ExportHelper.logBuffer.append("Export AI text close error=").append(e.toString()).append("\n")
                    success = false
                }
            }
            ExportHelper.deleteWorkingFile(context)
        }
        Diagnostics2.logEvent(context, "export AI text to " + document.filePath + (if (success) " success" else " fail"))
        EventBus2.INSTANCE.post(ProgressEvent(3, 0, 0, 0, 0, document))
        return success
    }

    /** On the main thread after an export: a toast with the outcome (the error log on failure). */
    fun showExportResult(context: Context, success: Boolean) {
        ArrayUtils.showMessage(context, if (success) "export success" else (ExportHelper.getLog() ?: "export fail"))
    }

    /** On the main thread after a backup: a toast with the outcome (the error log on failure). */
    fun showBackupResult(context: Context, success: Boolean) {
        ArrayUtils.showMessage(context, if (success) "backup app data success" else (ExportHelper.getLog() ?: "backup app data fail"))
    }

    /**
     * Holds this instance's monitor for the whole export. One BackupExporter therefore never runs
     * two exports or a backup at once. The three companion instances each have their own monitor
     * and can run in parallel. Between them, only the working flag file and the ExportHelper class
     * lock around file creation apply.
     */
    @Synchronized
    fun exportCsv(
        context: Context, type: Int, from: Long, to: Long,
        name: String?, time: Long
    ): Boolean {
        // Clearing first means that after a failure, ExportHelper.getLog holds only this export's
        // messages. exportCsvFiles depends on this when it shows the log right after a failed
        // call.
        ExportHelper.clearLog()
        // The flag is claimed before any output file exists. Every later exit removes it again:
        // the null-document branch deletes it directly, and the finally block covers both the
        // normal and the throwing paths.
        val created = ExportHelper.createWorkingFile(context)
        var writeResult = false
        if (!created) {
            ExportHelper.logBuffer.append("failed to set working flag file for export csv!\n")
            Diagnostics2.logEvent(context, "failed to set working flag file for export csv")
            // A finish event with a null file tells listeners the export ended before any file was
            // created, so they never wait for a start event that will not come.
            EventBus2.INSTANCE.post(ProgressEvent(3, 0, 0, 0, 0, null))
            return false
        }
        // Locks on the ExportHelper class object, which all instances share, so two exporters
        // running on different instance locks cannot create export files at the same moment.
        // Backup passes -1 and 0 where this passes the type and 1.
        val document: DocumentNode? = synchronized(ExportHelper::class.java) {
            ExportHelper.createExportFile(type, 1, time, context, name)
        }
        if (document == null) {
            ExportHelper.logBuffer.append("failed to create export csv file!\n")
            Diagnostics2.logEvent(context, "export csv fail")
            ExportHelper.deleteWorkingFile(context)
            EventBus2.INSTANCE.post(ProgressEvent(3, 0, 0, 0, 0, null))
            return false
        }
        // The start event carries the document, so listeners know the target before any row is
        // written and can match it with the finish event at the end.
        EventBus2.INSTANCE.post(ProgressEvent(1, 0, 0, 0, 0, document))
        var stream: BufferedOutputStream? = null
        try {
            stream = BufferedOutputStream(document.openOutputStream(context))
            // The type is a single flag bit. Each listed bit picks one writer, and every other
            // value, including 2, falls through to exportUsageCsv. Type 4 passes only `to`, which
            // becomes the single day summarised. Type 256 ignores the range entirely.
            writeResult = when (type) {
                1 -> exportActivityCsv(context, stream, from, to)
                4 -> exportDailySummaryCsv(context, stream, to)
                8 -> exportCheckPhoneCsv(context, stream, from, to)
                16 -> exportInstallsCsv(context, stream, from, to)
                32 -> exportNotificationCsv(context, stream, from, to)
                64 -> exportBatteryCsv(context, stream, from, to)
                128 -> exportPlaceCsv(context, stream, from, to)
                256 -> exportAppsCsv(context, stream)
                else -> exportUsageCsv(context, stream, from, to)
            }
        } catch (t: Throwable) {
            ExportHelper.logBuffer.append("Export csv error=").append(t.toString()).append("\n")
            // Removes the partial output when a throw escaped, so no half-written file is left
            // behind under the reported path.
            document.delete()
        } finally {
            if (stream != null) {
                try {
                    // Closing flushes the BufferedOutputStream's last bytes. An error here may
                    // leave the file incomplete, so it fails the export.
                    stream.close()
                } catch (e: Throwable) {
                    ExportHelper.logBuffer.append("Export csv close error=").append(e.toString()).append("\n")
                    writeResult = false
                }
            }
            // Runs in finally, so the flag is released even when a writer throws. The message and
            // finish event below are sent only after it is gone.
            ExportHelper.deleteWorkingFile(context)
        }
        Diagnostics2.logEvent(
            context,
            "export csv to " + document.filePath + (if (writeResult) " success" else " fail")
        )
        // The finish event carries the document even when writeResult is false, and even if the
        // catch above has already deleted it.
        EventBus2.INSTANCE.post(ProgressEvent(3, 0, 0, 0, 0, document))
        return writeResult
    }

    /**
     * Uses a single System.currentTimeMillis value for every file in the request, so all files
     * created by one call receive the same time argument, and passes a null name.
     */
    suspend fun exportCsvAsync(context: Context, types: Int, from: Long, to: Long) {
        val success = withContext(Dispatchers.IO) {
            exportCsvFiles(context, types, from, to, null, System.currentTimeMillis())
        }
        withContext(Dispatchers.Main) { showExportResult(context, success) }
    }

    /**
     * Runs backup on the IO dispatcher, then hands its boolean to showBackupResult on Main.
     */
    suspend fun backupAsync(context: Context) {
        val success = withContext(Dispatchers.IO) { backup(context, null) }
        withContext(Dispatchers.Main) { showBackupResult(context, success) }
    }

    /**
     * Synchronized on the same instance monitor as backup. The monitor is reentrant, so backup can
     * call this while already holding the lock without blocking.
     */
    @Synchronized
    fun finishWork(context: Context) {
        ExportHelper.deleteWorkingFile(context)
    }

    // non-suspend, no @Synchronized
    fun exportCsvFiles(
        context: Context, types: Int, from: Long, to: Long,
        name: String?, time: Long
    ): Boolean {
        // The nine single-bit report types, tried in ascending order. For example, types = 12 (4 +
        // 8) runs exportCsv(4) and then exportCsv(8). Bits that are not in this list are ignored.
        val allFlags = intArrayOf(1, 2, 4, 8, 16, 32, 64, 128, 256)
        var anyCalled = false
        var allSucceed = true
        for (flag in allFlags) {
            // The test is true only when this exact bit is set in types. Each match starts a
            // separate exportCsv call, with its own working flag, file and events.
            if ((types and flag) == flag) {
                anyCalled = true
                // Each call takes and releases the instance lock on its own, because this method
                // is not synchronized. An export on the same instance from another thread can
                // therefore run between two of these files.
                if (!exportCsv(context, flag, from, to, name, time)) {
                    // The log is read at once, before the next exportCsv clears it, so it shows
                    // only the failed file's messages. One failure does not stop the remaining
                    // types.
                    val log = ExportHelper.getLog()
                    if (log != null) {
                        Diagnostics2.logEvent(context, log)
                    }
                    allSucceed = false
                }
            }
        }
        // When no listed bit is set, for example types = 0 or 512, the method returns false
        // without creating any file or posting any event.
        if (!anyCalled) return false
        return allSucceed
    }

    /**
     * Shares the instance monitor with exportCsv, so backup and CSV export never overlap on one
     * instance. The flag, creation-lock and event pattern is the same as in exportCsv.
     */
    @Synchronized
    fun backup(context: Context, name: String?): Boolean {
        ExportHelper.clearLog()
        val created = ExportHelper.createWorkingFile(context)
        var backupSuccess = false
        var zipStream: ZipOutputStream? = null
        var validIconFiles: Array<File>? = null
        if (!created) {
            ExportHelper.logBuffer.append("failed to set working flag file for backup!\n")
            Diagnostics2.logEvent(context, "failed to set working flag file for backup")
            // The flag belongs to another export here, so it is left in place. finishWork removes
            // this backup's own flag on every later exit path.
            EventBus2.INSTANCE.post(ProgressEvent(3, 0, 0, 0, 0, null))
            return false
        }
        val now = System.currentTimeMillis()
        val outputFile: DocumentNode? = synchronized(ExportHelper::class.java) {
            // Passes -1 as the type and 0 as the mode, where CSV export passes its flag and 1. It
            // uses the same class-level lock as exportCsv.
            ExportHelper.createExportFile(-1, 0, now, context, name)
        }
        if (outputFile == null) {
            ExportHelper.logBuffer.append("failed to create backup file!\n")
            Diagnostics2.logEvent(context, "backup app data fail")
            finishWork(context)
            EventBus2.INSTANCE.post(ProgressEvent(3, 0, 0, 0, 0, null))
            return false
        }
        EventBus2.INSTANCE.post(ProgressEvent(1, 0, 0, 0, 0, outputFile))
        // Announces the target path before any entry is written. The outcome message comes later,
        // after the zip is closed.
        Diagnostics2.logEvent(context, "backup to " + outputFile.filePath)
        try {
            // Every entry below is written through a new OutputStreamWriter by a companion
            // function, which flushes it but never closes it. Closing it would also close
            // zipStream and end the archive.
            zipStream = ZipOutputStream(BufferedOutputStream(outputFile.openOutputStream(context)))
            // Progress uses step numbers 1 to 12 out of 12 fixed steps, one step per entry, in the
            // order the entries appear in the archive. Step 11 posts more detailed progress per
            // icon file.
            postStepProgress(1, 1, 1)
            zipStream.putNextEntry(ZipEntry("pkgs.csv"))
            backupPackages(context, zipStream)
            zipStream.closeEntry()

            postStepProgress(2, 1, 1)
            zipStream.putNextEntry(ZipEntry("categories.csv"))
            backupCategories(context, zipStream)
            zipStream.closeEntry()

            postStepProgress(3, 1, 1)
            zipStream.putNextEntry(ZipEntry("installs.csv"))
            backupInstalls(context, zipStream)
            zipStream.closeEntry()

            postStepProgress(4, 1, 1)
            zipStream.putNextEntry(ZipEntry("usage.csv"))
            backupUsage(context, zipStream)
            zipStream.closeEntry()

            postStepProgress(5, 1, 1)
            zipStream.putNextEntry(ZipEntry("checky.csv"))
            backupCheckyUsage(context, zipStream)
            zipStream.closeEntry()

            postStepProgress(6, 1, 1)
            zipStream.putNextEntry(ZipEntry("act.csv"))
            backupActivities(context, zipStream)
            zipStream.closeEntry()

            postStepProgress(7, 1, 1)
            zipStream.putNextEntry(ZipEntry("high_usage.csv"))
            backupHighUsage(context, zipStream)
            zipStream.closeEntry()

            postStepProgress(8, 1, 1)
            zipStream.putNextEntry(ZipEntry("high_cat_usage.csv"))
            backupHighCategoryUsage(context, zipStream)
            zipStream.closeEntry()

            postStepProgress(9, 1, 1)
            zipStream.putNextEntry(ZipEntry("place.csv"))
            backupPlaces(context, zipStream)
            zipStream.closeEntry()

            postStepProgress(10, 1, 1)
            zipStream.putNextEntry(ZipEntry("battery.csv"))
            backupBattery(context, zipStream)
            zipStream.closeEntry()

            postStepProgress(11, 1, 1)
            // listFiles returns null when the directory cannot be listed. Both null and an empty
            // result leave validIconFiles null, so the archive then has no icon entries.
            val iconFiles = context.filesDir.listFiles(PngFilter(0.toByte()))
            if (iconFiles != null && iconFiles.isNotEmpty()) {
                validIconFiles = iconFiles
            }
            if (validIconFiles != null) {
                // Adds one "icon/<name>" entry per file. A failure on one file is logged and the
                // loop moves on, so this step does not throw for per-file errors.
                backupIconFiles(zipStream, validIconFiles)
            }

            postStepProgress(12, 1, 1)
            // version.csv is written last. It is the only entry added after the icons.
            zipStream.putNextEntry(ZipEntry("version.csv"))
            backupFileVersion(context, zipStream)
            zipStream.closeEntry()
            // This is reached as soon as every step returns. The table writers log their own
            // errors instead of throwing, so a table that failed still leaves backupSuccess true.
            // Only a throw from opening the stream, putNextEntry or closeEntry, or a failing close
            // below, fails the whole backup.
            backupSuccess = true
        } catch (t: Throwable) {
            ExportHelper.logBuffer.append("Backup app data error=").append(t.toString()).append("\n")
            // Deletes the incomplete archive. The finish event below still carries the outputFile.
            outputFile.delete()
        } finally {
            if (zipStream != null) {
                try {
                    // Closing writes the zip's final directory. An exception here leaves the
                    // archive unreadable, so it fails the backup.
                    zipStream.close()
                } catch (e: Throwable) {
                    ExportHelper.logBuffer.append("Backup app data close error=").append(e.toString()).append("\n")
                    backupSuccess = false
                }
            }
            finishWork(context)
        }
        Diagnostics2.logEvent(
            context,
            "backup app data " + (if (backupSuccess) "success" else "fail")
        )
        EventBus2.INSTANCE.post(ProgressEvent(3, 0, 0, 0, 0, outputFile))
        if (backupSuccess) {
            // Runs only after a successful backup. The last_backup time is stored and
            // MyBackupAgent is notified while the code holds the PrefsWnd.prefsHelper monitor, so
            // the two steps happen together under that lock.
            val prefsHelper = PrefsWnd.prefsHelper
            val backupTime = System.currentTimeMillis()
            synchronized(prefsHelper) {
                AppPrefs.put(backupTime, "last_backup")
                MyBackupAgent.notifyDataChanged(context)
            }
        }
        return backupSuccess
    }

    companion object {
        @JvmField
        val primaryInstance = BackupExporter()

        @JvmField
        val secondaryInstance = BackupExporter()

        @JvmField
        val tertiaryInstance = BackupExporter()

        // ---- Backup sub-functions ----
        /**
         * Reads one usage row (UsageContract SUM/SUM_TIME/DETAIL projections) into info: dataSize =
         * usage time (col 1), appFlags = access count (2), appUid = notification count (3),
         * versionName = package (4), packageName = app name (5); the detail projection's u.time (6)
         * and u.pid (7) go to codeSize and installTime.
         */
        @JvmStatic
        fun readAppRow(cursor: Cursor, info: AppInfo) {
            info.dataSize = cursor.getLong(1)
            info.appFlags = cursor.getInt(2)
            info.appUid = cursor.getInt(3)
            info.versionName = cursor.getString(4)
            info.packageName = cursor.getString(5)
            if (cursor.columnCount > 7) {
                info.codeSize = cursor.getLong(6)
                info.installTime = cursor.getLong(7)
            }
        }


        @JvmStatic
        fun backupPackages(context: Context, zipStream: ZipOutputStream) {
            // Errors in every writer below go into this shared buffer. The caller reads the buffer
            // after the run, and the writers themselves never rethrow.
            val log = ExportHelper.logBuffer
            var appCursor: Cursor? = null
            var writer: CsvWriter? = null
            try {
                // Uses a tab separator, as every backup entry does. The writer wraps zipStream
                // directly, so its output lands in the entry opened by the caller.
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                // The header array is reused as the row buffer. Each row overwrites all 12 slots
                // before it is written, so no value from an earlier row can leak into a later one.
                val csvRow = arrayOf(
                    "pid", "pkg_name", "app_name", "version", "update_time", "type", "ai_flag", "note",
                    "access_time", "category", "user_category", "version_code"
                )
                writer.writeRow(csvRow)
                // The do/while reads a row before calling moveToNext, so this relies on
                // queryPkgCursor returning a cursor that is already on its first row, or null.
                appCursor = AppHelper.queryPkgCursor(context, 3)
                if (appCursor != null) {
                    val appInfo = AppRowHolderB()
                    do {
                        // Rows are skipped when fillAppRow reports failure or when the package
                        // name is empty. Such rows leave no line in pkgs.csv.
                        if (AppHelper.fillAppRow(appCursor, appInfo, true) && !TextUtils.isEmpty(appInfo.pkgName)) {
                            csvRow[0] = appInfo.pid.toString()
                            csvRow[1] = appInfo.pkgName
                            csvRow[2] = appInfo.appName
                            csvRow[3] = appInfo.versionName
                            csvRow[4] = appInfo.updateTime.toString()
                            csvRow[5] = appInfo.type.toString()
                            csvRow[6] = appInfo.aiFlag.toString()
                            // The note is URL-encoded so that tabs and line breaks inside it
                            // cannot split the tab-separated row. For example, "a b\tc" becomes
                            // "a+b%09c".
                            csvRow[7] = URLEncoder.encode(appInfo.note, "UTF-8")
                            csvRow[8] = appInfo.accessTime.toString()
                            csvRow[9] = appInfo.category.toString()
                            csvRow[10] = appInfo.userCategory.toString()
                            csvRow[11] = appInfo.versionCode.toString()
                            writer.writeRow(csvRow)
                        }
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
            } catch (t: Throwable) {
                // The error is logged but not rethrown, so backup goes on to the next entry and
                // can still report success.
                log.append("Backup pkgs error=").append(t.toString()).append("\n")
                appCursor?.close()
            } finally {
                if (writer != null) {
                    try {
                        // The flush pushes the OutputStreamWriter's buffered characters into
                        // zipStream before the caller calls closeEntry. Without it, the tail of
                        // the entry would be lost or end up in the next entry.
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup pkgs error=", e, "\n")
                    }
                }
            }
        }

        @JvmStatic
        fun backupCategories(context: Context, zipStream: ZipOutputStream) {
            val log = ExportHelper.logBuffer
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                val csvRow = arrayOf("cid", "name", "sys")
                writer.writeRow(csvRow)
                // Columns 1 to 3 are read as id, name and system flag, and column 0 is not used.
                // The do/while requires the returned cursor to be positioned on a row already.
                val appCursor = CategoryQuery.query(context, -1)
                if (appCursor != null) {
                    do {
                        val cid = appCursor.getInt(1)
                        val name = appCursor.getString(2)
                        val isSystem = appCursor.getInt(3) != 0
                        csvRow[0] = cid.toString()
                        csvRow[1] = name
                        // A nonzero system value is stored as "1" and zero as "0".
                        csvRow[2] = if (isSystem) "1" else "0"
                        writer.writeRow(csvRow)
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
            } catch (t: Throwable) {
                log.append("Backup categories error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup categories error=", e, "\n")
                    }
                }
            }
        }

        @JvmStatic
        fun backupInstalls(context: Context, zipStream: ZipOutputStream) {
            val log = ExportHelper.logBuffer
            // appCursor stays null unless the provider returns at least one row. An empty cursor
            // is closed at once, which keeps the do/while from reading a row that does not exist.
            var appCursor: Cursor? = null
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                val csvRow = arrayOf("pid", "version", "type", "update_time", "version_code")
                writer.writeRow(csvRow)
                try {
                    val provCursor = ProviderClientUtils.queryProvider(
                        context, InstallHistoryProvider.CONTENT_URI,
                        InstallHistoryProvider.JOIN_PROJECTION, null, null, null, null
                    )
                    if (provCursor != null) {
                        if (provCursor.moveToFirst()) appCursor = provCursor else provCursor.close()
                    }
                } catch (e0: Exception) {
                    // A failed query is reported and leaves appCursor null, so installs.csv then
                    // holds only its header row.
                    Diagnostics2.logThrowable(context, "", e0, false)
                }
                if (appCursor != null) {
                    val installRecord = InstallRecord()
                    do {
                        // loadRecord refills one reused InstallRecord for each row, so only the
                        // current row's values are written.
                        CommonUtils.loadRecord(appCursor, installRecord)
                        csvRow[0] = installRecord.pid.toString()
                        csvRow[1] = installRecord.version
                        csvRow[2] = installRecord.type.toString()
                        csvRow[3] = installRecord.updateTime.toString()
                        csvRow[4] = installRecord.versionCode.toString()
                        writer.writeRow(csvRow)
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
            } catch (t: Throwable) {
                log.append("Backup installs error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup installs error=", e, "\n")
                    }
                }
            }
        }

        @JvmStatic
        fun backupUsage(context: Context, zipStream: ZipOutputStream) {
            val log = ExportHelper.logBuffer
            var appCursor: Cursor? = null
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                val csvRow = arrayOf("pid", "time", "usage_time", "access_count", "noty_count")
                writer.writeRow(csvRow)
                try {
                    val provCursor = ProviderClientUtils.queryProvider(
                        context, UsageContract.USAGE_DETAIL_URI,
                        UsageContract.DETAIL_PROJECTION, null, null, null, null
                    )
                    if (provCursor != null) {
                        if (provCursor.moveToFirst()) appCursor = provCursor else provCursor.close()
                    }
                } catch (e0: Exception) {
                    Diagnostics2.logThrowable(context, "", e0, false)
                }
                if (appCursor != null) {
                    val appInfo = AppInfo()
                    do {
                        // readAppRow loads the row into reused AppRow fields. The five CSV columns
                        // are taken in turn from installTime, codeSize, dataSize, appFlags and
                        // appUid, so the header order depends on how readAppRow fills those
                        // fields.
                        readAppRow(appCursor, appInfo)
                        csvRow[0] = appInfo.installTime.toString()
                        csvRow[1] = appInfo.codeSize.toString()
                        csvRow[2] = appInfo.dataSize.toString()
                        csvRow[3] = appInfo.appFlags.toString()
                        csvRow[4] = appInfo.appUid.toString()
                        writer.writeRow(csvRow)
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
            } catch (t: Throwable) {
                log.append("Backup usage error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup usage error=", e, "\n")
                    }
                }
            }
        }

        @JvmStatic
        fun backupCheckyUsage(context: Context, zipStream: ZipOutputStream) {
            val log = ExportHelper.logBuffer
            var appCursor: Cursor? = null
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                val csvRow = arrayOf("time", "ccount", "ctime")
                writer.writeRow(csvRow)
                try {
                    val cursor = ProviderClientUtils.queryProvider(
                        context, CheckyContract.CONTENT_URI,
                        CheckyContract.FULL_PROJECTION, null, null, "time ASC", null
                    )
                    if (cursor != null) {
                        if (cursor.moveToFirst()) appCursor = cursor else cursor.close()
                    }
                } catch (e0: Exception) {
                    Diagnostics2.logThrowable(context, "", e0, false)
                }
                if (appCursor != null) {
                    do {
                        // Columns 1 to 3 supply time, count and time in that order, and column 0
                        // is not read.
                        val time = appCursor.getLong(1)
                        val ccount = appCursor.getInt(2)
                        val ctime = appCursor.getLong(3)
                        csvRow[0] = time.toString()
                        csvRow[1] = ccount.toString()
                        csvRow[2] = ctime.toString()
                        writer.writeRow(csvRow)
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
            } catch (t: Throwable) {
                log.append("Backup checky error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup checky error=", e, "\n")
                    }
                }
            }
        }

        // Writes the "act.csv" entry of the backup archive
        @JvmStatic
        fun backupActivities(context: Context, zipStream: ZipOutputStream) {
            val log = ExportHelper.logBuffer
            var appCursor: Cursor? = null
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                val csvRow = arrayOf("time", "type", "pid", "duration", "type_flag")
                writer.writeRow(csvRow)
                try {
                    val cursor = ProviderClientUtils.queryProvider(
                        context, ActivityHistoryProvider.ACT_URI,
                        ActivityHistoryProvider.PROJECTION_DETAIL, null, null,
                        "a.time ASC, a._id ASC", null
                    )
                    if (cursor != null) {
                        if (cursor.moveToFirst()) appCursor = cursor else cursor.close()
                    }
                } catch (e0: Exception) {
                    Diagnostics2.logThrowable(context, "", e0, false)
                }
                if (appCursor != null) {
                    val appInfo = AppInfo()
                    do {
                        // readEventRow fills the reused AppRow. The time column comes from
                        // dataSize, the type from appFlags, the pid from codeSize, the duration
                        // from installTime and the flag from appUid, widened to Long.
                        EventQueries.readEventRow(appCursor, appInfo)
                        csvRow[0] = appInfo.dataSize.toString()
                        csvRow[1] = appInfo.appFlags.toString()
                        csvRow[2] = appInfo.codeSize.toString()
                        csvRow[3] = appInfo.installTime.toString()
                        csvRow[4] = appInfo.appUid.toLong().toString()
                        writer.writeRow(csvRow)
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
            } catch (t: Throwable) {
                log.append("Backup activity error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup activity error=", e, "\n")
                    }
                }
            }
        }

        @JvmStatic
        fun backupHighUsage(context: Context, zipStream: ZipOutputStream) {
            val log = ExportHelper.logBuffer
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                val csvRow = arrayOf("pid", "hu_time", "lc_time", "shu_time")
                writer.writeRow(csvRow)
                // The do/while reads before moveToNext, so this requires queryFirstRow to return a
                // cursor already on a row, or null.
                val cursor = ProtoReader.queryFirstRow(context, null)
                if (cursor != null) {
                    do {
                        val huTime = cursor.getLong(1)
                        val shuTime = cursor.getLong(2)
                        // Column 2 goes to the shu_time slot and column 3 to lc_time. The header
                        // order pid, hu_time, lc_time, shu_time therefore writes column 3 before
                        // column 2.
                        val lcTime = cursor.getLong(3)
                        // The string in column 4 is read and discarded. The pid comes from column
                        // 5.
                        cursor.getString(4)
                        csvRow[0] = cursor.getLong(5).toString()
                        csvRow[1] = huTime.toString()
                        csvRow[2] = lcTime.toString()
                        csvRow[3] = shuTime.toString()
                        writer.writeRow(csvRow)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            } catch (t: Throwable) {
                log.append("Backup high_usage error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup high_usage error=", e, "\n")
                    }
                }
            }
        }

        @JvmStatic
        fun backupHighCategoryUsage(context: Context, zipStream: ZipOutputStream) {
            val log = ExportHelper.logBuffer
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                val csvRow = arrayOf("cid", "hu_time", "lc_time")
                writer.writeRow(csvRow)
                // The same first-row precondition applies as in backupHighUsage. Column 3 is read
                // and dropped, and the category id comes from column 4.
                val dbCursor = UiHelpers3.queryFirstRow(context)
                if (dbCursor != null) {
                    do {
                        val huTime = dbCursor.getLong(1)
                        val lcTime = dbCursor.getLong(2)
                        dbCursor.getString(3)
                        csvRow[0] = dbCursor.getInt(4).toString()
                        csvRow[1] = huTime.toString()
                        csvRow[2] = lcTime.toString()
                        writer.writeRow(csvRow)
                    } while (dbCursor.moveToNext())
                    dbCursor.close()
                }
            } catch (t: Throwable) {
                log.append("Backup high_cat_usage error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup high_cat_usage error=", e, "\n")
                    }
                }
            }
        }

        // Write version header.
        @JvmStatic
        fun backupFileVersion(context: Context, zipStream: ZipOutputStream) {
            val log = ExportHelper.logBuffer
            val activityName = CoroutineUtils.getApp().getDisplayName()
            // Formats the current time with the flags 23, the same flags writeCsvSummaryRows uses
            // for its "Created by" line.
            val dateStr = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME)
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                // String.format without a locale uses the device default locale. The next line
                // uses Locale.US so that the version number always has ASCII digits.
                val csvRow = arrayOf(String.format("Created by %s on %s", activityName, dateStr))
                writer.writeRow(csvRow)
                // Produces the fixed line "version=14" as the entry's second row.
                csvRow[0] = String.format(Locale.US, "%s%d", "version=", 14)
                writer.writeRow(csvRow)
            } catch (t: Throwable) {
                log.append("Backup file version error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup file version error=", e, "\n")
                    }
                }
            }
        }

        @JvmStatic
        fun backupPlaces(context: Context, zipStream: ZipOutputStream) {
            val log = ExportHelper.logBuffer
            var cursor: Cursor? = null
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                val csvRow = arrayOf("time", "lat", "lng", "radius")
                writer.writeRow(csvRow)
                try {
                    val provCursor = ProviderClientUtils.queryProvider(
                        context, PlaceColumns.CONTENT_URI, PlaceColumns.COLUMN_NAMES,
                        null, null, "time ASC", null
                    )
                    if (provCursor != null) {
                        if (provCursor.moveToFirst()) cursor = provCursor else provCursor.close()
                    }
                } catch (e0: Exception) {
                    Diagnostics2.logThrowable(context, "", e0, false)
                }
                if (cursor != null) {
                    do {
                        // Column 0 is read and ignored. Latitude, longitude and radius come from
                        // columns 1 to 3, and the time from column 4.
                        cursor.getLong(0)
                        val lat = cursor.getDouble(1)
                        val lng = cursor.getDouble(2)
                        val radius = cursor.getInt(3)
                        csvRow[0] = cursor.getLong(4).toString()
                        csvRow[1] = lat.toString()
                        csvRow[2] = lng.toString()
                        csvRow[3] = radius.toString()
                        writer.writeRow(csvRow)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            } catch (t: Throwable) {
                log.append("Backup place error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup place error=", e, "\n")
                    }
                }
            }
        }

        @JvmStatic
        fun backupBattery(context: Context, zipStream: ZipOutputStream) {
            val log = ExportHelper.logBuffer
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(zipStream), '\t')
                val csvRow = arrayOf("time", "flag", "level")
                writer.writeRow(csvRow)
                // loadHistory drives the output. BatteryRowWriter receives the shared csvRow and
                // writer and writes the rows itself, so this function writes only the header.
                HistoryStore.loadHistory(context, BatteryRowWriter(csvRow, writer, 8.toByte()))
            } catch (t: Throwable) {
                log.append("Backup battery error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        MiscHelpers.appendIoError(log, "Backup battery error=", e, "\n")
                    }
                }
            }
        }

        @JvmStatic
        fun backupIconFiles(zipStream: ZipOutputStream, validIconFiles: Array<File>) {
            val log = ExportHelper.logBuffer
            // The total and 1-based index feed the step-11 progress. For example, three files post
            // (11, 3, 1), (11, 3, 2) and (11, 3, 3).
            val totalFiles = validIconFiles.size
            val sb = StringBuilder()
            var index = 0
            for (iconFile in validIconFiles) {
                index++
                postStepProgress(11, totalFiles, index)
                val fileName = iconFile.name
                sb.setLength(0)
                sb.append("icon")
                sb.append("/")
                sb.append(fileName)
                // The entry stays null until a ZipEntry has been built, so closeEntry runs only
                // once an entry object exists.
                var entry: ZipEntry? = null
                try {
                    entry = ZipEntry(sb.toString())
                    zipStream.putNextEntry(entry)
                    // copyFileToZip swallows its own read errors. A file that fails partway
                    // through still gets its entry closed here, holding only the bytes copied
                    // before the error.
                    copyFileToZip(zipStream, iconFile)
                } catch (t: Throwable) {
                    // A failure on one icon is logged under its file name, and the loop continues
                    // with the next file.
                    log.append("Backup ").append(fileName).append(" error=")
                        .append(t.toString()).append("\n")
                } finally {
                    if (entry != null) {
                        try {
                            zipStream.closeEntry()
                            // The flush after each entry pushes the compressed bytes toward the
                            // output, so a long icon list does not build up in buffers.
                            zipStream.flush()
                        } catch (e: IOException) {
                            log.append("Backup ").append(fileName).append(" error=")
                                .append(e.toString()).append("\n")
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun copyFileToZip(zipStream: ZipOutputStream, from: File) {
            val log = ExportHelper.logBuffer
            val fileName = from.name
            val buffer = ByteArray(2048)
            var readStream: FileInputStream? = null
            try {
                readStream = FileInputStream(from)
                while (true) {
                    // Copies in blocks of 2048 bytes. read returns -1 at the end of the file, and
                    // the <= 0 test ends the loop.
                    val bytesRead = readStream.read(buffer)
                    if (bytesRead <= 0) break
                    zipStream.write(buffer, 0, bytesRead)
                }
            } catch (t: Throwable) {
                // Read errors are logged, not thrown, so the caller cannot tell that the copy was
                // incomplete.
                log.append("Read ").append(fileName).append(" error=")
                    .append(t.toString()).append("\n")
            } finally {
                if (readStream != null) {
                    try {
                        readStream.close()
                    } catch (e: IOException) {
                        log.append("Read ").append(fileName).append(" error=")
                            .append(e.toString()).append("\n")
                    }
                }
            }
        }

        // ---- CSV export sub-functions ----

        @JvmStatic
        fun exportInstallsCsv(
            context: Context,
            stream: BufferedOutputStream,
            from: Long,
            to: Long
        ): Boolean {
            val log = ExportHelper.logBuffer
            var writer: CsvWriter? = null
            var success = false
            try {
                // CSV reports use a comma separator, unlike the tab-separated backup entries.
                writer = CsvWriter(OutputStreamWriter(stream), ',')
                val csvRow = arrayOf("App name", "Version", "Version Code", "Type", "Date", "Time")
                writer.writeRow(csvRow)
                val startTimestamp = DateUtil.startOfDay(from)
                val endTimestamp = DateUtil.addDays(1, to)
                // The query keeps rows with startOfDay(from) <= time < addDays(1, to). The upper
                // bound is exclusive.
                val rangeArgs = arrayOf(startTimestamp.toString(), endTimestamp.toString())
                var appCursor: Cursor? = null
                try {
                    val provCursor = ProviderClientUtils.queryProvider(
                        context, InstallHistoryProvider.CONTENT_URI,
                        InstallHistoryProvider.JOIN_PROJECTION,
                        "i.time>=? AND i.time<?", rangeArgs,
                        "i.time DESC, p.name COLLATE NOCASE ASC", null
                    )
                    if (provCursor != null) {
                        if (provCursor.moveToFirst()) appCursor = provCursor else provCursor.close()
                    }
                } catch (e0: Exception) {
                    Diagnostics2.logThrowable(context, "", e0, false)
                }
                if (appCursor != null) {
                    val installRecord = InstallRecord()
                    val locale = LocaleHelper.getCurrentLocale()
                    val dateFormat = DateFormatHelper.getDefaultDateFormat()
                    val timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale)
                    val date = Date()
                    val cursorSize = appCursor.count
                    var progressIndex = 0
                    do {
                        progressIndex++
                        if (1 == progressIndex % 5) {
                            postProgress(cursorSize, progressIndex)
                        }
                        CommonUtils.loadRecord(appCursor, installRecord)
                        var name = installRecord.appName
                        // When the app name is null, the package name is used instead, so the
                        // first column is never left unset by this row.
                        if (name == null) {
                            name = installRecord.packageName
                        }
                        csvRow[0] = name
                        csvRow[1] = installRecord.version
                        csvRow[2] = installRecord.versionCode.toString()
                        val type = installRecord.type
                        // Type codes 1, 2 and 3 get fixed labels. Any other code is written as
                        // "unknown(<code>)", for example "unknown(5)".
                        csvRow[3] = when (type) {
                            1 -> "newly installed"
                            2 -> "uninstalled"
                            3 -> "installed"
                            else -> "unknown($type)"
                        }
                        date.time = installRecord.updateTime
                        csvRow[4] = dateFormat.format(date)
                        csvRow[5] = timeFormat.format(date)
                        writer.writeRow(csvRow)
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
                // Adds the blank row, the title with the date range, and the "Created by" line
                // after the data rows.
                writeCsvSummaryRows(context, writer, context.getString(2131886603), from, to)
                // Success is set only if no step threw. The flush in finally can still turn it
                // back to false.
                success = true
            } catch (t: Throwable) {
                log.append("Export installs csv error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        // A flush failure means the last rows may not have reached the stream, so
                        // the result is reported as failed.
                        success = false
                        MiscHelpers.appendIoError(log, "Export installs csv error=", e, "\n")
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun exportBatteryCsv(
            context: Context,
            stream: BufferedOutputStream,
            from: Long,
            to: Long
        ): Boolean {
            val log = ExportHelper.logBuffer
            val startTimestamp = DateUtil.startOfDay(from)
            // The end uses endOfDayFor(to) instead of addDays(1, to), which the other range
            // exports use.
            val endTimestamp = DateUtil.endOfDayFor(to)
            var success = false
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(stream), ',')
                val csvRow = arrayOf("Date", "Time", "Battery(%)", "Note")
                writer.writeRow(csvRow)
                val historyCount = HistoryStore.countEntries(context)
                // LogFormatter receives the entry count, the time range, the row buffer and the
                // writer, and writes the battery rows while loadHistory walks the history.
                HistoryStore.loadHistory(
                    context,
                    LogFormatter(historyCount, startTimestamp, endTimestamp, csvRow, writer)
                )
                writeCsvSummaryRows(context, writer, context.getString(2131886206), from, to)
                success = true
            } catch (t: Throwable) {
                log.append("Export battery csv error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        success = false
                        MiscHelpers.appendIoError(log, "Export battery csv error=", e, "\n")
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun exportUsageCsv(
            context: Context,
            stream: BufferedOutputStream,
            from: Long,
            to: Long
        ): Boolean {
            val log = ExportHelper.logBuffer
            var success = false
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(stream), ',')
                val csvHeader = arrayOf("App name", "Usage time", "Access count")
                writer.writeRow(csvHeader)
                // Mode 1 asks for per-app usage over the range. The notification export uses mode
                // 10 with the same function.
                val appCursor = UsageHistoryUtil.queryUsageSummary(context, 1, from, to)
                if (appCursor != null) {
                    val entry = AppInfo()
                    val duration = StringBuilder()
                    val cursorSize = appCursor.count
                    var progressIndex = 0
                    do {
                        progressIndex++
                        if (1 == progressIndex % 5) {
                            postProgress(cursorSize, progressIndex)
                        }
                        readAppRow(appCursor, entry)
                        val usageTime = entry.dataSize
                        // Apps with zero usage are left out. Their rows still count toward
                        // progress.
                        if (usageTime > 0L) {
                            csvHeader[0] = entry.packageName
                            // Adding 500 before dividing rounds milliseconds to the nearest
                            // second: 1499 ms gives 1 and 1500 ms gives 2. The duration
                            // StringBuilder is reused by formatElapsed for each row.
                            csvHeader[1] = DateUtil.formatElapsed((usageTime + 500L) / 1000L, duration)
                            csvHeader[2] = entry.appFlags.toString()
                            writer.writeRow(csvHeader)
                        }
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
                // A one-cell blank row separates the per-app section from the per-day section.
                writer.writeRow(arrayOf(""))
                val csvDateHeader = arrayOf("Date", "Usage time")
                writer.writeRow(csvDateHeader)
                val dailyCursor = UsageHistoryUtil.queryDailyGroups(context, from, to)
                if (dailyCursor != null) {
                    val dateFormat = DateFormatHelper.getDefaultDateFormat()
                    val date = Date()
                    val duration2 = StringBuilder()
                    val dailySize = dailyCursor.count
                    // The progress counter starts again from 0, so the daily section posts its own
                    // run of progress events against dailySize.
                    var progressIndex = 0
                    do {
                        progressIndex++
                        if (1 == progressIndex % 5) {
                            postProgress(dailySize, progressIndex)
                        }
                        // Column 6 holds the day key and column 1 the usage time. Columns 2 and 3
                        // are read and ignored here; the notification export uses column 3.
                        val dayKey = dailyCursor.getLong(6)
                        val usageTime = dailyCursor.getLong(1)
                        dailyCursor.getInt(2)
                        dailyCursor.getInt(3)
                        if (usageTime > 0L) {
                            date.time = DateUtil.fromDayKey(dayKey)
                            csvDateHeader[0] = dateFormat.format(date)
                            csvDateHeader[1] = DateUtil.formatElapsed((usageTime + 500L) / 1000L, duration2)
                            writer.writeRow(csvDateHeader)
                        }
                    } while (dailyCursor.moveToNext())
                    dailyCursor.close()
                }
                writeCsvSummaryRows(context, writer, context.getString(2131887404), from, to)
                success = true
            } catch (t: Throwable) {
                log.append("Export usage csv error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        success = false
                        MiscHelpers.appendIoError(log, "Export usage csv error=", e, "\n")
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun writeCsvSummaryRows(
            context: Context,
            writer: CsvWriter,
            title: String,
            from: Long,
            to: Long
        ) {
            // Every caller ends with a blank row, then the title line, then the "Created by" line.
            writer.writeRow(arrayOf(""))
            val activityName = CoroutineUtils.getApp().getDisplayName()
            val dateStr = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME)
            val dCsvRow = arrayOf("")
            // from == to with a nonzero value gives "title, date". 0 and 0, as passed by
            // exportAppsCsv, gives the bare title.
            if (from == to) {
                if (from != 0L) {
                    dCsvRow[0] = String.format(
                        "%s, %s",
                        title,
                        DateUtils.formatDateTime(context, from, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
                    )
                } else {
                    dCsvRow[0] = title
                }
            } else {
                // For a range, `from` is formatted before `to`, giving "title, <from> - <to>".
                dCsvRow[0] = String.format(
                    "%s, %s - %s",
                    title,
                    DateUtils.formatDateTime(context, from, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR),
                    DateUtils.formatDateTime(context, to, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
                )
            }
            writer.writeRow(dCsvRow)
            dCsvRow[0] = String.format("Created by %s on %s", activityName, dateStr)
            writer.writeRow(dCsvRow)
        }

        @JvmStatic
        fun exportNotificationCsv(
            context: Context,
            stream: BufferedOutputStream,
            from: Long,
            to: Long
        ): Boolean {
            val log = ExportHelper.logBuffer
            var success = false
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(stream), ',')
                val csvHeader = arrayOf("App name", "Count")
                writer.writeRow(csvHeader)
                // Mode 10 returns per-app rows whose notification count arrives in appUid.
                val appCursor = UsageHistoryUtil.queryUsageSummary(context, 10, from, to)
                if (appCursor != null) {
                    val entry = AppInfo()
                    val cursorSize = appCursor.count
                    var progressIndex = 0
                    do {
                        progressIndex++
                        if (1 == progressIndex % 5) {
                            postProgress(cursorSize, progressIndex)
                        }
                        readAppRow(appCursor, entry)
                        val notificationCount = entry.appUid
                        // Apps with no notifications are skipped. Only counts above 0 are written.
                        if (notificationCount > 0) {
                            csvHeader[0] = entry.packageName
                            csvHeader[1] = notificationCount.toString()
                            writer.writeRow(csvHeader)
                        }
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
                writer.writeRow(arrayOf(""))
                val csvDateHeader = arrayOf("Date", "Count")
                writer.writeRow(csvDateHeader)
                val dailyCursor = UsageHistoryUtil.queryDailyGroups(context, from, to)
                if (dailyCursor != null) {
                    val dateFormat = DateFormatHelper.getDefaultDateFormat()
                    val date = Date()
                    val dailySize = dailyCursor.count
                    var progressIndex = 0
                    do {
                        progressIndex++
                        if (1 == progressIndex % 5) {
                            postProgress(dailySize, progressIndex)
                        }
                        val dayKey = dailyCursor.getLong(6)
                        dailyCursor.getLong(1)
                        dailyCursor.getInt(2)
                        // The daily count comes from column 3, and column 1 and column 2 are read
                        // but not used.
                        val notificationCount = dailyCursor.getInt(3)
                        if (notificationCount > 0) {
                            date.time = DateUtil.fromDayKey(dayKey)
                            csvDateHeader[0] = dateFormat.format(date)
                            csvDateHeader[1] = notificationCount.toString()
                            writer.writeRow(csvDateHeader)
                        }
                    } while (dailyCursor.moveToNext())
                    dailyCursor.close()
                }
                val title = context.getString(2131887166)
                writeCsvSummaryRows(context, writer, title, from, to)
                success = true
            } catch (t: Throwable) {
                log.append("Export notification csv error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        success = false
                        MiscHelpers.appendIoError(log, "Export notification csv error=", e, "\n")
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun exportAiText(
            context: Context,
            stream: BufferedOutputStream,
            from: Long,
            to: Long
        ): Boolean {
            val log = ExportHelper.logBuffer
            var success = false
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(stream), ',', '\u0000')
                val csvRow = arrayOf("Time", "App name", "Use time")
                writer.writeRow(csvRow)
                val startTimestamp = DateUtil.startOfDay(from)
                val endTimestamp = DateUtil.addDays(1, to)
                val eventCursor = EventQueries.queryLatestEvent(
                    context, longArrayOf(startTimestamp), longArrayOf(endTimestamp), true, true
                )
                if (eventCursor != null) {
                    val target = AppInfo()
                    val locale = Locale.US
                    // Fixed Locale.US patterns keep the output the same on every device. For
                    // example, the time becomes "03/07 14:05:09".
                    val dayFormat = SimpleDateFormat("MM/dd", locale)
                    val timeFormat = SimpleDateFormat("HH:mm:ss", locale)
                    val date = Date()
                    val sb = StringBuilder()
                    val cursorSize = eventCursor.count
                    val iconOverride = IgnoredAppsManager.getInstance(context)
                    var progressIndex = 0
                    do {
                        progressIndex++
                        if (1 == progressIndex % 5) {
                            // Posts the same event postProgress would, but inline.
                            EventBus2.INSTANCE.post(ProgressEvent(2, 1, 1, cursorSize, progressIndex, null))
                        }
                        EventQueries.readEventRow(eventCursor, target)
                        var name = target.versionName
                        // Only events with appFlags 7 whose name is not ignored by AppActions are
                        // written. All other events are skipped.
                        if (target.appFlags == 7 && !iconOverride.isIgnored(name)) {
                            val label = target.packageName
                            if (label != null) {
                                name = label
                            }
                            // Commas are replaced with '_' so a name never contains the separator.
                            // For example, "Foo, Bar" becomes "Foo_ Bar".
                            csvRow[1] = name.replace(',', '_')
                            date.time = target.dataSize
                            sb.setLength(0)
                            sb.append(dayFormat.format(date))
                            sb.append(' ')
                            sb.append(timeFormat.format(date))
                            csvRow[0] = sb.toString()
                            sb.setLength(0)
                            // The duration is rounded to whole seconds with an "s" suffix: 61500
                            // ms becomes "62s".
                            sb.append((target.installTime + 500L) / 1000L)
                            sb.append('s')
                            csvRow[2] = sb.toString()
                            writer.writeRow(csvRow)
                        }
                    } while (eventCursor.moveToNext())
                    eventCursor.close()
                }
                // No summary rows are added, so the file ends with the last event row.
                success = true
            } catch (t: Throwable) {
                log.append("Export AI text error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        success = false
                        MiscHelpers.appendIoError(log, "Export AI text error=", e, "\n")
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun exportCheckPhoneCsv(
            context: Context,
            stream: BufferedOutputStream,
            from: Long,
            to: Long
        ): Boolean {
            val log = ExportHelper.logBuffer
            var success = false
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(stream), ',')
                val csvHeader = arrayOf("Date", "Check phone count", "Screen on time")
                writer.writeRow(csvHeader)
                // The range runs from startOfDay(from) to addDays(1, to). The query gives one row
                // per day, and every row is written, including zero counts.
                val countCursor = UsageDb.queryUsageCursor(
                    context,
                    DateUtil.startOfDay(from),
                    DateUtil.addDays(1, to)
                )
                if (countCursor != null) {
                    val dateFormat = DateFormatHelper.getDefaultDateFormat()
                    val date = Date()
                    val duration = StringBuilder()
                    val cursorSize = countCursor.count
                    var progressIndex = 0
                    do {
                        progressIndex++
                        if (1 == progressIndex % 5) {
                            postProgress(cursorSize, progressIndex)
                        }
                        val dayKey = countCursor.getLong(1)
                        val checkCount = countCursor.getInt(2)
                        val screenOnTime = countCursor.getLong(3)
                        date.time = DateUtil.fromDayKey(dayKey)
                        csvHeader[0] = dateFormat.format(date)
                        csvHeader[1] = checkCount.toString()
                        csvHeader[2] = DateUtil.formatElapsed((screenOnTime + 500L) / 1000L, duration)
                        writer.writeRow(csvHeader)
                        // The loop ends only when moveToNext fails. The cursor is closed right
                        // there before the break, because the loop has no other exit.
                        if (!countCursor.moveToNext()) {
                            countCursor.close()
                            break
                        }
                    } while (true)
                }
                val title = context.getString(2131886388)
                writeCsvSummaryRows(context, writer, title, from, to)
                success = true
            } catch (t: Throwable) {
                log.append("Export check phone csv error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        success = false
                        MiscHelpers.appendIoError(log, "Export check phone csv error=", e, "\n")
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun exportDailySummaryCsv(context: Context, stream: BufferedOutputStream, from: Long): Boolean {
            val log = ExportHelper.logBuffer
            var success = false
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(stream), ',')
                // UsageSummary computes all its figures for the single day `from`. exportCsv
                // passes its `to` value in this position.
                val usageSummary = UsageSummary(context, from)
                val mostAccessCnts = usageSummary.appLaunches
                val maxUsageTimes = usageSummary.appDurations
                val longestDurationCnt = usageSummary.thirtyDayFlags
                val times30Days = usageSummary.thirtyDayRank
                val times30Millis = usageSummary.thirtyDayBytes
                val times7Days = usageSummary.sevenDayRank
                val times7Millis = usageSummary.sevenDayBytes
                val times1Day = usageSummary.oneDayCount
                val count1Days = usageSummary.oneDayBytes
                val count30Days = usageSummary.thirtyDayPackets
                val longestDurationCnt7Days = usageSummary.sevenDayFlags
                val count7Days = usageSummary.sevenDayPackets
                val duration = StringBuilder()
                val format = DateFormatHelper.getDefaultDateFormat()
                val date = Date()
                // The header row is reused for five rows: the day itself, 7 days, 7 days with the
                // extra label, 30 days, and 30 days with the extra label.
                val csvRow = arrayOf("Summary", "Usage time", "", "Checked phone", "")
                writer.writeRow(csvRow)
                // The first data row is labelled with the date taken from usageSummary.uid.
                date.time = usageSummary.uid
                csvRow[0] = format.format(date)
                csvRow[1] = DateUtil.formatElapsed((count1Days + 500L) / 1000L, duration)
                // Each period writes a formatted total, then DurationFormatter's comparison of
                // that total against a second figure from the summary.
                csvRow[2] = AppUsageStats.formatLongDiff(count1Days, usageSummary.oneDayPackets)
                csvRow[3] = times1Day.toString()
                csvRow[4] = AppUsageStats.formatIntDiff(times1Day, usageSummary.oneDaySessions)
                writer.writeRow(csvRow)
                csvRow[0] = context.getString(2131886620, 7)
                csvRow[1] = DateUtil.formatElapsed((times7Millis + 500L) / 1000L, duration)
                csvRow[2] = AppUsageStats.formatLongDiff(times7Millis, usageSummary.sevenDayCount)
                csvRow[3] = times7Days.toString()
                csvRow[4] = AppUsageStats.formatIntDiff(times7Days, usageSummary.sevenDayLimit)
                writer.writeRow(csvRow)
                csvRow[0] = context.getString(2131886620, 7) + " (" + context.getString(2131886174) + ")"
                csvRow[1] = DateUtil.formatElapsed((count7Days + 500L) / 1000L, duration)
                csvRow[2] = AppUsageStats.formatLongDiff(count7Days, usageSummary.sevenDaySessions)
                csvRow[3] = longestDurationCnt7Days.toString()
                csvRow[4] = AppUsageStats.formatIntDiff(longestDurationCnt7Days, usageSummary.sevenDayExtra)
                writer.writeRow(csvRow)
                csvRow[0] = context.getString(2131886620, 30)
                csvRow[1] = DateUtil.formatElapsed((times30Millis + 500L) / 1000L, duration)
                csvRow[2] = AppUsageStats.formatLongDiff(times30Millis, usageSummary.thirtyDayCount)
                csvRow[3] = times30Days.toString()
                csvRow[4] = AppUsageStats.formatIntDiff(times30Days, usageSummary.thirtyDayLimit)
                writer.writeRow(csvRow)
                csvRow[0] = context.getString(2131886620, 30) + " (" + context.getString(2131886174) + ")"
                csvRow[1] = DateUtil.formatElapsed((count30Days + 500L) / 1000L, duration)
                csvRow[2] = AppUsageStats.formatLongDiff(count30Days, usageSummary.thirtyDaySessions)
                csvRow[3] = longestDurationCnt.toString()
                csvRow[4] = AppUsageStats.formatIntDiff(longestDurationCnt, usageSummary.thirtyDayExtra)
                writer.writeRow(csvRow)
                val topAppCount = usageSummary.appCount
                // The top-apps section appears only when topAppCount is above 0, so a summary with
                // no apps ends after the five period rows.
                if (topAppCount > 0) {
                    writer.writeRow(arrayOf(""))
                    val csvDateHeader = arrayOf("Top apps", "Usage time", "", "Access count", "")
                    writer.writeRow(csvDateHeader)
                    for (progressIndex in 0 until topAppCount) {
                        // progressIndex is 0-based here, so progress posts on indices 1, 6 and 11,
                        // the second, seventh and twelfth apps.
                        if (1 == progressIndex % 5) {
                            postProgress(topAppCount, progressIndex)
                        }
                        csvDateHeader[0] = usageSummary.appLabels[progressIndex]
                        csvDateHeader[1] = DateUtil.formatElapsed((maxUsageTimes[progressIndex] + 500L) / 1000L, duration)
                        csvDateHeader[2] = AppUsageStats.formatLongDiff(
                            maxUsageTimes[progressIndex],
                            usageSummary.prevAppDurations[progressIndex]
                        )
                        csvDateHeader[3] = mostAccessCnts[progressIndex].toString()
                        csvDateHeader[4] = AppUsageStats.formatIntDiff(
                            mostAccessCnts[progressIndex],
                            usageSummary.prevAppLaunches[progressIndex]
                        )
                        writer.writeRow(csvDateHeader)
                    }
                }
                val title = context.getString(2131887088)
                // Passing from twice makes the title show one date, or the bare title when from is
                // 0.
                writeCsvSummaryRows(context, writer, title, from, from)
                success = true
            } catch (t: Throwable) {
                log.append("Export daily usage summary csv error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        success = false
                        MiscHelpers.appendIoError(log, "Export daily usage summary csv error=", e, "\n")
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun exportActivityCsv(
            context: Context,
            stream: BufferedOutputStream,
            from: Long,
            to: Long
        ): Boolean {
            val log = ExportHelper.logBuffer
            var success = false
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(stream), ',')
                val csvRow = arrayOf("App name", "Date", "Time", "Duration")
                writer.writeRow(csvRow)
                val startTimestamp = DateUtil.startOfDay(from)
                val endTimestamp = DateUtil.addDays(1, to)
                // Uses the same event query and range as exportAiText, but it handles every event
                // type and formats dates by locale.
                val appCursor = EventQueries.queryLatestEvent(
                    context, longArrayOf(startTimestamp), longArrayOf(endTimestamp), true, true
                )
                if (appCursor != null) {
                    val target = AppInfo()
                    val locale = LocaleHelper.getCurrentLocale()
                    val dateFormat = DateFormatHelper.getDefaultDateFormat()
                    val timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale)
                    val date = Date()
                    val duration = StringBuilder()
                    val cursorSize = appCursor.count
                    val iconOverride = IgnoredAppsManager.getInstance(context)
                    val matcher = NotyIgnoredAppsStore.getInstance(context)
                    var progressIndex = 0
                    do {
                        progressIndex++
                        if (1 == progressIndex % 5) {
                            postProgress(cursorSize, progressIndex)
                        }
                        EventQueries.readEventRow(appCursor, target)
                        var pkgName = target.versionName
                        val appFlags = target.appFlags
                        var write = false
                        // 200 is written as "<title> (<name>)" unless the AppInfoHelper matcher
                        // accepts the name. 7 is written unless AppActions ignores it. 201 and 8
                        // to 11 are never written. Any other code gets a label from getTypeLabel.
                        when (appFlags) {
                            200 -> {
                                if (!matcher.isIgnored(pkgName)) {
                                    val label = target.packageName
                                    if (label != null) {
                                        // When the row has a label, it replaces the package name
                                        // in the written name.
                                        pkgName = label
                                    }
                                    val title = context.getString(2131887001)
                                    csvRow[0] = String.format(locale, "%s (%s)", title, pkgName)
                                    write = true
                                }
                            }
                            201 -> {
                            }
                            7 -> {
                                if (!iconOverride.isIgnored(pkgName)) {
                                    val label = target.packageName
                                    if (label != null) {
                                        pkgName = label
                                    }
                                    csvRow[0] = pkgName
                                    write = true
                                }
                            }
                            8, 9, 10, 11 -> {
                            }
                            else -> {
                                csvRow[0] = EventQueries.getTypeLabel(context, appFlags, target.appUid)
                                write = true
                            }
                        }
                        if (write) {
                            // All written rows take their date and time from dataSize and their
                            // duration from installTime, rounded to the nearest second.
                            date.time = target.dataSize
                            csvRow[1] = dateFormat.format(date)
                            csvRow[2] = timeFormat.format(date)
                            csvRow[3] = DateUtil.formatElapsed((target.installTime + 500L) / 1000L, duration)
                            writer.writeRow(csvRow)
                        }
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
                val title = context.getString(2131887057)
                writeCsvSummaryRows(context, writer, title, from, to)
                success = true
            } catch (t: Throwable) {
                log.append("Export activity csv error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        success = false
                        MiscHelpers.appendIoError(log, "Export activity csv error=", e, "\n")
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun exportPlaceCsv(
            context: Context,
            stream: BufferedOutputStream,
            from: Long,
            to: Long
        ): Boolean {
            val log = ExportHelper.logBuffer
            var success = false
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(stream), ',')
                val csvHeader = arrayOf("Date", "Time", "Latitude", "Longitude", "Accuracy(m)")
                writer.writeRow(csvHeader)
                val startTimestamp = DateUtil.startOfDay(from)
                val endTimestamp = DateUtil.addDays(1, to)
                var placeCursor: Cursor? = null
                // place rows are only read when the app signature matches
                val signature = ProcessHelper.getSignature(context)
                // When the signature is null or its hash differs, placeCursor stays null. The file
                // then has only the header and summary rows, and the export still reports success.
                if (signature != null && signature.hashCode() == -1105923880) {
                    try {
                        val provCursor = ProviderClientUtils.queryProvider(
                            context, PlaceColumns.CONTENT_URI, PlaceColumns.COLUMN_NAMES,
                            "time >= ? AND time < ?",
                            arrayOf(startTimestamp.toString(), endTimestamp.toString()),
                            "time DESC", null
                        )
                        if (provCursor != null) {
                            if (provCursor.moveToFirst()) placeCursor = provCursor else provCursor.close()
                        }
                    } catch (e0: Exception) {
                        Diagnostics2.logThrowable(context, "", e0, false)
                    }
                }
                if (placeCursor != null) {
                    val locale = LocaleHelper.getCurrentLocale()
                    val dateFormat = DateFormatHelper.getDefaultDateFormat()
                    val timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale)
                    val date = Date()
                    val cursorSize = placeCursor.count
                    var progressIndex = 0
                    do {
                        progressIndex++
                        if (1 == progressIndex % 5) {
                            postProgress(cursorSize, progressIndex)
                        }
                        placeCursor.getLong(0)
                        val latitude = placeCursor.getDouble(1)
                        val longitude = placeCursor.getDouble(2)
                        val accuracy = placeCursor.getInt(3)
                        val time = placeCursor.getLong(4)
                        // rows with a negative accuracy at 500/500 carry no location
                        if (!(accuracy < 0 && latitude == 500.0 && longitude == 500.0)) {
                            date.time = time
                            csvHeader[0] = dateFormat.format(date)
                            csvHeader[1] = timeFormat.format(date)
                            // Coordinates are written with six decimal places in the current
                            // locale, for example 25.033964.
                            csvHeader[2] = String.format(locale, "%.6f", latitude)
                            csvHeader[3] = String.format(locale, "%.6f", longitude)
                            csvHeader[4] = accuracy.toString()
                            writer.writeRow(csvHeader)
                        }
                    } while (placeCursor.moveToNext())
                    placeCursor.close()
                }
                val title = context.getString(2131886671)
                writeCsvSummaryRows(context, writer, title, from, to)
                success = true
            } catch (t: Throwable) {
                log.append("Export place csv error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        success = false
                        MiscHelpers.appendIoError(log, "Export place csv error=", e, "\n")
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun exportAppsCsv(context: Context, stream: BufferedOutputStream): Boolean {
            val log = ExportHelper.logBuffer
            var success = false
            var writer: CsvWriter? = null
            try {
                writer = CsvWriter(OutputStreamWriter(stream), ',')
                val csvRow = arrayOf(
                    "App name", "Package name", "App version", "App version code", "Updated time", "Category",
                    "Installed"
                )
                writer.writeRow(csvRow)
                // Uses the same package query as backupPackages, but calls fillAppRow with false
                // instead of true.
                val appCursor = AppHelper.queryPkgCursor(context, 3)
                if (appCursor != null) {
                    val entry = AppRowHolderB()
                    val cursorSize = appCursor.count
                    var progressIndex = 0
                    do {
                        progressIndex++
                        if (1 == progressIndex % 5) {
                            postProgress(cursorSize, progressIndex)
                        }
                        // Rows are skipped when fillAppRow fails or when the package name is
                        // empty.
                        if (AppHelper.fillAppRow(appCursor, entry, false) && !TextUtils.isEmpty(entry.pkgName)) {
                            csvRow[0] = entry.appName
                            csvRow[1] = entry.pkgName
                            csvRow[2] = entry.versionName
                            csvRow[3] = entry.versionCode.toString()
                            csvRow[4] = DateUtils.formatDateTime(context, entry.updateTime, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
                            var category = entry.userCategory
                            // A user category of -1 falls back to the detected category before the
                            // name is looked up.
                            if (category == -1) {
                                category = entry.category
                            }
                            csvRow[5] = CategoryRegistry.getCategoryName(category).toString()
                            // Type 2 is shown as "N" in the Installed column. Every other type is
                            // shown as "Y".
                            csvRow[6] = if (entry.type == 2) "N" else "Y"
                            writer.writeRow(csvRow)
                        }
                    } while (appCursor.moveToNext())
                    appCursor.close()
                }
                // The range 0, 0 makes the summary show the bare title with no date.
                writeCsvSummaryRows(context, writer, context.getString(2131886163), 0L, 0L)
                success = true
            } catch (t: Throwable) {
                log.append("Export app csv error=").append(t.toString()).append("\n")
            } finally {
                if (writer != null) {
                    try {
                        writer.flush()
                    } catch (e: IOException) {
                        success = false
                        MiscHelpers.appendIoError(log, "Export app csv error=", e, "\n")
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun postProgress(count: Int, progress: Int) {
            // The 1 and 1 in the step slots mark single-step CSV progress, as opposed to backup's
            // 12 steps.
            EventBus2.INSTANCE.post(ProgressEvent(2, 1, 1, count, progress, null))
        }

        @JvmStatic
        fun postStepProgress(step: Int, total: Int, current: Int) {
            // 12 matches the twelve postStepProgress steps in backup. total and current carry the
            // progress within the step.
            EventBus2.INSTANCE.post(ProgressEvent(2, 12, step, total, current, null))
        }
    }
}
