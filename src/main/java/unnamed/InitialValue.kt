/*
 * The value loaders of showPrefsDialog rows (PrefsMenuAction kind 9: app_categories, kind 3; PrefsPageBuilder
 * kind 13: prefs_dialog_interval, kind 5), called like SettingsCoroutine with the window and a continuation. No
 * preference of the tree matches these titles, so they load nothing (null: the row shows no summary). The
 * (arity, completion, kind) constructor is the callers' (SuspendLambda's) form.
 */
package unnamed

import kotlin.coroutines.Continuation

class InitialValue(arity: Int, completion: Continuation<Any?>?, @JvmField val kind: Byte) : BinaryInvoker {
    override fun invoke(d: Any?, m: Any?): Any? = null
}
