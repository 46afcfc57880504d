/*
 * Runs a widget provider's work synchronously when the caller is not on the main thread; on the
 * main thread it refuses (false), so the provider hands the work to a background coroutine instead
 * of blocking the UI thread.
 */
package unnamed

import android.content.Context
import android.os.Looper

object WidgetGuard {
    fun runUnlessBlocked(context: Context, block: (Context) -> Unit): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false
        }
        block(context)
        return true
    }
}
