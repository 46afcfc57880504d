/*
 * Runs one widget refresh as a resumable two-argument block, and id picks the worker. Id 0
 * schedules jobs on the main dispatcher and then runs the category worker, id 1 runs the MUA
 * worker, and any other id runs the usage worker. invoke builds a fresh copy through create and
 * starts it. invokeSuspend either finishes at once or returns the suspend marker, and the started
 * flag sends the later resume to the completion branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class WidgetUpdateContinuation2(
    @JvmField val id: Byte,
    continuation: Continuation<Any?>?,
    @JvmField val context: Context,
    @JvmField val ids: IntArray,
) : SuspendLambda(2, continuation), BinaryInvoker {
    /**
     * Set just before a worker is called, so a resumed call only checks the outcome instead of
     * starting the worker again.
     */
    @JvmField var started = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument becomes the completion and create ignores the first, so each
        // invocation starts from a clean copy with started false.
        return (create(p1, p2 as Continuation<*>) as
            WidgetUpdateContinuation2).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return WidgetUpdateContinuation2(id, completion as Continuation<Any?>, context, ids)
    }

    override fun invokeSuspend(res: Result<Any?>): Any? {
        // A failed result throws here (kotlin's Result is unwrapped once for the checks below).
        val result: Any? = res.getOrThrow()
        var r: Any? = UnitMarker.INSTANCE
        // Resume path: a failed result is rethrown here, and a successful one ends with Unit.
        if (started) {
            if (started) {
                RuntimeHelpers.throwOnFailure(result)
            } else {
                ContinuationHelper.error("call to 'resume' before 'invoke' with coroutine")
                r = null
            }
            return r
        }

        when (id) {
            0.toByte() -> {
                RuntimeHelpers.throwOnFailure(result)
                // The scheduling launch is started before the category worker runs, and its return
                // value is not used.
                CoroutineLauncher.launch(DispatcherHolder.mode, kotlinx.coroutines.Dispatchers.Main, 0,
                    ScheduleJobsLambda(context, 18.toByte()) as Function2<Any?, Any?, Any?>, 2)
                started = true
                if (WidgetCategoryUpdateWorker.sScheduler.doWork(context, ids, this) === SuspendSignal.COROUTINE_SUSPENDED) {
                    return SuspendSignal.COROUTINE_SUSPENDED
                }
            }
            1.toByte() -> {
                RuntimeHelpers.throwOnFailure(result)
                val mgr = AppWidgetManager.getInstance(context)
                // When the widget manager or the filtered id list is null, no worker runs and the
                // call ends with Unit.
                val ids2 = mgr?.let { AppWidgetIdsProvider.filter(it, ids) }
                if (ids2 != null) {
                    started = true
                    if (WidgetMUAUpdateWorker.sScheduler.doWork(
                            context,
                            ids2,
                            this
                        ) === SuspendSignal.COROUTINE_SUSPENDED
                    ) {
                        return SuspendSignal.COROUTINE_SUSPENDED
                    }
                }
            }
            else -> {
                RuntimeHelpers.throwOnFailure(result)
                val mgr = AppWidgetManager.getInstance(context)
                val ids2 = mgr?.let { AppWidgetIdsProvider.filter(it, ids) }
                if (ids2 != null) {
                    started = true
                    if (WidgetUsageUpdateWorker.UPDATE_SPEC.doWork(
                            context,
                            ids2,
                            this
                        ) === SuspendSignal.COROUTINE_SUSPENDED
                    ) {
                        return SuspendSignal.COROUTINE_SUSPENDED
                    }
                }
            }
        }
        return r
    }
}
