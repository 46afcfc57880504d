/*
 * The yes/no settings card the Compose hubs (MultiLambda kinds 20, 22, 23, 25) call with an explicit
 * composer: show(key, default, icon, callback, modifier, itemData, bottom, composer, changed, defaults)
 * has the shape of SettingCard.kt's PreferenceSwitch(title, defaultValue, content, onValueChanged,
 * backEffects, itemData, hapticFeedbackEnabled) and runs it in the caller's composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object YesNoSettingCard {
    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(value: Any?): T = value as T

    @JvmStatic
    fun show(
        key: String,
        defaultValue: Boolean,
        icon: Any?,
        callback: Any?,
        modifier: Modifier?,
        itemData: Boolean,
        bottom: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            PreferenceSwitch(key, defaultValue, icon as ComposableLambda, typed(callback), modifier ?: Modifier, itemData, typed(bottom))
        }
        // A composable lambda is a Function2 of the composer and the change flags at run time.
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
