/*
 * Refreshes one widget id by queuing a worker update. Variant 0 uses the MUA worker and variant 1
 * the usage worker directly. Variant 2 and any other value first load the usage widget's stored
 * state and flip its mode within a fixed pair. The state is saved before the refresh is queued.
 */
package unnamed

import android.content.Context
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes a single widget; [variant] selects the widget kind and, for the usage
 * widget, which display mode is toggled before the refresh.
 */
internal class WidgetUpdateCoroutine(
    private val context: Context,
    private val widgetId: Int,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                WidgetMUAUpdateWorker.enqueueUpdate(context, intArrayOf(widgetId))
            }
            1 -> {
                WidgetUsageUpdateWorker.enqueueUsageUpdate(context, intArrayOf(widgetId))
            }
            2 -> {
                // toggles between mode 0 and mode 1
                val state = UsageWidgetState.load(context, widgetId)
                // Only modes 0 and 1 flip. Any other mode, for example 2, stays unchanged but is
                // still saved and refreshed.
                if (state.mode == 0) {
                    state.mode = 1
                } else if (state.mode == 1) {
                    state.mode = 0
                }
                state.save(context)
                WidgetUsageUpdateWorker.enqueueUsageUpdate(context, intArrayOf(widgetId))
            }
            else -> {
                // toggles between mode 0 and mode 2
                val state = UsageWidgetState.load(context, widgetId)
                // Only modes 0 and 2 flip. Mode 1, for example, stays 1 but is still saved and
                // refreshed.
                if (state.mode == 0) {
                    state.mode = 2
                } else if (state.mode == 2) {
                    state.mode = 0
                }
                state.save(context)
                WidgetUsageUpdateWorker.enqueueUsageUpdate(context, intArrayOf(widgetId))
            }
        }
    }
}
