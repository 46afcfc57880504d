/*
 * Keeps a Cronet request, its response handler and its engine so that start can run them together
 * as a DelayedStartBlock.
 */
package dramerex

import org.chromium.net.CronetEngine
import unnamed.CoroutineUtils

class DelayedStart(
    private val delayMillis: Long,
    private val request: CronetRequest,
    private val handler: ResponseHandler,
    private val engine: CronetEngine
) {
    suspend fun start(): Unit {
        val delayMillis = this.delayMillis
        val request = this.request
        val handler = this.handler
        val engine = this.engine
        // delayMillis is passed to CoroutineUtils.withTimeout as the bound for the block.
        return CoroutineUtils.withTimeout(delayMillis, DelayedStartBlock(request, handler, engine, null))
    }
}
