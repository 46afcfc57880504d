/*
 * Two behaviours of a two-argument suspend lambda are chosen by variant. Variant 0 calls
 * model.load and returns its value. Variant 1 runs a new variant-0 instance in model.workContext
 * through CoroutineLauncher.runInContext, turns the result or any thrown exception into a
 * CallOutcome, and posts an OutcomeTask onto model.runner. invoke builds a fresh instance through
 * create on every call, so resumed is per-call state that is set just before each suspending call.
 */
package unnamed

import java.util.concurrent.CancellationException

class ResultWrappingLambda(
    @JvmField val model: ResultModel,
    completion: Continuation2?,
    @JvmField val variant: Byte
) : SuspendLambdaBase(2, completion), BinaryInvoker {
    /**
     * False on first entry; once true, re-entry through invokeSuspend treats the argument as the
     * delivered result instead of starting the work again.
     */
    @JvmField var resumed: Boolean = false

    /**
     * The value argument is ignored; the copy keeps only model and variant.
     */
    override fun create(completion: Continuation2?, value: Any?): Continuation2 =
        when (variant.toInt()) {
            0 -> ResultWrappingLambda(model, completion, 0)
            else -> ResultWrappingLambda(model, completion, 1)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val dev = p1 as DeviceChecks2
        val completion = p2 as Continuation2
        return when (variant.toInt()) {
            0 -> (create(completion, dev) as ResultWrappingLambda).invokeSuspend(unit)
            else -> (create(completion, dev) as ResultWrappingLambda).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                if (resumed) {
                    // On resumption the delivered result is rethrown if it is a failure and
                    // otherwise returned as load's value.
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                ResultChecks.throwOnFailure(value)
                resumed = true
                value = model.load(this)
                // If load suspends, the marker is passed up, and load later resumes this object
                // with resumed already true.
                if (value == suspended) {
                    return suspended
                }
                return value
            }

            else -> {
                if (!resumed) {
                    ResultChecks.throwOnFailure(value)
                }
                // runs variant 0 in the model's context and maps failures to outcomes
                val outcome: CallOutcome = try {
                    if (resumed) {
                        ResultChecks.throwOnFailure(value)
                    } else {
                        val context = model.workContext
                        // This instance has no completion and uses variant 0, so inside the work
                        // context it only returns model.load's result.
                        val block = ResultWrappingLambda(model, null, 0)
                        resumed = true
                        value = CoroutineLauncher.runInContext(context, block, this)
                        if (value == suspended) {
                            return suspended
                        }
                    }
                    // Both paths reach here with a value that did not suspend; a value that is not
                    // a CallOutcome fails the cast and ends in the Throwable branch as
                    // FailedOutcome(false).
                    value as CallOutcome
                } catch (e: OutcomeException) {
                    // The catch order matters: OutcomeException and CancellationException are
                    // matched before Throwable, so a cancelled load gives CancelledOutcome and not
                    // FailedOutcome.
                    ErrorOutcome(e.reason)
                } catch (e: CancellationException) {
                    CancelledOutcome()
                } catch (e: Throwable) {
                    ErrorTracker.getInstance()
                    FailedOutcome(false)
                }
                val slot = ResultSlot()
                val runner = model.runner
                val task = OutcomeTask(outcome, slot, model, 11)
                runner.post(TaskRunnable(task, 3))
                // The caller receives slot.value as it is read right after post returns.
                return slot.value
            }
        }
    }
}
