/*
 * Process-wide cache of the enabled notification listeners setting, used by
 * NotificationAccessUtils.isNotificationListenerEnabled: the last raw setting string and the
 * package names parsed from it, both read and written under lock.
 */
package unnamed

object NotificationListenerCache {
    @JvmField
    val lock = Any()

    /** The last "enabled_notification_listeners" value parsed, or null before the first parse. */
    @JvmField
    var enabledListeners: String? = null

    /** Package names of the listeners in enabledListeners. */
    @JvmField
    var enabledPackages: Set<String> = HashSet()
}
