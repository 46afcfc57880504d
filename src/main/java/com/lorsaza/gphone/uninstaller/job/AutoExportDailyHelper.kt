package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import android.text.format.DateUtils
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import unnamed.AdGate
import unnamed.AppPrefs
import unnamed.ArrayUtils
import unnamed.CoroutineUtils
import unnamed.BackupExporter
import unnamed.DailyTimeTrigger
import unnamed.DateSizeUtils
import unnamed.DeviceUtils
import unnamed.DocumentInfo
import unnamed.ExportHelper
import unnamed.LicenseHelper
import unnamed.Diagnostics2
import unnamed.Dispatchers2
import unnamed.KindComparator
import unnamed.PackageManagerHelper
import unnamed.StringUtils2
import unnamed.UsageHistoryUtil
import unnamed.WorkUtils
import unnamed.TagsUtils

object AutoExportDailyHelper {
	/**
	 * Enqueues the next daily export run built by the trigger (the worker's reschedule step). The
	 * run waits until the device is charging; APPEND_OR_REPLACE chains it after pending work of
	 * that name or replaces a failed or cancelled chain.
	 */
	@JvmStatic
	fun enqueueWork(context: Context, trigger: DailyTimeTrigger) {
		trigger.requestBuilder.setConstraints(Constraints.Builder().setRequiresCharging(true).build())
		WorkUtils.enqueueUniqueWork(WorkUtils.getWorkManager(context), "AutoExportDailyWorker",
			ExistingWorkPolicy.APPEND_OR_REPLACE, trigger.buildNextRequest())
	}

