/*
 * The content of the settings row UninstallerComposables.showFragmentContent adds (Android 8+ only; PrefsMenuAction
 * kinds 7 / 28, PrefsPageBuilder): the row titled with showFragmentContent's title resource, with the summary
 * composable (null: none), enabled while the enabled composable says so (CaseLambda 2 = the PrefBooleanState flag);
 * a click hands the window to the action. `kind` 5 is the one showFragmentContent builds.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.fragment.app.FragmentActivity

class FragmentContentLambda(
    private val enabled: BinaryInvoker?,
    private val summary: ComposableLambda?,
    private val fragment: FragmentActivity,
    private val action: Function1<Any?, Any?>?,
    @JvmField val kind: Byte,
) : PrefRowLambda() {
    @Composable
    override fun Content() {
        val on = enabled == null || enabled.invoke(currentComposer, 0) != false
        @Suppress("UNCHECKED_CAST")
        ComposeBridge.PreferenceRow(on, { action?.invoke(fragment) }, ContentBody(TITLE_RES, 2.toByte()),
            summary as Function2<Any?, Any?, Any?>?, null)
    }

    companion object {
        /** The title showFragmentContent gives the row (its compose$default title). */
        const val TITLE_RES = 2131886220
    }
}
