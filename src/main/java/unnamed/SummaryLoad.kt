/*
 * Re-checks the on-device model when the AI summary screen resumes (GeminiManager.refresh).
 */
package unnamed

import android.content.Context

object SummaryLoad {
    @Suppress("UNUSED_PARAMETER")
    suspend fun run(context: Context) {
        GeminiManager.refresh()
    }
}