	/**
	 * Checks whether AutoExportWorker should be continue running.
	 * 
	 * @param tag Event tag
	 * @param workInfo Work info or null
	 * @return true If the work should be continue, false otherwise
	 */
	fun shouldAbortWork(ctx: Context, tag: String, workInfo: WorkInfo?): Boolean {
		// Returns true only when the gate is disabled or free and auto-export is on. Callers stop
		// on false. When auto-export is off, any existing work under this tag is also cancelled by
		// name.
		if (!AdGate.isEnabled(ctx) || AdGate.isFree.get()) {
			// If auto-export is disabled, cancel the work by name if it exists
			if (!PrefWnd.isAutoExportEnabled()) {
				if (workInfo != null) {
					Diagnostics2.logEvent(ctx, "$tag cancel work as option is unchecked")
					WorkUtils.cancelWorkByName(WorkUtils.getWorkManager(ctx), tag)
				}
			} else return true
		}
		return false
	}
	fun getDailyFolderName(tmms: Long): String {
		// A new formatter is made on each call. The folder name follows the device's default time
		// zone, as "daily/yyyy-MM-dd" with English digits.
		val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
		dateFormat.timeZone = TimeZone.getDefault()
		return "daily" + File.separatorChar + dateFormat.format(tmms)
	}
	@JvmStatic
	fun runAutoExport(ctx: Context, tag: String): ListenableWorker.Result {
		// Refuse to run when the app signature doesn't match
		if (LicenseHelper.isEnabled()) {
			val signature = DeviceUtils.sha1Hex(LicenseHelper.getSignature(ctx)?.toByteArray())
			// A null hash counts as 0 and so also fails. A failure result here is final for this
			// run.
			if ((signature?.hashCode() ?: 0) != 559284713) {
				return ListenableWorker.Result.failure()
			}
		}

		// Clears any earlier status before this run reports its own.
		ArrayUtils.setStatus(ctx, null)

		if (!PrefWnd.isAutoExportEnabled()) {
			ArrayUtils.setStatus(ctx, "${ctx.getString(R.string.pref_auto_export_title)} disabled")
			Diagnostics2.logEvent(ctx, "$tag run abort, Auto export is disabled")
		} else {
			// On Android 10 and later, access depends on the chosen export storage. Without one,
			// the run fails as if permissions were missing.
			val hasPermissions = if (PrefWnd.isAndroid10OrLater()) {
				val stg = PrefWnd.getExportStorage(ctx)
				if (stg != null) {
					val fd = stg.document
					(stg.isLocalFile || fd.canRead()) && fd.canWrite()
				} else false
			} else {
				RuntimePermissionsWnd.hasStoragePermissions(ctx)
			}
			if (!hasPermissions) {
				ArrayUtils.setStatus(ctx, ctx.getString(R.string.bab_no_permissions_granted))
				Diagnostics2.checkEnabled(ctx, "$tag permissions not granted")
				return ListenableWorker.Result.failure()
			}

			if (AppPrefs.getInstance().getBoolean("auto_export_daily", true)) {
				// Run at most once every 6 hours
				val lastSent = PrefWnd.getAutoExportLastSent()
				val utcnow = System.currentTimeMillis()
				// Runs if nothing was ever sent (0), if the clock moved back before lastSent, or
				// if at least 6 h (21,600,000 ms) have passed.
				if (lastSent == 0L || utcnow < lastSent || utcnow >= lastSent + 6L * 3600000L) {
					var result = false
					run daily@{
						// A backup in progress leaves result false, which leads to the reschedule
						// below.
						if (ExportHelper.isWorkingFileRecent(ctx)) {
							return@daily
						}
						val exportTypeFlag = PrefWnd.getAutoExportTypeFlags()
						val utcnow = System.currentTimeMillis()

						// #1 Export unhandled CSVs
						val lastSent = PrefWnd.getAutoExportLastSent()
						if (lastSent != 0L) {
							val lastSentDate = DateSizeUtils.startOfDay(lastSent)
							// Catch-up covers lastSent's day through two days ago, because step #2
							// exports yesterday. For example, lastSent four days ago gives about
							// three days here.
							val endDate = DateSizeUtils.addDays(-2, utcnow)
							if (endDate >= lastSentDate) {
								Diagnostics2.logEvent(ctx, "$tag export unhandled CSVs for ${DateUtils.formatDateRange(ctx, lastSentDate, endDate, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH)}")
								var cur = lastSentDate
								// Export at most 7 days
								for (i in 0 until 7) {
									if (cur > endDate) break
									if (!UsageHistoryUtil.hasUsageBetween(ctx, cur, cur)) {
										Diagnostics2.logEvent(ctx, "$tag stop export unhandled CSVs as no activity on ${DateSizeUtils.formatCount(cur)}")
										break
									}
									// Each day's CSV goes into the folder named for the next day,
									// like step #2, where yesterday lands in today's folder.
									val tmms = DateSizeUtils.addDays(1, cur)
									val ok = BackupExporter.tertiaryInstance.exportCsv(ctx, exportTypeFlag, cur, cur, getDailyFolderName(tmms), tmms)
									Diagnostics2.logEvent(ctx, "$tag export ${DateSizeUtils.formatCount(cur)} unhandled CSV ${if (ok) "success" else "fail"}")
									cur = tmms
								}
								// Set to yesterday even when some days failed or were skipped, so
								// those days are not tried again.
								PrefWnd.setAutoExportLastSent(DateSizeUtils.addDays(-1, utcnow))
							}
						}
						// #2 Export current CSV
						val startDate = DateSizeUtils.addDays(-1, utcnow)
						result = BackupExporter.tertiaryInstance.exportCsv(ctx, exportTypeFlag, startDate, startDate, getDailyFolderName(utcnow), utcnow)
						Diagnostics2.logEvent(ctx, "$tag auto export ${DateSizeUtils.formatCount(startDate)} daily CSV ${if (result) "success" else "fail"}")
						if (result) {
							// Only a successful export moves lastSent forward. After a failure the
							// 6-hour gate stays open for the next run.
							PrefWnd.setAutoExportLastSent(utcnow)

							val stg = PrefWnd.getExportStorage(ctx)
							val folder = stg?.resolvePath("daily")
							if (folder != null) {
								// Keep at most the configured number of folders
								val limit = PrefWnd.getAutoExportMax()
								val dir = (folder as DocumentInfo).document
								if (dir.canWrite() && dir.exists()) {
									var fhps: Array<DocumentInfo>
									try {
										fhps = folder.getChildNodes()
										// Keep only folders
										if (fhps.isNotEmpty()) {
											// Non-folders are dropped from a copy. fhps is
											// replaced only when something was removed.
											val me = ArrayList(fhps.asList())
											val mi = me.listIterator()
											var skipCount = 0
											while (mi.hasNext()) {
												val e = mi.next()
												if (!e.document.isDirectory()) {
													mi.remove()
													skipCount++
												}
											}
											if (skipCount != 0) {
												fhps = me.toTypedArray()
											}
										}
									} catch (thr: Throwable) {
										// A listing error skips cleanup only. result is already
										// true, so nothing is rescheduled.
										Diagnostics2.logThrowable(ctx, "$tag error", thr, false)
										return@daily
									}
									// After sorting, the first size - limit entries are deleted.
									// For example, 12 folders with a limit of 10 deletes 2.
									// delCount counts only the deletes that succeeded.
									if (fhps.size > limit) {
										// Sort so that the folders to delete come first
										fhps.sortBy { it.name } // daily folder names sort oldest first
										var delCount = 0
										repeat(fhps.size - limit) {
											if (fhps[it].delete()) {
												delCount++
											}
										}
										Diagnostics2.logEvent(ctx, "$tag del $delCount folders from ${folder.filePath}")
									}
								} else {
									Diagnostics2.checkEnabled(ctx, "$tag failed to cleanup ${folder.filePath} as it cannot be read or written")
								}
							}
						} else {
							ArrayUtils.setStatus(ctx, ExportHelper.getLog())
						}
					}

					// The daily worker retries through a one-time work when the export didn't succeed
					if (!result) {
						// Only the daily worker schedules a one-time retry. The launch does not
						// block this worker's return.
						if (tag == "AutoExportDailyWorker") {
							Diagnostics2.checkEnabled(ctx, "$tag fail or backing up/restoring/exporting, reschedule a new work")
							CoroutineUtils.appScope.launch(Dispatchers2.Background) {
								AutoExportScheduler.scheduleExportWork(ctx)
							}
						} else {
							Diagnostics2.checkEnabled(ctx, "$tag fail or backing up/restoring/exporting, cancel the work")
						}
					}
				}
			} else {
				Diagnostics2.checkEnabled(ctx, "check why export daily CSV option is disabled!")
			}
			// Reached whether or not the export succeeded. A retry comes from rescheduling, not
			// from this result.
			return ListenableWorker.Result.success()
		}
		return ListenableWorker.Result.failure()
	}
	/**
	 * Schedule daily CSV export work
	 */
	suspend fun scheduleDailyExport(ctx: Context) {
		val wm = WorkUtils.getWorkManager(ctx)
		val info = WorkUtils.findWorkInfo(wm, "AutoExportDailyWorker")
		// Scheduling goes on only when shouldAbortWork returns true.
		if (!shouldAbortWork(ctx, "AutoExportDailyWorker", info)) {
			return
		}
		// An existing daily work is kept, not replaced.
		if (info != null) {
			// Already scheduled
			return
		}
		// This is a relative delay of 2 h (7,200,000 ms), not an absolute time. The log shows it
		// as 2:00:00.
		val tmms = TimeUnit.HOURS.toMillis(2L)
		val inputData = Data.Builder()
			.putLong("start_time", tmms)
			.build()
		// The first run is a daily trigger 2 h into the day; enqueueWork adds the charging
		// constraint and chains it under the unique name.
		val trigger = DailyTimeTrigger(AutoExportDailyWorker::class.java, tmms)
		trigger.requestBuilder.addTag("AutoExportDailyWorker")
		trigger.requestBuilder.addTag(TagsUtils.serializeData(inputData))
		trigger.enqueue(inputData)
		enqueueWork(ctx, trigger)
		Diagnostics2.logEvent(ctx, "AutoExportDailyWorker scheduled at ${DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(tmms))}")
	}
}
