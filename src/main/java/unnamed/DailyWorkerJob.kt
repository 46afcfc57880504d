/*
 * Adapts a daily worker into a suspend CoroutineScope block that returns runWork's result.
 */
package unnamed

import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker
import kotlinx.coroutines.CoroutineScope

internal fun runDailyWorkerJob(worker: blBaseCoroutineDailyWorker): suspend CoroutineScope.() -> Any? = { worker.runWork() }
