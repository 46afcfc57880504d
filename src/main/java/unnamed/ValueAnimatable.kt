/*
 * Drives value toward zero one frame at a time, calling the given scope after each frame, and uses
 * isAnimating to refuse overlapping runs.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ValueAnimatable(
    coroutineDispatcher: AnimSpec,
) {
    val mutatorMutex: SizeResolver = coroutineDispatcher.vectorize(DeviceFeatures2.firstPair)
    var value: Float = 0f
    var isAnimating: Boolean = false
    var targetValue: Vector1D = ZERO;
    var lastFrameTime: Long = Long.MIN_VALUE

    /**
     * The loop continues while the absolute value is at least 0.01. A final FrameTask frame runs
     * if value is not exactly zero, and the finally block resets all state even on cancellation.
     */
    suspend fun runAnimation(onFrame: FrameDeltaCallback, scope: SwitchTask) {
        if (isAnimating) {
            StateChecks.fail("animateToZero called while previous animation is running")
        }
        val currentJob = coroutineContext[MotionScaleKeys.KEY] as DurationScale?
        val initialJobTime = currentJob?.scaleFactor() ?: 1.0f
        isAnimating = true
        try {
            while (!(abs(value) < 0.01f)) {
                FrameClocks.clockOf(coroutineContext).awaitFrame(AnimationStep(this, initialJobTime, onFrame))
                scope.invoke()
                // A scale of 0 stops after the first frame, leaving the remaining distance to the
                // final frame below.
                if (initialJobTime == 0f) {
                    break
                }
            }
            if (abs(value) != 0.0f) {
                FrameClocks.clockOf(coroutineContext).awaitFrame(FrameTask(this, onFrame, 5))
                scope.invoke()
            }
        } finally {
            isAnimating = false
            lastFrameTime = Long.MIN_VALUE
            targetValue = ZERO
        }
    }

    companion object {
        val ZERO: Vector1D = Vector1D(0f)
    }
}
