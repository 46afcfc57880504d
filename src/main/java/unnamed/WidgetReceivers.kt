/*
 * The small receiver-side helpers WidgetFindAppsProvider names, on the real Glance API:
 * runAsync/launchAsync run a suspend block off the broadcast thread (Glance goAsync: the receiver's
 * pending result stays open until the block ends), WidgetId names one widget instance by its
 * appWidgetId, runWidgetUpdate opens a WidgetSession on it (runAction = GlanceAppWidget.triggerAction),
 * WidgetOptionsCache.put stores new size options (GlanceStateCache.saveOptions) and
 * WidgetIdMigration.migrate moves find-apps settings to restored ids (WidgetRestoreContinuation kind 1).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.goAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext

/** Runs [block] on [context] while the broadcast stays pending (Glance goAsync). */
fun BroadcastReceiver.runAsync(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
    goAsync(context, block)

/** The same as [runAsync]: the receiver's restore and option jobs name it so. */
fun BroadcastReceiver.launchAsync(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
    goAsync(context, block)

/** One widget instance, by its appWidgetId. */
data class WidgetId(val appWidgetId: Int)

/** A run of [widget] on one instance: [runAction] runs the widget's action (lambda) under [key]. */
class WidgetSession(
    private val widget: GlanceAppWidget,
    private val context: Context,
    private val id: WidgetId,
    private val options: Bundle?,
) {
    suspend fun runAction(key: String) {
        widget.triggerAction(context, id.appWidgetId, key, options)
    }
}

/** Opens a [WidgetSession] of this widget on [id] and runs [block] in it. */
suspend fun GlanceAppWidget.runWidgetUpdate(
    context: Context,
    id: WidgetId,
    options: Bundle?,
    block: suspend (WidgetSession) -> Unit,
) {
    block(WidgetSession(this, context, id, options))
}

object WidgetOptionsCache {
    /** Stores the new size options of a find-apps widget. */
    fun put(context: Context, appWidgetId: Int, options: Bundle) =
        GlanceStateCache.saveOptions(context, appWidgetId, options)
}

object WidgetIdMigration {
    /** Moves the find-apps widget settings of restored widgets from the old ids to the new ones. */
    suspend fun migrate(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) = coroutineScope {
        WidgetRestoreContinuation(context, oldWidgetIds, newWidgetIds, null, 1.toByte()).invoke(this)
    }
}
