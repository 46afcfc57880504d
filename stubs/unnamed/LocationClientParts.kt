/*
 * Stand-ins for the Play services location internals that ComponentHolder2.accept (the copied
 * getCurrentLocation remote call) reaches: the location client (zzdz: features, service, update
 * requests), its service proxy, the result callback binder and its receiver wrapper, the
 * ICancelToken proxy and the cancellation hooks. Nothing in the app builds this call; called members only.
 */
package unnamed

import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.ICancelToken
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener

/** The location client: which features the service offers, its binder proxy, update (de)registration. */
abstract class quad3 {
    abstract fun hasFeature(feature: Feature): Boolean
    abstract fun getService(): IInterface
    abstract fun requestUpdates(callback: Any?, request: LocationRequest, registration: TaskCompletion)
    abstract fun removeUpdates(key: ListenerKey)
}

/** The service features the copied call tests for. */
object LocationFeatures {
    @JvmField val CURRENT_LOCATION = Feature("get_current_location", 2L)
    @JvmField val CURRENT_LOCATION_CANCELABLE = Feature("get_current_location_cancelable", 1L)
}

/** IGoogleLocationManagerService's proxy. */
class LocationServiceProxy(binder: IBinder) :
    RemoteProxy(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService")

/** The current-location result callback: the service's Location (or none) completes the future. */
class LocationCallbackBinder(private val future: TaskCompletion) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 1) return super.onTransact(code, data, reply, flags)
        future.setResult(ParcelWriter.readParcelable(data, Location.CREATOR))
        return true
    }
}

/** The location receiver wrapper (kind, then the callback binder) sent with the cancelable call. */
class zzed(private val kind: Int, a: Any?, private val callback: IBinder?, b: Any?, c: Any?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(kind)
        dest.writeStrongBinder(callback)
    }
}

/** The cancellation signal of the call, under the name the copy sets its hook through. */
typealias CancelSignal = CancellationToken
fun CancellationToken.setOnCanceled(listener: OnTokenCanceledListener) {
    onCanceledRequested(listener)
}

typealias CancelToken = ICancelToken

/** ICancelToken.Stub's class (the copy reads it before querying the reply binder). */
object CancelTokenStubs {
    @JvmField val marker: Class<*> = ICancelToken::class.java
}

/** ICancelToken over a remote binder: cancel is one-way transaction 2. */
class CancelTokenProxy(private val binder: IBinder, private val descriptor: String, kind: Int) : ICancelToken {
    override fun asBinder(): IBinder = binder
    override fun cancel() {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(descriptor)
            binder.transact(2, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}

/** Cancels the service-side request when the caller's token is cancelled. */
class TokenCancelAction(private val token: ICancelToken?, kind: Int) : OnTokenCanceledListener {
    override fun onCanceled() {
        try {
            token?.cancel()
        } catch (ignored: RemoteException) {
        }
    }
}
typealias TokenCancelRunnable = TokenCancelAction

/** The one-shot listener of the fallback path: the first location completes the future. */
class LocationListenerAdapter(private val client: quad3, private val future: TaskCompletion) : LocationListener {
    override fun onLocationChanged(location: Location) {
        future.setResult(location)
    }
}

/** Removes the fallback listener by its key when the caller's token is cancelled. */
class ListenerRemovalTask(private val client: quad3, private val key: ListenerKey, kind: Int) : OnTokenCanceledListener {
    override fun onCanceled() = client.removeUpdates(key)
}
