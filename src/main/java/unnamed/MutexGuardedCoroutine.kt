/*
 * Builds a pointer-input handler that waits for a down event and, only for types 1 and 3, runs a
 * timed wait. If that wait times out, it launches the click block in the given scope and consumes
 * the matching up event.
 */
package unnamed

internal fun mutexGuarded(
    scope: TaskScope,
    block: ClickEvent
): suspend DensityContinuation.() -> Unit = {
    val mutex = MutableStateHolder.create(false)
    val timeout = densityProvider.timeoutMillis()
    val observeFrameTimeSystem = CoroutineState.Initial
    val event = CoroutineUtils2.awaitDown(this, 1)
    val state = event.type

    // Only pointer types 1 and 3 are handled.
    if (state == 1 || state == 3) {
        try {
            try {
                runBlockWithTimeout(timeout, SuspendDispatcher(observeFrameTimeSystem, null, 0.toByte()))
            } catch (e: GestureTimeoutException) {
                CoroutineLauncher.launch(scope, null, 4, LaunchBlock(mutex, block, null, 1.toByte()), 1)
                val nextEvent = CoroutineUtils2.awaitUp(this, observeFrameTimeSystem)
                nextEvent?.consume()
            }
        } finally {
            mutex.update(null, false)
        }
    }
}
