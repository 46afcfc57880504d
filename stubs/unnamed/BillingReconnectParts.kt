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
) {
    /**
     * Starts reconnection attempt number attempt (JsonWriter kind 8). The billing 7.1.1 client on the class path
     * has no automatic reconnection, so the attempt fails at once: the listener hears onReconnectFailed().
     */
    fun reconnect(listener: ReconnectListener, attempt: Int) {
        listener.onReconnectFailed()
    }

    /** The client's connection state (0 = disconnected: a timed-out call leaves it so). */
    @JvmField
    var connectionState: Int = 0

    fun setState(state: Int) {
        connectionState = state
    }

    /** Logs a failed call (PriorityRunnable's async-call timeout): request type, result and reason. */
    fun logFailure(requestType: Int, result: BillingResult, reason: BillingFailureReason) {
        BillingLogger.verbose("BillingClient", "Call of type $requestType failed ($reason): ${result.debugMessage}")
    }
}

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
