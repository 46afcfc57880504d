/*
 * Records a package update in the background through WorkManager. enqueue stores the package name,
 * version name, version code and update time in the work input under the keys "pn", "vn", "vc" and
 * "ut". It then enqueues a request tagged "PkgUpdateWorker". runWork reads the same keys back, and
 * doUpdate runs PkgUpdateTask on the IO dispatcher. The keys used in enqueue and runWork must stay
 * identical.
 */
package com.lorsaza.gphone.uninstaller.srvc

import android.content.Context

import androidx.work.WorkerParameters

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

import java.util.LinkedHashSet

import unnamed.AppDispatchers
import unnamed.CoroutineBuilders
import unnamed.NetworkRequestSpec
import unnamed.PkgUpdateTask
import unnamed.SetUtils
import unnamed.ValuePair
import unnamed.WorkConstraints
import unnamed.WorkDataBuilder
import unnamed.WorkManagerHelper
import unnamed.WorkRequestBuilder
import unnamed.WorkResult

/**
 * Package update worker
 */
class PkgUpdateWorker(context: Context, workerParams: WorkerParameters) :
    blBaseCoroutineWorker(context, workerParams) {
    companion object {
        @JvmStatic
        fun enqueue(context: Context, pkgName: String, versionName: String?, versionCode: Long, updateTime: Int) {
            val pairs = arrayOf(
                ValuePair("pn", pkgName),
                ValuePair("vn", versionName),
                ValuePair("vc", versionCode),
                ValuePair("ut", updateTime),
            )
            val builder = WorkDataBuilder(0.toByte())
            for (pair in pairs) {
                // Each pair holds the key first and the value second; put takes them in the
                // opposite order.
                builder.put(pair.second, pair.first)
            }
            val data = builder.build()
            val constraints = WorkConstraints(
                NetworkRequestSpec(null),
                1,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                SetUtils.toSet(LinkedHashSet()),
            )
            val imgLoadReq = WorkRequestBuilder(PkgUpdateWorker::class.java)
                .addTag("PkgUpdateWorker")
                .setInputData(data)
                .setConstraints(constraints)
                .build()
            val wm = WorkManagerHelper.getManager(context)
            WorkManagerHelper.enqueue(wm, imgLoadReq)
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
        CoroutineBuilders.runIn(
            AppDispatchers.io,
            PkgUpdateTask(updateTime, context, pkgName, this, versionName, versionCode, null)
        )
        return true
    }

    override suspend fun runWork(): WorkResult {
        val data = params.inputData
        val pkgName = data.getString("pn")
        val versionName = data.getString("vn")
        // A missing "ut" reads as 0, which makes doUpdate skip the work.
        val versionCode = data.getLong("vc", 0L)
        val updateTime = data.getInt("ut", 0)
        doUpdate(appContext, pkgName, versionName, versionCode, updateTime)
        // Reports success even when doUpdate skipped, so bad input is not retried.
        return WorkResult.success()
    }
}
