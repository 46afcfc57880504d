/*
 * The code counts down from 5 at one-second intervals and writes the prefix plus the remaining
 * count into the state's label. It raises showWarning once the count reaches 3, and at the end
 * restores the plain prefix and sets countdownDone. The loop variables are saved into fields
 * before each delay, so invokeSuspend can resume in the middle of the loop.
 */
package unnamed

class CountdownLambda(
    @JvmField val counterOwner: CountdownState,
    @JvmField val prefix: String,
    completion: Continuation2?
) : SuspendLambdaBase(2, completion), BinaryInvoker {
    /**
     * initialCount, counter and threshold hold the start (5), the current count and the warning
     * limit (3) across the delay; inProgress marks that a call is a resumption.
     */
    @JvmField var initialCount: Int = 0
    @JvmField var counter: Int = 0
    @JvmField var inProgress: Boolean = false
    @JvmField var threshold: Int = 0

    override fun create(completion: Continuation2?, value: Any?): Continuation2 =
        CountdownLambda(counterOwner, prefix, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val dev = p1 as DeviceChecks2
        return (create(p2 as Continuation2, dev) as CountdownLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val holder = counterOwner
        val first = holder.label
        var remaining: Int
        var limit: Int
        var start: Int
        if (inProgress) {
            remaining = counter
            limit = threshold
            start = initialCount
            ResultChecks.throwOnFailure(result)
            // On resumption after a delay, the count shown before suspending is decremented here,
            // matching the decrement at the end of the loop on the path that does not suspend.
            remaining--
        } else {
            ResultChecks.throwOnFailure(result)
            start = 5
            limit = 3
            remaining = 5
        }
        var label: String
        // counts down once per second
        while (true) {
            label = prefix
            if (remaining <= 0) {
                break
            }
            // With start 5 and limit 3 the labels read prefix (5), (4), (3), (2), (1), and
            // showWarning is set again at each of the last three steps.
            if (remaining <= limit) {
                val second = holder.showWarning
                (second as MutableValue).setValue(java.lang.Boolean.TRUE)
            }
            val text = "$label ($remaining)"
            (first as MutableValue).setValue(text)
            val unused = DurationConstants.instance
            val interval = DurationMath.toDuration(1000L, TimeUnitKind.MILLISECONDS)
            this.initialCount = start
            this.threshold = limit
            counter = remaining
            inProgress = true
            val delayed = Coroutines.delayDuration(interval, this)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (delayed == suspended) {
                return suspended
            }
            remaining--
        }
        (first as MutableValue).setValue(label)
        val last = holder.countdownDone
        (last as MutableValue).setValue(java.lang.Boolean.TRUE)
        return Unit
    }
}
