/*
 * kotlinx names PkgDbMaintenance (kind 4, the "Eagerly" start policy of a shared flow) uses:
 * StartPolicy = SharingStarted, SubscriptionCountState = the subscription-count StateFlow,
 * CommandFlow = the command flow, ShareCommand = SharingCommand, FlowOfValue(value, kind) = flowOf(value).
 * WorkManager names of its rebuild scheduling: RequestSpec = WorkRequest.Builder (setConstraints also
 * takes a WorkConstraints), NetworkRequestWrapper = the request WorkConstraints wraps, and isWorkPending's chain:
 * WorkManagerRuntime.getInstance(ctx) (database, taskExecutor.serialExecutor), StringTask(tag) the
 * by-tag query, DatabaseTask(query, db) running it on the database (WorkInfos), NamedExecutorTask a
 * CallbackToFutureAdapter resolver running a task on an executor, FutureAdapter.getFuture,
 * FutureAwait.await (ListenableFuture.await).
 */
package unnamed

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.await
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

typealias StartPolicy = SharingStarted

typealias SubscriptionCountState = StateFlow<Int>

typealias CommandFlow = Flow<SharingCommand>

typealias ShareCommand = SharingCommand

@Suppress("UNUSED_PARAMETER")
fun FlowOfValue(value: SharingCommand, kind: Byte): Flow<SharingCommand> = flowOf(value)

typealias RequestSpec = androidx.work.WorkRequest.Builder<*, *>

/** The network request a WorkConstraints is built from (WorkConstraints wraps it in WorkManager's NetworkRequestCompat). */
fun NetworkRequestWrapper(request: Any?): Any? = request

fun RequestSpec.setConstraints(constraints: WorkConstraints): Any = setConstraints(constraints.constraints)

class TaskExecutorRef(@JvmField val serialExecutor: Executor)

class WorkManagerRuntime(@JvmField val database: WorkDatabase, @JvmField val taskExecutor: TaskExecutorRef) {
    companion object {
        @JvmStatic
        fun getInstance(context: Context): WorkManagerRuntime {
            val impl = WorkManagerImpl.getInstance(context)
            return WorkManagerRuntime(impl.workDatabase, TaskExecutorRef(impl.workTaskExecutor.serialTaskExecutor))
        }
    }
}

@Suppress("UNUSED_PARAMETER")
class StringTask(@JvmField val tag: String, kind: Byte)

@Suppress("UNUSED_PARAMETER")
class DatabaseTask(@JvmField val query: StringTask, @JvmField val database: WorkDatabase, kind: Byte) : () -> List<WorkInfo> {
    override fun invoke(): List<WorkInfo> =
        database.workSpecDao().getWorkStatusPojoForTag(query.tag).map { it.toWorkInfo() }
}

@Suppress("UNUSED_PARAMETER")
class NamedExecutorTask(
    @JvmField val executor: Executor, @JvmField val name: String, @JvmField val task: () -> Any?, kind: Byte
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        executor.execute {
            try {
                completer.set(task())
            } catch (t: Throwable) {
                completer.setException(t)
            }
        }
        return name
    }
}

object FutureAdapter {
    @JvmStatic
    fun getFuture(resolver: CallbackToFutureAdapter.Resolver<Any?>): ListenableFuture<Any?> =
        CallbackToFutureAdapter.getFuture(resolver)
}

object FutureAwait {
    suspend fun await(future: ListenableFuture<*>): Any? = future.await()
}
