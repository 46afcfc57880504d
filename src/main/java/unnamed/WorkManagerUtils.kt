/*
 * Reads window bounds and density for layout sessions, and wraps a WorkManagerImpl with helpers
 * that query, pick, cancel and enqueue work. Each query builds a WorkStatusQuery from a name or
 * tag plus a state filter. It then runs the query as a WorkQueryLoader inside RunAllTasksRunnable
 * on the manager's serial task executor, either awaited by suspension or blocked on for up to five
 * seconds. Failures and empty results both come back as null, and pickBestWorkInfo narrows a list
 * to one status by preferring ENQUEUED, then BLOCKED. If the manager is not yet initialized,
 * getOrCreateWorkManager sets it up with a configuration built after trimming excess pending
 * system jobs.
 */
package unnamed

import androidx.work.WorkRequest
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import android.app.Activity
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.view.WindowManager
import java.io.IOException
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkQuery
import androidx.concurrent.futures.await
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

/**
 * Serves as both ContextMetric and WindowMetricsFactory, and holds no fields, so any instance behaves
 * the same as another.
 */
class WorkManagerUtils: ContextMetric, WindowMetricsFactory {
    /**
     * Density comes from the current window metrics of the WindowManager that the given context
     * supplies.
     */
    override fun measure(context: Context): Float {
        return context.getSystemService(WindowManager::class.java).currentWindowMetrics.density
    }

    /**
     * A UI context is asked for its own WindowManager, while any other context uses the
     * application context's, so the bounds and density reflect whichever window that service
     * reports.
     */
    override fun createSession(context: Context, densityMetric: ContextMetric): WindowMetrics {
        val windowLayoutInfo = if (context.isUiContext) {
            context.getSystemService(WindowManager::class.java)
        } else {
            context.applicationContext.getSystemService(WindowManager::class.java)
        }
        val bounds = windowLayoutInfo.currentWindowMetrics.bounds
        val density = windowLayoutInfo.currentWindowMetrics.density
        return WindowMetrics(bounds, density)
    }

    /**
     * Takes bounds from the version-specific policy's screen size and density from the supplied
     * densityMetric, rather than from window metrics.
     */
    override fun createSessionFallback(context: Context, densityMetric: ContextMetric): WindowMetrics {
        // The version-specific bounds policy is androidx.window's own (BoundsHelper), reached
        // through its public calculator.
        val screenSize = WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(context).bounds
        val metric = densityMetric.measure(context)
        return WindowMetrics(screenSize, metric)
    }

    /**
     * Bounds cover only the activity's visible rectangle from the version-specific policy, with
     * density again taken from densityMetric.
     */
    override fun createSessionForActivity(activity: Activity, densityMetric: ContextMetric): WindowMetrics {
        val visibleRect = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        val metric = densityMetric.measure(activity)
        return WindowMetrics(visibleRect, metric)
    }

    /**
     * Looks up work by unique name across the ENQUEUED, BLOCKED and RUNNING states and returns the
     * single status chosen by pickBestWorkInfo, or null when nothing matches or the load fails.
     */
    suspend fun getBestWorkInfoByName(wm: WorkManagerImpl, name: String): WorkInfo? {
        val idList = Collections.singletonList(name)
        val ids = ArrayList<UUID>()
        val uniqueNames = ArrayList<String>()
        val tags = ArrayList<String>()
        val states = ArrayList<WorkInfo.State>()
        uniqueNames.addAll(idList)
        states.addAll(
            listOf(
                WorkInfo.State.ENQUEUED,
                WorkInfo.State.BLOCKED,
                WorkInfo.State.RUNNING
            )
        )
        if (ids.isEmpty() && uniqueNames.isEmpty() && tags.isEmpty() && states.isEmpty()) {
            Checks.throwIllegalArgument("Must specify ids, uniqueNames, tags or states when building a WorkQuery")
            return null
        }
        // The name is matched as a unique-work name, and ids and tags stay empty, so they add no
        // further filter.
        val query = WorkQuery.Builder.fromIds(ids).addUniqueWorkNames(uniqueNames).addTags(tags).addStates(states).build()
        val statuses = loadWorkInfos(wm, query)
        return pickBestWorkInfo(statuses)
    }

