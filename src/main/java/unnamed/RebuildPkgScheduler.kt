package unnamed

import android.content.Context

import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest

import com.lorsaza.gphone.uninstaller.srvc.RebuildPkgWorker

import kotlinx.coroutines.withContext

/**
 * Does nothing if the rebuild worker is running or work named "RebuildPkgWorker" already exists.
 */
suspend fun Context.scheduleRebuild() {
  withContext(Dispatchers2.defaultDispatcher) {
    AppUtils.isRebuildWorkerRunning()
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

  val cs = Constraints.Builder().欞()

  val workRequest: WorkRequest = OneTimeWorkRequest.Builder(
    RebuildPkgWorker::class.java
  ).欞("RebuildPkgWorker")
    .న(cs).孌()
  WorkUtils.enqueueWork(workManager, workRequest)
  // The escaped "\$" logs a literal dollar sign.
  logEvent(this, "RebuildPkgWorker scheduled, #\$" + workRequest.欞)
}
