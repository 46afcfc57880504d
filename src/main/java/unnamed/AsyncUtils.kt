/*
 * Polling launchers that check on the main dispatcher and then poll on the background one, and a
 * stop for an owner's tasks.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Future
import kotlinx.coroutines.withContext

/** The listenable future the transform helpers take (Guava's public interface). */
private typealias ObservableFuture = com.google.common.util.concurrent.ListenableFuture<Any?>
/** transformAsync's function: the input's value to the future of the result (Guava AsyncFunction). */
private typealias AsyncMapper = com.google.common.util.concurrent.AsyncFunction<Any?, Any?>
/** transform's function: the input's value to the result (Guava's Function). */
private typealias Mapper = com.google.common.base.Function<Any?, Any?>

object AsyncUtils {
    // يعيد أول مقطع لا يقل معرّفه عن id ولم يُحذف، منشئًا المقاطع الناقصة، أو CLOSED إن أُغلقت القائمة
    @JvmStatic
    fun findSegment(start: Segment, id: Long, createNext: (Long, Segment) -> Segment): Any {
        var cur = start
        while (true) {
            if (cur.id >= id && !cur.isRemoved()) return cur
            // The next link is read volatile, and the CLOSED marker ends the walk and is returned
            // as it is.
            val next = UnsafeAccess.UNSAFE.getObjectVolatile(cur, ListNode.NEXT_OFFSET)
            val closed = CLOSED
            if (next === closed) return closed
            val nextSegment = next as ListNode? as Segment?
            if (nextSegment != null) {
                cur = nextSegment
                continue
            }
            // The new segment takes cur.蠮 + 1. If another thread installs a link first, the CAS
            // fails, this segment is dropped, and the outer loop reads whatever was linked,
            // possibly CLOSED. The inner loop retries only while the link is still null.
            val newSegment = createNext(cur.id + 1L, cur)
            while (true) {
                val unsafe = UnsafeAccess.UNSAFE
                val offset = ListNode.NEXT_OFFSET
                if (unsafe.compareAndSwapObject(cur, offset, null, newSegment)) {
                    if (cur.isRemoved()) cur.remove()
                    cur = newSegment
                    break
                }
                if (unsafe.getObjectVolatile(cur, offset) != null) break
            }
        }
    }

    @JvmField
    val CLOSED = ClosedMarker("CLOSED", 2)

    @JvmStatic
    suspend fun pollBlockDefault(timeout: Long, block: Function0<Any?>, defaults: Int) {
        // Bit 1 of defaults selects interval 100 instead of 500, and bit 2 selects timeout -1; for
        // example, defaults = 3 gives 100 and -1.
        pollBlock(
            if ((defaults and 1) != 0) 100L else 500L,
            if ((defaults and 2) != 0) -1L else timeout,
            object : StepCallback {}, // kind 8: the no-op step callback (every StepCallback hook defaults to nothing)
            block
        )
    }

    @JvmStatic
    suspend fun pollBlock(interval: Long, timeout: Long, callback: StepCallback, block: Function0<Any?>) {
        // Background polling starts only when the main-dispatcher check returns false, whereas
        // pollTarget starts it only when its check returns true.
        val result = withContext(AppDispatchers.main, PollCheck(block, null, 3)) as Boolean
        if (!result) {
            withContext(AppDispatchers.background, BlockPoller(timeout, interval, block, callback, null))
        }
    }

    @JvmStatic
    fun immediateValue(value: Any?): com.google.common.util.concurrent.ListenableFuture<Any?> {
        // All null values share the single NULL_RESULT instance.
        if (value == null) return com.google.common.util.concurrent.Futures.immediateFuture(null)
        return com.google.common.util.concurrent.Futures.immediateFuture(value)
    }

    @JvmStatic
    fun failedFuture(e: Exception): androidx.concurrent.futures.ResolvableFuture<Any?> {
        val rl = androidx.concurrent.futures.ResolvableFuture.create<Any?>()
        rl.setException(e)
        return rl
    }

    @JvmStatic
    fun transformAsync(input: ObservableFuture, mapper: AsyncMapper, executor: Executor): ChainedFuture {
        val flag = TransformFutureBase.initFlag
        val future = ChainedFuture(input, mapper)
        // The returned future is the input's listener, and any executor other than
        // InlineExecutor.INSTANCE is wrapped in GuardedExecutor together with that future.
        input.addListener(future, if (executor !== InlineExecutor.INSTANCE) GuardedExecutor(executor, future, 2) else executor)
        return future
    }

    @JvmStatic
    fun transform(input: ObservableFuture, mapper: Mapper, executor: Executor): MappedFuture {
        val flag = TransformFutureBase.initFlag
        val future = MappedFuture(input, mapper)
        input.addListener(future, if (executor !== InlineExecutor.INSTANCE) GuardedExecutor(executor, future, 2) else executor)
        return future
    }

