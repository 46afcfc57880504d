/*
 * The fragment runs a load step by step. startLoad launches a LoadBlock. advance asks a resumed
 * ListenerHost activity how to handle the current pendingStep. awaitEnterAnimation suspends until
 * the host window has finished its enter animation or reached RESUMED. The loading flag prevents a
 * second start and is cleared when advance gets action 1 or a retry ends without a window. Two
 * Boolean arguments keyed by the companion constants control a restart in onCreate and the flag
 * passed to LoadBlock.
 */
package unnamed

import android.app.Activity
import android.os.BaseBundle
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class DeferredDialogFragment() : GridFragment() {
    /**
     * True from startLoad until advance receives action 1 or a retry ends without a window; while
     * it is set, startLoad returns at once.
     */
    @JvmField var loading: Boolean = false

    /**
     * Holds the flag given to startLoad; advance passes its negation to handleStep and resets it
     * on action 1.
     */
    @JvmField var backward: Boolean = false

    @JvmField var host: ListenerHost? = null

    /**
     * Reset to 0 by every startLoad and passed to handleStep.
     */
    @JvmField var pendingStep: Int = 0

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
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
        // The first step waits until the host window is ready: a window with an enter transition
        // (showPending) until its enter animation is complete, any other until it is resumed.
        lifecycleScope.launch(Dispatchers.Main) {
            val window = activity
            if (window != null) {
                if (showPending) {
                    awaitEnterAnimation(window)
                } else {
                    while (!window.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        delay(50L)
                    }
                }
            }
            advance()
        }
    }

    fun advance() {
        val action: Int
        // Without a valid activity that is a resumed ListenerHost, the action defaults to 1, which
        // ends the load.
        val act = if (!WindowUtil.IsWndInvalid(activity)) activity else null
        if (act != null &&
            act.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && act is ListenerHost
        ) {
            val flag = !backward
            action = (act as ListenerHost).handleStep(this, pendingStep, flag)
        } else {
            action = 1
        }
        // Action 1 ends loading, 2 moves on to the next step on the main dispatcher, and any other
        // value leaves loading set with no further work.
        if (action != 1) {
            if (action == 2) {
                // 2: this step shows nothing; once the window is ready again the next step runs.
                lifecycleScope.launch(Dispatchers.Main) {
                    val window = activity
                    if (window != null) {
                        awaitEnterAnimation(window)
                        pendingStep++
                        advance()
                    } else {
                        loading = false
                    }
                }.invokeOnCompletion { cause ->
                    if (cause != null) {
                        loading = false
                    }
                }
            }
        } else {
            if (backward) {
                backward = false
            }
            loading = false
        }
    }

    /**
     * Returns once the window's enter animation is complete (blBaseGgFrgWnd; a recreated one
     * returns at once) or, for other windows, once it is resumed; polls every 50 ms.
     */
    suspend fun awaitEnterAnimation(window: FragmentActivity) {
        if (window is blBaseGgFrgWnd && window.IsReCreated()) {
            return
        }
        while (if (window is blBaseGgFrgWnd) !window.IsOnEnterAnimationCompleteCalled()
            else !window.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            delay(50L)
        }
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

        /**
         * The guide of a window: the one already added under BUNDLE_KEY_PREFIX (e.g. restored
         * with the window), else a new one added now with KEY_RESTORED = autoStart (it starts
         * loading in onCreate) and KEY_PENDING_SHOW = pendingShow.
         */
        @JvmStatic
        fun attach(window: FragmentActivity, autoStart: Boolean, pendingShow: Boolean): DeferredDialogFragment {
            val fm = window.supportFragmentManager
            val found = fm.findFragmentByTag(BUNDLE_KEY_PREFIX)
            if (found is DeferredDialogFragment) {
                return found
            }
            val guide = DeferredDialogFragment()
            val args = Bundle()
            args.putBoolean(KEY_RESTORED, autoStart)
            args.putBoolean(KEY_PENDING_SHOW, pendingShow)
            guide.arguments = args
            fm.beginTransaction().add(guide, BUNDLE_KEY_PREFIX).commitNowAllowingStateLoss()
            return guide
        }
    }
}
