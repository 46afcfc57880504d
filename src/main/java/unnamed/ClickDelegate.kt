/*
 * Setters of CaseLambda's list / number rows (ClickDelegate(scope, context, latest change callback, kind)):
 * the picked value is stored under the row's key and the row's change callback runs (PrefRows.storeAndNotify):
 * 11 mua_noty_priority, 12 mua_sort_opt, 14 high_phone_check_count.
 */
package unnamed

class ClickDelegate(private val scope: Any?, private val context: Any?, private val callback: Any?, @JvmField val kind: Int) :
    OneArgFunction, SingleArgFunction, UnaryInvoker {

    override fun invoke(value: Any?): Any? {
        val key = when (kind) {
            11 -> "mua_noty_priority"
            12 -> "mua_sort_opt"
            14 -> "high_phone_check_count"
            else -> return Unit
        }
        PrefRows.storeAndNotify(scope, context, key, value, callback)
        return Unit
    }
}
