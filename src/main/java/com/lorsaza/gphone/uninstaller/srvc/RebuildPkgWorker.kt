/*
 * Rebuilds package data on request through RebuildPkgDailyWorker's shared rebuildHelper and logs
 * the start and end with the work id.
 */
package com.lorsaza.gphone.uninstaller.srvc

import android.content.Context

import androidx.work.WorkerParameters

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

import java.util.UUID

import unnamed.DebugLog
import unnamed.InitPkgDbHelper

/**
 * Rebuild packages worker
 */
class RebuildPkgWorker(context: Context, workerParams: WorkerParameters) : blBaseCoroutineWorker(context, workerParams) {
    companion object {
        @JvmField
        val pkgRebuildHelper = InitPkgDbHelper()
    }

    override suspend fun runWork(): Result {
        val uuid: UUID = id
        val context = applicationContext
        DebugLog.log(context, "RebuildPkgWorker run work #$uuid")
        // Runs without the isRebuildNeeded check and passes true, where the daily worker passes
        // false.
        RebuildPkgDailyWorker.rebuildHelper.doRebuildPkgWork(context, true)
        DebugLog.log(context, "RebuildPkgWorker run work done, #$uuid")
        return Result.success()
    }
}
