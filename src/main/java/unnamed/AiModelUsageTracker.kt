/*
 * Holds app-wide status for a pair of size and cache jobs: a state flow in which an
 * ErrorStateValue counts as a run in progress, the byte total read from preferences, and the two
 * launched jobs. start sets that state and launches both tasks on an IO scope, and cancelJobs and
 * resetJobs stop them.
 */
package unnamed

import android.content.Context
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.flow.asStateFlow

object AiModelUsageTracker {

    @JvmField
    val instance = AiModelUsageTracker

    @JvmField
    val scope = ScopeFactory.allocate(MutableStateHolder.merge(ZeroSettings.getInstance(), WorkerDispatchers.IO))

    @JvmField
    val stateFlow = MutableStateHolder.allocate(SuccessState.INSTANCE)

    @JvmField
    val stateHolder = stateFlow.asStateFlow()

    @JvmField
    var totalBytes = 0L

    /**
     * Reads the stored total under pref_ai_model_total_bytes, defaulting to 0 when nothing is
     * saved.
     */
    init {
        val handler: NativeSharedPreferencesHandler? = PrefsAccess.handler
        totalBytes = PrefsAccess.readValue(
            "pref_ai_model_total_bytes",
            0L,
            Reflection.getOrCreateKotlinClass(Long::class.javaObjectType),
            // primitive long
            Reflection.getOrCreateKotlinClass(Long::class.java)
        ) as Long
    }

    @JvmField
    var sizeJobA: LaunchedJob? = null

    @JvmField
    var sizeJobB: LaunchedJob? = null

    /** stateFlow under the name ScheduleJobsLambda's model check reads and writes. */
    val state: kotlinx.coroutines.flow.MutableStateFlow<Any?>
        get() = stateFlow

    /** totalBytes under the name ScheduleJobsLambda's progress state takes. */
    val total: Long
        get() = totalBytes

    /**
     * After a final state was published (failed, not started, model ready): the poll job ends and
     * the download job is forgotten, as DispatchingSuspendLambda does when the model turns ready.
     */
    @JvmStatic
    fun notifyStateChanged() {
        instance.cancelJobs(false)
        sizeJobA = null
    }

    /** The download failed: both jobs stop (resetJobs). */
    @JvmStatic
    fun stopDownload() {
        instance.cancelJobs(true)
    }

    /**
     * True while the state holds an ErrorStateValue or while either job is still active.
     */
    @JvmStatic
    fun isRunning(): Boolean {
        return stateFlow.getValue() is ErrorStateValue
                || sizeJobA?.isActive() == true
                || sizeJobB?.isActive() == true
    }

    @JvmStatic
    fun resetJobs() {
        instance.cancelJobs(true)
    }

    /**
     * Does nothing outside debug builds or while either job is active; otherwise it keeps the
     * previous error value (0 if there was none), publishes it with totalBytes, and launches both
     * tasks with the application context.
     */
    @Synchronized
    fun start(context: Context) {
        if (!BuildFlags.isDebug) return
        if (sizeJobA?.isActive() == true) return
        if (sizeJobB?.isActive() == true) return

        val value = stateFlow.getValue()
        val error = if (value is ErrorStateValue) value.error else 0
        stateFlow.updateState(null, ErrorStateValue(error, totalBytes))

        val applicationContext = context.getApplicationContext()
        sizeJobB = CoroutineLauncher.launch(
            scope,
            null,
            0,
            SizeTask(
                applicationContext,
                null
            ),
            3
        )
        sizeJobA = CoroutineLauncher.launch(
            scope,
            null,
            0,
            CacheTask(
                applicationContext,
                null,
                1.toByte()
            ),
            3
        )
    }

    /**
     * Always cancels and forgets sizeJobB; sizeJobA is stopped only when obj is true, as in
     * resetJobs.
     */
    @Synchronized
    fun cancelJobs(obj: Boolean) {
        sizeJobB?.cancel(null)
        sizeJobB = null
        if (obj) {
            sizeJobA?.cancel(null)
            sizeJobA = null
        }
    }
}
