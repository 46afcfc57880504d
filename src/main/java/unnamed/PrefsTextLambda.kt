/*
 * Two settings-page lambdas: 10 the notifications page's first row (Android 8 and later): the app's
 * notification settings in the system (AppPrefs' noty_sys_settings_v26); 28 the enabled state of the
 * most-used-apps page's rows (PrefsPageBuilder kind 4's dialog row), the same state CaseLambda kind 2 reads.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

class PrefsTextLambda(@JvmField val kind: Byte) : PrefRowLambda() {

    override fun invoke(d: Any?, m: Any?): Any? =
        if (kind.toInt() == 28) CaseLambda(2.toByte()).invoke(d, m) else super.invoke(d, m)

    @Composable
    override fun Content() {
        val context = LocalContext.current
        PrefRows.TextRow(2131886498) { NotificationRows.openSettings(context, null) }
    }
}
