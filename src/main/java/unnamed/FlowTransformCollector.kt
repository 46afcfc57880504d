/*
 * Applies a suspend transform to one value and emits the result downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T, R> transformAndEmit(
    flowCollector: FlowCollector<R>,
    value: T,
    transform: suspend (T) -> R,
) {
    flowCollector.emit(transform.invoke(value))
}
