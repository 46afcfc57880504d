/*
 * Collects in one of two modes set by kind: 0 maps each Preferences snapshot to FilterPrefs for
 * the wrapped collector, and any other value schedules an AppListViewModel refresh.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceCollector(
    private val kind: Int,
    private val delegate: Any
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = delegate as FlowCollector<Any?>
                val prefs = value as Preferences
                // Missing keys give type 0 and an empty filter.
                collector.emit(
                    FilterPrefs(
                        type = prefs[WidgetPrefsStore.TYPE_KEY] ?: 0,
                        filter = prefs[WidgetPrefsStore.FILTER_KEY].orEmpty()
                    )
                )
            }

            else -> {
                val prefs = value as FilterPrefs
                val vm = delegate as AppListViewModel
                vm.refreshing.postValue(true)
                val handler = ThreadUtils.mainHandler
                val runnable = vm.refreshRunnable
                // Removing before posting collapses emissions that arrive within 80 ms into one
                // refreshRunnable run.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 80L)
            }
        }
    }
}
