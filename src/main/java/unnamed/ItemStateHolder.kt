/*
 * Holds a Compose state loaded from a list of sources. emitItems tries each source in order,
 * stores the first non-null result merged according to options, and then reports the final value
 * to callback.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield
import kotlin.coroutines.coroutineContext

class ItemStateHolder(
    val items: List<ItemSource>,
    initialValue: Any?,
    val options: ItemOptions,
    app: Any?,
    val callback: Function1<Any?, Unit>,
    extra: Any?
) : ValueHolder4 {

    /**
     * value reads this state, so Compose readers recompose when emitItems writes it.
     */
    val valueState: MutableState<Any?> = mutableStateOf(initialValue)

    override val value: Any?
        get() = valueState.value

    var firstEmission: Boolean = true

    suspend fun emitItems() {
        try {
            // If every source returns null, valueState keeps initialValue.
            for (index in 0 until items.size) {
                val item = items[index]
                val result = item.load()
                if (result != null) {
                    valueState.value =
                        ItemMerger.merge(options.mode, result, item, options.key, options.policy)
                    return
                }
                // Suspends between sources so cancellation can stop the loop.
                yield()
            }
        } finally {
            // the callback always gets the last value, also on failure or cancellation
            val active = coroutineContext.isActive
            firstEmission = false
            callback.invoke(ResultCallback6(valueState.value, active))
        }
    }
}
