/*
 * Handler.Callback group (R8 kinds):
 * - kind 0, the crash guard's hook on ActivityThread.mH (Utf8Codec.installMainHandlerCallback, the
 *   Cockroach pattern): the activity-lifecycle messages run through the wrapped handler inside a
 *   try; when one throws, the installed killer (Utf8Codec.sUncaughtExceptionDispatcherHelper)
 *   finishes the activity concerned and the crash goes to Utf8Codec.onMainLooperCrash, which keeps
 *   the main looper alive. Other messages are left to mH itself (false).
 * - kind 1, the snackbar-style manager's main-looper handler (MultiTypeHolder role 23): message 0
 *   is the timeout of the task in obj, dismissed with result 2 (timeout) while it is still the
 *   current (third) or next (fourth) task; the check runs under the holder's lock (first).
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Message

class MainHandlerCallback(@JvmField val target: Any?, @JvmField val kind: Byte) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (kind.toInt() == 1) {
            if (msg.what != 0) {
                return false
            }
            val holder = target as MultiTypeHolder
            val state = msg.obj as PendingEntry
            synchronized(holder.first!!) {
                if (holder.third === state || holder.fourth === state) {
                    holder.postResult(state, 2)
                }
            }
            return true
        }
        val handler = target as Handler
        val killer = Utf8Codec.sUncaughtExceptionDispatcherHelper
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (msg.what != EXECUTE_TRANSACTION) {
                return false
            }
            try {
                handler.handleMessage(msg)
            } catch (th: Throwable) {
                killer?.onDone(msg)
                Utf8Codec.onMainLooperCrash(th)
            }
            return true
        }
        when (msg.what) {
            LAUNCH_ACTIVITY, RESUME_ACTIVITY, PAUSE_ACTIVITY, PAUSE_ACTIVITY_FINISHING,
            STOP_ACTIVITY_SHOW, STOP_ACTIVITY_HIDE, DESTROY_ACTIVITY -> {
                try {
                    handler.handleMessage(msg)
                } catch (th: Throwable) {
                    try {
                        when (msg.what) {
                            LAUNCH_ACTIVITY -> killer?.onDone(msg)
                            RESUME_ACTIVITY -> killer?.onStart(msg)
                            PAUSE_ACTIVITY, PAUSE_ACTIVITY_FINISHING -> killer?.onError(msg)
                            STOP_ACTIVITY_SHOW, STOP_ACTIVITY_HIDE -> killer?.onStop(msg)
                        }
                    } catch (ignored: Throwable) {
                    }
                    Utf8Codec.onMainLooperCrash(th)
                }
                return true
            }
        }
        return false
    }

    companion object {
        // ActivityThread.H message codes (hidden platform constants).
        const val LAUNCH_ACTIVITY = 100
        const val PAUSE_ACTIVITY = 101
        const val PAUSE_ACTIVITY_FINISHING = 102
        const val STOP_ACTIVITY_SHOW = 103
        const val STOP_ACTIVITY_HIDE = 104
        const val RESUME_ACTIVITY = 107
        const val DESTROY_ACTIVITY = 109
        const val EXECUTE_TRANSACTION = 159
    }
}
