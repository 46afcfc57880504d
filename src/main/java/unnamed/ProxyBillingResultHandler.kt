/*
 * The class has two roles, chosen by what source holds. As an activity-result callback, it treats
 * source as a ProxyBillingActivityV2, forwards the result's response code and extras to the
 * receiver from the activity's launch intent, and then finishes the activity. runWithMutex treats
 * source as a Mutex and runs a suspend block while holding it. The Int constructor only ever
 * builds a Mutex or a Bundle, so an activity must come through the Any constructor.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zze
import kotlinx.coroutines.sync.Mutex

class ProxyBillingResultHandler: ActivityResultCallback<ActivityResult> {
    @JvmField
    val source: Any

    /**
     * Mode 2 holds a Mutex (kotlinx MutexImpl) for runWithMutex; any other mode holds a Bundle.
     */
    constructor(i: Int) {
        when (i) {
            2 -> source = Mutex()
            else -> source = Bundle()
        }
    }

    constructor(source: Any) {
        this.source = source
    }

    override fun onActivityResult(result: ActivityResult) {
        // This cast throws ClassCastException unless source was given as that activity.
        val v = source as ProxyBillingActivityV2

        val intent = result.data
        val resultCode = result.resultCode
        var bundle: Bundle? = intent?.extras

        // On any non-OK result, the code adds an error reason and the result code to the extras,
        // creating a Bundle when the intent carried none.
        if (resultCode != Activity.RESULT_OK) {
            if (bundle == null) bundle = Bundle()
            Log.isLoggable("ProxyBillingActivityV2", Log.WARN)
            bundle.putInt("INTERNAL_LOG_ERROR_REASON", 134)
            bundle.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "External offer flow finished with error resultCode: $resultCode")
        }
        val responseCode = zze.zzf(intent, "ProxyBillingActivityV2").responseCode
        // The activity keeps the receiver it was started with (its launch intent extra).
        @Suppress("DEPRECATION")
        val receiver = v.intent.getParcelableExtra<android.os.ResultReceiver>("external_payment_dialog_result_receiver")
        // With no receiver, nothing is sent, but the activity is still finished below.
        if (receiver != null) receiver.send(responseCode, bundle)
        else Log.isLoggable("ProxyBillingActivityV2", Log.WARN)
        if (responseCode != 0) Log.isLoggable("ProxyBillingActivityV2", Log.WARN)

        v.finish()
    }

    suspend fun runWithMutex(target: suspend () -> Any?): Any? {
        val mutex = source as Mutex
        mutex.lock()
        try {
            return target()
        } finally {
            mutex.unlock()
        }
    }
}
