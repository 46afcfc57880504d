/*
 * Runs one of three animations on the target's primary, secondary or tertiary source, chosen by
 * `kind`. `invoke` starts it by having `create` build a new instance with the same target and
 * kind, then calling `invokeSuspend` on that instance. On first entry `invokeSuspend` sets
 * `resumed` and starts `AnimatedValue.animate`, passing itself as the continuation. If the
 * animation suspends, the later resume only rethrows a failed result and returns Unit. A missing
 * source ends the call at once with Unit.
 */
package unnamed

class AnimationCoroutine(
  @JvmField val target: AnimationTarget,
  completion: CoroutineContinuation?,
  @JvmField val kind: Byte,
) : CoroutineLambda(2, completion), TwoArgFunction {
  // Set once the animation call has been started, so a resume skips straight to the result.
  @JvmField var resumed = false

  /**
   * Any kind other than 0 or 1 maps to 2, so the copy always runs a valid branch; the passed value
   * is ignored.
   */
  override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
    return when (kind.toInt()) {
      0 -> AnimationCoroutine(target, completion, 0)
      1 -> AnimationCoroutine(target, completion, 1)
      else -> AnimationCoroutine(target, completion, 2)
    }
  }

  /**
   * Each call works on a fresh instance with `resumed` false, so this instance's own flag is never
   * touched here.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val unit = UnitValue.INSTANCE
    val scope = p1 as TaskScope?
    val completion = p2 as CoroutineContinuation?
    return when (kind.toInt()) {
      0 -> (create(completion, scope) as AnimationCoroutine).invokeSuspend(unit)
      1 -> (create(completion, scope) as AnimationCoroutine).invokeSuspend(unit)
      else -> (create(completion, scope) as AnimationCoroutine).invokeSuspend(unit)
    }
  }

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = CoroutineState.COROUTINE_SUSPENDED
    when (kind.toInt()) {
      0 -> {
        // `resumed` is true only when re-entered after `animate` suspended, so this path only
        // rethrows a failure and never starts a second animation.
        val started = resumed
        if (started) {
          if (!started) {
            CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val primarySource = target.primarySource
          if (primarySource != null) {
            // The target is relative to the current value, so each run moves further: a current
            // value of 20 gives 1100.
            val targetValue = (primarySource.currentValue() as Number).toFloat() + 1080f
            val motionSpec = MotionCurves.standard
            // A 6000 timed spec is wrapped by `createWrapped` with arguments 0 and 6, the same
            // wrapping the other two branches use.
            val animationSpec = AnimationSpecs.createWrapped(AnimationSpecs.createTimed(6000, 2, Interpolators.fast), 0, 6)
            val listener = AnimationListener2(target, 2.toByte())
            // This must be set before `animate` because a suspension there re-enters
            // `invokeSuspend`, which must then take the resume path.
            resumed = true
            if (AnimatedValue.animate(primarySource, targetValue, animationSpec, listener, this, 4) === suspended) {
              return suspended
            }
          }
        }
        return UnitValue.INSTANCE
      }

      1 -> {
        val started = resumed
        if (started) {
          if (!started) {
            CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val secondarySource = target.secondarySource
          if (secondarySource != null) {
            // Same relative scheme as kind 0: a current value of 45 gives 405.
            val targetValue = (secondarySource.currentValue() as Number).toFloat() + 360f
            val motionSpec = MotionCurves.standard
            val animationSpec = AnimationSpecs.createFromBuilder(FadeBuilder(14.toByte()))
            val effectiveSpec = AnimationSpecs.createWrapped(animationSpec, 0, 6)
            val listener = AnimationListener2(target, 3.toByte())
            resumed = true
            if (AnimatedValue.animate(secondarySource, targetValue, effectiveSpec, listener, this, 4) === suspended) {
              return suspended
            }
          }
        }
        return UnitValue.INSTANCE
      }

      else -> {
        val started = resumed
        if (started) {
          if (!started) {
            CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val tertiarySource = target.tertiarySource
          if (tertiarySource != null) {
            // Toggles between two ends: a current value of 0.3 animates to 0.87, and 0.9 animates
            // to 0.1.
            val targetValue = if ((tertiarySource.currentValue() as Number).toFloat() < 0.485f) 0.87f else 0.1f
            val motionSpec = MotionCurves.standard
            // The keyframes pass 0.87 at 3000 with a linear interpolator and end at 0.1 at 6000,
            // whichever target was chosen above.
            val animationSpec =
              AnimationSpecs.createWrapped(
                KeyframesSpec(
                  ModelBuilder().apply {
                    durationMs = 6000
                    keyframe(3000, 0.87f).interpolator = MotionCurves.linear
                    keyframe(6000, 0.1f)
                  },
                ),
                0,
                6,
              )

            // The listener tag follows the branch: 2, 3 and 4 for kinds 0, 1 and 2.
            val listener = AnimationListener2(target, 4.toByte())

            resumed = true
            if (AnimatedValue.animate(tertiarySource, targetValue, animationSpec, listener, this, 4) === suspended) {
              return suspended
            }
          }
        }
        return UnitValue.INSTANCE
      }
    }
  }
}
