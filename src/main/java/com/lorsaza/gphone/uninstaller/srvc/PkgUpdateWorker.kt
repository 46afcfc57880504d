/*
 * Records a package update in the background through WorkManager. enqueue stores the package name,
 * version name, version code and update time in the work input under the keys "pn", "vn", "vc" and
 * "ut". It then enqueues a request tagged "PkgUpdateWorker". runWork reads the same keys back, and
 * doUpdate runs PkgUpdateTask on the IO dispatcher. The keys used in enqueue and runWork must stay
 * identical.
 */
package com.lorsaza.gphone.uninstaller.srvc

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.PkgUpdateTask

/**
 * Package update worker
 */
class PkgUpdateWorker(context: Context, workerParams: WorkerParameters) :
    blBaseCoroutineWorker(context, workerParams) {
    companion object {
        @JvmStatic
        fun enqueue(context: Context, pkgName: String, versionName: String?, versionCode: Long, updateTime: Int) {
            val pairs = arrayOf(
                Pair("pn", pkgName),
                Pair("vn", versionName),
                Pair("vc", versionCode),
                Pair("ut", updateTime),
            )
            val builder = Data.Builder()
            for (pair in pairs) {
                builder.put(pair.first, pair.second)
            }
            val data = builder.build()
            val imgLoadReq = OneTimeWorkRequest.Builder(PkgUpdateWorker::class.java)
                .addTag("PkgUpdateWorker")
                .setInputData(data)
                .setConstraints(Constraints.NONE)
                .build()
            WorkManager.getInstance(context).enqueue(imgLoadReq)
        }
    }

    /**
     * Returns false without doing anything when the package name is null or empty or the update
     * time is 0. Otherwise it runs the task on the IO dispatcher and returns true.
     */
    suspend fun doUpdate(context: Context, pkgName: String?, versionName: String?, versionCode: Long, updateTime: Int): Boolean {
        if (pkgName.isNullOrEmpty()) {
            return false
        }
        if (updateTime == 0) {
            return false
        }
        withContext(Dispatchers.IO) {
            PkgUpdateTask(updateTime, context, pkgName, versionName, versionCode).run()
        }
        return true
    }

    override suspend fun runWork(): Result {
        val data = inputData
        val pkgName = data.getString("pn")
        val versionName = data.getString("vn")
        // A missing "ut" reads as 0, which makes doUpdate skip the work.
        val versionCode = data.getLong("vc", 0L)
        val updateTime = data.getInt("ut", 0)
        doUpdate(applicationContext, pkgName, versionName, versionCode, updateTime)
        // Reports success even when doUpdate skipped, so bad input is not retried.
        return Result.success()
    }
}
