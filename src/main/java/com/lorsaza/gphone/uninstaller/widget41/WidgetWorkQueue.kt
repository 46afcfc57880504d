/*
 * The work queue that the three widget update workers (category, most used apps, usage) share: a one-time
 * update of given widgets, the always-pending work that keeps widget updates coming, and cancelling both.
 */
package com.lorsaza.gphone.uninstaller.widget41

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object WidgetWorkQueue {
    /** Redraws the given widgets in the background (one-time work tagged [tag]). */
    fun enqueueUpdate(context: Context, worker: Class<out ListenableWorker>, tag: String, appWidgetIds: IntArray) {
        val request = OneTimeWorkRequest.Builder(worker)
            .setInputData(Data.Builder().putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds).build())
            .addTag(tag)
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }

    /**
     * Keeps one work of this kind pending for 5000 days while widgets are placed: without any pending work
     * WorkManager turns its reschedule receiver off, and the component change makes the launcher send widget
     * updates again.
     */
    fun scheduleAlwaysPending(context: Context, worker: Class<out ListenableWorker>, tag: String) {
        val request = OneTimeWorkRequest.Builder(worker)
            .setInitialDelay(5000L, TimeUnit.DAYS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(tag + "_AlwaysPending", ExistingWorkPolicy.KEEP, request)
    }

    /** Cancels the tagged and the always-pending work (the last widget was removed). */
    fun cancelAll(context: Context, tag: String) {
        val workManager = WorkManager.getInstance(context)
        // A failure here must not skip cancelling the always-pending work below.
        runCatching { workManager.cancelAllWorkByTag(tag) }
        workManager.cancelUniqueWork(tag + "_AlwaysPending")
    }
}
