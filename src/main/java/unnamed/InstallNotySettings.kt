/*
 * The install notifications' settings as DispatchLambda's rows read them: their light / vibrate /
 * ringtone rows (23-25, and the selector fallback) are enabled while one of the two install
 * notifications is on (noty_app_install, default off; noty_daily_install, default on: the defaults
 * AppLogWnd and PrefToggleHandler read them with). Also the spacer composable of DispatchLambda 12.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object InstallNotySettings {
    /** Whether one of the install notifications is on, as state of the composer's slots. */
    @JvmStatic
    fun enabled(composer: Composer): Boolean {
        val appInstall = booleanPrefState(composer, "noty_app_install", false).value as Boolean
        val dailyInstall = booleanPrefState(composer, "noty_daily_install", true).value as Boolean
        return appInstall || dailyInstall
    }
}

/** Spacer(modifier) with the composer in hand. */
object SpacerComposable {
    @JvmStatic
    fun show(modifier: Modifier, composer: Composer) = runInComposition(composer, 0) { Spacer(modifier) }

    /** show under the name BubbleSettingsComposable's filler calls it (FillerComposable.invoke). */
    @JvmStatic
    operator fun invoke(modifier: Modifier, composer: Composer) = show(modifier, composer)
}
