/*
 * Setters of the list rows of DispatchLambda, BubbleSettingsComposable and ComposableDispatcher
 * (ScreenContent(scope, context, latest change callback, kind)): the picked value is stored under the row's
 * key and the row's change callback runs (PrefRows.storeAndNotify): 0 week_start, 13 bubble_show_when,
 * 15 laa_noty_priority.
 */
package unnamed

class ScreenContent(private val scope: Any?, private val context: Any?, private val callback: Any?, @JvmField val kind: Byte) :
    OneArgFunction, SingleArgFunction, UnaryInvoker {
    constructor(scope: Any?, context: Any?, callback: Any?, kind: Int) : this(scope, context, callback, kind.toByte())

    override fun invoke(value: Any?): Any? {
        val key = when (kind.toInt()) {
            0 -> "week_start"
            13 -> "bubble_show_when"
            15 -> "laa_noty_priority"
            else -> return Unit
        }
        PrefRows.storeAndNotify(scope, context, key, value, callback)
        return Unit
    }
}
