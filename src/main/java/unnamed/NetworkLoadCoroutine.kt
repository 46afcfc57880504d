/*
 * Runs one of two deferred actions, chosen by the constructor used. With a holder, invoke runs the
 * holder's block in the caller's scope with the wrapped delay. Otherwise it hands the delay and
 * network to the loader.
 */
package unnamed

import dramerex.ca2
import android.net.Network
import kotlinx.coroutines.CoroutineScope

class NetworkLoadCoroutine private constructor(
    private val holder: CallbackHolder?,
    private val loader: ca2?,
    private val delayMillis: Long,
    private val network: Network?
) {
    constructor(loader: ca2, delayMillis: Long, network: Network) : this(null, loader, delayMillis, network)

    constructor(holder: CallbackHolder, delayMillis: Long) : this(holder, null, delayMillis, null)

    suspend operator fun invoke(scope: CoroutineScope) {
        if (holder != null) {
            holder.block(scope, FloatEqualityUtils(delayMillis))
        } else {
            // The loader is non-null here because the only constructor that leaves holder null
            // always supplies one.
            loader!!.a(delayMillis, network, null, false)
        }
    }
}