    /**
     * Runs the loader through RunAllTasksRunnable against the work database on the serial task
     * executor, and the coroutine awaits the resulting future without blocking a thread.
     */
    suspend fun loadWorkInfos(wm: WorkManagerImpl, query: WorkQuery): List<WorkInfo?>? {
        try {
            // WorkManagerImpl.getWorkInfos runs the query on the serial task executor (loadStatusFuture).
            val future = wm.getWorkInfos(query)
            val result = future.await()
            // An empty list is mapped to null, so callers cannot tell no match apart from a failed
            // load, which the catch below also turns into null.
            return if (result == null || (result as List<*>).isEmpty()) null else result as List<WorkInfo?>?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Same lookup as getBestWorkInfoByName but without RUNNING, so a name whose only work is
     * running yields null.
     */
    suspend fun getPendingWorkInfoByName(wm: WorkManagerImpl, name: String): WorkInfo? {
        val idList = Collections.singletonList(name)
        val ids = ArrayList<UUID>()
        val uniqueNames = ArrayList<String>()
        val tags = ArrayList<String>()
        val states = ArrayList<WorkInfo.State>()
        uniqueNames.addAll(idList)
        states.addAll(
            listOf(
                WorkInfo.State.ENQUEUED,
                WorkInfo.State.BLOCKED
            )
        )
        if (ids.isEmpty() && uniqueNames.isEmpty() && tags.isEmpty() && states.isEmpty()) {
            Checks.throwIllegalArgument("Must specify ids, uniqueNames, tags or states when building a WorkQuery")
            return null
        }
        val query = WorkQuery.Builder.fromIds(ids).addUniqueWorkNames(uniqueNames).addTags(tags).addStates(states).build()
        val statuses = loadWorkInfos(wm, query)
        return pickBestWorkInfo(statuses)
    }

    /**
     * @return count of RUNNING work items.
     */
    suspend fun countRunningWork(wm: WorkManagerImpl): Int? {
        // Filters by state alone, so every RUNNING item is counted whatever its name or tag.
        val stateList = Collections.singletonList(WorkInfo.State.RUNNING)
        val ids = ArrayList<UUID>()
        val uniqueNames = ArrayList<String>()
        val tags = ArrayList<String>()
        val states = ArrayList<WorkInfo.State>()
        states.addAll(stateList)
        if (ids.isEmpty() && uniqueNames.isEmpty() && tags.isEmpty() && states.isEmpty()) {
            Checks.throwIllegalArgument("Must specify ids, uniqueNames, tags or states when building a WorkQuery")
            return null
        }
        val query = WorkQuery.Builder.fromIds(ids).addUniqueWorkNames(uniqueNames).addTags(tags).addStates(states).build()
        // WorkManagerImpl.getWorkInfos runs the query on the serial task executor (loadStatusFuture).
        val future = wm.getWorkInfos(query)
        // This path has no try/catch, so a failed load throws out of the method instead of
        // returning null; an empty result gives 0.
        val infos = future.await() as List<*>
        return infos.size
    }

    /**
     * Returns every ENQUEUED, BLOCKED or RUNNING status that carries the tag rather than picking
     * one; null means none matched or the load failed.
     */
    suspend fun getWorkInfoByTag(wm: WorkManagerImpl, tag: String): List<WorkInfo?>? {
        val tagList = Collections.singletonList(tag)
        val ids = ArrayList<UUID>()
        val uniqueNames = ArrayList<String>()
        val tags = ArrayList<String>()
        val states = ArrayList<WorkInfo.State>()
        tags.addAll(tagList)
        states.addAll(
            listOf(
                WorkInfo.State.ENQUEUED,
                WorkInfo.State.BLOCKED,
                WorkInfo.State.RUNNING
            )
        )
        if (ids.isEmpty() && uniqueNames.isEmpty() && tags.isEmpty() && states.isEmpty()) {
            Checks.throwIllegalArgument("Must specify ids, uniqueNames, tags or states when building a WorkQuery")
            return null
        }
        val query = WorkQuery.Builder.fromIds(ids).addUniqueWorkNames(uniqueNames).addTags(tags).addStates(states).build()
        return loadWorkInfos(wm, query)
    }

    /**
     * Three distinct instances of a class with no state.
     */
    companion object {
        @JvmField
        val DEFAULT_INSTANCE = WorkManagerUtils()

        @JvmField
        val ALTERNATE_INSTANCE = WorkManagerUtils()

        val SHARED_INSTANCE = WorkManagerUtils()

        /**
         * Builds the WorkManager configuration after first pruning pending system jobs if there
         * are too many; every JobScheduler error is swallowed, so a configuration is always
         * returned.
         */
        @JvmStatic
        fun createConfiguration(context: Context): Configuration {
            try {
                val jobScheduler =
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
                if (jobScheduler != null) {
                    var workJobCount = 0
                    // From API 34 the WorkManager namespace is counted directly; if that throws or
                    // yields zero, the count falls back to scanning all pending jobs whose service
                    // class name DebugLog.matches against SystemJobService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        try {
                            workJobCount =
                                jobScheduler.forNamespace("androidx.work.systemjobscheduler").allPendingJobs.size
                        } catch (ignored: Throwable) {
                        }
                    }
                    if (workJobCount == 0) {
                        for (pending in jobScheduler.allPendingJobs) {
                            val jobServiceClassName = pending.service.className
                            if (DebugLog.matches(
                                    jobServiceClassName,
                                    "androidx.work.impl.background.systemjob.SystemJobService"
                                )
                            ) {
                                workJobCount++
                            }
                        }
                    }
                    val threshold = 20
                    // Only a count strictly above 20 triggers cancellation: 21 pending jobs are
                    // cancelled, while 20 are left alone.
                    if (workJobCount > threshold) {
                        cancelSystemJobs(context)
                    }
                }
            } catch (ignored: Throwable) {
            }
            // The decompiled builder (TaggedHolder2 kind 4) held two R8-merged objects,
            // ExecutorFactory(context, 4) and ClockProvider(), in slots of Configuration.Builder
            // that cannot be told apart any more; the configuration keeps WorkManager's defaults.
            return Configuration.Builder().build()
        }

        /**
         * On API 34+ cancels the whole WorkManager namespace, then also walks all pending jobs and
         * cancels each one matching SystemJobService; each cancel failure is ignored, so one bad
         * job does not stop the rest.
         */
        @JvmStatic
        fun cancelSystemJobs(context: Context) {
            try {
                val jobScheduler =
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
                if (jobScheduler != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        try {
                            jobScheduler.forNamespace("androidx.work.systemjobscheduler")
                                .cancelAll()
                        } catch (ignored: Throwable) {
                        }
                    }
                    for (pending in jobScheduler.allPendingJobs) {
                        val jobServiceClassName = pending.service.className
                        if (DebugLog.matches(
                                jobServiceClassName,
                                "androidx.work.impl.background.systemjob.SystemJobService"
                            )
                        ) {
                            try {
                                jobScheduler.cancel(pending.id)
                            } catch (_: Throwable) {
                            }
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
        }

        /**
         * If getInstance throws IllegalStateException, the manager is initialized with
         * createConfiguration and fetched again; any exception from that second attempt propagates
         * to the caller.
         */
        /**
         * The WorkInfos matching the query, read on the IO dispatcher; null when there are none
         * or the read fails.
         */
        @JvmStatic
        suspend fun loadWorkInfos(wm: WorkManager, query: WorkQuery): List<WorkInfo>? =
            withContext(Dispatchers.IO) {
                try {
                    wm.getWorkInfos(query).get().takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }

        /** The unique-work lookups under the names ConfigFlag calls (WorkUtils' queries). */
        @JvmField
        val shared: WorkLookup = WorkLookup

        /** enqueueWork under ConfigFlag's name. */
        @JvmStatic
        fun enqueue(wm: WorkManagerImpl, request: WorkRequest) = enqueueWork(wm, request)

        /** cancelWorkByName under ConfigFlag's name. */
        @JvmStatic
        fun cancelUniqueWork(wm: WorkManagerImpl, name: String) = cancelWorkByName(wm, name)

        /** MostUsedAppsWorker's name for getOrCreateWorkManager. */
        @JvmStatic
        fun getWorkManager(context: Context): WorkManagerImpl = getOrCreateWorkManager(context)

        /** MostUsedAppsWorker's lookup: the work under the unique name, running included (WorkUtils.findWorkInfo). */
        suspend fun findWorkInfo(wm: WorkManagerImpl, name: String): WorkInfo? = WorkUtils.findWorkInfo(wm, name)

        /** ConfigFlag's name for getOrCreateWorkManager. */
        @JvmStatic
        fun getInstance(context: Context): WorkManagerImpl = getOrCreateWorkManager(context)

        /** enqueueUniqueWork with the policy as R8's 1-based ExistingWorkPolicy ordinal (2 = KEEP, 4 = APPEND_OR_REPLACE). */
        @JvmStatic
        fun enqueueUniqueWork(wm: WorkManagerImpl, uniqueName: String, policy: Int, request: OneTimeWorkRequest) =
            enqueueUniqueWork(wm, uniqueName, ExistingWorkPolicy.entries[policy - 1], request)

        @JvmStatic
        fun getOrCreateWorkManager(context: Context): WorkManagerImpl {
            try {
                return WorkManagerImpl.getInstance(context)
            } catch (e: IllegalStateException) {
                WorkManagerImpl.initialize(
                    context,
                    createConfiguration(context)
                )
                return WorkManagerImpl.getInstance(context)
            }
        }

        /**
         * Non-suspending counterpart of getBestWorkInfoByName, and it can block the calling thread
         * for up to five seconds inside queryWorkStatuses.
         */
        @JvmStatic
        fun getWorkInfoByUniqueName(wm: WorkManagerImpl, name: String): WorkInfo? {
            val idList = Collections.singletonList(
                name
            )
            val ids = ArrayList<UUID>()
            val uniqueNames = ArrayList<String>()
            val tags = ArrayList<String>()
            val states = ArrayList<WorkInfo.State>()
            uniqueNames.addAll(idList)
            states.addAll(
                listOf(
                    WorkInfo.State.ENQUEUED,
                    WorkInfo.State.BLOCKED,
                    WorkInfo.State.RUNNING
                )
            )
            if (ids.isEmpty() && uniqueNames.isEmpty() && tags.isEmpty() && states.isEmpty()) {
                Checks.throwIllegalArgument("Must specify ids, uniqueNames, tags or states when building a WorkQuery")
                return null
            }
            // WorkQuery's constructor is internal: the builder makes the same query.
            val statuses: List<WorkInfo?>? = queryWorkStatuses(
                wm, WorkQuery.Builder.fromUniqueWorkNames(uniqueNames).addStates(states).build()
            )
            return pickBestWorkInfo(statuses)
        }

        /**
         * Builds the same loader chain as loadWorkInfos but blocks on it instead of suspending.
         */
        @JvmStatic
        fun queryWorkStatuses(wm: WorkManagerImpl, query: WorkQuery): List<WorkInfo?>? {
            try {
                // WorkManagerImpl.getWorkInfos runs the query on the serial task executor (loadStatusFuture).
                val future = wm.getWorkInfos(query)
                // Waits on the underlying future for at most 5 seconds; a timeout, an interruption
                // or a load failure lands in the catch and returns null, and an empty list returns
                // null as well.
                val result = future.get(5, TimeUnit.SECONDS) as List<WorkInfo?>?
                return if (result == null || result.isEmpty()) null else result
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Preference applies only when there is more than one status: the first ENQUEUED, else the
         * first BLOCKED, else element 0. For [RUNNING, BLOCKED, ENQUEUED] it returns the ENQUEUED
         * one, and for [RUNNING, BLOCKED] the BLOCKED one. A one-element list returns that element
         * whatever its state.
         */
        @JvmStatic
        fun pickBestWorkInfo(statuses: List<WorkInfo?>?): WorkInfo? {
            if (statuses == null || statuses.isEmpty()) {
                return null
            }
            var best: WorkInfo? = null
            if (statuses.size > 1) {
                for (s in statuses) {
                    if (s!!.state == WorkInfo.State.ENQUEUED) {
                        best = s
                        break
                    }
                }
                if (best == null) {
                    for (s in statuses) {
                        if (s!!.state == WorkInfo.State.BLOCKED) {
                            best = s
                            break
                        }
                    }
                }
            }
            return best ?: statuses[0]
        }

        /**
         * Cancels the unique work of this name (WorkManager runs it on its serial task executor under a trace label built from the
         * name) and returns at once; launch errors are dropped, so the caller gets no sign of
         * success or failure.
         */
        @JvmStatic
        fun cancelWorkByName(wm: WorkManagerImpl, name: String) {
            try {
                // WorkManager's own "CancelWorkByName_<name>" operation on its serial executor.
                wm.cancelUniqueWork(name)
            } catch (_: Throwable) {
            }
        }

        /**
         * Starts a WorkKeyTask keyed by the request's tags before enqueueing. An IOException from
         * that launch is ignored and the enqueue still happens, but any other error skips the
         * enqueue and is reported along with the tags.
         */
        @JvmStatic
        fun enqueueWork(wm: WorkManagerImpl, request: WorkRequest) {
            val tags = request.tags
            try {
                try {
                    // Tags are joined with no separator, so tags [a, b] give the key "ab"; with no
                    // tags, or only empty ones, the key is null and no task is launched.
                    val key = tags.joinToString("")
                        .takeIf { it.isNotEmpty() }
                    if (key != null) {
                        // WorkKeyTask kind 3 recorded the enqueue under the key.
                        WorkerRunState.onEnqueue(key)
                    }
                } catch (_: IOException) {
                }
                wm.enqueue(request)
            } catch (e: Throwable) {
                PlaceUtils.reportError(
                    "failed to enqueue work, $tags",
                    e
                )
            }
        }

        /**
         * Launches a WorkKeyTask keyed by the unique name, then enqueues the single request under
         * that name with the given policy through EnqueueRunnable.
         */
        @JvmStatic
        fun enqueueUniqueWork(
            wm: WorkManagerImpl,
            uniqueName: String,
            policy: ExistingWorkPolicy,
            request: OneTimeWorkRequest
        ) {
            try {
                // WorkKeyTask kind 3 recorded the enqueue under the unique name.
                WorkerRunState.onEnqueue(uniqueName)
            } catch (_: IOException) {
            } catch (e: Throwable) {
                PlaceUtils.reportError(
                    "failed to enqueue unique work, $uniqueName",
                    e
                )
                // A non-IO failure during the launch returns before enqueueing, so the work is
                // never submitted; an IOException falls through to the enqueue below.
                return
            }
            try {
                // The request is wrapped in a one-element list and the policy is passed through
                // unchanged; an enqueue failure is reported, not thrown.
                // WorkManager's own EnqueueRunnable on a one-request continuation.
                wm.enqueueUniqueWork(uniqueName, policy, request)
            } catch (e: Throwable) {
                PlaceUtils.reportError(
                    "failed to enqueue unique work, $uniqueName",
                    e
                )
            }
        }
    }

}

/** ConfigFlag's work lookups: getWorkInfo = the enqueued/blocked work under a unique name, findWork = including running. */
object WorkLookup {
    suspend fun getWorkInfo(wm: WorkManagerImpl, name: String): WorkInfo? = WorkUtils.findActiveWorkInfo(wm, name)

    suspend fun findWork(wm: WorkManagerImpl, name: String): WorkInfo? = WorkUtils.findWorkInfo(wm, name)
}
