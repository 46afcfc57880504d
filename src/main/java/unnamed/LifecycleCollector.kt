/*
 * Builds an AppEvent around a new action button, registers it with AppEventBus and the activity
 * lifecycle, then collects app events while the activity is started.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollector(
    private val activity: FragmentActivity,
    private val appSettings: AppSettings,
    private val appState: AdLog,
) {
    suspend fun collect() {
        val button = activity.createActionButton(true, appSettings)
        val amsg = AppEvent(activity, appState, button)

        AppEventBus.register(amsg)
        activity.lifecycle.欞(LifecycleCallbackObserver(0, amsg))

        // Returns only when the activity is destroyed; collection restarts after each stop and
        // start.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectAppEvents(activity, amsg)
        }
    }
}
