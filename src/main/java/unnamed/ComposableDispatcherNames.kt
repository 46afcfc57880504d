/*
 * Names the decompiled ComposableDispatcher uses for Compose library types: SaveScope is the
 * scope a Saver's save function gets (androidx.compose.runtime.saveable.SaverScope); its saver
 * branches (21 to 28 and the list default) receive it as their first argument.
 */
package unnamed

typealias SaveScope = androidx.compose.runtime.saveable.SaverScope

/** Kind 20's registry type: a SaveableStateHolder key's registry (performSave gives its saved values). */
typealias SaveableRegistry = androidx.compose.runtime.saveable.SaveableStateRegistry

/*
 * StateFactory.enabledState: the "laa_noty" preference (the launches-and-phone-checks
 * notification) as Compose state, kept the way Utf8Codec.rememberMuaNotyState keeps "mua_noty":
 * the preference flow and the first stored value in two composer slots, then collected as
 * state. ComposableDispatcher's laa settings rows (description, priority list, colours) are
 * enabled by it, as the mua rows are by the mua_noty state.
 */
object StateFactory {
    @JvmStatic
    fun enabledState(composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<*> {
        val default = false
        val empty = androidx.compose.runtime.Composer.Empty
        val cachedFlow = composer.rememberedValue()
        val flow = (if (cachedFlow === empty) {
            PrefFlows.rememberPrefFlow(java.lang.Boolean.TYPE, "laa_noty", default, Boolean::class, composer)
        } else {
            cachedFlow
        }) as kotlinx.coroutines.flow.Flow<*>
        var initial = composer.rememberedValue()
        if (initial === empty) {
            initial = AppPrefs.get("laa_noty", default) as Boolean
            composer.updateRememberedValue(initial)
        }
        return StateCollector.collectAsState(flow, initial, composer, 0)
    }
}
