/*
 * A polling loop built as a suspend-lambda state machine. label 0 is a fresh start, 1 means it is
 * waiting for the PollCheck result on the worker dispatcher, and 2 means it is waiting in delay.
 * Each resume re-enters invokeSuspend, reads the launching scope back from the scope field and
 * continues at the step that label names. It then falls into the loop, which checks isActive
 * before every poll.
 */
package unnamed

/**
 * Runs a check on [task] while the scope is active, waiting [interval] between runs;
 * stops as soon as the check returns false.
 */
class PollingCoroutine(
    interval: Long,
    task: PollingTask,
    completion: Continuation?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var label: Byte = 0
    @JvmField var scope: Any? = null
    @JvmField val interval: Byte = interval.toInt().toByte()
    private val intervalMillis: Long = interval
    @JvmField val task: PollingTask = task

    override fun create(completion: Continuation, value: Any?): Continuation {
        val coroutine = PollingCoroutine(intervalMillis, task, completion)
        // invokeSuspend reads the scope back from this field on every pass, so it has to be set
        // before the first call, which invoke guarantees.
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(continuation as Continuation, scope as CoroutineScope) as PollingCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val scope = scope as CoroutineScope
        val state = label.toInt()
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED

        if (state != 0) {
            if (state == 1) {
                // Resumed with the result of the check
                ResultKt.throwOnFailure(result)
                // A false check that arrives on resume ends the coroutine without another wait.
                if (!(result as Boolean)) {
                    return Unit
                }
                this.scope = scope
                label = 2
                if (DelayKt.delay(intervalMillis, this) == suspended) {
                    return suspended
                }
            } else {
                if (state != 2) {
                    // Any other label means invokeSuspend ran without going through create and
                    // invoke.
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Resumed after the wait
                ResultKt.throwOnFailure(result)
            }
        } else {
            ResultKt.throwOnFailure(result)
        }

        while (true) {
            // delay throws on cancellation, and this check also ends the loop when the scope is
            // cancelled while a check is running.
            if (!CoroutineScopeKt.isActive(scope)) {
                return Unit
            }
            this.scope = scope
            // label is set before each suspending call so the resume lands in the matching branch
            // above.
            label = 1
            val checked = BuildersKt.withContext(AppDispatchers.worker, PollCheck(task, null, 1), this)
            if (checked == suspended) {
                return suspended
            }
            if (!(checked as Boolean)) {
                return Unit
            }
            this.scope = scope
            label = 2
            if (DelayKt.delay(intervalMillis, this) == suspended) {
                return suspended
            }
        }
    }
}
