/*
 * The content of a settings row that shows a loaded value (UninstallerComposables.showPrefsDialog, called by
 * PrefsMenuAction and PrefsPageBuilder): the title resource over a summary built from the value the suspend loader reads
 * for the window (e.g. SettingsCoroutine 4 = the number of ignored apps), enabled while the enabled composable says so;
 * a click hands the window to the action (ActionLambda3 / ActionDispatcher: opens the sub-window).
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PrefsDialogLambda(
    private val wnd: PrefsWnd,
    private val loader: BinaryInvoker?,
    private val enabled: BinaryInvoker?,
    private val action: Function1<Any?, Any?>?,
    private val titleRes: Int,
    private val summary: ActionCallback?,
) : PrefRowLambda() {
    @Composable
    override fun Content() {
        var value by remember { mutableStateOf<Any?>(null) }
        LaunchedEffect(wnd) {
            val load = loader ?: return@LaunchedEffect
            value = suspendCoroutineUninterceptedOrReturn<Any?> { load.invoke(wnd, it) }
        }
        val on = enabled == null || enabled.invoke(currentComposer, 0) != false
        val current = value
        val summaryContent: BinaryInvoker? = if (summary == null || current == null) null else
            BinaryInvoker { c, f -> summary.invoke(current, c, f) }
        ComposeBridge.PreferenceRow(on, { action?.invoke(wnd) }, ContentBody(titleRes, 2.toByte()), summaryContent, null)
    }
}
