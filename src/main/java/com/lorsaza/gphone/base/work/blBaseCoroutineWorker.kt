/*
 * Runs a one-off job as a WorkManager coroutine worker. It logs retries, records the start and
 * finish in WorkerRunState through fire-and-forget IO launches, and runs the subclass's runWork on
 * the IO dispatcher. Any throwable becomes success, so WorkManager does not retry. Cancellations
 * are only logged, IOExceptions are dropped silently, and everything else goes to the error
 * reporter. Unlike the daily worker, nothing is rescheduled.
 */
package com.lorsaza.gphone.base.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DebugLog
import unnamed.PlaceUtils
import unnamed.TagNames
import unnamed.WorkerRunState

abstract class blBaseCoroutineWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        val workId = id
        val tag = TagNames.tagOf(tags, javaClass.simpleName)
        val runAttempts = runAttemptCount

        if (runAttempts != 0) {
            DebugLog.log(context, "worker $tag(#$workId) $runAttempts run attempt")
        }

        // The onStart launch sits inside the try, so the finally block's onFinish launch always
        // follows it.
        var startJob: Job? = null
        val result = try {
            startJob = GlobalScope.launch(Dispatchers.IO) {
                WorkerRunState.onStart(tag, this@blBaseCoroutineWorker)
            }

            withContext(Dispatchers.IO) {
                runWork()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) {
                DebugLog.log(context, "worker $tag(#$workId) cancelled")
            } else if (e !is IOException) {
                PlaceUtils.reportError("worker $tag(#$workId) error", e)
            }
            Result.success()
        } finally {
            GlobalScope.launch(Dispatchers.IO) {
                startJob?.join()
                WorkerRunState.onFinish(tag, this@blBaseCoroutineWorker)
            }
        }
        return result
    }

    abstract suspend fun runWork(): Result
}
