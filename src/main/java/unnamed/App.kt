/*
 * The running application as the Kotlin code reaches it: App.instance / App.get() = the AppBase
 * instance (BaseApplication.instance, as AppContext gives it to Java code); RANDOM = AppBase.random;
 * logError writes to the app's debug log.
 */
package unnamed

object App {
    @JvmStatic
    val instance: AppBase
        get() = BaseApplication.instance as AppBase

    @JvmStatic
    fun get(): AppBase = instance

    @JvmField
    val RANDOM: java.util.Random = AppBase.random

    @JvmStatic
    fun logError(message: String, error: Exception) = DebugLog.logError(message, error)
}
