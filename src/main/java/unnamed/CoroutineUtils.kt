/*
 * Coroutine helpers. runBlocking drives a block to completion on the calling thread, and
 * withTimeout and delay run a block under a deadline through suspendForTimeout. Two array helpers
 * print and clear list storage. The timeout helpers share DeadlineCoroutine, and a handler that
 * disposes its timer handle is attached before the block starts.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

@JvmField
val dispatcherUnconfined: AdHelper = AdHelper()

@JvmField
val dispatcherDefault: LogKey = LogKey()

@JvmField
val dispatcherMain: DefaultCompat = DefaultCompat()

@JvmField
val timeoutPolicy: PolicyUtils = PolicyUtils(25.toByte())

fun suspendForTimeout(timeout: DeadlineCoroutine, block: BinaryInvoker): Any? {
    val delaySupport = Coroutines.createTimeoutHandle(timeout.continuation.getContext())
    val handle = delaySupport.createHandle(
        timeout.scope, timeout, timeout.intercepted
    )
    // Ties the timer handle to the deadline coroutine's completion before the block runs.
    JobHandlers.attachHandler(timeout, true, DisposingHandler(handle))
    return CertificatePins.runSuspendingBlock(
        timeout, false, timeout, block
    )
}

@JvmName("runBlocking")
fun runBlocking(context: ScopeContext, block: BinaryInvoker): Any? {
    val key = ContextKey.INSTANCE
    val contextInterceptor = context[key] as QueueHandle?
    val emptyContext = EmptyContext.INSTANCE
    val eventLoop: ParkingWaiterLoop?
    var dispatcherContext: ScopeContext
    // Without an interceptor in the context, the thread's current event loop is added to it.
    // Otherwise only an existing thread-local loop is used, and that loop may be null.
    if (contextInterceptor == null) {
        eventLoop = EventLoopHolder.current()
        dispatcherContext = ContextMergeHelper.mergeContexts(emptyContext, context + eventLoop, true)
        val dispatcher = ContextHolder.dispatcher
        // The default dispatcher is added only when the merged context still has no entry under
        // the interceptor key.
        if (dispatcherContext !== dispatcher && dispatcherContext[key] == null) {
            dispatcherContext = dispatcherContext + dispatcher
        }
    } else {
        eventLoop = EventLoopHolder.localLoop.get() as ParkingWaiterLoop?
        dispatcherContext = ContextMergeHelper.mergeContexts(emptyContext, context, true)
        val dispatcher = ContextHolder.dispatcher
        if (dispatcherContext !== dispatcher && dispatcherContext[key] == null) {
            dispatcherContext = dispatcherContext + dispatcher
        }
    }
    val waiter = ParkingWaiter(dispatcherContext, Thread.currentThread(), eventLoop)
    waiter.start(1, waiter, block)
    val loop = waiter.eventLoop
    loop?.incrementUseCount(false)
    try {
        while (true) {
            val parkNanos = if (loop != null) loop.processNextEvent() else Long.MAX_VALUE
            if (waiter.isCompleted()) {
                break
            }
            LockSupport.parkNanos(waiter, parkNanos)
            // An interrupt cancels the block with InterruptedException, and the loop keeps running
            // until the waiter reports completion.
            if (Thread.interrupted()) {
                waiter.cancelWith(InterruptedException())
            }
        }
    } finally {
        loop?.decrementUseCount(false)
    }
    // A failed final state is unwrapped and its cause thrown; any other state is returned as the
    // result.
    val state = StateBoxing.unbox(waiter.currentState())
    val failure = state as? FailureState
    if (failure != null) {
        throw failure.cause
    }
    return state
}

fun collectionToString(
    elements: Array<Any?>?,
    offset: Int,
    length: Int,
    self: AbstractIndexedList?
): String {
    // Capacity assumes about three characters per element plus the brackets; elements a and b
    // produce "[a, b]".
    val sb = StringBuilder(3 * length + 2)
    sb.append("[")
    for (i in 0 until length) {
        if (i > 0) sb.append(", ")
        val element = elements!![offset + i]
        // The list's own reference is printed as a marker, so a list that contains itself does not
        // recurse.
        if (element === self) sb.append("(this Collection)") else sb.append(element)
    }
    sb.append("]")
    return sb.toString()
}

fun fillNulls(array: Array<Any?>?, from: Int, to: Int) {
    for (i in from until to) array!![i] = null
}

fun withTimeout(timeMillis: Long, block: BinaryInvoker, c: ContinuationImpl2?): Any? {
    // A non-positive limit fails at once without running the block, unlike delay, which returns
    // null.
    if (timeMillis <= 0L) throw DeadlineExceededException(
        "Timed out immediately",
        null
    )
    return suspendForTimeout(DeadlineCoroutine(timeMillis, c), block)
}

// Returns null instead of throwing when the block's own timeout fires.
fun delay(timeMillis: Long, block: BinaryInvoker, c: ContinuationImpl2?): Any? {
    val frame: TimeoutOrNullFrame
    // A set sign bit in label marks a frame being resumed: the bit is cleared and the frame
    // reused. Otherwise a new frame wraps c.
    if (c is TimeoutOrNullFrame && (c.label and Int.MIN_VALUE) != 0) {
        c.label = c.label - Int.MIN_VALUE
        frame = c
    } else {
        frame = TimeoutOrNullFrame(c)
    }
    val result = frame.result
    val label = frame.label
    if (label == 0) {
        RuntimeHelpers.throwOnFailure(result)
        if (timeMillis <= 0L) return null
        val tf = ListenerHolder()
        val value: Any?
        try {
            frame.holder = tf
            frame.label = 1
            val timeout = DeadlineCoroutine(timeMillis, frame)
            tf.handle = timeout
            value = suspendForTimeout(timeout, block)
        } catch (e: DeadlineExceededException) {
            // Only the timeout created by this call turns into null; a deadline from an enclosing
            // timeout is rethrown.
            if (e.handle !== tf.handle) throw e
            return null
        }
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        if (value === suspended) {
            return suspended
        }
        return value
    }
    if (label != 1) {
        ContinuationHelper.error("call to 'resume' before 'invoke' with coroutine")
        return null
    }
    // Resume path: the stored holder lets a timeout delivered while suspended be told apart in the
    // same way.
    val tf = frame.holder
    try {
        RuntimeHelpers.throwOnFailure(result)
        return result
    } catch (e: DeadlineExceededException) {
        if (e.handle !== tf.handle) throw e
        return null
    }
}

fun delayDuration(timeout: Long, block: BinaryInvoker, c: ContinuationImpl2?): Any? =
    withTimeout(Coroutines.toMillis(timeout), block, c)
