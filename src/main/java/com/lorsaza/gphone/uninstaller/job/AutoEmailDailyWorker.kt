/*
 * Sends the enabled automatic usage emails once a day, then queues the worker that sends any
 * pending emails. A run stops with a failure result when the enabled signature check does not
 * match or emails cannot be sent. It then prepares each enabled report (daily, daily activity,
 * weekly) before any send. Each email is skipped if its own last-sent time falls inside its
 * debounce window. Only a successful send stores the run's time under that email's preference key
 * and requests a backup. Individual send failures still end in a success result.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import android.text.format.DateUtils
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUsageSettings
import unnamed.AutoEmailHelper
import unnamed.DailyTimeTrigger
import unnamed.DateUtil
import unnamed.DebugLog
import unnamed.AppPrefs
import unnamed.AppScope
import unnamed.AutoEmailScheduler
import unnamed.CoroutineDispatchers
import unnamed.DeviceUtils
import unnamed.LicenseHelper
import unnamed.PrefsAccess
import unnamed.ProxyBillingResultHandler
import unnamed.WorkUtils
import kotlinx.coroutines.launch

class AutoEmailDailyWorker(
        context: Context,
        params: WorkerParameters
) : blBaseCoroutineDailyWorker(context, params) {

    override fun enqueue(context: Context, trigger: DailyTimeTrigger) {
        // The next daily run needs a network connection; APPEND_OR_REPLACE chains it after
        // pending work of that name or replaces a failed or cancelled chain.
        trigger.requestBuilder.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        WorkUtils.enqueueUniqueWork(WorkUtils.getWorkManager(context), "AutoEmailDailyWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE, trigger.buildNextRequest())
    }

    /**
     * The email work runs on the IO dispatcher. The pending-emails worker is scheduled after it
     * whatever the result, so prepared emails are picked up even when this run failed early.
     */
    override suspend fun runWork(): Result {
        val result = withContext(Dispatchers.IO) {
            sendDueEmails(applicationContext)
        }
        // queue work to send email out if any
        SendPendingEmailsWorker.sendTask.scheduleSendPendingEmails(applicationContext)
        return result
    }

    companion object {
        /**
         * Time window to avoid re-sending the daily emails: 6 hours
         */
        private const val DAILY_EMAIL_DEBOUNCE_MS = 6L * 60L * 60L * 1000L
        /**
         * Time window to avoid re-sending the weekly email: 3 days
         */
        private const val WEEKLY_EMAIL_DEBOUNCE_MS = 3L * 24L * 60L * 60L * 1000L

        @JvmField
        val companion = AutoEmailScheduler
        /** Serializes the scheduling runs of the daily auto-email work (a mutex). */
        @JvmField
        val WORK_LIMITER = ProxyBillingResultHandler(2)

        /**
         * Re-checks the auto-email schedule in the background, e.g. after an auto-email setting
         * changed: enqueues the daily work when enabled and missing, under WORK_LIMITER.
         */
        @JvmStatic
        fun runNow(context: Context) {
            AppScope.scope.launch(CoroutineDispatchers.io) {
                AutoEmailDailyScheduleCoroutine(context).invoke()
            }
        }

        /**
         * Preparing all enabled reports first and sending afterwards means every send uses a
         * report built for the same report time. Later sends wait one second when an earlier email
         * was attempted. A failed send leaves the stored time unchanged, so the next run tries
         * again.
         */
        @JvmStatic
        fun sendDueEmails(context: Context): Result {
            if (LicenseHelper.isEnabled()) {
                val digest = DeviceUtils.md5Hex(LicenseHelper.getSignature(context)?.toByteArray())
                // A mismatch ends the run before any email is prepared or sent.
                if ((digest?.hashCode() ?: 0) != -1935103107) {
                    return Result.failure()
                }
            }
            if (!AutoEmailScheduler.canAutoEmailRun(context)) {
                return Result.failure()
            }
            val now = System.currentTimeMillis()
            val reportTime = AutoEmailHelper.getDayStartMillis(now, true)
            val prefs = PrefsWnd.prefsHelper
            if (AppUsageSettings.isAutoEmailDaily()) {
                AutoEmailHelper.createPendingEmails(1, reportTime, context, false)
            }
            if (AppUsageSettings.isAutoEmailDailyActivity()) {
                AutoEmailHelper.createPendingEmails(1, reportTime, context, true)
            }
            if (AppUsageSettings.isAutoEmailWeekly()) {
                AutoEmailHelper.createPendingEmails(7, reportTime, context, false)
            }
            // any auto email enabled
            var enabled = false
            // an email has been sent in this run
            var attempted = false
            if (AppUsageSettings.isAutoEmailDaily()) {
                enabled = true
                // Example: last sent at 1,000,000 ms with the 6-hour window of 21,600,000 ms, so a
                // run at any time below 22,600,000 skips the daily email.
                if (isWithinWindow(prefs.getAutoEmailLastSent(), DAILY_EMAIL_DEBOUNCE_MS)) {
                    DebugLog.d(context,
                            "auto email daily: ignored as we just sent few hours ago")
                } else {
                    val ok = AutoEmailHelper.trySendEmail(1, now, context, false)
                    DebugLog.d(context,
                            "auto email daily: ${if (ok) "success" else "fail"}")
                    if (ok) {
                        synchronized(prefs) {
                            AppPrefs.put(now, "auto_email_last_sent")
                            MyBackupAgent.notifyDataChanged(context)
                        }
                    }
                    // Set after a failed send too, so the next email still pauses after any
                    // attempt.
                    attempted = true
                }
            }
            if (AppUsageSettings.isAutoEmailDailyActivity()) {
                enabled = true
                if (isWithinWindow(prefs.getAutoEmailLastSentActivity(), DAILY_EMAIL_DEBOUNCE_MS)) {
                    DebugLog.d(context,
                            "auto email activity: ignored as we just sent few hours ago")
                } else {
                    // pause after a previous email
                    if (attempted) try {
                        Thread.sleep(1000L)
                    } catch (ignore: InterruptedException) {
                    }
                    val ok = AutoEmailHelper.trySendEmail(1, now, context, true)
                    DebugLog.d(context,
                            "auto email activity: ${if (ok) "success" else "fail"}")
                    if (ok) {
                        synchronized(prefs) {
                            AppPrefs.put(now, "auto_email_last_sent_activity")
                            MyBackupAgent.notifyDataChanged(context)
                        }
                    }
                    attempted = true
                }
            }
            if (AppUsageSettings.isAutoEmailWeekly()) {
                enabled = true
                // The week range label is only used in the log messages.
                val weekLabel = DateUtils.formatDateRange(
                        context,
                        DateUtil.startOfWeek(now),
                        DateUtil.endOfWeek(now),
                        DateUtils.FORMAT_SHOW_DATE or
                                DateUtils.FORMAT_ABBREV_MONTH or
                                DateUtils.FORMAT_NO_YEAR)
                val cal = DateUtil.getCalendar()
                // the weekly email goes out on the first day of the week only
                if (cal.get(Calendar.DAY_OF_WEEK) == cal.firstDayOfWeek) {
                    if (isWithinWindow(prefs.getAutoEmailLastSentWeekly(), WEEKLY_EMAIL_DEBOUNCE_MS)) {
                        DebugLog.d(context,
                                "auto email weekly: ignored as we just sent few days ago, $weekLabel")
                    } else {
                        // pause after a previous email
                        if (attempted) try {
                            Thread.sleep(1000L)
                        } catch (ignore: InterruptedException) {
                        }
                        val ok = AutoEmailHelper.trySendEmail(7, now, context, false)
                        DebugLog.d(context,
                                "auto email weekly: ${if (ok) "success" else "fail"}, $weekLabel")
                        if (ok) {
                            synchronized(prefs) {
                                AppPrefs.put(now, "auto_email_last_sent_weekly")
                                MyBackupAgent.notifyDataChanged(context)
                            }
                        }
                    }
                }
            }
            // Reached only with all three settings off; the run still returns success.
            if (!enabled) {
                DebugLog.w(context,
                        "AutoEmailDailyWorker check why neither daily nor weekly is enabled")
            }
            return Result.success()
        }

        /** Whether now falls in [lastSent, lastSent + windowMs); 0 means never sent. */
        @JvmStatic
        fun isWithinWindow(lastSent: Long, windowMs: Long): Boolean {
            // A stored time of 0 means never sent, so the email is due. A last-sent time later
            // than now, as after a clock change, also counts as outside the window.
            if (lastSent != 0L) {
                val now = System.currentTimeMillis()
                return now >= lastSent && now < lastSent + windowMs
            }
            return false
        }
    }
}
