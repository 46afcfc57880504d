/*
 * After a five-second pause, reads each WidgetCategoryProvider widget's stored category on the
 * default dispatcher, and enqueues one update for every widget as soon as any one is 30 minutes
 * old or older. It then stamps WidgetCategoryProvider.lastUpdateTime.
 */
package com.lorsaza.gphone.uninstaller.widget41.cat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers as AppCoroutines
import unnamed.BaseApplication
import unnamed.AppBase as MainApplication
import unnamed.appWidgetIds
import unnamed.WidgetUtils

internal suspend fun CoroutineScope.requestUpdateOutOfDateWidgets() {
    val task = WidgetCategoryProvider.pendingUpdates
    suspend fun send() {
        delay(5000L)
        withContext(AppCoroutines.DEFAULT_CONTEXT) {
            val context = BaseApplication.getInstance() as MainApplication
            val wids = context.appWidgetIds(WidgetCategoryProvider::class.java)
            val now = System.currentTimeMillis()
            // The labeled run lets return@finder end the whole forEach, so the id list is enqueued
            // at most once per pass.
            run finder@{
                // A null id list skips every check, yet lastUpdateTime is still set.
                wids?.forEach { wid ->
                    if (!isActive) {
                        return@finder
                    }
                    val ewst = WidgetUtils.loadCategory(
                        context.getSharedPreferences("widget_category", Context.MODE_PRIVATE), wid
                    )
                    // Example: updateTime 10:00 and now 10:30 gives 1,800,000 ms, which equals 30
                    // * 60,000, so the widget counts as stale.
                    if (now - ewst.updateTime >= 30 * 60_000L) {
                        if (isActive) {
                            WidgetCategoryUpdateWorker.enqueueUpdate(context, wids)
                        }
                        return@finder
                    }
                }
            }
        }
        // Runs after every pass, even when no widget was stale.
        WidgetCategoryProvider.lastUpdateTime = System.currentTimeMillis()
    }

    // Joins an update that is already running, otherwise starts a new one
    task.joinPreviousOrRun { send() }
}
