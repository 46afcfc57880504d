/*
 * The first row of a reminder / bubble settings page and its companions (PrefsPageBuilder kinds
 * 10, 11, 15, 18, 23, 24 and the default page), picked by kind; bound to the settings window.
 * 0 the category reminder's categories (EditHUCWnd, as AppPrefs' high_cat_usage_apps), 1 fixed_bubble_enable (starts / stops
 * the bubble service, as AppPrefs did), 2 the fixed bubble's settings (HighFixedBubbleCfgWnd),
 * 3 the bubble display page's title (no preference of the tree matches it: title only),
 * 6 laa_noty (re-posts or cancels the last-access notification), 7 top_app_usage_reminder,
 * 8 daily_usage_reminder, 9 today_usage_reminder (it stays on while the most-used-apps notification
 * is off: the foreground service needs one of them).
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.lorsaza.gphone.uninstaller.bg.BgRecv
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc
import com.lorsaza.gphone.uninstaller.high.ui.EditHUCWnd
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.wnd.HighFixedBubbleCfgWnd
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd

class PrefsSummaryLambda(@JvmField val wnd: PrefsWnd, @JvmField val kind: Byte) : PrefRowLambda() {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        when (kind.toInt()) {
            0 -> PrefRows.TextRow(2131887110) { wnd.startActivity(Intent(wnd, EditHUCWnd::class.java)) }
            1 -> PrefRows.SwitchRow(MASTER_TITLE, "fixed_bubble_enable", false, pro = true) { ctx, _ -> applyBubbleService(ctx) }
            2 -> PrefRows.TextRow(2131886220) {
                if (DeviceFeatures2.isFixedBubbleSupported()) {
                    wnd.startActivity(Intent(wnd, HighFixedBubbleCfgWnd::class.java))
                }
            }
            3 -> PrefRows.TextRow(2131887104)
            6 -> PrefRows.SwitchRow(2131887215, "laa_noty", false) { ctx, on ->
                if (on) {
                    RuntimePermissionsWnd.requestNotificationPermission(wnd, null)
                }
                ActiveNotificationList.show(ctx, on && AppUsageSettings.isAppUsageV2Enabled())
            }
            7 -> PrefRows.SwitchRow(MASTER_TITLE, "top_app_usage_reminder", false, pro = true) { ctx, _ ->
                updateTopAppUsageReminder(ctx, false)
            }
            8 -> PrefRows.SwitchRow(MASTER_TITLE, "daily_usage_reminder", true) { _, on ->
                if (on) {
                    RuntimePermissionsWnd.requestNotificationPermission(wnd, null)
                }
            }
            9 -> PrefRows.SwitchRow(MASTER_TITLE, "today_usage_reminder", true) { ctx, on -> applyTodayUsageReminder(ctx, on) }
            else -> {}
        }
    }

    /** Starts the bubble service while a bubble is on, else stops it (AppPrefs' bubble_enable / fixed_bubble_enable). */
    private fun applyBubbleService(context: Context) {
        if (PrefWnd.isBubbleOrFixedEnabled(context)) {
            HighUsageBubbleSrvc.start(context)
        } else {
            val intent = Intent(context, HighUsageBubbleSrvc::class.java)
            try {
                context.stopService(intent)
            } catch (e: Exception) {
                DebugLog.logError("stopService, $intent", e)
            }
        }
    }

    /**
     * Turning the today-usage notification off hands the foreground service to the most-used-apps
     * notification when that one is on; otherwise the value is put back on and the user is told.
     */
    private fun applyTodayUsageReminder(context: Context, on: Boolean) {
        if (on) {
            return
        }
        if (AppUsageSettings.isMuaNotyEnabled()) {
            val intent = Intent(context, BgRecv::class.java)
            intent.action = "com.lorsaza.gphone.uninstaller.ActionStartForegroundModeOfBgSrvc"
            intent.putExtra("s", 3)
            ReceiverHelper.sendBroadcastSafely(context, intent)
        } else {
            PrefRows.store(context, "today_usage_reminder", true)
            PrefRows.toast(context, com.lorsaza.gphone.uninstaller.R.string.today_usage_unchecked)
        }
    }

    companion object {
        /** The title every reminder page gives its on/off row. */
        const val MASTER_TITLE = 2131887097
    }
}
