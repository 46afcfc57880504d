/*
 * Keeps a one-shot WorkManager job that sends pending emails in line with the auto-email
 * preference and the pending summary. When the option is off, it cancels the job and clears the
 * summary. Otherwise it schedules the job an hour out, unless the job's recorded start is still
 * ahead.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.lorsaza.gphone.uninstaller.job.SendPendingEmailsWorker
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class PendingEmailScheduler {

    companion object {
        const val WORK_NAME = "SendPendingEmailsWorker"
    }

    suspend fun scheduleSendWork(ctx: Context)
    {
        val workManager = WorkManagerUtils.getWorkManager(ctx)
        val work = WorkManagerUtils.findWorkInfo(workManager, WORK_NAME)
        // With auto email off, any queued job is cancelled and a pending summary dropped, and then
        // nothing is scheduled.
        if (!PrefWnd.isAutoEmailEnabled()) {
            if (null != work) {
                Diagnostics2.logEvent(ctx, "$WORK_NAME cancel work as option is unchecked")
                WorkManagerUtils.cancelWorkByName(workManager, WORK_NAME)
            }
            if (null != getPendingSummaryKeys(ctx)) {
                // Drop the pending summary and remember when it was last handled
                val editor = PrefsEditor(openPreferences(ctx, "summary_to_be_send"))
                // The clear flag is set under the editor's lock before the timestamp is put and
                // committed.
                synchronized(editor.lock) {
                    editor.clearPending = true
                }
                editor.putLong(System.currentTimeMillis(), "lut")
                editor.commit()
            }
            return
        }

        // With auto email on, no pending summary means there is nothing to send.
        val sum = getPendingSummaryKeys(ctx)
        if (null == sum) {
            return
        }

        val now = System.currentTimeMillis()
        if (null != work){
            // Keep the existing work if it is already scheduled for a later time
            try {
                var ired = JSONObject()
                val indStr = work.tags.firstOrNull { it.startsWith(":ind:") }
                if (!indStr.isNullOrEmpty()) {
                    // Skips the five-character ':ind:' prefix, so a tag ':ind:{"st":5000}' yields
                    // JSON whose st is 5000.
                    ired = JSONObject(indStr.substring(5))
                }
                val target = ired.optLong("st", 0L)
                // A job whose start is not yet past is kept; a bad tag is swallowed and scheduling
                // goes on.
                if (target >= now) {
                    return
                }
            } catch (ignore: Throwable) {
            }
        }

        // The initial delay is target minus now, 3,600,000 ms, and st carries the same target for
        // later checks.
        val target = now + DateUtils.HOUR_IN_MILLIS

        val input = workDataOf(
            "st" to target
        )

        val cst = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)

        val constraints = cst.build()

        val req = OneTimeWorkRequestBuilder<SendPendingEmailsWorker>()
            .addTag(WORK_NAME)
            .addTag(TagsUtils.inputDataTag(input))
            .setInputData(input)
            .setInitialDelay(target - now, TimeUnit.MILLISECONDS)
            .鷖(5L)
            .setConstraints(constraints)
            .build()

        // APPEND_OR_REPLACE appends to an unfinished chain under WORK_NAME, or starts a new one if
        // that chain failed or was cancelled.
        WorkManagerUtils.enqueueUniqueWork(workManager, WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, req)
        Diagnostics2.logEvent(ctx, "$WORK_NAME schedule work at " + DateUtils.formatDateTime(ctx, target, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL))
    }

    /**
     * Catches any Throwable and logs it, so callers never see scheduling failures.
     */
    suspend fun scheduleSendWorkSafely(ctx: Context) {
        try {
            scheduleSendWork(ctx)
        } catch (err: Throwable) {
            Diagnostics2.logThrowable(ctx, "$WORK_NAME schedule err", err, false)
        }
    }
}
