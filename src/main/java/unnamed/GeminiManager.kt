/*
 * Availability of the on-device model (Gemini Nano through ML Kit GenAI) for the AI summary:
 * statusHolder.source holds the last checked GeminiStatusCode (null until checked); refresh checks
 * again through DailySummaryGenerator.prepareModel. isUnavailable is true once a check found the
 * model unavailable (status 0).
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

object GeminiManager {
    @JvmField
    val statusHolder = StatusHolder(MutableStateFlow(null))

    @JvmStatic
    fun isUnavailable(): Boolean = (statusHolder.source.value as? GeminiStatusCode)?.code == 0

    suspend fun refresh(): GeminiStatusCode {
        val status = GeminiStatusCode(DailySummaryGenerator.prepareModel())
        statusHolder.source.value = status
        return status
    }

    class StatusHolder(@JvmField val source: MutableStateFlow<Any?>)
}

/** 0 UNAVAILABLE, 1 DOWNLOADABLE, 2 DOWNLOADING, 3 AVAILABLE. */
data class GeminiStatusCode(@JvmField val code: Int)
