/*
 * Names the decompiled Compose settings lambdas use for a preference's value flow kept in a
 * composer slot: PrefFlow / PrefValueState are that flow (PrefFlows.observe), and the
 * PrefStates.remember...Pref / observe calls build it for the slot being filled
 * (PrefFlows.rememberPrefFlow; the value type, key, default and KClass are passed through);
 * PrefRemember is PrefStates under CaseLambda's name.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

typealias PrefFlow = Flow<Any?>
typealias PrefValueState = Flow<Any?>

/** The same object under the name CaseLambda uses. */
typealias PrefRemember = PrefStates

object PrefStates {
    @JvmStatic
    fun rememberPref(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: Composer): Flow<Any?> =
        PrefFlows.rememberPrefFlow(type, key, defValue, kclass, composer)

    /** The same under the name ProviderUtils' text preference row calls. */
    @JvmStatic
    fun observe(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: Composer): Flow<Any?> =
        PrefFlows.rememberPrefFlow(type, key, defValue, kclass, composer)

    /** The same under the name ComposeLambdaSwitch's notification-type rows call. */
    @JvmStatic
    fun tab(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: Composer): Flow<Any?> =
        PrefFlows.rememberPrefFlow(type, key, defValue, kclass, composer)

    @JvmStatic
    fun rememberBooleanPref(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: Composer): Flow<Any?> =
        PrefFlows.rememberPrefFlow(type, key, defValue, kclass, composer)

    @JvmStatic
    fun rememberStringPref(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: Composer): Flow<Any?> =
        PrefFlows.rememberPrefFlow(type, key, defValue, kclass, composer)
}
