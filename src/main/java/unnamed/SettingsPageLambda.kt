/*
 * Small window-less Function1 lambdas of the settings pages, by kind: 22 is AndroidView's no-op reset callback
 * (ComposeUtils.sharedGob); 27 is showFragmentContent's action (PrefsMenuAction kind 7, Android 8+): it opens the
 * app's notification settings for the window; 25 is the pre-Android-8 replacement, the sub-page builder of that
 * notification row: a page with the vibration switch of the daily usage notification ("daily_usage_noty_vibrate",
 * default false, title prefs_item_vibrate). Kind 0 (an argument of the licence row ComposableFingerPrint) and kind 5
 * (the root group's tools page, prefs_page_tools) do nothing: no preference of the tree matches them.
 */
package unnamed

import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity

class SettingsPageLambda(@JvmField val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            25 -> ItemRegistry.register(p1 as ItemRegistry, 2131886220, { scope: Any? ->
                ComposeScope.addItem(scope as ComposeScope, null, 2131887209, null, VibrateRow(), 29)
                Unit
            })
            27 -> {
                val wnd = p1 as FragmentActivity
                wnd.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, wnd.packageName))
            }
        }
        return Unit
    }

    private class VibrateRow : PrefRowLambda() {
        @Composable
        override fun Content() = PrefRows.SwitchRow(2131887209, "daily_usage_noty_vibrate", false)
    }
}
