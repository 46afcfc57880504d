/*
 * Stands in for ML Kit GenAI's cached-context list (AlignmentKind.loadContexts; the GenAI SDK is not
 * served from Maven Central, libs.md section 6): without the SDK no context is cached, so none is
 * added.
 */
package unnamed

import android.content.Context

object GenAiCachedContexts {
    /** Adds the contexts the SDK has cached for [context] to [list]: none without the SDK. */
    @JvmStatic
    fun readInto(context: Context?, list: ArrayList<Any>) {
    }
}
