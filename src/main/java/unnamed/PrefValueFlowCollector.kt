/*
 * For each emission, which must be a String or the cast fails, it reads the preference at key
 * through handler with the stored default, executor and listener, and emits that value to delegate
 * instead of the incoming one. Kind 0 treats handler as the multi-process handler, and any other
 * kind treats it as the native one.
 */
package unnamed

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.MultiProcessSharedPreferencesHandler
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.flow.FlowCollector

class PrefValueFlowCollector(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val handler: Any?,
    @JvmField val key: String,
    @JvmField val default: Any?,
    @JvmField val executor: KClass<*>,
    @JvmField val listener: KType,
    @JvmField val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0.toByte() -> {
                val `stringValue`: String = `value` as String
                val `prefValue`: Any? = (`handler` as MultiProcessSharedPreferencesHandler).getValue(`key`, `default`, `executor`, `listener`)
                `delegate`.emit(`prefValue`)
            }

            else -> {
                val `stringValue`: String = `value` as String
                val `prefValue`: Any? = (`handler` as NativeSharedPreferencesHandler).getValue(`key`, `default`, `executor`, `listener`)
                `delegate`.emit(`prefValue`)
            }
        }
    }
}
