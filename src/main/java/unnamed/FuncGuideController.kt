/*
 * Decides whether a pending guide action should be shown, and hands it to the host activity once
 * that activity can take it. load() gets an action code from FuncGuideChecker in a coroutine, then
 * calls dispatchPending. If the activity answers 2, dispatchPending waits for the activity's enter
 * animation or resumed state and tries again. The loading flag blocks overlapping loads until a
 * run is finished.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuncGuideController : BaseHelper(), HelperCallback {
    /**
     * Action code from FuncGuideChecker. 0 means there is nothing to dispatch, and load() resets
     * it to 0 before each check.
     */
    private var pendingAction: Int = 0
    /**
     * Set by load(). While true, dispatch gets reviewed=false. It is cleared only when a dispatch
     * returns 1.
     */
    private var forceReload = false
    /**
     * Guards load() against re-entry. Every finishing path of load() and dispatchPending sets it
     * back to false.
     */
    private var loading = false
    var listener: LoadListener? = null

    companion object {
        @JvmField
        val TAG: String = FuncGuideController::class.java.name
        /**
         * Argument keys are prefixed with the class name, so they read like "<class name>.ht" and
         * "<class name>.ra".
         */
        @JvmField
        val KEY_HT = "$TAG.ht"
        @JvmField
        val KEY_RA = "$TAG.ra"

        /**
         * result starts at 1, so a saved state, a missing host, a host that is not resumed, or a
         * host that does not implement ActivityCallback all count as handled, and loading is
         * cleared.
         */
        fun dispatchPending(controller: FuncGuideController) {
            var result = 1
            if (!controller.isStateSaved) {
                val activity = controller.hostActivity()
                if (activity != null
                    && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                    && activity is ActivityCallback
                ) {
                    // reviewed is the inverse of forceReload. A forced reload passes false.
                    val reviewed = !controller.forceReload
                    result = activity.dispatch(controller, controller.pendingAction, reviewed)
                }
            }
            if (result != 1) {
                // 2: the activity is not ready yet, wait and try again
                if (result == 2) {
                    // When the activity returns 2, the retry runs on Main in the controller's
                    // lifecycleScope, so the retry stops if that scope is cancelled.
                    controller.lifecycleScope.launch(Dispatchers.Main) {
                        val activity = controller.hostActivity()
                        if (activity != null) {
                            waitForAnimations(controller, activity)
                            dispatchPending(controller)
                        } else {
                            // With no host activity left, the retry is dropped and loading is
                            // released.
                            controller.loading = false
                        }
                    }.invokeOnCompletion { cause ->
                        if (cause != null) {
                            // Cancellation or an exception in the retry coroutine would otherwise
                            // leave loading stuck at true.
                            controller.loading = false
                        }
                    }
                }
            } else {
                if (controller.forceReload) {
                    controller.forceReload = false
                }
                controller.loading = false
            }
        }

        /**
         * Returns at once for a recreated blBaseGgFrgWnd. Otherwise it polls in 50 ms steps until
         * the enter animation has completed, or, for other lifecycle owners, until the activity
         * reaches RESUMED.
         */
        suspend fun waitForAnimations(controller: FuncGuideController, activity: FragmentActivity): Unit {
            when {
                activity is blBaseGgFrgWnd && activity.IsReCreated() -> return
            }

            while (when {
                    activity is blBaseGgFrgWnd -> !activity.IsOnEnterAnimationCompleteCalled()
                    activity is LifecycleOwner -> !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                    else -> false
                }
            ) {
                BackupFileUtils.delay(50L)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        created = true
        val activity = hostActivity()
        if (activity != null) {
            activity.lifecycle?.addObserver(LifecycleObserverImpl(this))
        }
        val arguments = this.arguments
        when {
            arguments != null -> {
                // A true KEY_RA argument starts a load as soon as the controller is created.
                if (arguments.getBoolean(KEY_RA, false)) {
                    load(false)
                }
            }
        }
    }

    fun load(forceReload: Boolean = false) {
        if (loading) return
        // hasTap comes from the KEY_HT argument. A forced reload always passes false.
        val hasTap = when {
            forceReload -> false
            else -> {
                val arguments = this.arguments
                when {
                    arguments != null -> arguments.getBoolean(KEY_HT, false)
                    else -> false
                }
            }
        }
        pendingAction = 0
        this.forceReload = forceReload
        loading = true
        CoroutineLauncher.launch(this) {
            pendingAction = FuncGuideChecker.getPendingAction(this@FuncGuideController, hasTap)
            if (pendingAction != 0) {
                dispatchPending(this@FuncGuideController)
            } else {
                loading = false
            }
        }
    }
}
