/*
 * Stands in for Play Billing 8's internal auto-reconnect parts that AdAndBillingCallbacks' copied
 * reconnect callbacks name (the class path has billing 7.1.1, which has none of them): the
 * reconnect listener the client calls, the callback told of each outcome, the disconnected result,
 * the client's connection-state listener and main-thread handler, and the two main-thread tasks
 * that pass the outcome on to that listener.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/** Called by the client when an automatic reconnection attempt fails or finishes. */
interface ReconnectListener {
    fun onReconnectFailed()

    fun onReconnectFinished(result: BillingResult)
}

/** Told the outcome of a reconnection attempt. */
fun interface ReconnectCallback {
    fun onFailure(result: BillingResult)
}

object BillingEvents {
    /** The result a failed reconnection reports. */
    @JvmField
    val DISCONNECTED: BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        .setDebugMessage("Service connection is disconnected.")
        .build()
}

/** The billing client as the reconnect callbacks read it: its state listener and main-thread handler. */
class ReconnectingClient(
    @JvmField var stateListener: BillingClientStateListener?,
    @JvmField val uiHandler: Handler = Handler(Looper.getMainLooper()),
)

/** Main-thread task after a failed reconnection: the client's listener hears of the disconnection. */
class NotifyTask(@JvmField val kind: Int, @JvmField val callbacks: AdAndBillingCallbacks) : Runnable {
    override fun run() {
        (callbacks.primary as ReconnectingClient).stateListener?.onBillingServiceDisconnected()
    }
}

/** Main-thread task after a finished reconnection: the client's listener gets the setup result. */
class NotifyResultTask(
    @JvmField val kind: Int,
    @JvmField val callbacks: AdAndBillingCallbacks,
    @JvmField val result: BillingResult,
    @JvmField val flag: Boolean,
) : Runnable {
    override fun run() {
        (callbacks.primary as ReconnectingClient).stateListener?.onBillingSetupFinished(result)
    }
}
