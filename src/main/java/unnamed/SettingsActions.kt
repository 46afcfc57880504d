/*
 * The settings pages' actions that PrefsPageBuilder builds as `new ActionDispatcher((byte) kind)` (a settings
 * role of its own: ActionDispatcher's other kinds act on a target). Called with the window (a row's click,
 * showPrefsDialog / showFragmentContent), or, as a page builder, with the page's registry or group:
 * 8 / 10 the most-used-apps notification's system settings (its channel; before Android 8 the app's),
 * 11 its ignored apps (EditMUAIgnoreWnd), 24 the apps with an over-use reminder (EditHUAWnd), 26 the apps the
 * bubble ignores (BubbleIgnoredAppsWnd, behind the PIN lock as in the old settings screen), 23 the floating
 * bubble's page (BubbleSettingsComposable's rows: on/off, when, background and text colours), 27 the over-use
 * page's phone-check reminder group (CaseLambda 21 / 22: on/off, the number of checks).
 */
package unnamed

import android.content.Intent
import androidx.compose.runtime.internal.composableLambdaInstance
import com.lorsaza.gphone.uninstaller.bubble.BubbleIgnoredAppsWnd
import com.lorsaza.gphone.uninstaller.high.ui.EditHUAWnd
import com.lorsaza.gphone.uninstaller.mua.ui.EditMUAIgnoreWnd

object SettingsActions {
    @JvmStatic
    fun run(kind: Int, input: Any?): Any? {
        when (kind) {
            23 -> ItemRegistry.register(input as ItemRegistry, 2131887102) { group ->
                val scope = group as ComposeScope
                for (k in intArrayOf(12, 17, 15, 18)) {
                    ComposeScope.addEntry(scope, null, 2131887102, null, composableLambdaInstance(-1830452000 + k, true, BubbleSettingsComposable(k.toByte())), 29)
                }
                Unit
            }
            27 -> {
                val scope = input as ComposeScope
                ComposeScope.addEntry(scope, null, 2131887183, null, composableLambdaInstance(1402276281, true, CaseLambda(21.toByte())), 29)
                ComposeScope.addEntry(scope, null, 2131887183, null, composableLambdaInstance(1402276282, true, CaseLambda(22.toByte())), 29)
            }
            else -> {
                val context = NotificationRows.contextOf(input) ?: return Unit
                when (kind) {
                    8 -> NotificationRows.openSettings(context, "most_used_apps")
                    10 -> NotificationRows.openSettings(context, null)
                    11 -> context.startActivity(Intent(context, EditMUAIgnoreWnd::class.java))
                    24 -> context.startActivity(Intent(context, EditHUAWnd::class.java))
                    26 -> DateSizeUtils.runWithUnlock(context) { context.startActivity(Intent(context, BubbleIgnoredAppsWnd::class.java)) }
                    else -> {}
                }
            }
        }
        return Unit
    }
}
