/*
 * A `Flow` whose collection strategy is chosen by `kind`. Kind 0 retries the upstream for as long
 * as a predicate allows. Kind 1 collects another `MappedFlowCollector` through a `ForwardingFlow`
 * with fresh state. Any other kind collects through an `AssertingFlow` and treats that collector's
 * own abort as a normal early stop.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class MappedFlowCollector(
    val upstream: Flow<*>,
    val transform: Function<*>,
    val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // re-collect the upstream while the predicate allows a retry
                var attempt = 0L
                var shouldRetry: Boolean
                do {
                    shouldRetry = false
                    // A null result means the upstream completed; a non-null result is the error
                    // it threw.
                    val throwable = FlowErrors.catchUpstream(upstream, collector)
                    if (throwable != null) {
                        // The predicate receives the attempt count starting at 0. For example, an
                        // upstream that fails twice and then succeeds calls `peek` with 0 and then
                        // 1. A false answer rethrows the error.
                        if (!(transform as AsyncProvider<*>).peek(collector, throwable, attempt)) {
                            throw throwable
                        }
                        ++attempt
                        shouldRetry = true
                    }
                } while (shouldRetry)

                return
            }
            1 -> {
                // A new state is made for each `collect` call, so separate collections never share
                // it.
                val state = FlowState()
                (upstream as MappedFlowCollector).collect(
                    ForwardingFlow(state, collector, transform as Function2<*, *, *>)
                )
                return
            }
            else -> {
                val flowCollector = AssertingFlow(transform as Function2<*, *, *>, collector)
                try {
                    upstream.collect(flowCollector)
                } catch (e: AbortFlowException) {
                    // An abort raised by a different collector, such as one in a nested flow, is
                    // passed on. Only this collector's own abort is absorbed, after which the
                    // current job is cancelled.
                    if (e.owner !== flowCollector) {
                        throw e
                    }

                    InvokeAppSettingsCoroutine.cancelJob(coroutineContext)
                }

                return
            }
        }
    }
}
