/*
 * Wraps WorkManager calls so that failures are swallowed or logged and callers get null instead of
 * exceptions. Lookups build WorkQuery filters by tag or unique name, load them either by blocking
 * with a timeout or by awaiting, and reduce the results with pickWorkInfo. Several helpers cast to
 * WorkManagerImpl, so they expect the instance that getWorkManager returns.
 */
package unnamed

import android.content.Context
import androidx.concurrent.futures.await
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit

object WorkUtils {
    // blocks the calling thread for up to 5 seconds
    fun queryWorkInfos(workMgr: WorkManagerImpl, query: WorkQuery): List<WorkInfo>? {
        try {
            // Any failure, including the timeout, falls through to null. An empty list also gives
            // null, so callers see a single "nothing found" value.
            val result = workMgr.getWorkInfos(query).get(5L, TimeUnit.SECONDS)
            if (result.isNotEmpty()) {
                return result
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun enqueueWork(workMgr: WorkManager, requests: WorkRequest) {
        val tags = requests.tags
        try {
            // Tags are joined with no separator, so tags "A" and "B" log as "AB". With no tags,
            // nothing is logged.
            val tagsStr = tags.joinToString("")
            if (tagsStr.isNotEmpty()) {
                try {
                    // Logging runs on IO in AppScope and does not wait before the enqueue below.
                    AppScope.scope.launch(Dispatchers.IO) {
                        DebugLog.logEvent(AppScope.defaultScope(), "work enqueueing, $tagsStr")
                    }
                } catch (e: IOException) {
                }
            }
            workMgr.enqueue(requests)
        } catch (e: Throwable) {
            DebugLog.logError("failed to enqueue work, $tags", e)
        }
    }

    fun cancelWorkByName(workMgr: WorkManager, workName: String) {
        // Exceptions, including a failed cast to WorkManagerImpl, are discarded without logging.
        try {
            (workMgr as WorkManagerImpl).cancelUniqueWork(workName)
        } catch (e: Throwable) {
        }
    }

    /**
     * Prefers ENQUEUED, then BLOCKED, then the first entry. For example, [RUNNING, BLOCKED,
     * ENQUEUED] gives ENQUEUED, [RUNNING, BLOCKED] gives BLOCKED, and a one-item list returns that
     * item.
     */
    fun pickWorkInfo(workInfos: List<WorkInfo>?): WorkInfo? {
        if (workInfos.isNullOrEmpty()) {
            return null
        }
        if (workInfos.size > 1) {
            for (wi in workInfos) {
                if (wi.state == WorkInfo.State.ENQUEUED) {
                    return wi
                }
            }
            for (wi in workInfos) {
                if (wi.state == WorkInfo.State.BLOCKED) {
                    return wi
                }
            }
        }
        return workInfos[0]
    }

    fun enqueueUniqueWork(workMgr: WorkManager, workName: String, policy: ExistingWorkPolicy, requests: OneTimeWorkRequest) {
        try {
            AppScope.scope.launch(Dispatchers.IO) {
                DebugLog.logEvent(AppScope.defaultScope(), "work enqueueing, $workName")
            }
        } catch (e: IOException) {
        } catch (e: Throwable) {
            // A non-IO failure while launching the log aborts before the work is enqueued.
            DebugLog.logError("failed to enqueue unique work, $workName", e)
            return
        }
        try {
            // The continuation holds just this one request under workName, and policy decides what
            // happens to existing work of that name.
            val continuation = WorkContinuationImpl(workMgr as WorkManagerImpl, workName, policy, Collections.singletonList(requests), null)
            continuation.enqueue()
        } catch (e: Throwable) {
            DebugLog.logError("failed to enqueue unique work, $workName", e)
        }
    }

    @JvmStatic
    fun getWorkManager(context: Context): WorkManagerImpl {
        return try {
            WorkManagerImpl.getInstance(context)
        } catch (e: IllegalStateException) {
            WorkManagerImpl.initialize(context, Configuration.Builder().build())
            WorkManagerImpl.getInstance(context)
        }
    }

    suspend fun loadWorkInfoByName(workMgr: WorkManager, tag: String): List<WorkInfo>? {
        // Despite its name, this matches by tag, limited to ENQUEUED, BLOCKED and RUNNING work.
        val query = WorkQuery.Builder.fromTags(Collections.singletonList(tag))
            .addStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING))
            .build()
        return loadWorkInfos(workMgr, query)
    }

    @JvmStatic
    fun getWorkInfoByName(workMgr: WorkManagerImpl, workName: String): WorkInfo? {
        val query = WorkQuery.Builder.fromUniqueWorkNames(Collections.singletonList(workName))
            .addStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING))
            .build()
        val workInfos = queryWorkInfos(workMgr, query)
        return pickWorkInfo(workInfos)
    }

    suspend fun loadWorkInfos(workMgr: WorkManager, query: WorkQuery): List<WorkInfo>? {
        try {
            val workMgrImpl = workMgr as WorkManagerImpl
            val result = workMgrImpl.getWorkInfos(query).await()
            if (result.isNotEmpty()) {
                return result
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Leaves out RUNNING work, so only waiting or blocked work is returned.
     */
    suspend fun findActiveWorkInfo(workMgr: WorkManagerImpl, workName: String): WorkInfo? {
        val query = WorkQuery.Builder.fromUniqueWorkNames(Collections.singletonList(workName))
            .addStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED))
            .build()
        val workInfos = loadWorkInfos(workMgr, query)
        return pickWorkInfo(workInfos)
    }

    /**
     * Same filter as getWorkInfoByName, but awaits the result instead of blocking the thread.
     */
    suspend fun findWorkInfo(workMgr: WorkManagerImpl, workName: String): WorkInfo? {
        val query = WorkQuery.Builder.fromUniqueWorkNames(Collections.singletonList(workName))
            .addStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING))
            .build()
        val workInfos = loadWorkInfos(workMgr, query)
        return pickWorkInfo(workInfos)
    }
}
