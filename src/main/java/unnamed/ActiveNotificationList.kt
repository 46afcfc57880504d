/*
 * The "last used apps" notification (id 105, setting "laa_noty"): the shared list of apps
 * launched in the last day, which TaskCoroutine kind 22 rebuilds, and the calls that rebuild it and
 * then post the notification (ScheduleJobsLambda block 12 with the flag on) or cancel it (flag off).
 * Every access to items is synchronized on the list itself.
 */
package unnamed

import android.content.Context
import com.lorsaza.gphone.uninstaller.mua.MUAppObj
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ActiveNotificationList {
    @JvmField
    val items = ArrayList<MUAppObj>()

    /** Posts the notification with a fresh list when enabled, else cancels it. */
    @JvmStatic
    fun show(context: Context, enabled: Boolean) {
        val appContext = context.applicationContext
        AppScope.INSTANCE.launch(Dispatchers.IO) {
            if (enabled) {
                @Suppress("UNCHECKED_CAST")
                (TaskCoroutine(appContext, null, 22.toByte()) as suspend CoroutineScope.() -> Any?).invoke(this)
            }
            ScheduleJobsLambda(appContext, enabled).invoke(null)
        }
    }

    /** Brings the notification in line with the setting (on only with app usage v2). */
    @JvmStatic
    fun refresh(context: Context) {
        show(context, isEnabled())
    }

    /** After the setting was switched (enable false: refused or turned off). */
    @JvmStatic
    fun update(wnd: PrefsWnd, enable: Boolean) {
        show(wnd, enable && isEnabled())
    }

    /**
     * After the tracker queued an app's launch (BgSrvc's message 300): once the event writer has
     * written it, the list is rebuilt and MainRecv told when it changed (notifyContentChanged).
     */
    @JvmStatic
    fun onLaunchRecorded(context: Context) {
        if (!isEnabled()) return
        val appContext = context.applicationContext
        AppScope.INSTANCE.launch(Dispatchers.IO) {
            WorkHandler.waitForMessage(10)
            notifyContentChanged(appContext)
        }
    }

    private fun isEnabled(): Boolean =
        PrefWnd.isAppUsageV2Enabled() && AppPrefs.getPrefs().getBoolean("laa_noty", false)
}

/** Rebuilds the list (TaskCoroutine kind 22); true only when it and its time were replaced. */
suspend fun CoroutineScope.updateLaaContent(context: Context): Boolean =
    (TaskCoroutine(context, null, 22.toByte()) as suspend CoroutineScope.() -> Any?).invoke(this) == true
