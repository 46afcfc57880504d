/*
 * When the target has an animation controller, animates one unit from startValue with linear
 * keyframes built from steps; without a controller it does nothing.
 */
package unnamed

class AnimationLaunchCoroutine(
    private val animationTarget: AnimationTarget,
    private val startValue: Float,
    private val steps: Int
) {
    suspend fun run() {
        val animationController = animationTarget.animationController
        if (animationController != null) {
            // The range always spans exactly one unit: startValue 3 gives range 3..4, and animate
            // then targets 4.
            animationController.setRange(startValue, startValue + 1f)
            val linear = Interpolators.linear
            val spec = DateUtil.createSpec(steps, 2, linear)
            val keyframes = DateUtil.createKeyframes(spec, 1, 4)
            val listener = AnimationListener2(animationTarget, 0.toByte())
            animationController.animate(startValue + 1f, keyframes, listener)
        }
    }
}
