/*
 * The crash guard's default uncaught-exception handler (Utf8Codec.install, kind 0): a crash on a
 * worker thread goes to the handler the dispatcher holds (the app's own); a crash on the main
 * thread goes to Utf8Codec.onMainLooperCrash, which tells the application and re-enters the main
 * looper instead of letting the process die.
 */
package unnamed

import android.os.Looper

class UncaughtExceptionDispatcherHelper(@JvmField val kind: Byte) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, th: Throwable) {
        if (thread === Looper.getMainLooper().thread) {
            Utf8Codec.onMainLooperCrash(th)
            return
        }
        val dispatcher = Utf8Codec.sUncaughtExceptionDispatcher ?: return
        try {
            synchronized(Dispatcher::class.java) {
                (dispatcher.defaultHandler as Thread.UncaughtExceptionHandler?)?.uncaughtException(thread, th)
            }
        } catch (ignored: Throwable) {
        }
    }
}
