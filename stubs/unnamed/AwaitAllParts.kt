/*
 * Stand-ins for the kotlinx-coroutines internals AppUtils2's copy of awaitAll (and AdLoadContinuation's
 * adapter wait) reach: CancellableContinuationImpl (CancellableWaiter: resumed once, getResult gives the
 * value or COROUTINE_SUSPENDED, cancelled with the waiting coroutine's job), its Incomplete state
 * (IncompleteState), AwaitAll's state and per-deferred node (AwaitAllState / AwaitNode) and its
 * DisposeHandlersOnCancel (DisposeOnCancel). Called members only.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/** The state of a waiter that has not been resumed yet. */
open class IncompleteState {
    companion object {
        @JvmField
        val ACTIVE = IncompleteState()
    }
}

class CancellableWaiter(private val mode: Int, private val delegate: Continuation<Any?>) {
    private val lock = Any()

    /** IncompleteState.ACTIVE until resumed, then the Result. */
    @Volatile
    var state: Any? = IncompleteState.ACTIVE
        private set

    private var suspended = false
    private val cancelHandlers = ArrayList<(Throwable?) -> Unit>()
    private var parentHandle: DisposableHandle? = null

    /** Cancels this waiter when the waiting coroutine's job is cancelled. */
    fun initCancellability() {
        val job = delegate.context[Job] ?: return
        parentHandle = job.invokeOnCompletion(true, true) { cause ->
            cancel(cause ?: kotlinx.coroutines.CancellationException("Job was cancelled", null))
        }
    }

    fun invokeOnCancellation(handler: (Throwable?) -> Unit) {
        synchronized(lock) { cancelHandlers.add(handler) }
    }

    /** Resumes with a value. */
    fun resumeWith(value: Any?) = complete(Result.success(value))

    /** Resumes with a failure; false when already resumed. */
    fun tryResumeWithException(error: Throwable): Boolean = complete(Result.failure(error))

    fun cancel(cause: Throwable): Boolean {
        val handlers = synchronized(lock) {
            if (state !is IncompleteState) return false
            ArrayList(cancelHandlers)
        }
        handlers.forEach { it(cause) }
        return complete(Result.failure(cause))
    }

    private fun complete(result: Result<Any?>): Boolean {
        val resumeNow: Boolean
        synchronized(lock) {
            if (state !is IncompleteState) return false
            state = result
            resumeNow = suspended
        }
        parentHandle?.dispose()
        if (resumeNow) {
            delegate.resumeWith(result)
        }
        return true
    }

    /** The value when already resumed (a failure is thrown), else COROUTINE_SUSPENDED: resumed later. */
    fun getResult(): Any? {
        synchronized(lock) {
            val current = state
            if (current is IncompleteState) {
                suspended = true
                return COROUTINE_SUSPENDED
            }
            @Suppress("UNCHECKED_CAST")
            return (current as Result<Any?>).getOrThrow()
        }
    }
}

/** AwaitAll: the deferreds and how many are still running. */
class AwaitAllState(@JvmField val deferreds: Array<out Deferred<*>>) {
    @JvmField
    val notCompletedCount = AtomicInteger(deferreds.size)
}

/** AwaitAll.AwaitAllNode: one deferred's completion handler. */
class AwaitNode(private val state: AwaitAllState, private val cont: CancellableWaiter) : Callback {
    @JvmField
    var handle: DisposableHandle? = null
    private var disposer: DisposeOnCancel? = null

    fun setDisposer(disposer: DisposeOnCancel) {
        this.disposer = disposer
    }

    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            // The first failure resumes the waiter and releases every other handler.
            if (cont.tryResumeWithException(cause)) {
                disposer?.disposeAll()
            }
        } else if (state.notCompletedCount.decrementAndGet() == 0) {
            cont.resumeWith(state.deferreds.map { it.getCompleted() })
        }
    }
}

/** AwaitAll.DisposeHandlersOnCancel: releases every node's handler. */
class DisposeOnCancel(private val nodes: Array<AwaitNode?>) : (Throwable?) -> Unit {
    fun disposeAll() {
        for (node in nodes) {
            node?.handle?.dispose()
        }
    }

    override fun invoke(cause: Throwable?) = disposeAll()
}
