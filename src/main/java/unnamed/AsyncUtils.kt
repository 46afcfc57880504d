/*
 * Polling launchers that check on the main dispatcher and then poll on the background one, and a
 * stop for an owner's tasks.
 */
package unnamed

import kotlinx.coroutines.withContext
import java.util.concurrent.Executor
import java.util.concurrent.Future

object AsyncUtils {
    // يعيد أول مقطع لا يقل معرّفه عن id ولم يُحذف، منشئًا المقاطع الناقصة، أو CLOSED إن أُغلقت القائمة
    @JvmStatic
    fun findSegment(start: Segment, id: Long, createNext: (Long, Segment) -> Segment): Any {
        var cur = start
        while (true) {
            if (cur.蠮 >= id && !cur.鑏()) return cur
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
            val newSegment = createNext(cur.蠮 + 1L, cur)
            while (true) {
                val unsafe = UnsafeAccess.UNSAFE
                val offset = ListNode.NEXT_OFFSET
                if (unsafe.compareAndSwapObject(cur, offset, null, newSegment)) {
                    if (cur.鑏()) cur.鷯()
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
            StepCallback(8),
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
    fun immediateValue(value: Any?): CompletedFuture {
        // All null values share the single NULL_RESULT instance.
        if (value == null) return CompletedFuture.NULL_RESULT
        return CompletedFuture(value)
    }

    @JvmStatic
    fun failedFuture(e: Exception): FailedFuture {
        val rl = FailedFuture()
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
        throw IllegalStateException(TextFormat.format("Future was expected to be done: %s", future))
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
}
