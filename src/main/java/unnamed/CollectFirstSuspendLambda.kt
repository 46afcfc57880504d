/*
 * Collects flows[index] into the shared channel, with IndexedEmitter tagging each value with
 * index; remaining must start at the number of collectors, so the count reaches zero exactly once
 * whether collection ends normally or by failure.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

class CollectFirstSuspendLambda(
    private val flows: Array<Flow<Any?>>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val channel: Channel<IndexedValue<Any?>>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope): Unit = try {
        flows[index].collect(IndexedEmitter(channel, index))
    } finally {
        // The last flow to finish closes the channel.
        if (remaining.decrementAndGet() == 0) channel.close(null)
    }
}
