@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
/*
 * A suspend lambda whose wrapped byte picks one of four bodies: a widget update (0), an intent
 * handled by the bubble service (1), a batch fetch for a fragment that may send a result (2), or a
 * call to ls0.a (3). invoke builds a fresh copy through create and starts it with Unit. The copy
 * carries receiver, parameter and flags unchanged. label records that the body's call has already
 * been made, so a resume after suspension only checks the result instead of repeating the work.
 */
package unnamed

import dramerex.ls0
import dramerex.s24
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsProvider

import kotlin.coroutines.Continuation as KContinuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import unnamed.CoroutineLauncher as BuildersKt
import unnamed.ResultChecks as ResultKt

// The compiled continuation type under the name this file uses.
private typealias Continuation = KContinuation<Any?>

// Suspend lambda shared by several callers; [wrapped] selects the body that runs.
class ActionCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    // True once the body has started, so the next call is a resume.
    @JvmField var label: Boolean = false
    /**
     * Values 0, 1 and 2 select their own body; every other value goes to the s24 body in both
     * create and invokeSuspend.
     * Value 4 (added for DateRangeFrg) has its own body too.
     */
    @JvmField val wrapped: Byte
    @JvmField val receiver: Any?
    @JvmField val flags: Int
    /**
     * The type depends on wrapped: Context for 0, Intent for 1, Array<String> for 2, and the
     * package name String for 3.
     */
    @JvmField val parameter: Any?

    // Constructor for the s24 body (kind 3)
    constructor(actionDspo: s24, flags: Int, packageName: String, continuation: Continuation?)
        : super(2, continuation) {
        this.wrapped = 3.toByte()
        this.receiver = actionDspo
        this.flags = flags
        this.parameter = packageName
    }

    // Constructor for the other bodies (kinds 0, 1, 2)
    constructor(receiver: Any?, parameter: Any?, flags: Int, continuation: Continuation?, wrapped: Byte)
        : super(2, continuation) {
        this.wrapped = wrapped
        this.receiver = receiver
        this.parameter = parameter
        this.flags = flags
    }

    // Constructor for the DateRangeFrg reload (kind 4; ActionDispatcher kind 9 builds it)
    constructor(frg: DateRangeFrg, continuation: Continuation?, wrapped: Int)
        : this(frg, null, 0, continuation, wrapped.toByte())

    /**
     * create ignores value and copies receiver, parameter and flags into a new instance bound to
     * completion, casting each to its kind's type. A mismatch throws ClassCastException here,
     * before any body runs.
     */
    override fun create(value: Any?, completion: KContinuation<*>): KContinuation<Unit> =
        create(completion as Continuation, value)

    fun create(completion: Continuation, value: Any?): Continuation {
        return when (wrapped.toInt()) {
            0 -> {
                // WidgetFindAppsProvider case
                ActionCoroutine(
                    receiver = receiver as WidgetFindAppsProvider,
                    parameter = parameter as Context,
                    flags = flags,
                    continuation = completion,
                    wrapped = 0
                )
            }
            1 -> {
                // HighUsageBubbleSrvc case
                ActionCoroutine(
                    receiver = receiver as HighUsageBubbleSrvc,
                    parameter = parameter as Intent,
                    flags = flags,
                    continuation = completion,
                    wrapped = 1
                )
            }
            2 -> {
                // AppActionFragment case
                ActionCoroutine(
                    receiver = receiver as AppActionFragment,
                    parameter = parameter as Array<String>,
                    flags = flags,
                    continuation = completion,
                    wrapped = 2
                )
            }
            // DateRangeFrg case
            4 -> ActionCoroutine(receiver as DateRangeFrg, completion, 4)
            else -> {
                // s24 case
                ActionCoroutine(
                    actionDspo = receiver as s24,
                    flags = flags,
                    packageName = parameter as String,
                    continuation = completion
                )
            }
        }
    }

    override fun invoke(actionDspo: Any?, continuation: Any?): Any? {
        // The first argument is cast to CoroutineScope only as a check and is not kept. Starting
        // with Unit sends the new copy into the not-yet-started branch of its body.
        return (create(continuation as Continuation, actionDspo as CoroutineScope) as ActionCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(resultValue: Result<Any?>): Any? {
        val result: Any? = resultValue.value
        // A body returns this marker when its callee suspends. The callee later resumes
        // invokeSuspend with its own result, and label being true then routes that call to the
        // resume branch.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (wrapped.toInt()) {
            0 -> {
                // Case 0: WidgetFindAppsProvider
                if (label) {
                    // On resume the update's return value is not used, so the result is only
                    // checked for a failure.
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)

                    val widgetUpdater = (receiver as WidgetFindAppsProvider).widgetUpdater
                    val context = parameter as Context
                    // label is set before the call so that a resume after suspension does not run
                    // the update a second time.
                    label = true
                    if (WidgetUpdater.update(widgetUpdater, context, flags, this) == suspended) {
                        return suspended
                    }
                }

                return Unit
            }
            1 -> {
                // Case 1: HighUsageBubbleSrvc
                if (label) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)

                    val srvc = receiver as HighUsageBubbleSrvc
                    val intent = parameter as Intent
                    // As in case 0, label is set first so a resumed call does not process the
                    // intent twice.
                    label = true
                    if (srvc.processIntent(intent, flags, this) == suspended) {
                        return suspended
                    }
                }

                return Unit
            }
            2 -> {
                // Case 2: AppActionFragment
                val names = parameter as Array<String>
                val viewModelRef = receiver as AppActionFragment
                // The count comes either straight from withContext or, after a suspension, from
                // the resumed result. Both paths meet at the check below.
                val affectedRows: Any?
                if (label) {
                    ResultKt.throwOnFailure(result)
                    affectedRows = result
                } else {
                    ResultKt.throwOnFailure(result)

                    // A fragment with no context returns at once, without fetching, sending a
                    // result or closing.
                    if (viewModelRef.context == null) {
                        return Unit
                    }

                    val packageName = viewModelRef.getString(R.string.str_fetching_updates)
                    val batchSpec = BatchSpec(names, flags, null)

                    label = true
                    // FragmentWorkTask runs on the worker dispatcher. Its result must be a Number,
                    // because the code below reads it as a row count.
                    affectedRows = BuildersKt.withContext(AppDispatchers.worker, FragmentWorkTask(viewModelRef, packageName, batchSpec, null, 15), this)
                    if (affectedRows == suspended) {
                        return suspended
                    }
                }
                // Only a positive count sends the bundle, with the names under "pn" and flags
                // under "sc". A count of 0 skips sendResult, but close still runs.
                if ((affectedRows as Number).toInt() > 0) {
                    val argBundle = bundleOf(
                        Pair("pn", names),
                        Pair("sc", flags)
                    )
                    viewModelRef.sendResult(argBundle)
                }

                viewModelRef.close()

                return Unit
            }
            4 -> {
                // Case 4: DateRangeFrg reloads its range (no suspending call)
                ResultKt.throwOnFailure(result)
                (receiver as DateRangeFrg).loadData()
                return Unit
            }
            else -> {
                // Case 3: s24
                if (label) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)

                    val actionDspo = receiver as s24
                    val provider = actionDspo.a
                    val appQuery = actionDspo.e.q
                    val packageName = parameter as String

                    label = true
                    // ls0.a gets no continuation, so this body always finishes in the same pass
                    // and never returns the suspended marker.
                    ls0.a(provider, flags, appQuery, packageName)
                }

                return Unit
            }
        }
    }
}
