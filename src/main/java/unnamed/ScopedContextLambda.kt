/*
 * The setter of ComposeContentLambda3's today-usage notification priority row (ScopedContextLambda(scope,
 * context, latest change callback, 17)): the picked value is stored under today_usage_noty_priority and the
 * row's change callback runs (SuspendPrefLambda 16 re-posts the notification), as ScreenContent does for its rows.
 */
package unnamed

class ScopedContextLambda(private val scope: Any?, private val context: Any?, private val callback: Any?, @JvmField val kind: Int) :
    ValueFunction {
    override fun invoke(value: Any?): Any? {
        if (kind == 17) {
            PrefRows.storeAndNotify(scope, context, "today_usage_noty_priority", value, callback)
        }
        return Unit
    }
}

