/*
 * Keeps one daily WorkManager job under the unique name AutoEmailDailyWorker. updateAutoEmailJob
 * enqueues it with a random start offset stored in preferences when the option is on and no such
 * work exists. When the option is off, it cancels that work, calls sendPendingEmails and zeroes
 * the stored offsets. canAutoEmailRun checks the option, sender, recipient and permissions, and
 * logs the first check that fails.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.workDataOf

import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyWorker
import com.lorsaza.gphone.uninstaller.job.SendPendingEmailsWorker
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd

object AutoEmailScheduler {


  fun enqueueAutoEmailWork(context: Context, request: DailyTimeTrigger) {
    val builder = Constraints.Builder()
    builder.setRequiredNetworkType(NetworkType.CONNECTED)
    val constraints = builder.build()
    request.requestBuilder.setConstraints(constraints)
    // With APPEND_OR_REPLACE, the new request is chained after existing work of this name, or
    // replaces that work if it failed or was cancelled.
    WorkUtils.enqueueUniqueWork(WorkUtils.getWorkManager(context), "AutoEmailDailyWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request.buildNextRequest())
  }
  fun canAutoEmailRun(context: Context): Boolean {
    if (!PrefWnd.isAutoEmailEnabled()) {
      DebugLog.logEvent(context, "auto email: run abort, Sync with Gmail is disabled")
      return false
    }
    if (TextUtils.isEmpty(GmailSender.getStoredEmail(context))) {
      DebugLog.logEvent(context, "auto email: run abort, From is not specified")
      return false
    }
    // A null recipient yields null, which is not true, so it aborts just like an address that
    // fails the email pattern.
    if (PrefWnd.getAutoEmailTo()?.let { android.util.Patterns.EMAIL_ADDRESS.matcher(it).matches() } != true) {
      DebugLog.logEvent(context, "auto email: run abort, To is illegal or not specified")
      return false
    }
    val perms = GmailSender.getRequiredPermissions(context)
    if (!DeviceUtils2.hasAllPermissions(context, *perms)) {
      DebugLog.logEvent(context, "auto email: permissions not granted")
      return false
    }
    return true
  }
  suspend fun updateAutoEmailJob(context: Context) {
    val workManager = WorkUtils.getWorkManager(context)
    val workInfo: WorkInfo? = WorkUtils.findWorkInfo(workManager, "AutoEmailDailyWorker")
    if (PrefWnd.isAutoEmailEnabled()) {
      if (workInfo != null) {
        return
      }
      // Offsets are picked only when both are 0 (first use, or after the disabled branch cleared
      // them), so later calls reuse the same time.
      if (AppPrefs.getInstance().getLong("auto_email_job_dst", 0L) == 0L && AppPrefs.getInstance().getLong("auto_email_job_det", 0L) == 0L) {
        val pr = AppBase.random
        val hours = pr.nextInt(4)
        // Ranges from 2 h 10 min to 5 h 49 min in ms. For example, hours 1 and nextInt(40) 5 give
        // 3*3600000 + 15*60000 = 11700000, and the second key gets 11700000 + 18000000.
        val time = (hours + 2) * 3600000L + (pr.nextInt(40) + 10) * 60000L
        val editor = PrefsEditor(AppPrefs.getInstance())
        editor.putLong(time, "auto_email_job_dst")
        editor.putLong(time + 5 * 3600000L, "auto_email_job_det")
        editor.apply()
      }
      val delay = AppPrefs.getInstance().getLong("auto_email_job_dst", 0L)
      val data = workDataOf("start_time" to delay)
      val request = DailyTimeTrigger(AutoEmailDailyWorker::class.java, delay)
      val requestBuilder = request.requestBuilder
      requestBuilder.addTag("AutoEmailDailyWorker")
      requestBuilder.addTag(TagsUtils.serializeData(data))
      request.enqueue(data)

      enqueueAutoEmailWork(context, request)
      return
    }
    else if (workInfo != null) {

      DebugLog.logEvent(context, "AutoEmailDailyWorker cancel work as option is unchecked")
      WorkUtils.cancelWorkByName(workManager, "AutoEmailDailyWorker")
    }



    // Reached only when the option is off, with or without existing work, because the enabled
    // branch always returns.
    SendPendingEmailsWorker.sendPendingEmails(context)
    val editor = PrefsEditor(AppPrefs.getInstance())
    editor.putLong(0L, "auto_email_job_dst")
    editor.putLong(0L, "auto_email_job_det")
    editor.apply()
  }
}
