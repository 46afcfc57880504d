/*
 * Change callbacks of CaseLambda's rows (PrefToggleLambda(3, null, kind), suspend functions of the context
 * and the new value): 24 mua_sort_opt re-sorts the most-used-apps list (PrefsEditor.refreshAsync, as the old
 * settings screen did); 25 high_cat_usage_enable and 26 high_usage_quote_enable need nothing more than the
 * stored value (the reminders read it when they run).
 */
package unnamed

class PrefToggleLambda(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Int) : ChangeCallback {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (kind == 24) {
            PrefsEditor.refreshAsync(true)
        }
        return Unit
    }
}
