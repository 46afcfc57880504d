/*
 * The fragment runs a load step by step. startLoad launches a LoadBlock. advance asks a resumed
 * ListenerHost activity how to handle the current pendingStep. awaitEnterAnimation suspends until
 * the host window has finished its enter animation or reached RESUMED. The loading flag prevents a
 * second start and is cleared only when advance gets action 1. Two Boolean arguments keyed by the
 * companion constants control a restart in onCreate and the flag passed to LoadBlock.
 */
package unnamed

import android.app.Activity
import android.os.BaseBundle
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

open class DeferredDialogFragment() : BaseFragment2() {
    /**
     * True from startLoad until advance receives action 1; while it is set, startLoad returns at
     * once.
     */
    @JvmField var loading: Boolean = false

    /**
     * Holds the flag given to startLoad; advance passes its negation to handleStep and resets it
     * on action 1.
     */
    @JvmField var backward: Boolean = false

    @JvmField var host: HostCallback? = null

    /**
     * Reset to 0 by every startLoad and passed to handleStep.
     */
    @JvmField var pendingStep: Int = 0

    init {
        setupDefaults()
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val act = activity
        if (act != null) {
            val lifecycle = act.lifecycle
            if (lifecycle != null) {
                // The observer is attached to the activity's lifecycle, not the fragment's.
                lifecycle.addObserver(FragmentLifecycleObserver(this))
            }
        }
        val bundle1: BaseBundle? = arguments
        if (bundle1 != null) {
            val restored = bundle1.getBoolean(KEY_RESTORED, false)
            // A true KEY_RESTORED argument restarts the load automatically with flag false, so the
            // pending-show argument is read too.
            if (restored) {
                startLoad(false)
            }
        }
    }

    fun startLoad(flag: Boolean) {
        if (loading) {
            return
        }
        val showPending: Boolean
        // Arguments are read only when flag is false; a true flag always launches with showPending
        // false.
        val bundle: BaseBundle? = if (!flag) arguments else null
        if (bundle != null) {
            showPending = bundle.getBoolean(KEY_PENDING_SHOW, false)
        } else {
            showPending = false
        }
        pendingStep = 0
        backward = flag
        loading = true
        ScopeHelper.launch(this, LoadBlock(this, showPending, null))
    }

    fun advance() {
        val action: Int
        // Without a valid activity that is a resumed ListenerHost, the action defaults to 1, which
        // ends the load.
        val act = if (!HostWindowUtil.IsWndInvalid(activity)) activity else null
        if (act != null &&
            (act.lifecycle as LifecycleState).currentState.isAtLeast(Lifecycle.State.RESUMED) && act is ListenerHost
        ) {
            val flag = !backward
            action = (act as ListenerHost).handleStep(this, pendingStep, flag)
        } else {
            action = 1
        }
        // Action 1 ends loading, 2 launches an AdvanceBlock on the main dispatcher, and any other
        // value leaves loading set with no further work.
        if (action != 1) {
            if (action == 2) {
                CoroutineLauncher.launch(
                    ContextResolver.scopeOf(this),
                    AppDispatchers.main, 0,
                    AdvanceBlock(this, null, 13), 2
                )
            }
        } else {
            if (backward) {
                backward = false
            }
            loading = false
        }
    }

    fun awaitEnterAnimation(window: FragmentActivity, continuation: SuspendContinuation): Any? {
        var activity: Activity = window
        val state: EnterAnimationWait
        // A set top bit in label marks an EnterAnimationWait being resumed; clearing the bit and
        // reusing the object keeps the saved activity and label.
        if (continuation is EnterAnimationWait && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            state = continuation
        } else {
            state = EnterAnimationWait(this, continuation)
        }
        val result = state.result
        if (state.label != 0) {
            activity = state.activity
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // A recreated blBaseGgFrgWnd returns at once without waiting.
            if (if (window is blBaseGgFrgWnd) window.IsReCreated() else false) {
                return Unit
            }
        }
        // polls until the enter animation has completed or the window is resumed
        while (if (activity is blBaseGgFrgWnd) !activity.IsOnEnterAnimationCompleteCalled()
            else if (activity is LifecycleOwner)
                !(activity.lifecycle as LifecycleState).currentState.isAtLeast(Lifecycle.State.RESUMED)
            else false
        ) {
            // The activity is saved so that a resumption polls the same one every 50 ms; an
            // activity of neither type ends the loop at once because the condition is false.
            state.activity = activity
            state.label = 1
            val delayed = Coroutines.delayMillis(50L, state)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (delayed == suspended) {
                return suspended
            }
        }
        return Unit
    }

    companion object {
        /**
         * The argument keys are this class's qualified name with short suffixes; BUNDLE_KEY_PREFIX
         * is the bare name.
         */
        @JvmField
        val KEY_PENDING_SHOW: String = DeferredDialogFragment::class.java.name.plus(".ht")

        @JvmField
        val KEY_RESTORED: String = DeferredDialogFragment::class.java.name.plus(".ra")

        @JvmField
        val BUNDLE_KEY_PREFIX: String = DeferredDialogFragment::class.java.name
    }
}
