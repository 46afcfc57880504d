/*
 * The "notification settings" row's action of the usage-reminder pages (PrefsPageBuilder kinds 23, 24
 * and the default page): opens the system settings of the page's notification channel, as the old
 * settings screen did (AppPrefs' *_noty_addl_settings_v26): 7 daily_usage_digest, 8 today_usage_reminder,
 * 12 top_app_usage_reminder; before Android 8 (kinds 10, 11: no channels) the app's notification settings.
 * Called with the window (showFragmentContent) or, as a preference's listener, with the page registry.
 */
package unnamed

import android.content.Context

class PrefsConfirmLambda(@JvmField val kind: Byte) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val context = NotificationRows.contextOf(p1) ?: return Unit
        val channel = when (kind.toInt()) {
            7 -> "daily_usage_digest"
            8 -> "today_usage_reminder"
            12 -> "top_app_usage_reminder"
            else -> null
        }
        NotificationRows.openSettings(context, channel)
        return Unit
    }
}

/** The notification-settings rows' shared steps (PrefsConfirmLambda, PrefsItemLambda, PrefsTextLambda). */
object NotificationRows {
    /** The context a row action was called with: the window itself, or the page registry's. */
    fun contextOf(arg: Any?): Context? = (arg as? Context) ?: (arg as? ItemRegistry)?.context

    /** Opens the system settings of [channel] (created first, as the old screen did), or the app's when null. */
    fun openSettings(context: Context, channel: String?) {
        val id = if (channel == null) null else ChannelIds.ensureChannel(context, channel)
        NotificationPermission.openNotificationSettings(context, context, id, -1)
    }
}
