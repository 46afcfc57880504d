package unnamed

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1$2`
import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1$3`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

suspend fun CoroutineScope.combineConstraints(
    flows: Array<Flow<Any?>>,
    arrayFactory: `WorkConstraintsTracker$track$$inlined$combine$1$2`,
    transform: `WorkConstraintsTracker$track$$inlined$combine$1$3`,
    flowCollector: FlowCollector<Any?>
) {
    val size = flows.size
    // With no flows nothing is collected and nothing is emitted.
    if (size == 0) {
        return
    }

    // Fill array with uninitialized markers
    val buffer = arrayOfNulls<Any>(size)
    buffer.fill(UNINITIALIZED_MARKER)

    // Capacity equals the flow count, so each forwarder can queue one value before the receiver
    // has to catch up.
    val channel = Channel<IndexedValue<Any?>>(size)
    val remainingFlows = AtomicInteger(size)

    // Collect each upstream flow in its own coroutine
    for (i in 0 until size) {
        launch(block = FlowForwarder(flows, i, remainingFlows, channel, null) as suspend CoroutineScope.() -> Unit)
    }

    val lastSeenRound = ByteArray(size)
    // Byte counter wraps after 256 rounds; a stale lastSeenRound mark can then match again, which
    // only ends a round early.
    var collectedRounds: Byte = 0
    var uninitializedCount = size

    while (true) {
        collectedRounds++
        var item = channel.receiveCatching().getOrNull() ?: break
        while (true) {
            val index = item.index
            val oldValue = buffer[index]
            buffer[index] = item.value

            // If this is the first time for this index, decrement count
            if (oldValue === UNINITIALIZED_MARKER) {
                uninitializedCount--
            }

            // A second value for the same index in this round ends the round
            if (lastSeenRound[index] == collectedRounds) {
                // The repeated value is already written into buffer, so it is not lost.
                break
            }
            lastSeenRound[index] = collectedRounds
            // Drains already-queued values without suspending, so a burst becomes one transform
            // call.
            item = channel.tryReceive().getOrNull() ?: break
        }

        // When all items are initialized, invoke the transform
        if (uninitializedCount == 0) {
            val states = arrayOfNulls<ConstraintsState>(arrayFactory.灚.size)
            // Fresh copy, so later buffer writes never change an array already passed to
            // transform.
            buffer.copyInto(states as Array<Any?>)
            (transform as suspend (FlowCollector<Any?>, Array<ConstraintsState?>) -> Unit)(flowCollector, states)
        }
    }
}
