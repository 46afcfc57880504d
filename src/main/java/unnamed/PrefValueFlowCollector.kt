/*
 * For each emission, which must be a String or the cast fails, it reads the preference at key
 * through handler with the stored default, executor and listener, and emits that value to delegate
 * instead of the incoming one. Kind 0 treats handler as the multi-process handler, and any other
 * kind treats it as the native one.
 */
package unnamed

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.MultiProcessSharedPreferencesHandler
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler

class PrefValueFlowCollector(
    @JvmField val delegate: FlowCollector,
    @JvmField val handler: Any?,
    @JvmField val key: String,
    @JvmField val default: Any?,
    @JvmField val executor: CacheSettings,
    @JvmField val listener: PreferenceEditor,
    @JvmField val kind: Byte,
) : FlowCollector {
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
