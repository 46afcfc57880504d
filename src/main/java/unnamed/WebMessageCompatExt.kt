/*
 * WebMessageCompat's type check and string payload under the names the web-message listener copy
 * (WebMessageBridge) uses: the library checks the type inside getData(), the copy calls it first.
 */
package unnamed

import androidx.webkit.WebMessageCompat

/** Fails unless the message holds the given payload type (WebMessageCompat.TYPE_STRING = 0). */
fun WebMessageCompat.requireType(expected: Int) {
    check(type == expected) { "Wrong data accessor type detected. expected $expected, got $type" }
}

/** The string payload (getData()). */
val WebMessageCompat.stringData: String? get() = data
