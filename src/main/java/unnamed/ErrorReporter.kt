/*
 * Small suspending helpers: one forwards its arguments to a block, and the other emits session
 * data built from fallback settings loaded with a null argument.
 */
package unnamed

import android.content.Context

internal suspend fun reportStartupError(
    block: suspend (Context?, String?) -> Unit,
    context: Context?,
    str: String?
) {
    block(context, str)
}

internal suspend fun reportSessionError(
    sessionManager: SessionEmitter,
    error: Throwable,
    sessionInfo: SessionManager
) {
    val sessionData = SessionData(
        sessionInfo.settingsFallback.load(null),
        null,
        null
    )
    error.message
    sessionManager.emit(sessionData)
}
