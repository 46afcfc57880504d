/*
 * Drives automatic e-mails. The daily worker runs AutoEmailCoroutine on the IO dispatcher, then
 * asks SendPendingEmailsWorker's helper to send whatever is pending, and enqueueNext hands
 * rescheduling to AutoEmailScheduler. sendAutoEmails on the companion first passes a signature
 * check and a scheduler gate. It then queues pending e-mails for each enabled report kind and
 * sends the daily, activity and weekly e-mails. Any e-mail sent recently is skipped, and each
 * successful send stores its send time in preferences.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import android.text.format.DateUtils

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd

import java.util.Calendar

import unnamed.AppPrefs
import unnamed.AutoEmailCoroutine
import unnamed.AutoEmailScheduler
import unnamed.AutoEmailUtils
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils
import unnamed.DateSizeUtils
import unnamed.DeviceUtils
import unnamed.Diagnostics2
import unnamed.Dispatchers2
import unnamed.PackageManagerHelper
import unnamed.PrefStore
import unnamed.PrefsEditor
import unnamed.ProxyBillingResultHandler
import unnamed.ScheduleWorkersCoroutine
import unnamed.WorkRequestBuilder

class AutoEmailDailyWorker(context: Context, params: WorkerParameters)
    : blBaseCoroutineDailyWorker(context, params) {

    companion object {

        /**
         * Starts ScheduleWorkersCoroutine with argument 3 on the default dispatcher in the shared
         * CoroutineDispatchers scope and returns without waiting for it.
         */
        fun runNow(context: Context) {
            CoroutineUtils.startCoroutineDefault(
                    CoroutineDispatchers.scope, Dispatchers2.default, 0,
                    ScheduleWorkersCoroutine(context, null, 3), 2)
        }

        /**
         * Returns true only when time is set and now falls in the half-open window [time, time +
         * delay). A zero time means never sent, and a future time counts as not recent. Example:
         * time 10:00 and delay 6 h give true at 15:59 and false at 16:00.
         */
        fun wasSentRecently(time: Long, delay: Long): Boolean {
            if (time != 0L) {
                val now = System.currentTimeMillis()
                if (now >= time && now < time + delay) {
                    return true
                }
            }
            return false
        }

        fun sendAutoEmails(context: Context): ListenableWorker.Result {
            // When the helper reports that a signature check applies, a mismatch fails the run
            // before any e-mail is queued or sent.
            if (PackageManagerHelper.hasSignatureCheck()) {
                val sign = PackageManagerHelper.getSignatureBytes(context)
                // only the hash code of the signature digest is compared
                if ((DeviceUtils.md5Hex(sign)?.hashCode() ?: 0) != -1935103107) {
                    return ListenableWorker.Result.Failure()
                }
            }
            // A failure result tells WorkManager not to retry this run.
            if (!AutoEmailScheduler.canAutoEmailRun(context)) {
                return ListenableWorker.Result.Failure()
            }
            val now = System.currentTimeMillis()
            // One noon timestamp is computed once and shared by every pending-email batch in this
            // run.
            val atNoonMillis = AutoEmailUtils.getNoonMillis(now, true)
            var ret = false
            // Default values differ: daily is on unless set false, while activity and weekly are
            // off unless set true. The sending blocks below repeat the same defaults and must
            // match. Weekly batches pass 7 where the other two pass 1.
            if (AppPrefs.prefs().getBoolean("auto_email_daily", true)) {
                AutoEmailUtils.createPendingEmails(1, atNoonMillis, context,
                        false)
            }
            if (AppPrefs.prefs().getBoolean("auto_email_daily_activity", false)) {
                AutoEmailUtils.createPendingEmails(1, atNoonMillis, context,
                        true)
            }
            if(AppPrefs.prefs().getBoolean("auto_email_weekly", false)) {
                AutoEmailUtils.createPendingEmails(7, atNoonMillis,
                        context, false)
            }
            // wantSleep records that a send was already attempted in this run, so the next send
            // waits one second first.
            var wantSleep = false
            if (AppPrefs.prefs().getBoolean("auto_email_daily", true)) {
                val lastLocationTime = PrefWnd.getAutoEmailLastSent()
                // A daily e-mail sent within the last six hours is skipped but still counts as
                // handled through ret, so it does not trigger the diagnostic at the end.
                if (wasSentRecently(lastLocationTime, DateUtils.HOUR_IN_MILLIS * 6)) {
                    Diagnostics2.logEvent(context, "auto email daily: ignored as we just sent few hours ago")
                    ret = true
                } else {
                    val ok = AutoEmailUtils.sendAutoEmail(1, now,
                            context, false)
                    Diagnostics2.logEvent(context, "auto email daily: " + if (ok) "success" else "fail")
                    if (ok) {
                        // Writes to the last-sent preferences are serialised on PrefWnd's class
                        // object. The stored value is the run's start time, now, not the time the
                        // send finished.
                        synchronized(PrefWnd::class.java) {
                            val prefs: PrefStore = AppPrefs.prefs()
                            val editor = PrefsEditor(prefs)
                            editor.putLong(now, "auto_email_last_sent")
                            editor.apply()
                        }
                    }
                    // ret and wantSleep are set whether the send succeeded or failed. Only success
                    // updates the last-sent time, so a failed send is tried again on the next run.
                    ret = true
                    wantSleep = true
                }
            }
            if (AppPrefs.prefs().getBoolean("auto_email_daily_activity", false)) {
                val lastLocationTime = PrefWnd.getAutoEmailLastSentActivity()
                if (wasSentRecently(lastLocationTime, DateUtils.HOUR_IN_MILLIS * 6)) {
                    Diagnostics2.logEvent(context, "auto email activity: ignored as we just sent few hours ago")
                    ret = true
                } else {
                    if (wantSleep) {
                        try {
                            Thread.sleep(1000)
                        } catch (e: InterruptedException) {
                        }
                    }
                    val ok = AutoEmailUtils.sendAutoEmail(1, now,
                            context, true)
                    Diagnostics2.logEvent(context, "auto email activity: " + if (ok) "success" else "fail")
                    if (ok) {
                        synchronized(PrefWnd::class.java) {
                            val prefs: PrefStore = AppPrefs.prefs()
                            val editor = PrefsEditor(prefs)
                            editor.putLong(now, "auto_email_last_sent_activity")
                            editor.apply()
                        }
                    }
                    ret = true
                    wantSleep = true
                }
            }
            // ret becomes true whenever weekly is enabled, even on days when nothing is sent.
            if (AppPrefs.prefs().getBoolean("auto_email_weekly", false)) {
                ret = true
                val start = DateSizeUtils.startOfWeek(now)
                val end = DateSizeUtils.endOfWeek(now)
                val flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                val formatted = DateUtils.formatDateRange(context, start, end, flags)
                val cal = DateSizeUtils.getCalendar()
                val firstDay = cal.firstDayOfWeek
                val currentDay = cal[Calendar.DAY_OF_WEEK]
                // A weekly e-mail goes out only when the calendar's current day equals its first
                // day of the week. The three-day window stops a second send on that same day.
                if(currentDay == firstDay) {
                    val minDays = 3 * DateUtils.DAY_IN_MILLIS
                    val lastLocationTime = PrefWnd.getAutoEmailLastSentWeekly()
                    if (wasSentRecently(lastLocationTime, minDays)) {
                        Diagnostics2.logEvent(context, "auto email weekly: ignored as we just sent few days ago, $formatted")
                    } else {
                        if (wantSleep) {
                            try {
                                Thread.sleep(1000)
                            } catch (e: InterruptedException) {
                            }
                        }
                        val ok = AutoEmailUtils.sendAutoEmail(7,
                                now, context, false)
                        Diagnostics2.logEvent(context, "auto email weekly: " + (if (ok) "success" else "fail") + ", $formatted")
                        if (ok) {
                            synchronized(PrefWnd::class.java) {
                                val prefs: PrefStore = AppPrefs.prefs()
                                val editor = PrefsEditor(prefs)
                                editor.putLong(now, "auto_email_last_sent_weekly")
                                editor.apply()
                            }
                        }
                    }
                }
            }
            // This is reached only when daily, activity and weekly are all off. The run still
            // reports success.
            if (!ret) {
                Diagnostics2.checkEnabled(context, "AutoEmailDailyWorker check why neither daily nor weekly is enabled")
            }
            return ListenableWorker.Result.success()
        }

        val WORK_LIMITER = ProxyBillingResultHandler(2)
    }

    override suspend fun runWork(): Result {
        val ret = CoroutineUtils.withContext(Dispatchers2.io, AutoEmailCoroutine(this, null))
        // Pending e-mails are sent after the coroutine finishes, and the coroutine's Result is
        // returned whatever happens during that send.
        SendPendingEmailsWorker.helper.sendPendingEmails(applicationContext)
        return ret
    }

    override fun enqueueNext(context: Context, requestBuilder: WorkRequestBuilder) {
        AutoEmailScheduler.enqueueAutoEmailWork(context, requestBuilder)
    }

}
