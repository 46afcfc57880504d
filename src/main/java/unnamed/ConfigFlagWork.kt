/*
 * The WorkManager pieces ConfigFlag's schedules name, on the real WorkManager API:
 * ConfigFlag_Params = the constraints' network request (none here), ConfigFlag_Builder = Data.Builder,
 * ConfigFlag_Job = OneTimeWorkRequest.Builder, ConfigFlag_Periodic = a PeriodicWorkRequest builder, ConfigFlag_Request = Constraints (the
 * network type as R8's 1-based enum ordinal: 1 = NOT_REQUIRED, 2 = CONNECTED), setBackoffDelay =
 * the linear backoff in minutes of the twin schedule in SendPendingEmailsWorker, and
 * MostUsedAppsScheduleJob / ConfigFlag_Block = the schedule-or-cancel step MostUsedAppsScheduleBlock
 * runs (kind 3 daily refresh, 4 hourly update) as a coroutine block for CoroutineLauncher; resId /
 * italic = the font-family XML entry's resourceId / isItalic (ConfigFlag.parseFontFamily's names).
 */
@file:Suppress("RestrictedApi")

package unnamed

import android.content.Context
import androidx.core.content.res.FontResourcesParserCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation

class ConfigFlag_Params(@JvmField val request: Any?)

/** WorkManager's Data.Builder with put(value, key) in the decompiled argument order. */
@Suppress("UNUSED_PARAMETER")
class ConfigFlag_Builder(mask: Int) {
    private val builder = Data.Builder()

    fun put(value: Any?, key: Any?): ConfigFlag_Builder {
        builder.put(key as String, value)
        return this
    }

    fun build(): Data = builder.build()
}

/**
 * A periodic work request builder whose interval and flex are set on workSpec (milliseconds) before
 * build(), as ConfigFlag.scheduleUpdateMostUsedApps does; the request is a real PeriodicWorkRequest.
 */
class ConfigFlag_Periodic(private val workerClass: Class<out ListenableWorker>) {
    class Spec {
        @JvmField var intervalDuration = 0L
        @JvmField var flexDuration = 0L
    }

    @JvmField val workSpec = Spec()
    private val tags = ArrayList<String>()
    private var inputData: Data? = null
    private var constraints: Constraints? = null

    fun addTag(tag: String): ConfigFlag_Periodic = apply { tags.add(tag) }

    fun setInputData(data: Data): ConfigFlag_Periodic = apply { inputData = data }

    fun setConstraints(value: Constraints): ConfigFlag_Periodic = apply { constraints = value }

    fun build(): PeriodicWorkRequest {
        val builder = PeriodicWorkRequest.Builder(workerClass, workSpec.intervalDuration, TimeUnit.MILLISECONDS,
            workSpec.flexDuration, TimeUnit.MILLISECONDS)
        for (tag in tags) builder.addTag(tag)
        inputData?.let { builder.setInputData(it) }
        constraints?.let { builder.setConstraints(it) }
        return builder.build()
    }
}

/** A one-time work request builder for the worker class. */
fun ConfigFlag_Job(workerClass: Class<out ListenableWorker>): OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(workerClass)

@Suppress("UNCHECKED_CAST")
fun ConfigFlag_Request(
    params: ConfigFlag_Params,
    networkType: Int,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long,
    contentUriTriggers: Set<*>
): Constraints = Constraints(
    NetworkType.entries[networkType - 1], requiresCharging, requiresDeviceIdle,
    requiresBatteryNotLow, requiresStorageNotLow, contentTriggerUpdateDelayMillis,
    contentTriggerMaxDelayMillis, contentUriTriggers as Set<Constraints.ContentUriTrigger>
)

fun OneTimeWorkRequest.Builder.setBackoffDelay(minutes: Long): OneTimeWorkRequest.Builder =
    setBackoffCriteria(BackoffPolicy.LINEAR, minutes, TimeUnit.MINUTES)

@Suppress("UNUSED_PARAMETER")
class MostUsedAppsScheduleJob(private val context: Context, completion: Continuation<*>?, private val kind: Byte) {
    /** Kind 3: the daily refresh, else the hourly update; scheduled while the task may run, else cancelled. */
    suspend fun run(): Any {
        val daily = kind == 3.toByte()
        val name = if (daily) "RefreshMostUsedAppsDailyWorker" else "UpdateMostUsedAppsWorker"
        if (ConfigFlag.canRunTask(context, name, false)) {
            return ConfigFlag(if (daily) 2.toByte() else 0.toByte()).refreshMostUsedApps(context)
        }
        if (daily) ConfigFlag.cancelRefreshWorker(context) else ConfigFlag.cancelUpdateWorker(context)
        return Unit
    }
}

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ConfigFlag_Block(kind: Byte, completion: Continuation<*>?, job: MostUsedAppsScheduleJob): Function2<Any?, Any?, Any?> {
    val block: suspend CoroutineScope.() -> Any = { job.run() }
    return block as Function2<Any?, Any?, Any?>
}

val FontResourcesParserCompat.FontFileResourceEntry.resId: Int get() = resourceId

val FontResourcesParserCompat.FontFileResourceEntry.italic: Boolean get() = isItalic
