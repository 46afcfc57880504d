/*
 * The sub-page builder of PrefsMenuAction kind 0's preference 2131886317 (kind 7): the privacy page, one group under
 * that title. Its first row runs the bound task (PrefsActionTask kind 2: the app-permissions window); the rest is
 * LambdaDispatcher2 kind 14, whose two captures are this lambda's toggle and window (the only construction those
 * captures fit): the data-collection switch (LambdaDispatcher3 kind 7 over DispatchLambda kind 1, "udc"/"udrc"), the
 * privacy policy and the personalised-ads row. The permissions row's title is not in the tree (a new string).
 */
package unnamed

import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd

class BoundLambda(
    @JvmField val task: Function0<Any?>,
    @JvmField val toggle: Any?,
    @JvmField val wnd: PrefsWnd,
    @JvmField val kind: Byte,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        ItemRegistry.register(p1 as ItemRegistry, TITLE, { scope: Any? ->
            PreferenceDslKt.addPreferenceGroup(scope as ComposeScope, R.string.prefs_entry_app_permissions, null, null, null, task, 62)
            LambdaDispatcher2(toggle, wnd, 14.toByte()).invoke(scope)
            Unit
        })
        return Unit
    }

    companion object {
        const val TITLE = 2131886317
    }
}
