/*
 * Runs a set of floating overlay panels that are built once in onCreate and then driven by start
 * intents. The panels are a FloatingBubble, which uses a BubbleOverlayWindow as its icon and a
 * BubbleMenuView as its listener, plus a UsageBubbleView on Android R or later. Configuration
 * changes rebind every panel and then redo its layout, and onDestroy detaches them all. Each
 * non-null start intent is handed to a coroutine. handleCommand reads an integer "cmd" extra and
 * uses it to show, hide or reposition panels, or to tear everything down and stop the service.
 */
package com.lorsaza.gphone.uninstaller.bg

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.view.WindowManager
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd
import org.json.JSONObject
import unnamed.ActionCoroutine
import unnamed.AppDispatchers
import unnamed.BackgroundTaskCoroutine
import unnamed.ChartStyle
import unnamed.BubbleMenuView
import unnamed.BubbleOverlayWindow
import unnamed.LocaleHelper
import unnamed.ContextResolver
import unnamed.CoroutineLauncher
import unnamed.DebugLog
import unnamed.DeviceUtils2
import unnamed.ReceiverHelper
import unnamed.DeviceFeatures2
import unnamed.DisplayUtils2
import unnamed.FloatingBubble
import unnamed.OverlayPanel
import unnamed.PrefsContentProvider
import unnamed.DropShadowSync
import unnamed.ForegroundService
import unnamed.UsageBubbleView
import unnamed.TaggedHolder3
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class HighUsageBubbleSrvc : ForegroundService() {
    companion object {
        /**
         * Starts the service with cmd 1 (show every panel) when the high-usage reminder is on and
         * every overlay permission is granted; a missing permission is only logged. (Moved from the
         * HighUsageBubbleSrvc.java copy, where it was startBubbles.)
         */
        @JvmStatic
        fun start(context: Context) {
            if (!PrefWnd.isHighUsageReminderEnabled(context)) {
                return
            }
            if (DeviceUtils2.hasAllPermissions(context, *RuntimePermissionsWnd.getOverlayPermissions())) {
                val intent = Intent(context, HighUsageBubbleSrvc::class.java)
                intent.putExtra("cmd", 1)
                ReceiverHelper.startServiceSafely(context, intent)
            } else {
                DebugLog.log(context, HighUsageBubbleSrvc::class.java.simpleName + ": permission not granted!")
            }
        }

        /**
         * Sends cmd 3 (show the bubble if hidden and update it); a missing permission is skipped
         * without logging. (Moved from the .java copy's refreshBubbles.)
         */
        @JvmStatic
        fun refresh(context: Context) {
            if (!PrefWnd.isHighUsageReminderEnabled(context)) {
                return
            }
            if (DeviceUtils2.hasAllPermissions(context, *RuntimePermissionsWnd.getOverlayPermissions())) {
                val intent = Intent(context, HighUsageBubbleSrvc::class.java)
                intent.putExtra("cmd", 3)
                ReceiverHelper.startServiceSafely(context, intent)
            }
        }
    }

    /**
     * The order of insertion in onCreate is the order in which commands show, remove and detach
     * the panels.
     */
    val overlays = ArrayList<OverlayPanel>()

    /**
     * initServices fills this with the service as primary and the notification manager as
     * secondary.
     */
    val viewHolder = TaggedHolder3(17.toByte(), false)

    // Attaches the unwrapped base of the resolved context; falls back to the given one on failure
    override fun attachBaseContext(base: Context) {
        try {
            // A null from resolve falls back to base, and one ContextWrapper layer is unwrapped so
            // its inner base context is attached. Any throwable ends with the untouched base being
            // attached.
            val ctx = LocaleHelper.wrapContext(base) ?: base
            val newContext = if (ctx is ContextWrapper) {
                ctx.baseContext
            } else {
                ctx
            }
            super.attachBaseContext(newContext)
        } catch (t: Throwable) {
            super.attachBaseContext(base)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every panel is rebound before any layout update runs, so no updateLayout call sees a
        // panel that has not been rebound.
        overlays.forEach {
            it.onServiceBound(this)
        }
        overlays.forEach {
            it.updateLayout()
        }
    }

    override fun onCreate() {
        // initServices calls super.onCreate itself, so this override must not call it a second
        // time.
        initServices()

        val wm = getSystemService(WindowManager::class.java)
        val prefs = PrefsContentProvider.getStorage(this, "high_usage_bubble")

        val bubble = FloatingBubble(this, wm, prefs)
        val overlay = BubbleOverlayWindow(this, wm)
        bubble.trashWindow = overlay
        val menu = BubbleMenuView(this, wm)
        bubble.listener = menu
        overlays.add(overlay)
        overlays.add(menu)
        overlays.add(bubble)

        // On versions below R there is no UsageBubbleView, so a cmd 4 intent matches no panel and
        // does nothing.
        if (DeviceFeatures2.isROrLater()) {
            overlays.add(UsageBubbleView(this, wm, prefs))
        }
    }

    override fun onDestroy() {
        // Panels are detached before the service's own teardown runs.
        overlays.forEach {
            it.onDetach(this)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent launches nothing. START_NOT_STICKY means the system does not recreate the
        // service with a null intent after killing it.
        if (intent != null) {
            CoroutineLauncher.launch(ContextResolver.get(this), AppDispatchers.launchDispatcher, 0, ActionCoroutine(this, intent, startId, null, 1), 2)
        }
        super.onStartCommand(intent, flags, startId)
        return Service.START_NOT_STICKY
    }

    fun initServices() {
        super.onCreate()

        DisplayUtils2.initDensity(this)

        viewHolder.primary = this
        viewHolder.secondary = getSystemService("notification") as NotificationManager?
    }

    // handleCommand in its compiled form (ActionCoroutine kind 1 calls it with its own
    // continuation): returns COROUTINE_SUSPENDED when the command suspends.
    fun processIntent(intent: Intent?, startId: Int, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { handleCommand(intent, startId) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Returns true for commands 1, 3 and 4. A null intent or missing extras return false without
     * stopping the service, while any other cmd value, including the default 0, detaches every
     * panel and stops the service.
     */
    suspend fun handleCommand(intent: Intent?, startId: Int): Boolean {
        if (intent == null) {
            return false
        }
        val bundle = intent.extras ?: return false
        val cmd = bundle.getInt("cmd", 0)
        if (cmd == 1) {
            for (overlay in overlays) {
                // Each panel's check runs on the work dispatcher, and its Boolean result chooses
                // between showing and removing that panel.
                if (withContext(AppDispatchers.workDispatcher, (BackgroundTaskCoroutine(overlay, null, 14)) as suspend CoroutineScope.() -> Any?) as Boolean) {
                    overlay.showOverlay()
                } else {
                    overlay.removeOverlay()
                }
            }
            return true
        }
        if (cmd == 3) {
            for (overlay in overlays) {
                // Only OverlayPanel panels take part. A false result leaves the panel as it is, and
                // a true result shows it if it is hidden and then calls onShown.
                if (overlay is OverlayPanel) {
                    if (withContext(AppDispatchers.workDispatcher, (BackgroundTaskCoroutine(overlay, null, 15)) as suspend CoroutineScope.() -> Any?) as Boolean) {
                        if (!overlay.isShowing) {
                            overlay.showOverlay()
                        }
                        overlay.onShown()
                    }
                }
            }
            return true
        }
        if (cmd == 4) {
            for (overlay in overlays.filterIsInstance<UsageBubbleView>()) {
                if (withContext(AppDispatchers.workDispatcher, (BackgroundTaskCoroutine(overlay, null, 14)) as suspend CoroutineScope.() -> Any?) as Boolean) {
                    if (!overlay.isShowing) {
                        overlay.showOverlay()
                    }
                    // Extra "v" carries a JSON object with the keys x, y, i, b, t, o and f. A
                    // missing or empty string keeps the default ChartStyle, and so does
                    // malformed JSON or any absent key, because getInt or getBoolean throws.
                    val strState: String? = bundle.getString("v")
                    var oState: ChartStyle = ChartStyle()
                    if (strState?.isNotEmpty() == true) {
                        try {
                            val jo = JSONObject(strState)
                            oState = ChartStyle(jo.getInt("x"), jo.getInt("y"),
                                jo.getBoolean("i"), jo.getInt("b"), jo.getInt("t"),
                                jo.getBoolean("o"), jo.getInt("f"))
                        } catch (t: Exception) {
                            // keeps the default layout
                        }
                    }
                    if (oState.isCustom) {
                        // The refresh is launched in the panel's own coroutine scope rather than
                        // in a scope owned by the service.
                        overlay.coroutineScope.launch { DropShadowSync(overlay, oState).invokeSuspend() }
                    }
                }
            }
            return true
        }
        // Any unrecognised command takes this path.
        overlays.forEach {
            it.onDetach(this)
        }
        stopSelf()
        return false
    }
}
