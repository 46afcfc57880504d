/*
 * Runs daily to rebuild package data when it is needed. runWork first checks in the background
 * whether a rebuild is running and then stops with success. Otherwise it logs,
 * rebuilds only when InitPkgDbHelper.initPkgDb says so, logs again and launches
 * PostRebuildTask. Scheduling goes through InitPkgDbHelper.enqueueRebuildWork. The companion's
 * rebuildHelper is shared with RebuildPkgWorker.
 */
package com.lorsaza.gphone.uninstaller.srvc

import android.content.Context

import androidx.work.WorkerParameters

import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker

import java.util.UUID

import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.PostRebuildTask

import unnamed.DailyTimeTrigger
import unnamed.DebugLog
import unnamed.InitPkgDbHelper
import unnamed.PkgDbRebuilder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.WorkLog

/**
 * Rebuild packages daily worker
 */
class RebuildPkgDailyWorker(
    context: Context, workerParams: WorkerParameters
) : blBaseCoroutineDailyWorker(context, workerParams) {
    override fun enqueue(context: Context, trigger: DailyTimeTrigger) {
        InitPkgDbHelper.enqueueRebuildWork(context, trigger)
    }

    override suspend fun runWork(): Result {
        val uuid: UUID = id
        // A rebuild that is running already (the flag RebuildPkgScheduler and
        // AppUsageSettings.scheduleRebuildPkgWorker check too) skips this run: nothing is logged
        // or rebuilt.
        if (withContext(AppDispatchers.background) { PkgDbRebuilder.RUNNING.get() }) {
            return Result.success()
        }
        val context = applicationContext
        DebugLog.log(context, "RebuildPkgDailyWorker run work #$uuid")
        if (InitPkgDbHelper.initPkgDb(context, true)) {
            rebuildHelper.doRebuildPkgWork(context, false)
        }
        DebugLog.log(context, "RebuildPkgDailyWorker run work done, #$uuid")
        // PostRebuildTask is launched, not awaited, so success is returned without waiting for it.
        AppScope.instance.launch(AppDispatchers.followUp, CoroutineStart.DEFAULT, PostRebuildTask(2, null))
        return Result.success()
    }

    companion object {
        /**
         * A single helper shared by this worker and RebuildPkgWorker.
         */
        @JvmField
        val rebuildHelper = InitPkgDbHelper()
    }
}
