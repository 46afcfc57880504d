/*
 * Runs a plain or suspending block. On any Exception it passes info and the exception to u43.a and
 * returns null.
 */
package unnamed

import dramerex.dy1
import dramerex.u43

interface SafeInvoker {
    fun  callSafely(
        info: String,
        block: () -> Any?
    ): Any? = try {
        block.invoke()
    } catch (e: Exception) {
        (this as u43).a(info, e)
        null
    }

    suspend fun  callSuspending(info: String, block: dy1): Any? = try {
        block.invoke()
    } catch (e: Exception) {
        (this as u43).a(info, e)
        null
    }
}
