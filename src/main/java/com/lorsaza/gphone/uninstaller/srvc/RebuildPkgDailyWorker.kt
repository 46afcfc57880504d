/*
 * Runs daily to rebuild package data when it is needed. runWork first runs RebuildSkipCheck on the
 * background dispatcher and stops with success if that check returns true. Otherwise it logs,
 * rebuilds only when PkgDbMaintenance.initPkgTable says so, logs again and launches
 * PostRebuildTask. Scheduling goes through PkgDbMaintenance.enqueueRebuildWork. The companion's
 * rebuildHelper is shared with RebuildPkgWorker.
 */
package com.lorsaza.gphone.uninstaller.srvc

import android.content.Context

import androidx.work.WorkerParameters

import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker

import java.util.UUID

import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.CoroutineBuilders
import unnamed.DailyTimeTrigger
import unnamed.DebugLog
import unnamed.InitPkgDbHelper
import unnamed.PostRebuildTask
import unnamed.RebuildSkipCheck
import unnamed.RuntimeFlags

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
        val flag = RuntimeFlags.active
        // The check's result must be a Boolean or the cast throws; when it is true, nothing is
        // logged or rebuilt.
        if (CoroutineBuilders.runIn(AppDispatchers.background, RebuildSkipCheck(2, null, 10.toByte())) as Boolean) {
            return Result.success()
        }
        val context = applicationContext
        DebugLog.log(context, "RebuildPkgDailyWorker run work #$uuid")
        if (InitPkgDbHelper.initPkgDb(context, true)) {
            rebuildHelper.doRebuildPkgWork(context, false)
        }
        DebugLog.log(context, "RebuildPkgDailyWorker run work done, #$uuid")
        // PostRebuildTask is launched, not awaited, so success is returned without waiting for it.
        CoroutineBuilders.launchIn(AppScope.instance, AppDispatchers.followUp, 0, PostRebuildTask(2, null), 2)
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
