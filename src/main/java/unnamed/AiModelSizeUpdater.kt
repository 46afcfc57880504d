/*
 * Loads a state through sizeSource into stateHolder, then runs function2 with the vararg flag and
 * stores its numeric result in countHolder. If an OperationException is caught during those steps,
 * it asks sizeSource.resolveCount for a count from the last stored state and stores that instead.
 * saved, savedCount and stage carry values across suspensions: stages 1 and 2 belong to the normal
 * path and stage 3 to the fallback.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class AiModelSizeUpdater(
    @JvmField val stateHolder: ValueHolder,
    @JvmField val sizeSource: SizeSource,
    @JvmField val countHolder: CountHolder,
    @JvmField val function2: FlagTask,
    @JvmField val vararg: Boolean,
    continuation: Continuation<Any?>?
) : SuspendLambdaBase(1, continuation), SingleArgCallback {

    @JvmField
    var saved: Serializable? = null

    @JvmField
    var stage: Byte = 0

    @JvmField
    var savedCount: CountHolder? = null

    /**
     * Starts a fresh instance on each call, so every run begins at stage 0.
     */
    override fun invoke(continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val completion = continuation as Continuation<Any?>
        return AiModelSizeUpdater(stateHolder, sizeSource, countHolder, function2, vararg, completion)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        var result = obj
        val resumeStage = stage
        var counter: CountHolder? = countHolder
        val source = sizeSource
        val holder = stateHolder
        val suspended = COROUTINE_SUSPENDED
        if (resumeStage.toInt() == 3) {
            counter = savedCount
            ResultChecks.ensureSuccess(result)
        } else {
            if (resumeStage.toInt() != 0 && resumeStage.toInt() != 1 && resumeStage.toInt() != 2) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            if (resumeStage.toInt() == 0) {
                ResultChecks.ensureSuccess(result)
            }
            // Stages 1 and 2 resume inside this try, so an OperationException raised while
            // resuming them also leads to the fallback.
            try {
                val target: CountHolder
                if (resumeStage.toInt() == 2) {
                    target = saved as CountHolder
                    ResultChecks.ensureSuccess(result)
                } else {
                    val state: ValueHolder
                    if (resumeStage.toInt() == 1) {
                        state = saved as ValueHolder
                        ResultChecks.ensureSuccess(result)
                    } else {
                        saved = holder
                        stage = 1
                        result = source.loadState(this)
                        if (result === suspended) {
                            return suspended
                        }
                        state = holder
                    }
                    // The loaded value is stored before function2 runs, so the fallback can read
                    // it from holder if function2 fails.
                    state.value = result
                    saved = counter
                    stage = 2
                    result = function2.invoke(vararg, this)
                    if (result === suspended) {
                        return suspended
                    }
                    target = countHolder
                }
                // The result must be a Number; a Long 42, for example, is stored as the Int 42.
                target.value = (result as Number).toInt()
                return Unit
            } catch (e: OperationException) {
                // handled by the fallback lookup below
            }
            // If the exception came before loadState finished, holder.value still has whatever it
            // held before.
            val lastState = holder.value
            saved = null
            savedCount = counter
            stage = 3
            result = source.resolveCount(lastState, true, this)
            if (result === suspended) {
                return suspended
            }
        }
        // On a resume at stage 3, counter is restored from savedCount, so the fallback result
        // lands in the same CountHolder.
        counter!!.value = (result as Number).toInt()
        return Unit
    }
}
