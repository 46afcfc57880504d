/*
 * The settings rows' change callbacks (ContextLambda(3, null, kind) in CaseLambda, ComposableDispatcher
 * and BubbleSettingsComposable; ContextLambda(context, null, 0) in DispatchLambda's week-start list):
 * run after a row has stored its new value, they apply it as the old settings screen (AppPrefs) did for
 * the same key. Called as suspend functions (arguments, then the continuation); they finish at once.
 * Kinds: 0 week_start (date caches, the background process), 2 / 3 / 5 mua_noty_bg_color /
 * mua_noty_last_1_day / mua_noty_text_color and 4 mua_noty_priority (the most-used-apps notification is
 * rebuilt), 6 / 8 / 9 bubble_bg_color / bubble_show_when / bubble_text_color (the bubble is refreshed),
 * 7 bubble_enable (the bubble service starts or stops), 10 / 11 high_phone_check_count /
 * high_phone_check_enable (the reminder is rescheduled, the usage widgets redrawn), 12 / 13 / 14
 * laa_noty_bg_color / laa_noty_priority / laa_noty_text_color (the last-access notification is posted again),
 * 15 today_usage_noty_bg_color / today_usage_noty_text_color (the today-usage reminder is rescheduled),
 * 16 today_usage_noty_priority (the today-usage notification is posted again).
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc
import com.lorsaza.gphone.uninstaller.bg.ipc.MyBpIpcProvider
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd

class ContextLambda(private val context: Any?, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte) : ChangeCallback {
    /** The suspend-lambda form: arity 3 (two values and the continuation), no captured context. */
    constructor(arity: Int, completion: Any?, kind: Int) : this(null, completion, kind.toByte())

    constructor(arity: Int, completion: Any?, kind: Byte) : this(null, completion, kind)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val ctx = (context as? Context) ?: (p1 as? Context) ?: (p2 as? Context) ?: return Unit
        when (kind.toInt()) {
            0 -> {
                DateSizeUtils.resetCache()
                if (MyBpIpcProvider.isAppReady()) {
                    ContentCallHelper.callProvider(ctx, MyBpIpcProvider.getBaseUri(ctx), "BpIpcRequestToCallNoArgsFunc", Integer.toString(1))
                }
            }
            2, 3, 5 -> PrefsEditor.loadAppList(ctx, false)
            4 -> {
                PrefsEditor.loadAppList(ctx, true)
                PrefsEditor.loadAppList(ctx, false)
            }
            6, 8, 9 -> HighUsageBubbleSrvc.refresh(ctx)
            7 -> if (PrefWnd.isBubbleOrFixedEnabled(ctx)) {
                HighUsageBubbleSrvc.start(ctx)
            } else {
                val intent = Intent(ctx, HighUsageBubbleSrvc::class.java)
                try {
                    ctx.stopService(intent)
                } catch (e: Exception) {
                    DebugLog.logError("stopService, $intent", e)
                }
            }
            10, 11 -> {
                scheduleReminder(ctx, AppUsageSettings.isTodayUsageReminderEnabled())
                WidgetUsageProvider.refresh(ctx)
            }
            12, 14 -> ActiveNotificationList.show(ctx, laaShown())
            13 -> {
                // A new priority needs a new notification: the old one is cancelled first.
                ActiveNotificationList.show(ctx, false)
                ActiveNotificationList.show(ctx, laaShown())
            }
            15 -> scheduleReminder(ctx, AppUsageSettings.isTodayUsageReminderEnabled())
            16 -> {
                updateTodayUsageNotification(ctx, true)
                if (AppUsageSettings.isTodayUsageReminderEnabled()) {
                    scheduleReminder(ctx, true)
                }
            }
            else -> {}
        }
        return Unit
    }

    private fun laaShown(): Boolean =
        AppUsageSettings.isAppUsageV2Enabled() && (PrefsAccess.getValue("laa_noty", false, Boolean::class, kotlin.reflect.typeOf<Boolean>()) as Boolean)
}
