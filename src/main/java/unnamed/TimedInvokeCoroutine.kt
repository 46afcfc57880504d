/*
 * Runs an animation toward a target under a time limit. It seeds the controller's velocity, value
 * and running flag, then builds a new AnimationState from the controller's state and drives it
 * through internalRunAnimation. The result reports whether the frame callback completed the run,
 * and the controller is finished on both return and cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

suspend fun <T, V : AnimationVector> timedInvoke(
    anim: AnimationController<T, V>,
    target: T,
    spec: AnimationPolicy<T>,
    timeoutMs: Long,
    callback: (T) -> Unit
): AnimationResult<T, V> {
    try {
        anim.state.velocityVector = anim.converter.convertToVector(target)
        anim.value.value = spec.initialValue
        anim.running.value = true
        val originalState = anim.state
        val startedState = AnimationState(
            animationType = originalState.animationType,
            value = originalState.valueHolder.value,
            velocityVector = AnimationVectors.copyOf(originalState.velocityVector),
            lastFrameTimeNanos = originalState.lastFrameTimeNanos,
            finishedTimeNanos = Long.MIN_VALUE,
            isRunning = originalState.isRunning
        )
        // A one-element array lets BlockRunner set a flag that is still readable here once
        // internalRunAnimation returns.
        val completed = booleanArrayOf(false)
        val innerController = BlockRunner(anim, startedState, callback, completed)
        internalRunAnimation(startedState, spec, timeoutMs, innerController)
        // end reason is 1 when the frame callback set the flag, otherwise 2
        val resultType = if (completed[0]) 1 else 2
        anim.finish()
        return AnimationResult(endState = startedState, endReason = resultType)
    } catch (ce: CancellationException) {
        // The controller is finished before the cancellation is rethrown, so the caller still sees
        // it.
        anim.finish()
        throw ce
    }
}
