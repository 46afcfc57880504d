/*
 * Drives the daily AI summary screen. It holds the selected day, a busy flag, the history list,
 * the screen state and whether on-device AI is allowed, and starts two background collectors as
 * soon as it is built. loadSummary is the entry point for showing a day. It clamps the day and
 * saves it under "k_cdt" so the init block can restore it. It then either mirrors a load already
 * running, publishes the stored result or launches a generation job. Loading state is shared
 * through SummaryRepository: its loadJob, currentDay and results are changed while locked on
 * SummaryRepository itself.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.compose.runtime.*
import java.io.File
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SummaryViewModel(
    application: Application,
    @JvmField val savedStateHandle: SavedStateHandle
) : AppViewModel(application) {

    @JvmField
    val currentDate: ResultSetter

    @JvmField
    val isBusy: MutableValueHolder

    @JvmField
    val historyList: MutableValueHolder

    @JvmField
    val uiState: MutableValueHolder

    @JvmField
    val isAiAvailable: MutableValueHolder

    @JvmField
    val canGenerate: EnabledHolder

    @JvmField
    val enabledFlag: EnabledHolder

    @JvmField
    val eventChannel: ChannelHolder

    @JvmField
    val eventFlow: EventFlowHolder

    @JvmField
    var summary: ListenerState? = null

    @JvmField
    var cachedRecord: FetchResult? = null

    @JvmField
    var pendingReload: Boolean = false

    @JvmField
    var lastDate: String? = null

    /** The application (AiSummaryAction starts the model tracker with it). */
    @JvmField
    val application: Application = application

    /** The screen state AiSummaryAction reads the selected day from (state.getSelectedDate()). */
    @JvmField
    val state: SummaryViewModel = this

    /** The selected day (currentDate). */
    fun getSelectedDate(): Long = currentDate.longValue

    /** Selects a day: loadSummary(date, force). */
    fun setSelectedDate(date: Long, force: Boolean) = loadSummary(date, force)

    /** Debug mode (the app's debug build flag, as Compose state): the feedback mail then carries the input prompt. */
    @JvmField
    val debugModeState: MutableState<Boolean> = mutableStateOf(AppBase.isDebug)

    /** The input data prompt of the shown day (its daily_input.md text; SummaryStateCollector sets it with the summary). */
    @JvmField
    var inputPrompt: String? = null

    /** Feedback is blocked while a summary is being made (canGenerate false: busy or loading). */
    fun isFeedbackBlocked(): Boolean = canGenerate.value != true

    /** AiSummaryCheckAction's name for the same test: a summary is being made, so the menu's dialogs only toast. */
    fun isReady(): Boolean = isFeedbackBlocked()

    /** Busy flag under AiSummaryAction's names. */
    fun isLoading(): Boolean = isBusy()

    fun setLoading(value: Boolean) = setBusy(value)

    /** Queues a one-off UI event on eventChannel (TaskCoroutine kind 1 posts the fetched URL). */
    fun post(event: Any?) { eventChannel.trySend(event) }

    init {
        // A day restored from saved state wins; otherwise the screen starts on
        // DayTime.shiftDays(-1, now), the same value loadSummary clamps to.
        val savedDate = savedStateHandle.get<Long?>("k_cdt")
        val initialDate = savedDate ?: DayTime.shiftDays(-1, System.currentTimeMillis())
        currentDate = mutableLongStateOf(initialDate)
        isBusy = mutableStateOf<Any?>(false)
        historyList = mutableStateOf<Any?>(SummaryStore.entries ?: emptyList<Any?>())

        val isIntroShown = AppPreferences.read(
            "pref_ai_daily_summary_intro_shown",
            false,
            Boolean::class,
            typeOf<Boolean>()
        ) as Boolean

        // The arguments follow the (total, current, limit) order used in loadSummary, so
        // LoadingState(5, 1, 5) means total 5, current 1, limit 5.
        val initialState = if (isIntroShown) {
            LoadingState(5, 1, 5)
        } else {
            // A null entries list is not known to be empty, so it gets the loading state just like
            // a non-empty one.
            val currentHistory = SummaryStore.entries
            // The intro is offered only once the history is known to be empty
            if (currentHistory?.isNotEmpty() == false) {
                val introLabel = application.getString(R.string.ai_daily_summary)
                val buttonText = introLabel
                IntroState(buttonText)
            } else {
                LoadingState(5, 1, 5)
            }
        }

        uiState = mutableStateOf<Any?>(initialState)
        isAiAvailable = mutableStateOf<Any?>(AiSettings.getInstance().isOnDeviceAllowed())
        // Both flags use the same provider class and differ only in the byte passed to it;
        // getEnabledFlag reads the second one.
        canGenerate = LazyFactory.create(SummaryViewModelFlagProvider(this, 0.toByte()))
        enabledFlag = LazyFactory.create(SummaryViewModelFlagProvider(this, 1.toByte()))
        eventChannel = ChannelFactory.create(-2, 0, 6)
        // eventFlow wraps eventChannel, and onCleared closes that channel.
        eventFlow = EventFlowHolder(eventChannel)

        val viewModelScope = ViewModelScopes.of(this)
        val dispatcher = AppDispatchers.io
        // Two SummaryStateCollector instances, told apart only by their last byte argument, are
        // launched in this view model's scope on the IO dispatcher.
        Launcher.launch(viewModelScope, dispatcher, 0, SummaryStateCollector(this, null, 1.toByte()), 2)

        Launcher.launch(ViewModelScopes.of(this), dispatcher, 0, SummaryStateCollector(this, null, 0.toByte()), 2)
    }

    /**
     * Without force, a stored or already running result for the day is reused; force deletes the
     * stored files for that day, cancels any running job and regenerates.
     */
    fun loadSummary(timestamp: Long, force: Boolean) {
        val originalRealDate = DayTime.shiftDays(-1, System.currentTimeMillis())
        // The start of the day is compared with the unrounded default. A time later on the default
        // day itself is kept as given, while any time on a later day becomes the default value.
        val targetDate = if (DayTime.startOfDay(timestamp) > originalRealDate) originalRealDate else timestamp

        // The day is saved before any early return, so the init block restores it even if loading
        // stops below.
        savedStateHandle.set("k_cdt", targetDate)
        currentDate.setLongValue(targetDate)

        val context = appContext

        if (GeminiManager.isUnavailable()) {
            // A status that is not a GeminiStatusCode is shown as code 0.
            val currentStatus =
                (GeminiManager.statusHolder.source.value as? GeminiStatusCode)?.code ?: 0
            setUiState(ModelStatusState(currentStatus))
            return
        }

        // Without force, a load already running for this date is left alone. Its progress is
        // copied to the screen only when it is for the same day, and the method returns either
        // way.
        if (!force && SummaryRepository.isLoading(targetDate)) {
            val cache = SummaryRepository.results.source.value
            if (cache is SummaryProgress) {
                val cachedDay = DayTime.startOfDay(cache.date)
                val targetDay = DayTime.startOfDay(targetDate)
                if (cachedDay == targetDay) {
                    setUiState(
                        LoadingState(
                            cache.total,
                            cache.current,
                            cache.limit
                        )
                    )
                }
            }
            return
        }

        // The on-device setting is read once and used both for the flag and for choosing cache
        // files below.
        val allowOnDevice = AiSettings.getInstance().isOnDeviceAllowed()
        isAiAvailable.value = allowOnDevice

        // Show the loading state unless a stored summary for this day already exists
        run checkCache@{
            if (!force) {
                val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(DayTime.startOfDay(targetDate)))
                val cacheFile = SummaryFiles.cacheFile(context, dateStr, allowOnDevice)
                // A non-empty cache for the current mode means the stored result can be shown at
                // once, so the loading state is not set.
                if (cacheFile.exists() && cacheFile.length() > 0) return@checkCache

                val cacheFileFallback = SummaryFiles.cacheFile(context, dateStr, !allowOnDevice)
                val summaryExists = File(SummaryFiles.dayDir(context, dateStr), "daily_summary.md").let {
                    it.exists() && it.length() > 0
                }
                // A cache for the other mode counts only together with a non-empty
                // daily_summary.md. With force, both checks are skipped and the loading state is
                // always shown.
                if (cacheFileFallback.exists() && cacheFileFallback.length() > 0 && summaryExists) return@checkCache
            }

            setUiState(LoadingState(5, 1, 5))
        }

        synchronized(SummaryRepository) {
            val latestDate = DayTime.shiftDays(-1, System.currentTimeMillis())
            // The clamp is redone inside the lock with a fresh clock reading. From here on only
            // the start of the day is used.
            val clampedTarget =
                if (DayTime.startOfDay(targetDate) > latestDate) latestDate else targetDate
            val targetDayMs = DayTime.startOfDay(clampedTarget)
            val safeAppCtx = context.applicationContext

            val activeJob = SummaryRepository.loadJob
            // A running job for the same day is kept unless force is set. A job for another day,
            // or any job under force, is cancelled before a new one starts.
            if (activeJob != null && activeJob.isActive()) {
                if (!force && SummaryRepository.currentDay != null && DayTime.startOfDay(SummaryRepository.currentDay!!) == targetDayMs) {
                    return
                }
                SummaryRepository.loadJob?.cancel(null)
            }

            // currentDay is updated before the availability check, so the error event below also
            // belongs to this day.
            SummaryRepository.currentDay = targetDayMs

            if (GeminiManager.isUnavailable()) {
                val currentStatus =
                    (GeminiManager.statusHolder.source.value as? GeminiStatusCode)?.code ?: 0
                SummaryRepository.mutableResults.updateState(null, SummaryErrorEvent(currentStatus, targetDayMs))
                return
            }

            val targetDateStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(targetDayMs))
            if (force) {
                // Force removes both mode caches and both markdown files; any failure is ignored,
                // so generation still starts.
                try {
                    SummaryFiles.cacheFile(safeAppCtx, targetDateStr, true).delete()
                    SummaryFiles.cacheFile(safeAppCtx, targetDateStr, false).delete()
                    File(SummaryFiles.dayDir(safeAppCtx, targetDateStr), "daily_summary.md").delete()
                    File(SummaryFiles.dayDir(safeAppCtx, targetDateStr), "daily_input.md").delete()
                } catch (ignored: Throwable) {
                }
            } else {
                // Only the cache for the current mode is loaded here; when it is null, the code
                // goes on to generation.
                val savedResult = SummaryCache.load(safeAppCtx, targetDateStr, allowOnDevice)
                if (savedResult != null) {
                    try {
                        val resultText = savedResult.text
                        val summaryFile =
                            File(SummaryFiles.dayDir(safeAppCtx, targetDateStr), "daily_summary.md")
                        // The history entry exists only when daily_summary.md is present. Its
                        // label appends " (On-Device AI)" to the model name, giving "Gemini Nano
                        // (On-Device AI)" when no pattern matches.
                        val history = if (summaryFile.exists()) {
                            // Model name is taken from the first pattern that matches the stored text
                            val rawModelName =
                                RegexMatcher.find(SummaryRepository.modelPattern, resultText)
                                    ?.let { ListUtils.getOrNull(it.groupValues(), 1) }
                                    ?: RegexMatcher.find(SummaryRepository.altModelPattern, resultText)
                                        ?.let { ListUtils.getOrNull(it.groupValues(), 1) }
                                    ?: RegexMatcher.find(SummaryRepository.fallbackModelPattern, resultText)
                                        ?.let { ListUtils.getOrNull(it.groupValues(), 1) }
                                    ?: "Gemini Nano"

                            val summaryText = SummaryStore.cleanText(
                                FileText.read(
                                    summaryFile,
                                    StandardCharsets.UTF_8
                                )
                            )
                            ListenerState(
                                summaryText,
                                rawModelName,
                                rawModelName.plus(" (On-Device AI)")
                            )
                        } else null

                        val inputFile =
                            File(SummaryFiles.dayDir(safeAppCtx, targetDateStr), "daily_input.md")
                        // An unreadable input file gives a null timeline instead of discarding the
                        // cached result.
                        val timeline = if (inputFile.exists()) try {
                            FileText.read(inputFile, StandardCharsets.UTF_8)
                        } catch (ignored: Throwable) {
                            null
                        } else null

                        SummaryRepository.mutableResults.updateState(
                            null,
                            SummarySuccessEvent(
                                targetDayMs,
                                resultText,
                                savedResult,
                                history,
                                timeline
                            )
                        )
                        // Returning here means no job starts. A throwable while building the event
                        // falls through to generation instead.
                        return
                    } catch (ignored: Throwable) {
                    }
                }
            }

            // Progress is published before the launch, and the job is stored in loadJob so later
            // calls can find or cancel it.
            SummaryRepository.mutableResults.updateState(null, SummaryProgress(targetDayMs, 1, 5, 5))
            SummaryRepository.loadJob = Launcher.launch(
                SummaryRepository.scope,
                null,
                0,
                SummaryGenerationTask(safeAppCtx, targetDayMs, allowOnDevice, null),
                3
            )
        }
    }

    override fun onCleared() {
        eventChannel.close(null)
    }

    fun setBusy(value: Boolean) {
        isBusy.value = value
    }

    /**
     * The held value is cast to Boolean, so anything else throws.
     */
    fun getEnabledFlag(): Boolean = enabledFlag.value as Boolean

    fun setUiState(state: SummaryUiState) {
        uiState.value = state
    }

    fun getUiState() = uiState.value as SummaryUiState

    /** The saved state (the selected day under "k_cdt"), as the screen names it. */
    val preferences: SavedStateHandle
        get() = savedStateHandle

    /** Busy flag read (isBusy holds it as state). */
    fun isBusy(): Boolean = isBusy.value == true

    /**
     * The screen's first load (onCreate): checks the on-device model; while it is unavailable the selected day's load
     * shows that state, else the stored summaries are listed and DailySummaryIntroJob offers the intro or loads the day.
     */
    suspend fun loadSummary() {
        if (GeminiManager.refresh().code == 0) {
            loadSummary(currentDate.longValue, false)
            return
        }
        val days = withContext(Dispatchers.IO) { storedDays() }
        withContext(Dispatchers.Main) { DailySummaryIntroJob(this@SummaryViewModel, days, 1).invoke(this) }
    }

    /** The history: the days (yyyy-MM-dd, newest first) that have a stored summary. */
    private fun storedDays(): List<String> {
        val root = File(appContext.filesDir, "summary")
        val days = root.listFiles()?.filter { File(it, "daily_summary.md").let { f -> f.exists() && f.length() > 0 } }
            ?.map { it.name.removePrefix("daily_summary_") }?.sortedDescending() ?: emptyList()
        SummaryStore.entries = days
        return days
    }

    /** DailySummaryIntroJob's names: the app context, the selected day and its load. */
    val context: android.content.Context
        get() = appContext

    val source: ResultSetter
        get() = currentDate

    fun refresh(date: Long, force: Boolean) = loadSummary(date, force)

    /** The summary tier changed (licence): the selected day is shown again for the new tier. */
    @Suppress("UNUSED_PARAMETER")
    fun loadSummary(fullTier: Boolean) {
        loadSummary(currentDate.longValue, false)
    }

    /** A day picked in the date picker (DetailFragment's result: "t" = the day). */
    fun onDatePicked(result: android.os.Bundle) {
        loadSummary(result.getLong("t"), false)
    }

    /** After a failed load: the model jobs are stopped so the next load starts them afresh. */
    fun resetJobs() {
        AiModelUsageTracker.resetJobs()
    }

    // The screen's names (DailySummaryContentLambda), declared after init so the states they share exist.

    /** The intro dialog is due while this is true: the busy state DailySummaryIntroJob sets with its IntroEvent. */
    @JvmField
    val flag: MutableValueHolder = isBusy

    /** The model choices the selector lists (ModelOption). */
    @JvmField
    val items: MutableValueHolder = mutableStateOf<Any?>(ModelOption.values().toList())

    /** A summary is shown (uiState is Loaded): the top bar then offers its full menu. */
    @JvmField
    val ready: State<Boolean> = derivedStateOf { uiState.value is Loaded }

    /** The shown day (currentDate); a new day rebuilds the top bar's menu. */
    @JvmField
    val sessionTime: ResultSetter = currentDate
}
