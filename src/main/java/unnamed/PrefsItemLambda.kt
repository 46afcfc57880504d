/*
 * The last-access notification page's "notification settings" action (PrefsPageBuilder kind 18): 19 opens
 * the system settings of its channel last_access_apps (AppPrefs' laa_noty_addl_settings_v26), 18 (before
 * Android 8, no channels) the app's notification settings.
 */
package unnamed

class PrefsItemLambda(@JvmField val kind: Byte) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val context = NotificationRows.contextOf(p1) ?: return Unit
        NotificationRows.openSettings(context, if (kind.toInt() == 19) "last_access_apps" else null)
        return Unit
    }
}
