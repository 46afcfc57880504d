@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * The Glance widget-state helpers WebMessageBridge's copy of GlanceAppWidget.deleted / update names
 * (Glance's AppWidgetUtils and WidgetLayout, on the public API): a placeholder (fake) widget id, the
 * widget's state-store key, the preferences state definition, the state store's delete, the layout
 * file name and its data-store file, and the IO dispatcher the cleanup runs on.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.datastore.dataStoreFile
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.AppWidgetSession
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.toSessionKey
import androidx.glance.session.GlanceSessionManager
import androidx.glance.session.SessionManager
import androidx.glance.session.SessionManagerScope
import androidx.glance.state.GlanceState
import kotlinx.coroutines.CoroutineScope
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object WidgetKeys {
    /** Glance's fake ids (previews, no widget behind them) lie in Int.MIN_VALUE..-2 (AppWidgetId.isFakeId). */
    @JvmStatic
    fun isPlaceholder(id: WidgetId): Boolean = id.appWidgetId in Int.MIN_VALUE..-2

    /** createUniqueRemoteUiName: the key of the widget's state store. */
    @JvmStatic
    fun stateKey(appWidgetId: Int): String = "appWidget-$appWidgetId"
}

object StateKind {
    /** The widget state is kept as preferences (GlanceAppWidget.stateDefinition's default). */
    @JvmField
    val WIDGET: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
}

object WidgetStateStore {
    /** Deletes the widget's state store (GlanceState.deleteStore). */
    suspend fun clear(context: Context, definition: GlanceStateDefinition<*>, key: String) =
        GlanceState.deleteStore(context, definition, key)
}

object FileNames {
    /** The widget's layout-configuration file name (WidgetLayout's layoutDatastoreKey). */
    @JvmStatic
    fun forWidget(appWidgetId: Int): String = "appWidgetLayout-$appWidgetId"
}

object StateFiles {
    /** The data-store file of that name. */
    @JvmStatic
    fun fileFor(context: Context, name: String): File = context.dataStoreFile(name)
}

object DispatcherSet {
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO
}

/** Glance's session manager (GlanceAppWidget's default): the widget copy's exclusive runner. */
object Runners {
    @JvmField
    val widgetRunner: SessionRunner = SessionRunner(GlanceSessionManager)
}

/** Runs a step under the session manager's lock (SessionManager.runWithLock). */
class SessionRunner(private val manager: SessionManager) {
    suspend fun <T> runExclusive(step: suspend SessionManagerScope.() -> T): T = manager.runWithLock(step)
}

/** GlanceAppWidget.deleted's first step (kind 7): the widget's running session is closed. */
fun WidgetTask(id: WidgetId, completion: Any?, kind: Byte): suspend SessionManagerScope.() -> Unit =
    { closeSession(AppWidgetId(id.appWidgetId).toSessionKey()) }

/** GlanceAppWidget.deleted's user callback: the find-apps widget's onDelete for this widget. */
fun StateCleanupTask(id: WidgetId, context: Context, completion: Any?): suspend CoroutineScope.() -> Unit =
    { FindAppsWidget().onDelete(context, GlanceAppWidgetManager(context).getGlanceIdBy(id.appWidgetId)) }

/** The block GlanceAppWidget.update hands the widget's session: (session, whether it was already running). */
typealias UpdateAction = suspend SessionManagerScope.(AppWidgetSession, Boolean) -> Any?

/** GlanceAppWidget.update's block (kind 4): a running session recomposes; a new one composes on its own start. */
fun ContentAction(kind: Int, completion: Any?, variant: Byte): UpdateAction =
    { session, wasRunning -> if (wasRunning) session.updateGlance() }

/**
 * GlanceAppWidget.getOrCreateAppWidgetSession's locked step for the find-apps widget: a session is started
 * when none runs under the widget's key, then the action gets the session and whether it was running.
 */
fun WidgetUpdateTask(context: Context, id: WidgetId, bridge: Any?, options: Bundle?, action: UpdateAction, completion: Any?): suspend SessionManagerScope.() -> Any? =
    {
        val glanceId = AppWidgetId(id.appWidgetId)
        val wasRunning = isSessionRunning(context, glanceId.toSessionKey())
        if (!wasRunning) {
            startSession(context, AppWidgetSession(FindAppsWidget(), glanceId, options))
        }
        action(this, getSession(glanceId.toSessionKey()) as AppWidgetSession, wasRunning)
    }
