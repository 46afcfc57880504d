/*
 * Setters of CaseLambda's list / number rows (ClickDelegate(scope, context, latest change callback, kind)):
 * the picked value is stored under the row's key and the row's change callback runs (PrefRows.storeAndNotify):
 * 11 mua_noty_priority, 12 mua_sort_opt, 14 high_phone_check_count; ComposeLambdaSwitch's rows: 7 high_usage_noty_type,
 * 9 default_wnd; MultiLambda's pause-time dialog: 8 high_usage_pause_enable_time.
 */
package unnamed

class ClickDelegate(private val scope: Any?, private val context: Any?, private val callback: Any?, @JvmField val kind: Int) :
    OneArgFunction, SingleArgFunction, UnaryInvoker, BuilderAction, ValueHandler {
    constructor(scope: Any?, context: Any?, callback: Any?, kind: Byte) : this(scope, context, callback, kind.toInt())

    override fun invoke(value: Any?): Any? {
        val key = when (kind) {
            11 -> "mua_noty_priority"
            12 -> "mua_sort_opt"
            14 -> "high_phone_check_count"
            7 -> "high_usage_noty_type"
            9 -> "default_wnd"
            8 -> "high_usage_pause_enable_time"
            else -> return Unit
        }
        PrefRows.storeAndNotify(scope, context, key, value, callback)
        return Unit
    }
}
