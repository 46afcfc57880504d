/*
 * Enqueues a one-time RebuildPkgWorker request with no constraints, tagged "RebuildPkgWorker". It
 * skips this when PkgDbRebuilder.RUNNING reads true on the default dispatcher or when WorkUtils
 * finds work under that name.
 */
package unnamed

import android.content.Context

import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest

import com.lorsaza.gphone.uninstaller.srvc.RebuildPkgWorker

import kotlinx.coroutines.withContext

suspend fun Context.scheduleRebuild() {
  withContext(Dispatchers2.defaultDispatcher) {
    PkgDbRebuilder.RUNNING.get()
  }.let {
    if (it) {
      return
    }
  }

  val workManager = WorkUtils.getWorkManager(this)
  val pendingWork = WorkUtils.loadWorkInfoByName(
    workManager, "RebuildPkgWorker"
  )

  if (pendingWork != null) {
    return
  }

  val cs = Constraints.Builder().build()

  val workRequest: WorkRequest = OneTimeWorkRequest.Builder(
    RebuildPkgWorker::class.java
  ).addTag("RebuildPkgWorker")
    .setConstraints(cs).build()
  WorkUtils.enqueueWork(workManager, workRequest)
  // The escaped dollar sign is literal, so the log line ends in "#$" followed by the request's
  // UUID.
  DebugLog.logEvent(this, "RebuildPkgWorker scheduled, #\$" + workRequest.id)
}
