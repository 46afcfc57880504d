/*
 * Queues a background update for one widget by wrapping its ID in a one-element array.
 */
package com.lorsaza.gphone.uninstaller.widget41.usage

import android.content.Context

class UpdateAppWidgetAction(private val context: Context, private val appWidgetId: Int) {

    suspend operator fun invoke() {
        WidgetUsageUpdateWorker.enqueueUpdate(context, intArrayOf(appWidgetId))
    }
}
