/*
 * Runs a suspend action in one of three ways chosen by type. Type 0 executes it through the object
 * that ComposeModifierKt.from returns for the current coroutine context, and returns that result.
 * Type 1 and every other value pass it to CoroutineLauncher.runOn, wrapped in a BlockInvoker with
 * code 1 or 4, and return Unit.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class DelayedCoroutine(
    private val type: Byte,
    private val action: suspend () -> Any?
) {

    suspend operator fun invoke(): Any? {
        return when (type) {
            0.toByte() -> {
                // Run the action through the element of the current coroutine context
                ComposeModifierKt.from(coroutineContext)
                    .execute(action)
            }
            // The runOn result is discarded, so callers always get Unit for every type except 0.
            1.toByte() -> {
                CoroutineLauncher.runOn(
                    t41.癰,
                    BlockInvoker(1.toByte(), null, action)
                )
                Unit
            }
            else -> {
                CoroutineLauncher.runOn(
                    t41.癰,
                    BlockInvoker(4.toByte(), null, action)
                )
                Unit
            }
        }
    }
}
