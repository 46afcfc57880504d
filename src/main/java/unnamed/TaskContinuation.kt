/*
 * Suspends on the delegate's awaitAndReset until that call returns.
 */
package unnamed

private suspend fun runAwaitAndReset(delegate: DensityDelegate2) {
    delegate.awaitAndReset()
}
