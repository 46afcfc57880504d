/*
 * Names ModeDispatcher's install-referrer role (the setup-finished callback: save the referrer, then
 * the client's endConnection, copied inline) gives the library: ReferrerClient = InstallReferrerClient,
 * ReferrerServiceConnection = its ServiceConnection; the client's state, context, service connection
 * and service are the library implementation's private fields (read and written as endConnection
 * does). ReferrerTracker.saveReferrer reads and reports the referrer (StateMachineCoroutine kind 15).
 */
package unnamed

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import java.lang.reflect.Field
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

typealias ReferrerClient = InstallReferrerClient
typealias ReferrerServiceConnection = android.content.ServiceConnection

private fun referrerField(name: String): Field =
    Class.forName("com.android.installreferrer.api.InstallReferrerClientImpl").getDeclaredField(name)
        .apply { isAccessible = true }

/** The connection state (0 disconnected, 1 connecting, 2 connected, 3 closed). */
var InstallReferrerClient.state: Int
    get() = referrerField("clientState").getInt(this)
    set(value) = referrerField("clientState").setInt(this, value)

val InstallReferrerClient.context: Any?
    get() = referrerField("mApplicationContext").get(this)

var InstallReferrerClient.connection: Any?
    get() = referrerField("serviceConnection").get(this)
    set(value) = referrerField("serviceConnection").set(this, value)

var InstallReferrerClient.service: Any?
    get() = referrerField("service").get(this)
    set(value) = referrerField("service").set(this, value)

object ReferrerTracker {
    /** Reads the client's referrer details and reports them (failures are ignored). */
    suspend fun saveReferrer(client: InstallReferrerClient, context: Context) {
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            StateMachineCoroutine(client, context, cont, 15.toByte()).invokeSuspend(Unit)
        }
    }
}
