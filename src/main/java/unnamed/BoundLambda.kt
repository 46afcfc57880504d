/*
 * The sub-page builder of PrefsMenuAction kind 0's preference 0x7f1200ed (kind 7): a page under the same title whose
 * row runs the bound task (PrefsActionTask kind 2: the app-permissions window). The bound toggle (DispatchLambda kind
 * 1, the crash/config data-collection switch) has no stored preference nor title of its own in the tree: not shown.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd

class BoundLambda(
    @JvmField val task: Function0<Any?>,
    @JvmField val toggle: Any?,
    @JvmField val wnd: PrefsWnd,
    @JvmField val kind: Byte,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        ItemRegistry.register(p1 as ItemRegistry, TITLE, { scope: Any? ->
            ComposeScope.addItem(scope as ComposeScope, null, TITLE, null, TaskRow(task), 29)
            Unit
        })
        return Unit
    }

    private class TaskRow(private val task: Function0<Any?>) : PrefRowLambda() {
        @Composable
        override fun Content() = PrefRows.TextRow(TITLE) { task.invoke() }
    }

    companion object {
        const val TITLE = 2131886317
    }
}
