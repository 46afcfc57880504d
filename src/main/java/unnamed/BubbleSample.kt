/*
 * One usage sample for a bubble (UsageSampleHost): InitUsageLambda reads the app in front on IO. take returns
 * null for an excluded app (the bubble hides). The fixed bubble (UsageBubbleView.updateGroup) and the floating
 * bubble (WorkHandler message 100 -> FloatingBubbleRefresh) both show it through ComposeHelpers.summarizeTrace.
 */
package unnamed

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BubbleSample(
    @JvmField val packageName: String?,
    /** The launcher or this app is in front: the time is today's total. */
    @JvmField val ignored: Boolean,
    /** f_sf display mode (summarizeTrace's type). */
    @JvmField val mode: Int,
    @JvmField val usageTime: Long,
    @JvmField val count: Int,
    /** f_ic: the app icon is shown. */
    @JvmField val showIcon: Boolean
) {
    fun text(context: AppBase): String = ComposeHelpers.summarizeTrace(context, mode, usageTime, count)

    companion object {
        suspend fun take(host: UsageSampleHost, context: AppBase): BubbleSample? {
            val pkgRef = Ref.ObjectRef<Any?>()
            val ignoredRef = Ref.BooleanRef()
            val excludedRef = Ref.BooleanRef()
            val modeRef = Ref.IntRef()
            val timeRef = Ref.LongRef()
            val countRef = Ref.IntRef()
            val iconRef = Ref.BooleanRef()
            withContext(Dispatchers.IO, InitUsageLambda(pkgRef, ignoredRef, host, context, excludedRef, modeRef,
                timeRef, countRef, iconRef, null) as suspend CoroutineScope.() -> Any?)
            if (excludedRef.element) {
                return null
            }
            return BubbleSample(pkgRef.element as String?, ignoredRef.element, modeRef.element, timeRef.element,
                countRef.element, iconRef.element)
        }
    }
}

/**
 * The floating bubble's refresh (WorkHandler message 100, the first commit's RefreshTask): the sample's text
 * goes into titleView, its time is kept as the shown time (OverlayPanel.elapsed) and the next refresh is
 * scheduled from it (WorkHandler.scheduleCheck(0)); an excluded app hides the bubble until it is shown again.
 */
object FloatingBubbleRefresh {
    private val scope = MainScope()

    @JvmStatic
    fun refresh(bubble: FloatingBubble) {
        scope.launch {
            val context = ObjectUtils.createDefault()
            val sample = BubbleSample.take(bubble, context)
            if (sample == null) {
                bubble.elapsed = -1L
                if (bubble.isViewVisible()) {
                    bubble.setViewHidden()
                }
                return@launch
            }
            bubble.titleView.text = sample.text(context)
            if (!bubble.isViewVisible() && !bubble.dismissed) {
                bubble.overlayView.visibility = View.VISIBLE
            }
            bubble.elapsed = sample.usageTime
            bubble.handler?.scheduleCheck(0)
        }
    }
}
