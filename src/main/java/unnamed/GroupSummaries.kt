/*
 * Summaries of the settings pages' keyed groups (PrefsPageBuilder passes them in the summary slot of
 * addPreference; the DSL calls them with the composer and the changed flags): the on / off state of the
 * group's main preference. JsonExceptions = auto_email_group (auto_email_enable), Cancellation =
 * app_usage_group (app_usage_v2, the app-usage tracking), AppUsageLambda = the PIN page (whether a PIN is
 * set), BubbleIcons.FLOATING / FIXED = floating_bubble_group / fixed_bubble_group (bubble_enable /
 * fixed_bubble_enable).
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lorsaza.gphone.uninstaller.R

object JsonExceptions : PrefRowLambda() {
    @Composable
    override fun Content() = PrefRows.OnOffSummary("auto_email_enable", false)
}

object Cancellation : PrefRowLambda() {
    @Composable
    override fun Content() = PrefRows.OnOffSummary("app_usage_v2", true)
}

object AppUsageLambda : PrefRowLambda() {
    @Composable
    override fun Content() {
        Text(stringResource(if (PinGuard.hasOverUsePin(LocalContext.current)) R.string.state_on else R.string.state_off))
    }
}

object BubbleIcons {
    @JvmField
    val FLOATING: BinaryInvoker = OnOff("bubble_enable")

    @JvmField
    val FIXED: BinaryInvoker = OnOff("fixed_bubble_enable")

    private class OnOff(private val key: String) : PrefRowLambda() {
        @Composable
        override fun Content() = PrefRows.OnOffSummary(key, false)
    }
}
