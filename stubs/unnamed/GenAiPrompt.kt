/*
 * Stand-in for ML Kit GenAI Prompt (com.google.mlkit.genai.prompt: GenerativeModel, generationConfig /
 * generateContentRequest DSL, TextPart, the response candidates), which Maven Central does not serve.
 * Only the members the AI daily summary (DailySummaryGenerator) calls. No on-device model is ever
 * present here: checkAvailability reports UNAVAILABLE (0), generating or naming the model fails with
 * "feature not available", so the app takes its no-AI path (status message instead of a summary).
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Release stage (0 stable, 1 preview) and model preference of a session. */
class ModelConfig(@JvmField val releaseStage: Int, @JvmField val preference: Int)

/** The app's option -> ModelConfig mapping input. */
class ModelConfigBuilder {
    @JvmField var isPreview: Boolean = false
    @JvmField var preference: Int? = null
}

/** Receiver of createPromptSession's block (generationConfig { modelConfig = ... }). */
class GenerationConfigBuilder {
    var modelConfig: ModelConfig? = null
}

class TextPart(@JvmField val text: String)

/** Receiver of buildRequest's block (generateContentRequest(part) { ... }). */
class GenerateRequestBuilder {
    var promptPrefix: String? = null
    var systemInstruction: String? = null
}

class GenerateContentRequest(val part: TextPart, val promptPrefix: String?, val systemInstruction: String?)

class Candidate(val text: String?)

class GenerateContentResponse(val candidates: List<Candidate>)

/** The failure ML Kit reports when the on-device feature is not available. */
class GenAiUnavailableException : IllegalStateException("Feature not available: on-device generative AI (ML Kit GenAI) is not present")

fun createPromptSession(block: GenerationConfigBuilder.() -> Unit): GenAiPromptCache =
    GenAiPromptCache(GenerationConfigBuilder().apply(block).modelConfig)

fun buildRequest(part: TextPart, block: GenerateRequestBuilder.() -> Unit): GenerateContentRequest {
    val builder = GenerateRequestBuilder().apply(block)
    return GenerateContentRequest(part, builder.promptPrefix, builder.systemInstruction)
}

/** A prompt session (GenerativeModel) for one ModelConfig. */
class GenAiPromptCache(val modelConfig: ModelConfig?) {
    val featureChecker = FeatureChecker()
    val baseModel = BaseModelInfo()
    val cacheManager = PromptCacheManager()

    fun supportsContextCache(): Boolean = false

    fun supportsSystemInstruction(): Boolean = false

    @Suppress("UNUSED_PARAMETER")
    suspend fun generate(request: GenerateContentRequest, stream: Boolean): GenerateContentResponse =
        throw GenAiUnavailableException()

    fun closeResources() {
    }

    /** The model download (GenerativeModel.download's status flow): there is no model to fetch, so it fails at once. */
    fun download(): kotlinx.coroutines.flow.Flow<Any> = kotlinx.coroutines.flow.flow { throw GenAiUnavailableException() }

    class FeatureChecker {
        /** 0 UNAVAILABLE, 1 DOWNLOADABLE, 2 DOWNLOADING, 3 AVAILABLE: always 0 here. */
        suspend fun checkAvailability(): Int = 0
    }

    class BaseModelInfo {
        suspend fun fetchName(): String = throw GenAiUnavailableException()
    }

    class PromptCacheManager {
        val store = PromptCacheStore()
    }

    class PromptCacheStore {
        val config = PromptCacheConfig()

        /** Nothing is cached without a model. */
        @Suppress("UNUSED_PARAMETER")
        fun clear(context: android.content.Context) {
        }
    }

    class PromptCacheConfig {
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
    }
}
