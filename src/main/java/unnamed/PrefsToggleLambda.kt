/*
 * The display page's colour model (PrefsPageBuilder kind 21: kind 0 for the contrast list, 1 for the
 * system-colours switch): a new colour setting recreates the settings window, so its theme is applied again.
 */
package unnamed

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd

class PrefsToggleLambda(@JvmField val wnd: PrefsWnd, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte) : ColorSettingsModel {
    override fun onColorsChanged() {
        wnd.recreate()
    }
}
