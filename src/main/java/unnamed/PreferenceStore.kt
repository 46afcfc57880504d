/*
 * The app's preference store as the decompiled Compose preference screens name it: the handler of
 * the default shared preferences (PrefsAccess.nativeHandler; null in the multi-process mode the app runs in,
 * where its readers only touch it), a preference's value flow
 * (preference/observe = PrefFlows.observe) and its value now (readValue/read/getValue =
 * PrefsAccess.getValue); putInt writes through PrefsAccess.
 */
package unnamed

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.flow.Flow

object PreferenceStore {
    @JvmStatic
    val handler: NativeSharedPreferencesHandler?
        get() = PrefsAccess.nativeHandler

    @JvmStatic
    fun preference(key: String, defValue: Any?, kclass: KClass<*>, type: KType): Flow<*> =
        PrefFlows.observe(key, defValue, kclass, type)

    @JvmStatic
    fun observe(key: String, defValue: Any?, kclass: KClass<*>, type: KType): Flow<*> =
        PrefFlows.observe(key, defValue, kclass, type)

    @JvmStatic
    fun readValue(key: String, defValue: Any?, kclass: KClass<*>, type: KType): Any? =
        PrefsAccess.getValue(key, defValue, kclass, type)

    @JvmStatic
    fun read(key: String, defValue: Any?, kclass: KClass<*>, type: KType): Any? =
        PrefsAccess.getValue(key, defValue, kclass, type)

    @JvmStatic
    fun getValue(key: String, defValue: Any?, kclass: KClass<*>, type: KType): Any? =
        PrefsAccess.getValue(key, defValue, kclass, type)

    @JvmStatic
    fun putInt(value: Int, key: String) = PrefsAccess.putInt(value, key)
}

/** A preference's value flow as the composables hold it in a slot. */
typealias PreferenceState = Flow<*>

/** Preference flows collected as Compose state (StateCollector.collectAsState). */
object PreferenceStates {
    @JvmStatic
    fun collectAsState(flow: Flow<*>, initial: Any?, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.runtime.State<*> =
        StateCollector.collectAsState(flow, initial, composer, changed)
}

/** A preference's value flow remembered in the composer slot being filled (PrefFlows.rememberPrefFlow). */
object PreferenceStateFactory {
    @JvmStatic
    fun rememberBooleanPreference(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: androidx.compose.runtime.Composer): Flow<*> =
        PrefFlows.rememberPrefFlow(type, key, defValue, kclass, composer)

    @JvmStatic
    fun rememberStringPreference(type: Class<*>?, key: String, defValue: Any?, kclass: KClass<*>, composer: androidx.compose.runtime.Composer): Flow<*> =
        PrefFlows.rememberPrefFlow(type, key, defValue, kclass, composer)
}
