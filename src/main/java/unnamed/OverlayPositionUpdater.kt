/*
 * Runs one of two suspendable jobs, chosen by kind, as a state machine driven by label. Kind 0
 * takes a SummaryViewModel: it gets a count from DailySummaryGenerator.format and stops on zero;
 * otherwise it loads a list on Dispatchers.癰 through ListQueryTask and hands it to
 * DailySummaryIntroJob on Dispatchers.鷯. Kind 1 takes a UsageBubbleView: it waits 200 ms, reads
 * the display rotation, computes geometry on Dispatchers.癰, and then moves and rotates the
 * bubble's panel and window.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.WindowManager

import kotlin.coroutines.Continuation

class OverlayPositionUpdater(
    val arg: Any?,
    continuation: Continuation<Any?>?,
    val kind: Byte
) :
    SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 is the start, 1 follows the first suspending call and 2 the background
     * withContext. 3 follows the intro job and exists only for kind 0. Any other value reaches the
     * illegal-state branch.
     */
    var label: Byte = 0
    /**
     * Holds the count for kind 0, or the rotation for kind 1, while the job is suspended at label
     * 2, because locals are lost across a suspension.
     */
    var savedCount = 0

    /**
     * Each start gets a fresh instance with the same arg and kind. The value argument is not kept.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = when (kind) {
        0.toByte() -> OverlayPositionUpdater(arg as SummaryViewModel, completion, 0)
        else -> OverlayPositionUpdater(arg as UsageBubbleView, completion, 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1) as OverlayPositionUpdater).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val self = arg

        when (kind) {
            0.toByte() -> {
                var value = result
                val count: Int
                // On resuming after the background call, the count comes back from savedCount and
                // the job goes straight to finishing.
                if (label == 2.toByte()) {
                    count = savedCount
                    ResultKt.throwOnFailure(value)
                } else {
                    when (label) {
                        0.toByte() -> {
                            ResultKt.throwOnFailure(value)
                            label = 1
                            value = DailySummaryGenerator.format(DailySummaryGenerator.INSTANCE, true, this, 1)
                            if (value === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        1.toByte() -> {
                            ResultKt.throwOnFailure(value)
                        }
                        3.toByte() -> {
                            ResultKt.throwOnFailure(value)
                            return Unit
                        }
                        else -> {
                            ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // At this point value is the format result, whether it returned directly or
                    // through label 1. A count of 0 ends the job without loading anything.
                    count = (value as Number).toInt()
                    if (count == 0) return Unit
                    savedCount = count
                    label = 2
                    value = BuildersKt.withContext(Dispatchers.癰, ListQueryTask(false, null), this)
                    if (value === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                return finishSummary(count, value)
            }
            else -> {
                val bubble = self as UsageBubbleView
                val view = bubble.view
                val params = bubble.layoutParams
                val panel = bubble.panelView
                var value = result
                val rotation: Int
                if (label == 2.toByte()) {
                    rotation = savedCount
                    ResultKt.throwOnFailure(value)
                } else {
                    when (label) {
                        0.toByte() -> {
                            ResultKt.throwOnFailure(value)
                            label = 1
                            if (DelayKt.delay(200L, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        1.toByte() -> {
                            ResultKt.throwOnFailure(value)
                        }
                        else -> {
                            ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // The rotation is read only after the 200 ms delay has passed.
                    rotation = ObjectUtils.createDefault().let { DisplayUtils2.getRotation2(it) }
                    // Saved before suspending, so that the resume at label 2 applies the geometry
                    // with the same rotation that was given to OverlayGeometryTask.
                    savedCount = rotation
                    label = 2
                    value = BuildersKt.withContext(Dispatchers.癰, OverlayGeometryTask(bubble, rotation, null), this)
                    if (value === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                return applyPosition(value as Pair2<*, *>, bubble, view, params, panel, rotation)
            }
        }
    }

    private fun finishSummary(
        count: Int,
        value: Any?
    ): Any? {
        val list = value as List<*>
        val mainContext = Dispatchers.鷯
        val job = DailySummaryIntroJob(arg as SummaryViewModel, list, null, 1)
        savedCount = count
        label = 3
        // If the intro job finishes without suspending, the job ends here. Otherwise the later
        // resume lands on label 3 and returns Unit.
        if (BuildersKt.withContext(mainContext, job, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) return Unit
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    private fun applyPosition(
        geometry: Pair2<*, *>, bubble: UsageBubbleView, view: View, params: WindowManager.LayoutParams, panel: View, rotation: Int
    ): Any? {
        // geometry.first is a Pair3 of the panel's x and y offsets, and geometry.second is a Pair3
        // of two Rects.
        val offsetX = ((geometry.first as Pair3<*, *>).first as Number).toDouble()
        val offsetY = ((geometry.first as Pair3<*, *>).second as Number).toDouble()
        val rects = geometry.second as Pair3<*, *>
        val rect = rects.first as Rect
        val rect2 = rects.second as Rect
        // the second rect holds x, y, width and height of the overlay
        params.x = rect2.left
        params.y = rect2.top
        params.width = rect2.right
        params.height = rect2.bottom
        // A rect wider than it is tall leaves the panel unrotated. Otherwise the panel turns about
        // its top-left corner: 270 degrees when rotation is 1 and 90 degrees for any other value.
        // For example, a 1080x200 rect gives 0, and a 200x1080 rect with rotation 1 gives 270.
        if (rect.width() > rect.height()) {
            panel.rotation = 0.0f
        } else {
            if (rotation == 1) {
                panel.pivotX = 0.0f
                panel.pivotY = 0.0f
                panel.rotation = 270.0f
            } else {
                panel.pivotX = 0.0f
                panel.pivotY = 0.0f
                panel.rotation = 90.0f
            }
        }
        panel.x = offsetX.toFloat()
        panel.y = offsetY.toFloat()
        // A failed layout update is only logged, and Unit is still returned.
        try {
            bubble.windowManager.updateViewLayout(view, params)
        }
        catch (th: Throwable) {
            DebugLog.log(view.context, "failed to update overlay layout", th, false)
        }
        return Unit
    }
}
