/*
 * A row of PrefsMenuAction kind 10 (the about page) titled with a string of the prefs_about_items array (its 11th
 * entry); no preference of the tree matches it, so it shows that text only.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd

class TextContentLambda(@JvmField val wnd: PrefsWnd, @JvmField val text: String, @JvmField val kind: Byte) : PrefRowLambda() {
    @Composable
    override fun Content() = ComposeBridge.PreferenceRow(true, null, SettingsText(text), null, null)
}

/** A composable (composer, changed flags) showing [text]. */
internal class SettingsText(private val text: String) : PrefRowLambda() {
    @Composable
    override fun Content() = ComposeBridge.Text(text)
}
