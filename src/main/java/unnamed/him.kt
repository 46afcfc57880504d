/*
 * Shows a floating bubble with the current usage message and an optional icon, and keeps it
 * refreshed. The layout is inflated once, and its child views are looked up when the object is
 * built. updateLayout sizes the bubble and a second rectangle from the rotation and the navigation
 * bar. refreshContent reads usage off the main thread, updates the views, then queues a delayed
 * message on handler. startUsageUpdates and startRefreshLoop launch that refresh in scope, while
 * cancelUpdates and onDetach stop it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Message
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc
import com.lorsaza.gphone.uninstaller.widget.MyAutoResizeTextOutlineView
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HighUsageBubble(
    srvc: HighUsageBubbleSrvc,
    windowMgr: WindowManager,
    val bubbleState: BubbleState,
) : BubbleTarget(
    windowMgr,
    ContextRef.of(srvc),
    LayoutInflater.from(
        srvc.applicationContext
    ).inflate(com.lorsaza.gphone.uninstaller.R.layout.hur_fixed_bubble, null) as ViewGroup
) {
    val bubbleView = ViewFinder2.find(containerView, com.lorsaza.gphone.uninstaller.R.id.bubble)
    val bg = ViewFinder2.find(containerView, com.lorsaza.gphone.uninstaller.R.id.bg) as ImageView
    val icon = ViewFinder2.find(containerView, com.lorsaza.gphone.uninstaller.R.id.icon) as ImageView
    val msgView = ViewFinder2.find(containerView, com.lorsaza.gphone.uninstaller.R.id.msg) as MyAutoResizeTextOutlineView
    /**
     * Where the bubble is drawn; each updateLayout call fills it again.
     */
    val bubbleRect = Rect()
    /**
     * Second rectangle filled by updateLayout; without a navigation bar it is a copy of
     * bubbleRect.
     */
    val layoutRect = Rect()
    val handler = Receiver(this)
    val scope = CoroutineScope(AppDispatchers.main)
    val refreshSignal = ProxyBillingResultHandler(2)
    /**
     * Receives screen on/off broadcasts from the registration in init until onDetach unregisters
     * it.
     */
    val screenReceiver = ItemFilter(5, this)
    /**
     * Last text put into msgView, so an unchanged message is not set again.
     */
    var lastText: String? = null

    init {
        // Register screen on/off receiver
        var filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        ReceiverUtils.register(App.get(), screenReceiver, filter)
    }

    override fun updateLayout(context: Context) {
        super.updateLayout(context)
        val orientation = DeviceUtils2.getRotation2(context)
        val hasNavi = NavUtils.hasNavigationBar(context)
        val isPortrait = RotationUtils.isPortrait(context)
        var outRect: Rect = layoutRect
        var inRect: Rect = margin

        // In portrait the bubble is a band bubbleHeight tall at the top, starting at margin.left.
        // With a navigation bar, the second rectangle is the bottom strip of height bubbleSize.
        if (isPortrait) {
            bubbleRect.left = inRect.left
            bubbleRect.right = screenSize.x - inRect.left - inRect.right
            bubbleRect.top = 0
            bubbleRect.bottom = bubbleHeight
            if (hasNavi) {
                outRect.left = inRect.left
                outRect.right = screenSize.x - inRect.left - inRect.right
                outRect.top = screenSize.y - bubbleSize
                outRect.bottom = screenSize.y
            }
        } else {
            bubbleRect.top = 0
            bubbleRect.bottom = bubbleHeight
            if (hasNavi) {
                // In landscape with a navigation bar, the bubble leaves a gap bubbleSize wide, on
                // the right at ROTATION_90 and on the left otherwise. For example, a width of 2000
                // and a bubbleSize of 100 at ROTATION_90 give a right edge of 1900.
                if (orientation == Surface.ROTATION_90) {
                    bubbleRect.left = margin.left
                    bubbleRect.right = screenSize.x - bubbleSize
                } else {
                    bubbleRect.left = bubbleSize
                    bubbleRect.right = screenSize.x - margin.right
                }
            } else {
                bubbleRect.left = margin.left
                bubbleRect.right = screenSize.x - margin.left - margin.right
            }

            // The second rectangle becomes that gap, a full-height strip bubbleSize wide; in the
            // example above it runs from 1900 to 2000.
            if (hasNavi) {
                outRect.top = 0
                outRect.bottom = screenSize.y
                if (orientation == Surface.ROTATION_90) {
                    outRect.left = screenSize.x - bubbleSize
                    outRect.right = screenSize.x
                } else {
                    outRect.left = 0
                    outRect.right = bubbleSize
                }
            }
        }

        if (!hasNavi) {
            outRect.set(bubbleRect)
        }
    }

    /**
     * Unregistering and clearing queued messages before the base detach means no screen broadcast
     * or pending refresh reaches the bubble once it is detached.
     */
    override fun onDetach(srvc: HighUsageBubbleSrvc) {
        // Unregister screen on/off receiver first
        ReceiverUtils.unregister(App.get(), screenReceiver)
        handler.removeCallbacksAndMessages(null)
        super.onDetach(srvc)
    }

    override fun shouldShow(): Boolean {
        return PrefWnd.isFixedBubbleEnabled(App.get())
    }

    suspend fun refreshContent(keepIcon: Boolean) {
        val app = App.get()
        var pkg: String? = null
        var hide = false
        var isPhone = false
        var count = 0
        var usedMs = 0L
        var limit = 0
        var showIcon = false
        // Usage is read on the computation dispatcher and copied into locals. A null usage means
        // the bubble must hide.
        withContext(AppDispatchers.computation) {
            val usage = bubbleState.currentUsage(app)
            if (usage == null) {
                hide = true
            } else {
                pkg = usage.packageName
                isPhone = usage.isPhone
                count = usage.count
                usedMs = usage.usedMs
                limit = usage.limit
                showIcon = usage.showIcon
            }
        }
        if (hide) {
            if (isShowing()) {
                super.hide()
            }
            // Once started, the shown usage is reset to -1 and any queued refresh is dropped, so
            // nothing is rescheduled while the bubble is hidden.
            if (isStarted) {
                shownUsageMs = -1L
                handler.removeMessages(handler.msgId)
            }
            return
        }
        val msg = UsageFormatter.format(app, count, usedMs, limit)
        if (msg != lastText) {
            msgView.text = msg
            lastText = msg
        }
        if (showIcon) {
            if (icon.visibility != View.VISIBLE) {
                icon.visibility = View.VISIBLE
            }
            // With keepIcon the drawable is left as it is. Otherwise the phone drawable is used
            // for phone usage, and the icon loaded for pkg in every other case.
            if (!keepIcon) {
                icon.setImageDrawable(
                    if (isPhone) AppCompatResources.getDrawable(app, R.drawable.ic_icon_phone)
                    else AppIcons.load(app, pkg)
                )
            }
        } else if (icon.visibility == View.VISIBLE) {
            icon.visibility = View.GONE
        }
        if (!isShowing()) {
            containerView.visibility = View.VISIBLE
        }
        shownUsageMs = usedMs
        // Views are updated even before start, but only a started bubble schedules its next
        // refresh.
        if (!isStarted) {
            return
        }
        val delayMs = withContext(AppDispatchers.io) {
            bubbleState.nextRefreshDelayMs()
        }
        // Schedule the next refresh as an asynchronous message
        val what = handler.msgId
        // The pending message with the same id is removed first, so at most one refresh stays
        // queued. Marking it asynchronous lets it pass synchronization barriers in the looper.
        handler.removeMessages(what)
        val message = Message.obtain()
        message.what = what
        message.isAsynchronous = true
        handler.sendMessageDelayed(message, delayMs)
    }

    override fun startUsageUpdates() {
        // mainImmediate runs the refresh at once when already on the main thread, and passing
        // false reloads the icon.
        scope.launch(AppDispatchers.mainImmediate) {
            refreshContent(false)
        }
    }

    override fun startRefreshLoop() {
        // Runs on scope's main dispatcher and keeps the icon drawable that is already shown.
        scope.launch {
            refreshContent(true)
        }
    }

    override fun cancelUpdates() {
        handler.removeMessages(handler.msgId)
        // After cancel, coroutines launched in this scope are cancelled before they run, so later
        // start calls do nothing.
        scope.cancel()
        super.cancelUpdates()
    }
}
