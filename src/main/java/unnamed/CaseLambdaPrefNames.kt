/*
 * Preference-state names the decompiled settings lambdas (CaseLambda) use for the shared forms:
 * PrefEntry = a preference Flow kept in a composer slot, PrefStateProvider.collectAsState =
 * StateCollector.collectAsState, PrefBooleanState.get = the "mua_noty" preference as state
 * (Utf8Codec.rememberMuaNotyState, CrashHandler.kt).
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

typealias PrefEntry = kotlinx.coroutines.flow.Flow<*>

object PrefStateProvider {
    @JvmStatic
    fun collectAsState(flow: Any?, initial: Any?, composer: Composer, changed: Int): State<*> =
        StateCollector.collectAsState(flow, initial, composer, changed)

    /** The same under the name DispatchLambda uses. */
    @JvmStatic
    fun of(flow: Any?, initial: Any?, composer: Composer, changed: Int): State<*> =
        StateCollector.collectAsState(flow, initial, composer, changed)

    /** The same under the name ComposableDispatcher uses. */
    @JvmStatic
    fun observe(flow: Any?, initial: Any?, composer: Composer, changed: Int): State<*> =
        StateCollector.collectAsState(flow, initial, composer, changed)
}

object PrefBooleanState {
    @JvmStatic
    fun get(composer: Composer): State<*> = Utf8Codec.rememberMuaNotyState(composer)
}
