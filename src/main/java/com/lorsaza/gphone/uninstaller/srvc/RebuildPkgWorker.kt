/*
 * Rebuilds package data on request through RebuildPkgDailyWorker's shared rebuildHelper and logs
 * the start and end with the work id.
 */
package com.lorsaza.gphone.uninstaller.srvc

import android.content.Context

import androidx.work.WorkerParameters

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

import java.util.UUID

import unnamed.RebuildPkgSupport
import unnamed.WorkLog
import unnamed.WorkResult

/**
 * Rebuild packages worker
 */
class RebuildPkgWorker(context: Context, workerParams: WorkerParameters) : blBaseCoroutineWorker(context, workerParams) {
    companion object {
        @JvmField
        val pkgRebuildHelper = RebuildPkgSupport(2.toByte())
    }

    override suspend fun runWork(): WorkResult {
        val uuid: UUID = params.id
        val context = appContext
        WorkLog.log(context, "RebuildPkgWorker run work #$uuid")
        // Runs without the isRebuildNeeded check and passes true, where the daily worker passes
        // false.
        RebuildPkgDailyWorker.rebuildHelper.rebuild(context, true)
        WorkLog.log(context, "RebuildPkgWorker run work done, #$uuid")
        return WorkResult.success()
    }
}
