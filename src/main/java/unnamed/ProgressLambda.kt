/*
 * Two suspend lambdas share this class. Variant 0 animates a RippleNode's rippleAlpha to ratio
 * with the given AnimSpec through PrefetchSource.animateTo. Variant 1 awaits one frame after
 * another from the context's frame clock, passing each a FrameStep built from the CompositeTarget
 * and the duration scale, for as long as the scope is active. For variant 1, create stores the
 * scope given to invoke in owner, and owner and ratio then keep the scope and scale across
 * suspensions.
 */
package unnamed

class ProgressLambda : SuspendLambdaBase, BinaryInvoker {
    @JvmField val variant: Byte

    @JvmField val target: Any?

    @JvmField var owner: Any? = null

    /**
     * The target alpha for variant 0; for variant 1, the duration scale kept across frame waits.
     */
    @JvmField var ratio: Float = 0.0f

    /**
     * Set before each suspending call, so a re-entry restores state instead of starting again.
     */
    @JvmField var resumed: Boolean = false

    constructor(node: RippleNode, ratio: Float, spec: AnimSpec, completion: Continuation2?) : super(
        2,
        completion
    ) {
        variant = 0
        this.owner = node
        this.ratio = ratio
        this.target = spec
    }

    constructor(composite: CompositeTarget, completion: Continuation2?) : super(2, completion) {
        variant = 1
        this.target = composite
    }

    override fun create(completion: Continuation2?, value: Any?): Continuation2 {
        return when (variant.toInt()) {
            0 -> ProgressLambda(owner as RippleNode, ratio, target as AnimSpec, completion)
            else -> {
                val lambda = ProgressLambda(target as CompositeTarget, completion)
                // The scope passed to invoke becomes owner, which invokeSuspend reads back as
                // DeviceChecks2.
                lambda.owner = value
                lambda
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val dev = p1 as DeviceChecks2
        val completion = p2 as Continuation2
        return (create(completion, dev) as ProgressLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        if (variant.toInt() == 0) {
            // Unit is returned both on resumption and when animateTo completes without suspending;
            // the value animateTo returns is discarded.
            var out: Any? = Unit
            if (resumed) {
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                val alpha = (owner as RippleNode).rippleAlpha
                val targetValue = ratio
                resumed = true
                if (PrefetchSource.animateTo(alpha, targetValue, target as AnimSpec, null, this, 12) == suspended) {
                    out = suspended
                }
            }
            return out
        }
        var f: Float
        val scope: DeviceChecks2
        if (resumed) {
            f = ratio
            scope = owner as DeviceChecks2
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            scope = owner as DeviceChecks2
            // The scale is read once, from the scope's context on first entry, and reused for
            // every frame, including after resumption.
            f = ProgressSupport.durationScale(scope.scopeContext())
        }
        // one step per frame while the scope is active
        while (FlowUtils.isActive(scope)) {
            val composite = target as CompositeTarget
            val step = FrameStep(composite, f)
            // These are saved before awaiting so that the resumed branch can restore the scope and
            // the scale.
            owner = scope
            ratio = f
            resumed = true
            if (FrameClocks.clockOf(getContext()).awaitFrame(step, this) == suspended) {
                return suspended
            }
        }
        // Reached only once the scope is no longer active.
        return Unit
    }
}
