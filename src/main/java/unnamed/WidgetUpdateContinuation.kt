/*
 * Runs a two-mode suspending block whose behaviour is chosen by kind. Kind 0 updates each app
 * widget id through WidgetCategoryProvider.updater, passing itself as the continuation. Before
 * each call it saves its loop position in fields, so a resumed call continues after the item that
 * suspended. Kind 1 sends event 1 to each listener of a coordinator layout while the scope stays
 * active. create copies the captured values into a fresh instance, and invoke runs that instance
 * at once with Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import com.lorsaza.gphone.base.widget.blCoordinatorLayout
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope

class WidgetUpdateContinuation : SuspendLambda, BinaryInvoker {
    @JvmField
    val kind: Byte

    @JvmField
    val owner: Any?

    @JvmField
    val target: Any?

    @JvmField
    var idx = 0

    /**
     * In kind 0, the number of ids being updated, saved before each step; kind 1 stores its used
     * argument here.
     */
    @JvmField
    var used = 0

    /**
     * Saved reference to the id array being walked, so a resumed call does not read data again.
     */
    @JvmField
    var ids: IntArray? = null

    /**
     * Kind 0 sets this before its first update call and reads it on entry to tell a resume from a
     * first run. Kind 1 takes it from flag being non-zero.
     */
    @JvmField
    var start: Boolean = false

    /**
     * Holds the source id array for kind 0, and for kind 1 the value passed to create, which
     * invokeSuspend reads as the scope.
     */
    @JvmField
    var data: Any? = null

    constructor(src: IntArray?, context: Context?, manager: AppWidgetManager?, block: Continuation<Any?>?) : super(2, block) {
        kind = 0
        this.data = src
        this.owner = context
        this.target = manager
    }

    constructor(layout: blCoordinatorLayout?, view: View?,
        free: Int, used: Int, extra: IntArray?, flag: Int, block: Continuation<Any?>?) : super(2, block) {
        kind = 1
        this.owner = layout
        this.target = view
        this.idx = free
        this.used = used
        this.ids = extra
        this.start = flag != 0
    }

    /**
     * Kind 0 instances ignore value; kind 1 keeps it in data.
     */
    override fun create(value: Any?, completion0: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val completion = completion0 as Continuation<Any?>
        val owner = this.owner
        val target = this.target
        return when (kind.toInt()) {
            0 -> {
                WidgetUpdateContinuation(data as IntArray?, owner as Context?, target as AppWidgetManager?, completion)
            }
            else -> {
                WidgetUpdateContinuation(owner as blCoordinatorLayout?, target as View?, idx, used, ids, (if (start) 1 else 0),
                    completion).apply {
                    data = value
                }
            }
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope?
        val completion = o1 as Continuation<*>
        // Kind 0 returns the result of invokeSuspend, which may be COROUTINE_SUSPENDED. Kind 1
        // discards that result and returns Unit.
        return when (kind.toInt()) {
            0 -> {
                (create(scope, completion) as WidgetUpdateContinuation).invokeSuspend(Result.success(Unit))
            }
            else -> {
                (create(scope, completion) as WidgetUpdateContinuation).invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    override fun invokeSuspend(res: Result<Any?>): Any? {
        // A failed result throws here (kotlin's Result is unwrapped once for the checks below).
        val result: Any? = res.getOrThrow()
        var outcome: Any? = Unit
        val owner = this.owner
        when (kind.toInt()) {
            0 -> {
                val resumed = start
                val len: Int
                val ids1: IntArray?
                var index: Int
                // On resume, the saved idx is the item that suspended, so the loop restarts at
                // idx+1, using the saved ids and used in place of data.
                if (resumed) {
                    if (!resumed) {
                        DebugLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    len = used
                    val idx1 = idx
                    ids1 = ids
                    CoroutineUtils.throwOnFailure(result)
                    index = idx1 + 1
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val src = data as IntArray
                    // An empty id array finishes at once with Unit and never calls the updater.
                    if (src.isEmpty()) {
                        return outcome
                    }
                    ids1 = src
                    len = src.size
                    index = 0
                }
                // Updates every widget id in turn, saving the position so a resumed call continues after it
                while (index < len) {
                    val item = ids1!![index]
                    val context = owner as Context?
                    val manager = target as AppWidgetManager?
                    ids = ids1
                    idx = index
                    used = len
                    start = true
                    // The suspend update runs with this block as its continuation (a suspension
                    // resumes invokeSuspend at the saved position).
                    @Suppress("UNCHECKED_CAST")
                    val stepResult: Any? = suspend { WidgetCategoryProvider.updateWidget(context!!, manager!!, item, true) }
                        .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
                    val suspended = COROUTINE_SUSPENDED
                    // When the updater suspends, COROUTINE_SUSPENDED is returned right away, and
                    // the fields already hold the position for the resume.
                    if (stepResult === suspended) {
                        outcome = suspended
                        break
                    }
                    index++
                }
                return outcome
            }
            else -> {
                val scope = data as CoroutineScope?
                CoroutineUtils.throwOnFailure(result)
                @Suppress("UNCHECKED_CAST")
                val listeners = CollectionUtils.toList((owner as blCoordinatorLayout).pendingViews) as List<android.view.ViewTreeObserver.OnScrollChangedListener>
                for (item in listeners) {
                    // The scope is checked before each listener, so a cancelled scope stops the
                    // remaining notifications.
                    if (scope?.isActive != true) {
                        break
                    }
                    item.onScrollChanged()
                }
                return outcome
            }
        }
    }
}
