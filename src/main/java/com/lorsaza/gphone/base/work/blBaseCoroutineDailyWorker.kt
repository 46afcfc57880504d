/*
 * Runs a daily job as a WorkManager coroutine worker and chains its next run. doWork records the
 * start in WorkerRunState, runs the subclass's runWork on the IO dispatcher, logs or reports any
 * throwable, then records the finish. When the result is success, it launches cancelPendingWork,
 * which cancels pending requests with the same tag, builds a DailyTimeTrigger from the input data
 * and tags, and passes it to the subclass's enqueue. The start, finish and reschedule steps are
 * fire-and-forget launches, so they may finish after doWork has returned.
 */
package com.lorsaza.gphone.base.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DailyTimeTrigger
import unnamed.DebugLog
import unnamed.PlaceUtils
import unnamed.TagNames
import unnamed.WorkManagerUtils
import androidx.work.WorkRequest
import unnamed.WorkerRunState

/**
 * Base class for a worker that runs once a day. When a run ends with success (or with an error,
 * which is reported as success), pending requests with the worker's tag are cancelled and the
 * next run is scheduled.
 */
abstract class blBaseCoroutineDailyWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        val workId = id
        // The same tag keys the run-state start and finish entries and the pending-work query, so
        // all three steps must use this one value.
        val tag = TagNames.tagOf(tags, javaClass.simpleName)
        val runAttempts = runAttemptCount

        // runAttemptCount is 0 on the first attempt, so only retries are logged.
        if (runAttempts != 0) {
            DebugLog.log(context, "worker $tag(#$workId) $runAttempts run attempt")
        }

        val startJob = GlobalScope.launch(Dispatchers.IO) {
            WorkerRunState.onStart(tag, this@blBaseCoroutineDailyWorker)
        }

        // Starts as success, and a throw leaves it unassigned, so an error run still counts as
        // success and still schedules the next day.
        var result: Result = Result.success()
        try {
            result = withContext(Dispatchers.IO) {
                runWork()
            }
        } catch (e: Throwable) {
            // Cancellation is logged and rethrown without rescheduling; other throwables go to the
            // error reporter and are not rethrown, so WorkManager receives the success default.
            if (e is CancellationException) {
                DebugLog.log(context, "worker $tag(#$workId) cancelled")
                result = Result.failure()
                throw e
            } else {
                PlaceUtils.reportError("worker $tag(#$workId) error", e)
            }
        } finally {
            GlobalScope.launch(Dispatchers.IO) {
                startJob.join()
                WorkerRunState.onFinish(tag, this@blBaseCoroutineDailyWorker)
            }

            // Only a success result, returned or defaulted, reschedules; a retry or failure
            // returned by runWork leaves pending requests alone and schedules nothing.
            if (result is Result.Success) {
                GlobalScope.launch(Dispatchers.IO) {
                    cancelPendingWork(tag)
                }
            }
        }
        return result
    }

    /**
     * Cancels all pending (ENQUEUED/BLOCKED) work requests carrying currentTag, then builds a
     * new request with the same input data and tags and hands it to [enqueue]. Safe to call
     * from within doWork() because the current running request is not in the pending set.
     */
    suspend fun cancelPendingWork(currentTag: String) {
        val inputData = inputData
        val context = applicationContext

        val workManager = WorkManagerUtils.getOrCreateWorkManager(context)
        val query = WorkQuery.Builder.fromTags(listOf(currentTag))
            .addStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED))
            .build()
        val infos = WorkManagerUtils.loadWorkInfos(workManager, query)
        // A null or empty list means there is nothing to cancel; the next run is still built and
        // enqueued.
        if (!infos.isNullOrEmpty()) {
            for (info in infos) {
                workManager.cancelWorkById(info.id)
            }
        }

        // -1 is used when the input data lacks this key; the value is handed to the new trigger
        // unchanged.
        val storedSum = inputData.getLong(":blBaseDailyWorker:.s", -1L)
        val nextTrigger = DailyTimeTrigger(javaClass, storedSum)
        nextTrigger.enqueue(inputData)
        // Every tag of the current request is copied, including the queried one, so the next run
        // is matched by the same query on its own completion.
        for (t in tags) {
            (nextTrigger.requestBuilder as WorkRequest.Builder<*, *>).addTag(t)
        }
        // The subclass decides how the prepared trigger is actually enqueued.
        enqueue(context, nextTrigger)
    }

    /** Does the day's work on the IO dispatcher; returns a [Result] for WorkManager. */
    abstract suspend fun runWork(): Result

    /** Schedules the next run; called at the end of [cancelPendingWork]. */
    abstract fun enqueue(context: Context, trigger: DailyTimeTrigger)
}
