/*
 * Renders the category widget for the worker. Mode 0 renders it directly, and any other mode runs
 * the same render under a 3-second timeout.
 */
package unnamed

class DelayedCall(
    private val worker: AdAndBillingCallbacks,
    private val mode: Int
) {
    suspend fun invokeSuspend(): Any? {
        val widgetVM = worker

        return when (mode) {
            0 -> {
                AdAndBillingCallbacks.renderCategoryWidget(widgetVM)
            }

            else -> {
                // If the render takes longer than 3000 ms, withTimeout cancels it and throws
                // TimeoutCancellationException to the caller.
                kotlinx.coroutines.withTimeout(3000L) {
                    val handler = DelayedCall(worker, 0)
                    handler.invokeSuspend()
                }
            }
        }
    }
}
