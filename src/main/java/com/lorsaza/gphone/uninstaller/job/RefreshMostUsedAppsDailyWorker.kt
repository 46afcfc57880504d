package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import android.text.format.DateUtils
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.lorsaza.gphone.base.work.WorkDumper
import com.lorsaza.gphone.base.work.WorkUtils
import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider
import unnamed.Logger3
import unnamed.MuaCache
import unnamed.RequestBuilder
import unnamed.SingleRunner

class RefreshMostUsedAppsDailyWorker (context: Context, workerParams: WorkerParameters)
    : blBaseCoroutineDailyWorker(context, workerParams) {

    override suspend fun doDailyWork(): Result {
        val context = applicationContext
        Logger3.log(context, "RefreshMostUsedAppsDailyWorker run work #$id")
        // When shouldRun refuses, the unique work is cancelled so the daily chain stops instead of
        // continuing, and the run reports Failure.
        val result = if (!UpdateMostUsedAppsWorker.shouldRun(context, "RefreshMostUsedAppsDailyWorker", true)) {
            cancelWork(context)
            Result.Failure()
        } else {
            MuaCache.refreshNotify(context, false)
            WidgetMUAProvider.refresh(context)
            Result.Success()
        }
        Logger3.log(context, "RefreshMostUsedAppsDailyWorker run work done, $result, #$id")
        return result
    }

    override fun enqueueRequest(context: Context, request: RequestBuilder) {
        // No constraints, unlike the auto-email worker, because this refresh does not need a
        // network.
        val constraints = Constraints.Builder().build()
        request.builder.setConstraints(constraints)
        WorkUtils.enqueueUniqueWork(
            WorkUtils.getWorkManager(context),
            "RefreshMostUsedAppsDailyWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request.build())
    }

    companion object {
        private val logger = SingleRunner()

        suspend fun ensureScheduled(context: Context) {
            val workMgr = WorkUtils.getWorkManager(context)
            val info = WorkUtils.getActiveWorkInfo(workMgr, "RefreshMostUsedAppsDailyWorker")
            // schedule job if not exists
            if (info == null) {
                // The first run is one minute after scheduling.
                val startTime = DateUtils.MINUTE_IN_MILLIS
                val inputData = Data.Builder()
                        .putLong("start_time", startTime)
                        .build()
                val request = RequestBuilder(RefreshMostUsedAppsDailyWorker::class.java, startTime)
                        .apply {
                            builder.addTag("RefreshMostUsedAppsDailyWorker")
                                    .addTag(WorkDumper.dataToJson(inputData))
                            setInputData(inputData)
                        }
                val constraints = Constraints.Builder().build()
                request.builder.setConstraints(constraints)
                WorkUtils.enqueueUniqueWork(
                        WorkUtils.getWorkManager(context),
                        "RefreshMostUsedAppsDailyWorker",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        request.build()
                )
                Logger3.log(context, "RefreshMostUsedAppsDailyWorker scheduled at ${DateUtils.formatElapsedTime(startTime / 1000)}s")
            }
        }

        /**
         * Any throwable is logged and swallowed, so cancelling from doDailyWork cannot fail that
         * run.
         */
        fun cancelWork(context: Context) {
            try {
                WorkUtils.cancelUniqueWork(WorkUtils.getWorkManager(context), "RefreshMostUsedAppsDailyWorker")
                Logger3.log(context, "RefreshMostUsedAppsDailyWorker cancelled")
            } catch (e: Throwable) {
                Logger3.logError(context, "RefreshMostUsedAppsDailyWorker cancel err", e, false)
            }
        }
    }
}
