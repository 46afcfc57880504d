/*
 * Coroutine-state helpers under the name AiModelUsageTracker uses: merge(a, b) = the combined
 * coroutine context a + b, allocate(initial) = a MutableStateFlow starting at initial. (Java callers
 * use the same name for other helpers: combine, create, resolvePackage, of, plusContext; their
 * owners add them here.)
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow

object MutableStateHolder {
    @JvmStatic
    fun merge(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    @JvmStatic
    fun allocate(initial: Any?): MutableStateFlow<Any?> = MutableStateFlow(initial)

    /** UiUtils.renderInputRow's event trigger: a state under the given policy (never-equal there), starting at Unit. */
    @JvmStatic
    fun create(policy: androidx.compose.runtime.SnapshotMutationPolicy<Any?>): EventPublisher =
        EventPublisher(androidx.compose.runtime.mutableStateOf<Any?>(Unit, policy))
}
