/*
 * Runs an action block on the main dispatcher once the owner's lifecycle is at RESUMED or above.
 * If no dispatch is needed and that state is already reached, the block runs at once. Otherwise
 * the coroutine suspends through suspendWithStateAtLeastUnchecked and runs the block after it
 * resumes. Label 1 marks the resume after that wait, and label 2 marks the resume after the block
 * itself suspended.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.WithLifecycleStateKt

// Waits until the owner is at least resumed, then runs the block.
class LifecycleBlockCoroutine(
    val owner: BaseWnd2,
    val block: ActionCoroutine,
    completion: Continuation3<Any?>?
    ) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the coroutine scope handed to create so that it survives suspension; it is cleared
     * before the block runs.
     */
    var result: Any? = null
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation3<Any?>?): Continuation3<Any?> = LifecycleBlockCoroutine(owner, block, completion).apply { result = value }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope?, p2 as Continuation3<Any?>?) as LifecycleBlockCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(data: Any?): Any? {
        val scope = result as CoroutineScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                throwOnFailure(data)
                val lifecycle: Lifecycle = owner.lifecycle
                val minState = Lifecycle.State.CREATED
                val targetState = Lifecycle.State.RESUMED
                // RESUMED ranks above CREATED, so this check always passes here.
                require(targetState.compareTo(minState) >= 0) { "target state must be CREATED or greater, found $targetState" }

                val mainDispatcher = Dispatchers3.main
                val dispatcher = mainDispatcher.handler
                val dispatchNeeded = dispatcher.isDispatchNeeded(context)
                if (!dispatchNeeded) {
                    // A destroyed lifecycle can no longer reach RESUMED, so it fails at once with
                    // LifecycleDestroyedException.
                    if ((lifecycle as LifecycleRegistry).currentState === Lifecycle.State.DESTROYED) {
                        throw LifecycleDestroyedException(null)
                    }

                    if (lifecycle.currentState.compareTo(targetState) >= 0) {
                        result = null
                        label = 2
                        val blockResult = block.invoke(scope, this)
                        return if (blockResult !== suspended) blockResult else suspended
                    }
                }

                val stateBlock = LifecycleStateBlock()
                // The scope is stored again because invokeSuspend reads it back from result when
                // it resumes with label 1.
                result = scope
                label = 1

                if (WithLifecycleStateKt.suspendWithStateAtLeastUnchecked(lifecycle, targetState, dispatchNeeded, dispatcher, stateBlock, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                throwOnFailure(data)
            }
            2 -> {
                throwOnFailure(data)
                // The block had suspended, so its final value arrives as data and is returned as
                // the coroutine's result.
                return data
            }
            else -> {
                throwIllegalState(
                    "call to 'resume' before 'invoke' with coroutine"
                )
                return null
            }
        }

        result = null
        label = 2
        val blockResult = block.invoke(scope, this)
        return if (blockResult !== suspended) blockResult else suspended
    }
}
