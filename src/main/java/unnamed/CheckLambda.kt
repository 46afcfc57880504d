/*
 * Summary slots of settings rows. As the summary of a loaded-value row (UninstallerComposables.showPrefsDialog:
 * called with the loaded value, the composer and the changed flags) kinds 13 (the most-used-apps notification's
 * ignored apps), 14 (the apps with an over-use reminder) and 15 (the apps the bubble ignores) show the loaded
 * count as "n apps selected". As a switch's extra content (kinds 9 lock_app_settings, 11 mua_noty_last_1_day,
 * 16 high_usage_quote_enable: called with the composer and the changed flags) they show nothing: the text
 * these summaries had is not named anywhere in the tree.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.lorsaza.gphone.uninstaller.R

class CheckLambda(@JvmField val kind: Byte) : ActionCallback, BinaryInvoker {
    constructor(kind: Int) : this(kind.toByte())

    /** The switch-summary form (composer, changed flags). */
    override fun invoke(d: Any?, m: Any?): Any? = Unit

    /** The loaded-value form (value, composer, changed flags). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, d: Any?, m: Any?): Any? {
        val body: @Composable () -> Unit = { CountText(value) }
        (body as Function2<Any?, Any?, Any?>).invoke(d, m)
        return Unit
    }

    @Composable
    private fun CountText(value: Any?) {
        Text(stringResource(R.string.selected_num_apps, value.toString()))
    }
}
