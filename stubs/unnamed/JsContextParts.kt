/*
 * Stands in for the next-gen ads SDK's JavaScript context (the sandboxed isolate its ad renderers
 * share), the modifiers that configure it one after another (TypedHolder2's modifier-map role) and
 * the SDK's debug log line. The stand-in SDK renders no ads, so no modifier is ever registered.
 */
package unnamed

import android.util.Log

/** The configured JavaScript context; the stand-in holds no isolate. */
class JsContext

/** Configures the context before first use; may suspend. */
fun interface JsContextModifier {
    suspend fun modify(context: JsContext)
}

object LogFormat {
    /** Logs prefix + value + suffix at debug level, with the error's trace when there is one. */
    @JvmStatic
    fun debug(prefix: String, value: Any?, suffix: String, error: Throwable?) {
        Log.d("Ads", prefix + value + suffix, error)
    }
}