    @JvmStatic
    fun getUninterruptibly(future: Future<*>): Any? {
        // A future that is not done throws IllegalStateException instead of blocking. Interrupts
        // during get are remembered and the get is retried, and the thread's interrupt flag is
        // restored before returning or rethrowing.
        if (future.isDone) {
            var interrupted = false
            while (true) {
                val value = try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) Thread.currentThread().interrupt()
                    throw e
                }
                if (interrupted) Thread.currentThread().interrupt()
                return value
            }
        }
        throw IllegalStateException(String.format("Future was expected to be done: %s", future))
    }

    @JvmStatic
    suspend fun pollTarget(interval: Long, timeout: Long, callback: StepCallback, target: WatchTarget) {
        val result = withContext(AppDispatchers.main, PollCheck(target, null, 0)) as Boolean
        if (result) {
            withContext(AppDispatchers.background, TargetPoller(timeout, interval, target, callback, null))
        }
    }

    @JvmStatic
    fun stopTasks(owner: TaskOwner) {
        TaskHandles.forOwner(owner).stop()
    }

    /** Guava's transform-future base (AbstractTransformFuture is package-private): the flag its static init reads. */
    private object TransformFutureBase {
        @JvmField val initFlag = true
    }

    /** Guava's DirectExecutor: listeners run on the thread that completes the input. */
    object InlineExecutor {
        @JvmField val INSTANCE: Executor = com.google.common.util.concurrent.MoreExecutors.directExecutor()
    }

    /**
     * Guava's rejection-propagating executor (MoreExecutors' is package-private): a listener the
     * delegate rejects fails the transform future instead of leaving it pending forever.
     */
    class GuardedExecutor(private val delegate: Executor, private val future: Any, flags: Int) : Executor {
        override fun execute(command: Runnable) {
            try {
                delegate.execute(command)
            } catch (e: java.util.concurrent.RejectedExecutionException) {
                when (future) {
                    is ChainedFuture -> future.fail(e)
                    else -> throw e
                }
            }
        }
    }

    /**
     * The future transformAsync returns; as the input's listener it runs once the input is done: a
     * cancelled input cancels it, a failed one fails it, else it follows the future the mapper gives.
     * MappedFuture shares this run() and only completes differently (complete()).
     */
    open class ChainedFuture protected constructor(private var input: ObservableFuture?, private var mapper: Any?, unused: Unit) :
        com.google.common.util.concurrent.AbstractFuture<Any?>(), Runnable {
        constructor(input: ObservableFuture?, mapper: AsyncMapper?) : this(input, mapper, Unit)

        fun fail(e: Throwable) = setException(e)

        /** Completes this future from the input's value: follows the future the mapper gives. */
        protected open fun complete(mapper: Any, value: Any?) {
            setFuture((mapper as AsyncMapper).apply(value))
        }

        override fun run() {
            val source = input ?: return
            val fn = mapper ?: return
            if (isCancelled) return
            input = null
            mapper = null
            if (source.isCancelled) {
                setFuture(source)
                return
            }
            try {
                complete(fn, com.google.common.util.concurrent.Futures.getDone(source))
            } catch (e: java.util.concurrent.ExecutionException) {
                setException(e.cause ?: e)
            } catch (e: Throwable) {
                setException(e)
            }
        }
    }

    /** The future transform returns: like ChainedFuture, but it is set to the mapper's value itself. */
    class MappedFuture(input: ObservableFuture?, mapper: Mapper?) : ChainedFuture(input, mapper, Unit) {
        override fun complete(mapper: Any, value: Any?) {
            set((mapper as Mapper).apply(value))
        }
    }
}

/** What AsyncUtils.pollTarget watches: isDone answers whether the awaited state has been reached. */
fun interface WatchTarget {
    fun isDone(): Boolean
}

/**
 * pollTarget's background loop: checks [target] every [interval] ms until it is done (then tells
 * [callback] to advance and answers true) or [timeout] ms have passed (answers false).
 */
private class TargetPoller(
    private val timeout: Long, private val interval: Long, private val target: WatchTarget,
    private val callback: StepCallback, private val completion: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        val end = android.os.SystemClock.elapsedRealtime() + timeout
        while (android.os.SystemClock.elapsedRealtime() < end) {
            kotlinx.coroutines.delay(interval)
            if (target.isDone()) {
                callback.onAdvance()
                return true
            }
        }
        return false
    }
}

/** The in-flight calls a TaskOwner tracks: stop() fails every one still pending, as a dropped connection does. */
private object TaskHandles {
    fun forOwner(owner: TaskOwner) = Handles(owner)

    class Handles(private val owner: TaskOwner) {
        fun stop() {
            synchronized(owner.lock) {
                for (source in owner.pending.keys.toList()) {
                    source.trySetException(java.util.concurrent.CancellationException("stopped"))
                }
                owner.pending.clear()
            }
        }
    }
}
