/*
 * A coroutine body whose wrapped byte picks one of three jobs: a widget update (0), an intent
 * handled by the bubble service (1), or a batch fetch for a fragment that may send a result (2).
 * It is launched as a `suspend (CoroutineScope) -> Unit` (CoroutineLauncher.launch).
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsProvider

// Coroutine body shared by several callers; [wrapped] selects the body that runs.
class ActionCoroutine(
    /**
     * The type depends on wrapped: WidgetFindAppsProvider for 0, HighUsageBubbleSrvc for 1 and
     * the fragment for 2.
     */
    @JvmField val receiver: Any?,
    /**
     * Context for 0, Intent for 1, Array<String> for 2.
     */
    @JvmField val parameter: Any?,
    @JvmField val flags: Int,
    continuation: Any?,
    @JvmField val wrapped: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (wrapped.toInt()) {
            0 -> {
                // Case 0: the find-apps widget with id flags is redrawn.
                val context = parameter as Context
                (receiver as WidgetFindAppsProvider).widgetUpdater.update(context, GlanceAppWidgetManager(context).getGlanceIdBy(flags))
            }
            1 -> {
                // Case 1: the bubble service handles the start command (flags = startId).
                (receiver as HighUsageBubbleSrvc).handleCommand(parameter as Intent, flags)
            }
            2 -> {
                // Case 2: AppActionFragment
                val names = parameter as Array<String>
                val viewModelRef = receiver as AppActionFragment
                // A fragment with no context returns at once, without fetching, sending a
                // result or closing.
                if (viewModelRef.context == null) {
                    return
                }

                val packageName = viewModelRef.getString(R.string.str_fetching_updates)
                val batchSpec = BatchSpec(names, flags, null)

                // FragmentWorkTask runs on the worker dispatcher. Its result must be a Number,
                // because the code below reads it as a row count.
                val affectedRows: Any? = withContext(AppDispatchers.worker, FragmentWorkTask(viewModelRef, packageName, batchSpec, null, 15) as suspend CoroutineScope.() -> Any?)
                // Only a positive count sends the bundle, with the names under "pn" and flags
                // under "sc". A count of 0 skips sendResult, but close still runs.
                if ((affectedRows as Number).toInt() > 0) {
                    val argBundle = bundleOf(
                        Pair("pn", names),
                        Pair("sc", flags)
                    )
                    viewModelRef.sendResult(argBundle)
                }

                viewModelRef.close()
            }
        }
    }
}
