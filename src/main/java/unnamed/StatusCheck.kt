package unnamed

import android.content.Context
import androidx.concurrent.futures.await
import androidx.core.content.PackageManagerCompat
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reads this app's unused-app-restrictions (permission auto-revoke) status for the auto-revoke
 * screen (CheckBoxUpdateCoroutine kind 1): a PackageManagerCompat UnusedAppRestrictionsConstants
 * value (0 error, 1 feature not available, 2 disabled, 3-5 enabled); a failed query reads as 0.
 */
class StatusCheck {
    suspend fun query(context: Context): Int {
        val future = PackageManagerCompat.getUnusedAppRestrictionsStatus(context)
        return try {
            future.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            0
        }
    }

    companion object {
        @JvmField
        val current = StatusCheck()
    }
}
