/*
 * The preference write ModeDispatcher's orders cache ends with (its twin ProxyDispatcher2 calls
 * editor.apply() directly): the edits are applied in the background.
 */
package unnamed

import android.content.SharedPreferences

object AppUtil {
    @JvmStatic
    fun applyEditor(editor: SharedPreferences.Editor) = editor.apply()
}
