/*
 * The Glance widget-state helpers WebMessageBridge's copy of GlanceAppWidget.deleted / update names
 * (Glance's AppWidgetUtils and WidgetLayout, on the public API): a placeholder (fake) widget id, the
 * widget's state-store key, the preferences state definition, the state store's delete, the layout
 * file name and its data-store file, and the IO dispatcher the cleanup runs on.
 */
package unnamed

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceState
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
