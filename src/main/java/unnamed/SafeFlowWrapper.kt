/*
 * Flow whose collect emits source once when kind is 0, or otherwise runs source as a suspend block
 * against a SafeCollector. The suppression lets this file use that internal kotlinx class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class SafeFlowWrapper<T>(@JvmField val kind: Int, @JvmField val source: Any) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            0 -> collector.emit(source as T)

            else -> {
                val m = source as suspend (FlowCollector<T>) -> Unit
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    m(safeCollector)
                } finally {
                    // Placed in finally so it runs whether the block returns or throws.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
