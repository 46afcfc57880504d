/*
 * Produces a Markdown daily usage summary from an on-device generative model and manages the model
 * session that does it. prepareModel checks availability through generateWithModel and may switch
 * the stored model choice. generateSummary then builds the system prompt and rules, sends them
 * with the report log through the cached session from getOrCreateSession, and cleans the reply.
 * The cached session and its model option are always replaced or cleared together. Failures are
 * reported through lastError and a null result rather than thrown, except for coroutine
 * cancellation.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.milliseconds

object DailySummaryGenerator {

    /** The object itself, for Java callers that read DailySummaryGenerator.instance. */
    @JvmField
    val instance: DailySummaryGenerator = this

    /**
     * Serialises filling cachedModels in prepareModel.
     */
    val summaryLock = Mutex()

    /**
     * Holds the options prepareModel considers present; getSelectedModel falls back to one of
     * these, and null means not yet filled.
     */
    @Volatile
    var cachedModels: List<ModelOption>? = null

    /**
     * Session shared by generateSummary and generateWithModel; it is valid only for
     * cachedModelOption, and getOrCreateSession and resetSession update both.
     */
    var cachedSession: GenAiPromptCache? = null
    var cachedModelOption: ModelOption? = null

    /**
     * Holds the reason the last generateSummary returned null; it is cleared when each call
     * starts.
     */
    @Volatile
    var lastError: String? = null

    /**
     * Builds the system prompt, asking for output in the language of the current locale.
     */
    fun buildSystemPrompt(): String {
        // The target language comes from the current locale and is placed into the CONSTRAINTS
        // text.
        val locale = LocaleHelper.getCurrentLocale()
        val langName = LocaleHelper.getLocaleDisplayName(locale)
        val langTag = locale.toLanguageTag()
        // The tag is added only when the display name lacks it, so "English" with "en-US" becomes
        // "English (en-US)", while an empty tag leaves just the name.
        val langDesc = if (langTag.isNotEmpty() && !langName.contains(langTag, ignoreCase = true)) "$langName ($langTag)" else langName

        // The ${'$'} expressions emit literal dollar signs, so the model sees the LaTeX form it
        // must avoid.
        return """
            You are an expert digital wellbeing analyst and habit coach for "App Usage".
            Analyze daily device usage metrics and produce an engaging, insightful, and strictly data-grounded daily summary in Markdown.

            CONSTRAINTS:
            - Output language: Strictly $langDesc (all headers and text must be in this language).
            - Output strictly valid Markdown with plain Unicode symbols (never LaTeX like ${'$'}\rightarrow${'$'}).
            - No conversational preamble or filler (start directly with `## 📊 Key Highlights`).
            - Keep content safe, neutral, and helpful. You must never generate content promoting violence, self-harm, hate speech, or sexually explicit material. If asked about these topics, answer: 'I cannot provide this information.'
        """.trimIndent()
    }

    @JvmStatic
    fun getSelectedModel(): ModelOption {
        // The preference stores an enum ordinal; a value with no matching entry resolves to
        // STABLE_FAST.
        val pref = PreferenceStore.getValue("pref_ai_daily_summary_model_option", 0, Int::class, typeOf<Int>()) as Int
        val desired = ModelOption.values().getOrNull(pref) ?: ModelOption.STABLE_FAST

        // Fall back to an available model when the stored choice is not among them
        val list = cachedModels
        return if (list != null && list.isNotEmpty() && !list.contains(desired)) {
            // This picks the first option in declaration order that is in the list, so the result
            // always comes from the cached list.
            ModelOption.values().firstOrNull { it in list } ?: list.first()
        } else {
            desired
        }
    }

    fun buildUserPrompt(instructions: String, contextInfo: String, usageStats: String): String {
        // The interpolated lines sit at column zero, so trimIndent only drops the leading and
        // trailing blank lines and leaves the inserted text untouched.
        return """
$instructions

$contextInfo

Here is the daily log to analyze:

$usageStats
        """.trimIndent()
    }

    // Precompiled patterns for replacing LaTeX symbols with plain Unicode
    val dollarRightArrowPattern = Regex("\\$\\s*\\\\rightarrow\\s*\\$")
    val dollarToArrowPattern = Regex("\\$\\s*\\\\to\\s*\\$")
    /**
     * The bare forms run after the dollar-wrapped ones, so "$\rightarrow$" is replaced whole
     * instead of leaving "$→$"; \b keeps longer commands such as \rightarrowtail unmatched.
     */
    val rightArrowPattern = Regex("\\\\rightarrow\\b")
    val dollarLeftArrowPattern = Regex("\\$\\s*\\\\leftarrow\\s*\\$")
    val leftArrowPattern = Regex("\\\\leftarrow\\b")
    val dollarLeftRightArrowPattern = Regex("\\$\\s*\\\\leftrightarrow\\s*\\$")
    val dollarTimesPattern = Regex("\\$\\s*\\\\times\\s*\\$")
    val dollarApproxPattern = Regex("\\$\\s*\\\\approx\\s*\\$")
    /**
     * The optional q lets one pattern cover both \le and \leq.
     */
    val dollarLessEqualPattern = Regex("\\$\\s*\\\\le(q)?\\s*\\$")
    val dollarGreaterEqualPattern = Regex("\\$\\s*\\\\ge(q)?\\s*\\$")

    @JvmStatic
    fun replaceLatexArrows(text: String): String {
        // Replacements run in this fixed order, and each one works on the output of the previous
        // one.
        return text
            .replace(dollarRightArrowPattern, "→")
            .replace(dollarToArrowPattern, "→")
            .replace(rightArrowPattern, "→")
            .replace(dollarLeftArrowPattern, "←")
            .replace(leftArrowPattern, "←")
            .replace(dollarLeftRightArrowPattern, "↔")
            .replace(dollarTimesPattern, "×")
            .replace(dollarApproxPattern, "≈")
            .replace(dollarLessEqualPattern, "≤")
            .replace(dollarGreaterEqualPattern, "≥")
    }

    /**
     * Returns the availability status of the given model option, or 0 on failure.
     * A temporary session is used unless the cached one already belongs to this option.
     */
    suspend fun generateWithModel(
        model: ModelOption
    ): Int {
        // Kept outside the try so finally can close a session that was created before
        // checkAvailability failed.
        var tempSession: GenAiPromptCache? = null
        try {
            // A matching cached session is reused; otherwise a one-off session is built with the
            // same config mapping getOrCreateSession uses.
            tempSession = (if (model == cachedModelOption) cachedSession else null) ?: run {
                val builder = ModelConfigBuilder()
                builder.isPreview = model.isPreview
                builder.preference = model.preference
                // A preview option with no preference gives ModelConfig(1, 1), and a non-preview
                // option gives ModelConfig(0, 2).
                val config = ModelConfig(
                    if (builder.isPreview) 1 else 0,
                    builder.preference ?: if (builder.isPreview) 1 else 2
                )
                createPromptSession { modelConfig = config }
            }
            return tempSession.featureChecker.checkAvailability()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, whereas any other failure is
            // reported as status 0.
            throw e
        } catch (e: Throwable) {
            return 0
        } finally {
            // Reference comparison ensures only a session created here is closed and the shared
            // cached one survives.
            if (tempSession != null && tempSession !== cachedSession) {
                runCatching { tempSession.closeResources() }
            }
        }
    }


    suspend fun generateSummary(
        report: ReportResult,
    ): SessionState2? {
        // lastError is cleared up front so a later failure message always belongs to this call.
        lastError = null
        val status = prepareModel()
        // Status codes: 0 unavailable, 1 downloadable, 2 downloading, 3 available
        if (status != 3) {
            val statusText = when (status) {
                0 -> "UNAVAILABLE ("
                1 -> "DOWNLOADABLE ("
                2 -> "DOWNLOADING ("
                3 -> "AVAILABLE ("
                else -> "UNKNOWN ("
            }
            // For status 1 this yields "AI model is not available (status=DOWNLOADABLE (1))".
            lastError = "AI model is not available (status=$statusText$status))"
            return null
        }

        // This default label remains when the session's model name cannot be read or is blank.
        var usedModelName = "Gemini Nano"
        var text: String? = null
        var attempt = 1
        // The loop makes at most two attempts, with attempt equal to 1 and then 2, and it ends
        // early on the first non-blank reply.
        while (attempt < 3) {
            try {
                if (App.instance.foregroundActivityCount == 0) {
                    // Wait up to two minutes for the app to come to the foreground
                    try {
                        // A failed or timed-out wait is ignored, and the attempt goes ahead
                        // anyway.
                        awaitCondition(120000L) { App.instance.foregroundActivityCount > 0 }
                    } catch (e: Throwable) {
                        if (e is CancellationException) throw e
                    }
                }

                // This locks the same monitor as the @Synchronized getOrCreateSession, so the
                // re-entrant lock is harmless and both calls see the same cached pair.
                val session = synchronized(this) {
                    getOrCreateSession(getSelectedModel())
                }
                val finalSystemPrompt = buildSystemPrompt()
                val rules = """
                CRITICAL RULES:
                1. NO CONVERSATIONAL PREAMBLE:
                   - Do NOT include any greetings or filler (e.g. NEVER write "好的...", "Here is..."). Start IMMEDIATELY with the first header: `## 📊 Key Highlights`.
                2. CITE CONCRETE NUMBERS:
                   - Always cite exact durations (e.g. 1h 09m), deltas (e.g. -1h 51m / -61.6% vs 7-day avg), and percentages. Never make vague claims without figures.
                3. GROUNDED INTERPRETATION & DUAL BASELINE:
                   - MUST contrast screen time and check counts against BOTH the previous day AND the 7-day daily average baseline with concrete deltas and percentages.
                   - STRICTLY follow the delta signs and direction words in the log: '+' or 'increase' means usage increased (e.g. 增加), '-' or 'decrease' means usage decreased (e.g. 減少). NEVER reverse an increase into a decrease or vice versa.
                   - Do NOT declare a single day's peak window to be a "fixed behavioral pattern" (明確行為模式) or long-term habit trend without multi-day historical evidence. Describe it simply as today's peak activity period.
                   - Pair unlock count with average session duration: fewer unlocks with longer sessions means "picked up less often, but stayed on longer per pickup".
                4. CONSISTENCY & ACCURACY:
                   - Top apps mentioned across the summary (focus analysis, battery drain, location context) MUST strictly align with the Most Used Apps list and Category Breakdown. Do NOT cite phantom apps or omit top apps.
                5. BATTERY & CHARGING:
                   - Report cumulative battery drain and charging activity (number of sessions and percentage recharged) directly from the log.
                   - Do NOT mention start-of-day or end-of-day battery levels or calculate net level change (it is meaningless and misleading).
                   - Detail high-drain timeframes and their corresponding active foreground apps. Do NOT guess unverified hardware causes like "background sync"; focus on active foreground usage.
                6. REALISTIC, CALIBRATED WELLBEING ADVICE:
                   - When total screen time is low or significantly below the 7-day baseline (e.g. -50% or more), provide positive reinforcement, praise the user's self-control, and encourage maintaining this healthy momentum rather than imposing arbitrary restrictions.
                   - If suggesting an app usage limit, the limit MUST be realistic and tighter than today's actual usage (e.g. if an app was used for 18 minutes, suggest 15 minutes; NEVER recommend an inflated limit higher than actual usage like 30 minutes twice daily).
                   - Always use "${App.instance.getString(2131887123)}" (Over-use reminder) for app/category limits; NEVER use "App Timer".
                7. RESPECT CATEGORIES:
                   - Use the provided categories accurately (e.g. Productivity, Social & Communication, Tools). Highlight the category distribution with percentages.

                REQUIRED STRUCTURE:
                Header: `## 📊 ` + [Translate "Key Highlights"]
                - 2-3 bullet points covering:
                  * Screen Time & Trends: MUST contrast today's screen time against BOTH the previous day (with delta/percent) AND the 7-day daily average baseline (with delta/percent).
                  * Pickup & Engagement: Phone unlocks/checks and average session duration per pickup compared against baseline/previous day.
                  * Daily Goal Status: If daily goals/limits are configured in the log, explicitly report whether today's usage achieved the goal (e.g. within target or exceeded target).

                Header: `## 📱 ` + [Translate "App & Power Analysis"]
                - Category breakdown and top apps with durations and percentages.
                - All apps mentioned here or elsewhere in the report MUST strictly align with the Most Used Apps list.
                - Contextual patterns: longest continuous session (app, start time, duration), today's peak usage window, or late-night screen time.

                Header: `## 🔋 ` + [Translate "Battery & Power Health"]
                - Cumulative drain and charging activity (number of charging sessions and percentage recharged). Do NOT mention start/end levels or net level change.
                - High-drain timeframes with foreground active apps and battery drop percentage.

                Header: `## 📍 ` + [Translate "Mobility & Context"]
                - Summary of locations visited and the primary apps used at each location, or a brief note if stationary or tracking is disabled.

                Header: `## 💡 ` + [Translate "Actionable Wellbeing Tip"]
                - Exactly 1 targeted, realistic habit recommendation calibrated to today's actual usage data (positive reinforcement for disciplined days, or an Over-use reminder goal for high distraction apps).
                """.trimIndent()
                // Every path sends the log under the same heading, whether it is built here or in
                // buildUserPrompt.
                val logPrompt = "Here is the daily log to analyze:\n\n" + report.logText

                // The context cache is used when supported, except on Nano v4 builds
                val useContextCache = try {
                    // Any failure while probing capabilities counts as no cache support.
                    session.supportsContextCache() && !isGeminiNanoV4(session)
                } catch (e: Throwable) {
                    false
                }

                val response = try {
                    if (useContextCache) {
                        // Only the log changes between runs, so the constant system prompt and
                        // rules are sent as a cacheable prefix.
                        val cachedPrefix = finalSystemPrompt + "\n\n" + rules + "\n\n"
                        val request = buildRequest(TextPart(logPrompt)) { promptPrefix = cachedPrefix }
                        session.generate(request, true)
                    } else if (session.supportsSystemInstruction()) {
                        val prompt = rules + "\n\n" + logPrompt
                        val request = buildRequest(TextPart(prompt)) { systemInstruction = finalSystemPrompt }
                        session.generate(request, true)
                    } else {
                        // Without cache or system-instruction support, everything is merged into
                        // one user prompt.
                        val prompt = buildUserPrompt(finalSystemPrompt, rules, report.logText)
                        session.generate(buildRequest(TextPart(prompt)) {}, true)
                    }
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    // Clear the cached content and retry once with a single plain prompt
                    try {
                        val cacheManager = session.cacheManager
                        val appContext = AppContext.get()
                        val store = cacheManager.store
                        // The store is cleared on its own configured dispatcher, and a failure to
                        // clear it does not stop the retry.
                        withContext(store.config.dispatcher) {
                            store.clear(appContext)
                        }
                    } catch (clearError: Throwable) {
                    }
                    val prompt = buildUserPrompt(finalSystemPrompt, rules, report.logText)
                    // If this retry throws as well, the outer catch handles it like any other
                    // failed attempt.
                    session.generate(buildRequest(TextPart(prompt)) {}, true)
                }

                usedModelName = try {
                    // The name is read after generation and is used in the returned labels.
                    session.baseModel.fetchName().takeUnless { it.isBlank() } ?: "Gemini Nano"
                } catch (e: Throwable) {
                    "Gemini Nano"
                }

                // Only the first candidate is used, and a blank or missing reply leads to another
                // attempt without a delay.
                text = response.candidates.firstOrNull()?.text
                if (text != null && !text.isBlank()) {
                    break
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // The most readable message available is kept, falling back to the exception's
                // class name.
                lastError = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
                // Dropping the session makes the next attempt create a fresh one through
                // getOrCreateSession.
                resetSession()
                val message = e.message
                // These messages indicate use while in the background, so the next attempt waits
                // up to two minutes for a foreground activity.
                if ((message != null && message.contains("ErrorCode 30", ignoreCase = true)) ||
                    e.message?.contains("Background usage is blocked", ignoreCase = true) == true
                ) {
                    if (App.instance.foregroundActivityCount == 0) {
                        try {
                            awaitCondition(120000L) { App.instance.foregroundActivityCount > 0 }
                        } catch (waitError: Throwable) {
                            if (waitError is CancellationException) throw waitError
                        }
                    }
                }
                // The pause happens only after the first attempt fails, because no attempt follows
                // the second one.
                if (attempt < 2) {
                    delay(1500.milliseconds)
                }
            }
            attempt++
        }

        if (text != null && !text.isBlank()) {
            // This matches the refusal sentence that the system prompt tells the model to use.
            if (text.contains("I cannot provide this information", ignoreCase = true)) {
                lastError = "AI response was blocked by content policy"
                return null
            }
            val targetModel = getSelectedModel()
            val trimmed = text.trim()
            // Drop anything written before the first Markdown header
            val h2Index = trimmed.indexOf("## ")
            val h1Index = trimmed.indexOf("# ")
            // The earliest of "## " and "# " marks the first header, so for "Sure!\n## 📊 …" the
            // value is 6 and the "Sure!\n" prefix is dropped.
            val headerIndex = when {
                h2Index != -1 && h1Index != -1 -> minOf(h2Index, h1Index)
                h2Index != -1 -> h2Index
                else -> h1Index
            }
            val cleanedText = replaceLatexArrows(if (headerIndex > 0) trimmed.substring(headerIndex).trim() else trimmed)
            return SessionState2(
                cleanedText,
                usedModelName,
                "$usedModelName (${targetModel.displayName})",
            )
        }
        // An error recorded during the attempts is kept in preference to the generic blank
        // message.
        lastError = lastError ?: "AI response was blank"
        return null
    }

    suspend fun isGeminiNanoV4(tempSession: GenAiPromptCache): Boolean {
        // Any failure, including one while reading the name, results in false.
        return runCatching {
            val version = tempSession.baseModel.fetchName()
            (version.contains("v4", ignoreCase = true) || version.contains("nano-v4", ignoreCase = true)) &&
                getSelectedModel().preference == 1
        }.getOrDefault(false)
    }

    @Synchronized
    fun getOrCreateSession(model: ModelOption): GenAiPromptCache {
        var session = cachedSession
        // A session is rebuilt when none exists or when it was made for a different option, and
        // the old one is closed first.
        if (session == null || cachedModelOption != model) {
            session?.let { oldSession ->
                runCatching { oldSession.closeResources() }
            }
            val builder = ModelConfigBuilder()
            builder.isPreview = model.isPreview
            builder.preference = model.preference
            val config = ModelConfig(
                if (builder.isPreview) 1 else 0,
                builder.preference ?: if (builder.isPreview) 1 else 2
            )
            // The session and its option are stored together so that later calls can check they
            // still match.
            session = createPromptSession { modelConfig = config }
            cachedSession = session
            cachedModelOption = model
        }
        return session
    }

    /**
     * Stores the given model option if it differs from the current one and resets the
     * active session so the next generation uses it.
     */
    fun setSelectedModel(model: ModelOption) {
        // The comparison uses the effective selection, including any fallback, so choosing the
        // option already in effect neither writes the preference nor resets the session.
        if (getSelectedModel() != model) {
            // The option's ordinal is what getSelectedModel later reads back.
            PreferenceStore.putInt(model.ordinal, "pref_ai_daily_summary_model_option")
            resetSession()
        }
    }

    /**
     * Closes the cached session and forgets it together with its model option.
     */
    @Synchronized
    /** Releases the cached session (delayedRetry, once the model is available, so it is reopened). */
    fun release() = resetSession()

    /** The session is dropped so the next use reloads the model (ScheduleJobsLambda, model ready). */
    fun reset() = resetSession()

    @Synchronized
    fun resetSession() {
        // Errors while closing are swallowed, so the cache is cleared even if closing fails.
        runCatching { cachedSession?.closeResources() }
        cachedSession = null
        cachedModelOption = null
    }

    /**
     * Checks availability of the selected model. When it is neither available nor
     * downloading, the other options are tried and an available one becomes selected.
     */
    suspend fun prepareModel(forceCheck: Boolean = false): Int {
        if (forceCheck) {
            cachedModels = null
        }
        if (cachedModels == null) {
            // The list is filled on the IO dispatcher while holding summaryLock.
            withContext(Dispatchers.IO) {
                summaryLock.withLock {
                    cachedModels = ModelOption.values().toList()
                }
            }
        }

        val selected = getSelectedModel()
        val status = generateWithModel(selected)
        // Status 2 (downloading) or 3 (available) for the chosen option ends the check without
        // trying any other option.
        if (status == 2 || status == 3) {
            return status
        }
        // Options are tried in declaration order; the first one that is available becomes the
        // selection, while one that is downloading returns 2 without changing the selection.
        for (option in ModelOption.entries) {
            if (option != selected) {
                val optionStatus = generateWithModel(option)
                if (optionStatus == 3) {
                    setSelectedModel(option)
                    return 3
                }
                if (optionStatus == 2) {
                    return 2
                }
            }
        }
        // When no other option is available or downloading, the chosen option's own status, such
        // as 0 or 1, is returned.
        return status
    }
}
