/*
 * Queues one background update for all app widget IDs found for WidgetUsageProvider, and does
 * nothing when no context is given.
 */
package com.lorsaza.gphone.uninstaller.widget41.usage

import android.content.Context
import unnamed.appWidgetIds

class RequestUpdateAllWidgetsAction(private val context: Context?) {

    suspend operator fun invoke() {
        if (context == null) return

        // A null ID result ends the call without queuing any work.
        val appwidgetIds = context.appWidgetIds(WidgetUsageProvider::class.java) ?: return
        WidgetUsageUpdateWorker.enqueueUpdate(context, appwidgetIds)
    }
}
