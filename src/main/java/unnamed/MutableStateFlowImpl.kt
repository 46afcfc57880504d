/*
 * Implements a MutableStateFlow-style holder on coroutine internals. The value lives in a volatile
 * field changed through a field updater, and null is stored as the NULL marker. Each collector
 * takes a slot whose atomic state is NONE, PENDING or a parked continuation. collect emits changed
 * values and then either consumes PENDING or parks in its slot. updateState swaps the value under
 * the lock and then, outside the lock, wakes or marks the slots. The version parity lets only one
 * updater notify at a time, while concurrent updaters just bump the version and return.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.NULL
import unnamed.StateFlowSlot.NONE
import unnamed.StateFlowSlot.PENDING

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

class MutableStateFlowImpl(initialState: Any?) : AbstractSharedFlow<StateFlowSlot>(), kotlinx.coroutines.flow.StateFlow<Any?>,
    CancellableFlow, FusibleFlow, FlowCollector {
    @Volatile
    private var `_state$volatile`: Any? = initialState

    // odd while the slots are being notified of an update
    @JvmField
    var version = 0

    companion object {
        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(MutableStateFlowImpl::class.java,
            Any::class.java, "_state\$volatile")
    }

    override val value: Any?
        get() {
            val value = STATE_UPDATER.get(this)
            return if (value === NULL) null else value
        }

    /** A state flow replays its current value. */
    override val replayCache: List<Any?>
        get() = listOf(value)

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector): Nothing {
        // The slot is freed in finally, so cancellation or a collector exception releases it too.
        val flowCollector = this.allocateSlot()
        try {
            val collectorJob = coroutineContext[Job]
            var capturedValue: Any? = null
            while (true) {
                val value = STATE_UPDATER.get(this)
                // Cancellation is checked on every pass, because neither emitting nor consuming
                // PENDING is guaranteed to suspend.
                if (collectorJob != null && !collectorJob.isActive) {
                    throw collectorJob.getCancellationException()
                }
                // Values are compared with equals, so a new value equal to the last one emitted is
                // skipped. capturedValue is null only before the first emit, because the stored
                // state is never null.
                if (capturedValue == null || capturedValue != value) {
                    collector.emit(if (value === NULL) null else value)
                    capturedValue = value
                }

                // take a pending update or suspend until the next one arrives
                val collectState = flowCollector.state
                // Taking PENDING means an update arrived while emitting, so the loop rereads the
                // value at once instead of suspending.
                if (collectState.getAndSet(NONE) !== PENDING) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        while (!collectState.compareAndSet(NONE, cont)) {
                            if (collectState.get() !== NONE) {
                                cont.resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
        } finally {
            freeSlot(flowCollector)
        }
    }

    override suspend fun emit(value: Any?) {
        this.setValue(value)
    }

    override fun createSlotArray(): Array<StateFlowSlot?> {
        return arrayOfNulls(2)
    }

    override fun createSlot(): StateFlowSlot {
        return StateFlowSlot()
    }

    fun setValue(value: Any?) {
        // Storing NULL keeps the state non-null, which leaves null free to mean "no expected
        // value" in updateState.
        updateState(null, value ?: NULL)
    }

    fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var curSlots: Array<StateFlowSlot?>? = null
        var curVersion = 0
        synchronized(this) {
            val curState = STATE_UPDATER.get(this)
            // A non-null expectedState turns this into compare-and-set: on a mismatch it fails and
            // changes nothing.
            if (expectedState != null && curState != expectedState) {
                return false
            }
            // Setting an equal value counts as success but notifies no one.
            if (curState == newState) {
                return true
            }
            STATE_UPDATER.set(this, newState)
            curVersion = version
            // An odd version means another thread is already notifying. Adding 2 keeps the version
            // odd and signals that thread to rescan: for example, 3 becomes 5, and the notifier's
            // check at the end sees 5 ≠ 3 and loops again.
            if (curVersion and 1 != 0) {
                this.version = curVersion + 2
                return true
            }
            // Going from even to odd, for example 4 to 5, makes this thread the notifier.
            curVersion++
            this.version = curVersion
            curSlots = slots
        }
        while (true) {
            val slotsToNotify = curSlots
            if (slotsToNotify != null) {
                for (slot in slotsToNotify) {
                    if (slot != null) {
                        // resume a suspended collector or mark the slot as pending
                        val slotState = slot.state
                        while (true) {
                            // A slot with a null state is skipped.
                            val state = slotState.get() ?: break
                            // An already pending collector will reread the value anyway, so
                            // nothing more is needed.
                            if (state === PENDING) break
                            if (state === NONE) {
                                // Marking PENDING lets a collector that has not yet suspended find
                                // the update at its getAndSet.
                                if (slotState.compareAndSet(state, PENDING)) break
                            } else if (slotState.compareAndSet(state, NONE)) {
                                @Suppress("UNCHECKED_CAST")
                                (state as CancellableContinuation<Unit>).resume(Unit)
                                break
                            }
                        }
                    }
                }
            }

            synchronized(this) {
                val cur_version = version
                // If no update arrived during the pass, the version goes back to even (for example
                // 5 to 6) and notification ends. Otherwise the slots are rescanned with the newer
                // version.
                if (cur_version == curVersion) {
                    this.version = curVersion + 1
                    return true
                }
                curSlots = slots
                curVersion = cur_version
            }
        }
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): kotlinx.coroutines.flow.Flow<Any?> {
        // The flow returns itself only for DROP_OLDEST with capacity 0, 1 or -2, since its state
        // already conflates. Anything else, such as capacity 64 or SUSPEND, is wrapped in a
        // channel-buffered flow.
        return if ((capacity < 0 || capacity >= 2) && capacity != -2 || onBufferOverflow != BufferOverflow.DROP_OLDEST) {
            fuseSharedFlow(this, context, capacity, onBufferOverflow)
        } else {
            this
        }
    }
}

// The copy's flow interfaces, over kotlinx.coroutines' own (the internal ones under the file's suppression).
private typealias CancellableFlow = kotlinx.coroutines.flow.CancellableFlow<Any?>
private typealias FusibleFlow = kotlinx.coroutines.flow.internal.FusibleFlow<Any?>
private typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>

/** SharedFlow.fuseSharedFlow: the flow with a channel buffer of the asked capacity and overflow policy. */
private fun fuseSharedFlow(flow: MutableStateFlowImpl, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): kotlinx.coroutines.flow.Flow<Any?> =
    kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl(flow, context, capacity, onBufferOverflow)
