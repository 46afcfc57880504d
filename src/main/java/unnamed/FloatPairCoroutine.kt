/*
 * Animates target.state to an offset built from x and y. create copies the values into a new
 * instance, and invoke runs it with Unit. On the first pass the two floats are packed into one
 * Long before animateTo is called, and a resumed call just returns Unit.
 */
package unnamed

class FloatPairCoroutine(
    @JvmField val target: OffsetTarget,
    @JvmField val x: Float,
    @JvmField val y: Float,
    completion: ContinuationHandle?,
) : BaseSuspendBlock(2, completion), BiInvokable {
    @JvmField var started = false

    override fun create(completion: ContinuationHandle?, value: Any?): ContinuationHandle {
        val x = x
        val y = y
        return FloatPairCoroutine(target, x, y, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(completion as ContinuationHandle?, value) as FloatPairCoroutine).invokeSuspend(UnitObject.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            ResultUtils.checkResult(result)
        } else {
            ResultUtils.checkResult(result)
            // x in the high 32 bits, y in the low 32 bits
            val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            // The mask on y is needed because, for a negative y, toLong sign-extends the raw bits
            // into the upper half, which would set every bit of x.
            started = true
            // If animateTo suspends, the suspended marker is returned, and the started flag makes
            // the resume call finish without animating again.
            val outcome = OffsetAnimations.animateTo(target.state, packed, this)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return UnitObject.INSTANCE
    }
}
