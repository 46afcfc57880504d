/*
 * Runs daily to rebuild package data when it is needed. runWork first runs RebuildSkipCheck on the
 * background dispatcher and stops with success if that check returns true. Otherwise it logs,
 * rebuilds only when PkgRebuildHelper.isRebuildNeeded says so, logs again and launches
 * PostRebuildTask. Scheduling goes through PkgRebuildHelper.schedule. The companion's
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
import unnamed.DailyWorkRequest
import unnamed.PkgRebuildHelper
import unnamed.PostRebuildTask
import unnamed.RebuildSkipCheck
import unnamed.RuntimeFlags
import unnamed.WorkLog
import unnamed.WorkResult

/**
 * Rebuild packages daily worker
 */
class RebuildPkgDailyWorker(
    context: Context, workerParams: WorkerParameters
) : blBaseCoroutineDailyWorker(context, workerParams) {
    override fun enqueue(context: Context, workRequest: DailyWorkRequest) {
        PkgRebuildHelper.schedule(context, workRequest)
    }

    override suspend fun runWork(): WorkResult {
        val uuid: UUID = params.id
        val flag = RuntimeFlags.active
        // The check's result must be a Boolean or the cast throws; when it is true, nothing is
        // logged or rebuilt.
        if (CoroutineBuilders.runIn(AppDispatchers.background, RebuildSkipCheck(2, null, 10.toByte())) as Boolean) {
            return WorkResult.success()
        }
        val context = appContext
        WorkLog.log(context, "RebuildPkgDailyWorker run work #$uuid")
        if (PkgRebuildHelper.isRebuildNeeded(context, true)) {
            rebuildHelper.rebuild(context, false)
        }
        WorkLog.log(context, "RebuildPkgDailyWorker run work done, #$uuid")
        // PostRebuildTask is launched, not awaited, so success is returned without waiting for it.
        CoroutineBuilders.launchIn(AppScope.instance, AppDispatchers.followUp, 0, PostRebuildTask(2, null), 2)
        return WorkResult.success()
    }

    companion object {
        /**
         * A single helper shared by this worker and RebuildPkgWorker.
         */
        @JvmField
        val rebuildHelper = PkgRebuildHelper(2.toByte())
    }
}
