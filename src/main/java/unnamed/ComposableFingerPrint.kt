/*
 * The licence row PrefsMenuAction kind 0 adds for unlicensed windows (title 0x7f120231): a click runs the action
 * (PrefsMenuAction kind 1: opens the licence window) with the context. The dialog-flag initialiser and the reset
 * callback it also gets (FragmentLike / SettingsPageLambda kind 0) are kept for the callers' form.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

class ComposableFingerPrint(
    @JvmField val flag: Any?,
    @JvmField val action: Function1<Any?, Any?>,
    @JvmField val reset: Any?,
    @JvmField val kind: Byte,
) : PrefRowLambda() {
    @Composable
    override fun Content() {
        val context = LocalContext.current
        PrefRows.TextRow(2131886641) { action.invoke(context) }
    }
}
