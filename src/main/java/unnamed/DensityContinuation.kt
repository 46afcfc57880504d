/*
 * Wraps a PointerInputNode as both a Density and a continuation, so a pointer-handling block can
 * convert units and also be resumed. switchState parks the caller on a CancellableContinuation
 * kept in continuation and records which EventPass it waits for. resumeWith unregisters this
 * object from the owner's handlers before resuming delegate. runBlockWithTimeout runs a block
 * against this object while a separately launched timeout job runs in the owner's scope.
 */
package unnamed

import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DensityContinuation(
    val owner: PointerInputNode,
    val delegate: CancellableContinuation,
) : Density, ResumableContinuation2 {
    val density: PointerInputNode = owner

    var continuation: CancellableContinuation? = null
    var currentState: EventPass = EventPass.Main

    override val context: CoroutineContext
        get() = EmptyContext.INSTANCE;
    /**
     * Removal comes first and happens under the lock guarding owner.handlers, so this object is
     * off the list before delegate resumes.
     */
    override fun resumeWith(result: Result<Any?>) {
        synchronized(owner.handlersLock) { owner.handlers.remove(this) }
        delegate.resumeWith(result)
    }

    override fun intToDp(i: Int): Float = density.intToDp(i)

    override fun dpSizeToSize(j: Long): Long = density.dpSizeToSize(j)

    override fun pxToSp(f: Float): Long = density.pxToSp(f)

    override fun sizeToDpSize(j: Long): Long = density.sizeToDpSize(j)

    override fun spToPx(j: Long): Float = density.spToPx(j)

    /**
     * Divides by the owner's pixel density instead of delegating, so 96 px at density 2.0 gives
     * 48.
     */
    override fun pxToDp(f: Float): Float = f / density.pixelDensity()

    override fun roundDpToPx(f: Float): Int = density.roundDpToPx(f)

    override fun spToDp(j: Long): Float = density.spToDp(j)

    override fun dpToPx(f: Float): Float = density.pixelDensity() * f

    override fun dpToSp(f: Float): Long = density.dpToSp(f)

    override fun fontScale(): Float = density.fontScale()

    override fun pixelDensity(): Float = density.pixelDensity()

    // Half of the amount by which the minimum touch target exceeds the bounds, packed as two floats
    fun calculateCenterOffset(): Long {
        // The minimum touch target from the layout node's view configuration is converted to a
        // packed size and compared with boundsSize, whose halves are read as ints. For example, a
        // 48x48 target and 40x30 bounds give offsets 4 and 9, while bounds larger than the target
        // give 0.
        val layoutParameters = NodeUtils.requireLayoutNode(density).viewConfiguration
        val size = density.dpSizeToSize(layoutParameters.minimumTouchTargetSize())
        val topLeft = density.boundsSize
        val topLeftX =
            Math.max(0.0f, Float.fromBits((size shr 32).toInt()) - (topLeft shr 32).toInt()) / 2.0f
        val topLeftY =
            Math.max(0.0f, Float.fromBits((size and 0xFFFFFFFFL).toInt()) - (topLeft and 0xFFFFFFFFL).toInt()) / 2.0f
        // X goes in the high 32 bits and Y in the low 32 bits, both stored as raw float bits.
        return (topLeftX.toRawBits().toLong() shl 32) or (topLeftY.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun getDensityProvider(): ViewConfig = NodeUtils.requireLayoutNode(density).viewConfiguration

    suspend fun runBlockWithTimeout(timeout: Long, block: BinaryInvoker): Any? {
        // A non-positive timeout first fails the continuation stored by switchState with
        // PointerTimeoutException, if there is one.
        if (timeout <= 0L) {
            continuation?.resumeWith(Result.failure(PointerTimeoutException(timeout)))
        }
        // The timeout job is launched in the owner's coroutine scope and runs alongside the block.
        val infoJson = MathUtils.launch(owner.coroutineScope(), null, 0, TimeoutLambda(0, timeout, null, this), 3)
        try {
            return suspendCoroutineUninterceptedOrReturn { frame -> block.invoke(this, frame) }
        } finally {
            // Runs whether the block returns or throws, so the timeout job is always cancelled
            // once the block ends.
            infoJson.cancel(TimeoutSignals.CANCEL_TIMEOUT)
        }
    }

    /**
     * Works like runBlockWithTimeout, except that a PointerTimeoutException becomes null; any
     * other exception still propagates.
     */
    suspend fun runBlockOrNull(timeout: Long, block: BinaryInvoker): Any? = try {
        runBlockWithTimeout(timeout, block)
    } catch (timeoutError: PointerTimeoutException) {
        null
    }

    /**
     * currentState is updated and the continuation is stored before getResult, because getResult
     * may suspend this caller until that stored continuation is resumed.
     */
    suspend fun switchState(newState: EventPass): Any? = suspendCoroutineUninterceptedOrReturn { frame ->
        val pending = CancellableContinuation(1, frame.intercepted())
        pending.initCancellability()
        currentState = newState
        continuation = pending
        pending.getResult()
    }
}
