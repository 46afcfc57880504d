/*
 * The running application (BaseApplication.instance) under the name some screens use, and
 * isAiAvailable() on it = whether the full AI summary tier is available (AiSettings).
 */
package unnamed

object AppContexts {
    @JvmStatic
    fun getInstance(): BaseApplication = BaseApplication.instance
}

fun BaseApplication.isAiAvailable(): Boolean = AiSettings.isOnDeviceAllowed()
