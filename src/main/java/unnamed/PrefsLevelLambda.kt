/*
 * The display page's theme row (PrefsPageBuilder kind 21: PrefsLevelLambda(wnd, default, 1)): app_theme,
 * stored as the theme number in a string, with the default the page passes ("3", follow the system, from
 * Android 10; "0" below). Android 10 and later offer light / dark / system; earlier versions light / dark /
 * the battery-saver theme 2 (AppUsageSettings.appTheme accepts the same values). A new theme recreates the
 * settings window so it shows at once.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd

class PrefsLevelLambda(@JvmField val wnd: PrefsWnd, @JvmField val defaultValue: String, @JvmField val kind: Byte) : PrefRowLambda() {

    @Composable
    override fun Content() {
        val labels = stringArrayResource(R.array.pref_app_theme_entries).toList()
        val values: List<Any> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) listOf("0", "1", "3") else listOf("0", "1", "2")
        PrefRows.ChoiceRow(2131886341, "app_theme", defaultValue, values, labels) { _, _ -> wnd.recreate() }
    }
}
