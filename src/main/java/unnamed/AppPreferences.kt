/*
 * Typed reads of the app settings under the name SummaryViewModel uses (PreferenceStore.read).
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

object AppPreferences {
    @JvmStatic
    fun read(key: String, defValue: Any?, kclass: KClass<*>, type: KType): Any? =
        PreferenceStore.read(key, defValue, kclass, type)
}
