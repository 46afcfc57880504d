/*
 * Preference values as flows, one per key: the stored value first, then again after every change of
 * that key (a change made in another process reports no key, so it re-reads too). Values are read as
 * PrefsAccess.getValue reads them (typed by the KClass/KType pair). Compose settings screens keep one
 * such flow per key in a composer slot (rememberPrefFlow) and collect it with StateCollector.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

object PrefFlows {
    /** The value of [key] now and after each change, [defValue] when nothing is stored. */
    @JvmStatic
    fun observe(key: String, defValue: Any?, kclass: KClass<*>, type: KType): Flow<Any?> =
        callbackFlow {
            val store = AppPrefs.getInstance()
            val listener = PrefChangeListener { changed ->
                if (changed == null || changed == key) {
                    trySend(Unit)
                }
            }
            store.registerListener(listener)
            awaitClose { store.unregisterListener(listener) }
        }.onStart { emit(Unit) }
            .conflate()
            .map { PrefsAccess.getValue(key, defValue, kclass, type) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    /**
     * The flow of [key] for the composer slot being filled: created (of the value type [type], the
     * primitive or object class) and stored in that slot, so later compositions reuse it.
     */
    @JvmStatic
    fun rememberPrefFlow(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: Composer): Flow<Any?> {
        val flow = observe(key, defValue, kclass, kotlin.jvm.internal.Reflection.typeOf(type ?: kclass.java))
        composer.updateRememberedValue(flow)
        return flow
    }

    /** rememberPrefFlow under the names the decompiled settings lambdas use (same arguments). */
    @JvmStatic
    fun booleanFlow(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: Composer): Flow<Any?> =
        rememberPrefFlow(type, key, defValue, kclass, composer)

    @JvmStatic
    fun stringFlow(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: Composer): Flow<Any?> =
        rememberPrefFlow(type, key, defValue, kclass, composer)

    @JvmStatic
    fun createBooleanFlow(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: Composer): Flow<Any?> =
        rememberPrefFlow(type, key, defValue, kclass, composer)

    @JvmStatic
    fun createStringFlow(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: Composer): Flow<Any?> =
        rememberPrefFlow(type, key, defValue, kclass, composer)
}
