/*
 * Change callback of the per-app over-use reminder switch (BubbleSettingsComposable: high_app_usage_enable,
 * bound to the row's context): when it is turned on, the app list is reloaded and the usage widgets' refresh
 * job started, as the old settings screen (AppPrefs) did.
 */
package unnamed

import android.content.Context

class ContextBoundAction(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Any?) : ChangeCallback {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (AppUsageSettings.isHighAppUsageEnabled(context)) {
            PrefsEditor.loadAppList(context, false)
            UsageWidgetUpdater.startRefreshJob(context)
        }
        return Unit
    }
}
