/*
 * The main-looper handler TypedHolder2 kind 14 holds (getTracker): a Handler on the given looper
 * whose messages are asynchronous when async is set (HandlerCompat.createAsync's behaviour: they are
 * not held back by sync barriers), as each message is marked when it is sent.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

class HandlerThreadLoop(looper: Looper, private val async: Boolean) : Handler(looper) {
    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
        if (async) {
            msg.isAsynchronous = true
        }
        return super.sendMessageAtTime(msg, uptimeMillis)
    }
}
