/*
 * Four three-argument suspend lambdas share this class and are selected by variant. Variants 0 to
 * 2 take a Context, a Boolean and a completion, and react to a preference toggle. Variant 0 opens
 * the location usage log. Variants 1 and 2 switch the fixed bubble or the top-app usage reminder
 * preference back off when AppUsageSettings is ready but the matching permission is missing, then
 * refresh the PrefsWnd held in owner. Variant 3 takes a ValueCollector and an array, picks one
 * value and emits it. invoke always builds a fresh instance and copies its arguments into payload,
 * enabled and owner before running it.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd

class PrefsActionLambda : SuspendLambdaBase, ActionCallback {
    /**
     * Holds the Boolean argument for variants 0 to 2; in variant 3 it instead records that emit
     * has been called, so a re-entry only checks the result.
     */
    @JvmField var enabled: Boolean = false

    /**
     * A Context for variants 0 to 2 and a ValueCollector for variant 3.
     */
    @JvmField var payload: Any? = null

    @JvmField val variant: Byte

    /**
     * A ValueHolder4 whose value is the PrefsWnd for variants 0 to 2, or the argument array for
     * variant 3.
     */
    @JvmField var owner: Any? = null

    /**
     * Used for variants 0 to 2; the arity of 3 matches invoke's three parameters.
     */
    constructor(holder: ValueHolder4, completion: Continuation2?, variant: Byte) : super(3, completion) {
        this.variant = variant
        this.owner = holder
    }

    /**
     * Used only for variant 3; owner stays null until invoke assigns the array.
     */
    constructor(arity: Int, completion: Continuation2?) : super(arity, completion) {
        this.variant = 3
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        when (variant.toInt()) {
            0 -> {
                val context = p1 as Context
                val flag = p2 as Boolean
                val completion = p3 as Continuation2
                val lambda = PrefsActionLambda(owner as ValueHolder4, completion, 0)
                lambda.payload = context
                lambda.enabled = flag
                // invokeSuspend's return is discarded and Unit is returned; the variant 0 to 2
                // bodies make no suspending call, so they finish before this line returns.
                lambda.invokeSuspend(unit)
                return unit
            }

            1 -> {
                val context = p1 as Context
                val flag = p2 as Boolean
                val completion = p3 as Continuation2
                val lambda = PrefsActionLambda(owner as ValueHolder4, completion, 1)
                lambda.payload = context
                lambda.enabled = flag
                lambda.invokeSuspend(unit)
                return unit
            }

            2 -> {
                val context = p1 as Context
                val flag = p2 as Boolean
                val completion = p3 as Continuation2
                val lambda = PrefsActionLambda(owner as ValueHolder4, completion, 2)
                lambda.payload = context
                lambda.enabled = flag
                lambda.invokeSuspend(unit)
                return unit
            }

            else -> {
                val flow = p1 as ValueCollector
                val array = p2 as Array<*>
                val completion = p3 as Continuation2
                val lambda = PrefsActionLambda(3, completion)
                lambda.payload = flow
                lambda.owner = array
                // Unlike variants 0 to 2, the result is returned so that a suspension from emit
                // reaches the caller.
                return lambda.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        // Reads the PrefsWnd through owner on every call instead of keeping a reference.
        fun ownerPrefsWnd(): PrefsWnd = (owner as ValueHolder4).getValue() as PrefsWnd
        when (variant.toInt()) {
            0 -> {
                val holder = owner as ValueHolder4
                val context = payload as Context
                val flag = enabled
                ResultChecks.throwOnFailure(result)
                // When the toggle is on, starts LocationUsageLogWnd from the PrefsWnd and then
                // finishes the PrefsWnd; when it is off, the code only logs.
                if (flag) {
                    ActivityStarter.start(holder.getValue() as PrefsWnd, LocationUsageLogWnd::class.java, 0, false, null)
                    (holder.getValue() as PrefsWnd).finish()
                } else {
                    DebugLog.log(context, "location log disabled")
                }
                return unit
            }

            1 -> {
                val context = payload as Context
                val flag = enabled
                ResultChecks.throwOnFailure(result)
                if (flag) {
                    // On unsupported devices the fixed-bubble preference is switched off whenever
                    // the toggle is on. On supported devices it is switched off, followed by a
                    // screen refresh, only if the settings are ready and bubble permission is not
                    // granted.
                    if (DeviceChecks.isSupported()) {
                        val notifier = AppUsageSettings.INSTANCE
                        if (notifier.ready.get() && !notifier.bubbleGranted.get()) {
                            val handler: NativeSharedPreferencesHandler? = PrefsAccess.handler
                            PrefsAccess.put(java.lang.Boolean.FALSE, "fixed_bubble_enable")
                            val settings = PrefsWnd.prefsHelper
                            PrefsWndHelper.refresh(ownerPrefsWnd())
                        }
                    } else {
                        val handler: NativeSharedPreferencesHandler? = PrefsAccess.handler
                        PrefsAccess.put(java.lang.Boolean.FALSE, "fixed_bubble_enable")
                    }
                }
                val settings = PrefsWnd.prefsHelper
                // This runs whatever the flag is: it updates the notification when shouldNotify is
                // true and otherwise starts HighUsageBubbleSrvc.
                if (PrefsWndHelper.shouldNotify(context)) {
                    HighUsageBubbleSrvc.refresh(context)
                } else {
                    ReceiverHelper.startService(context, Intent(context, HighUsageBubbleSrvc::class.java))
                }
                return unit
            }

            2 -> {
                val context = payload as Context
                val flag = enabled
                ResultChecks.throwOnFailure(result)
                if (flag) {
                    val notifier = AppUsageSettings.INSTANCE
                    if (notifier.ready.get() && !notifier.reminderGranted.get()) {
                        val handler: NativeSharedPreferencesHandler? = PrefsAccess.handler
                        PrefsAccess.put(java.lang.Boolean.FALSE, "top_app_usage_reminder")
                        PrefsWndHelper.refresh(ownerPrefsWnd())
                        return unit
                    }
                }
                // Reached when the flag is false, when the settings are not ready, or when the
                // reminder permission is granted; only the path that reverts the preference
                // returns before the alarm is disabled.
                AlarmController.setEnabled(context, false)
                return unit
            }

            else -> {
                // On first entry enabled is false. It is set before emit, so a resumption after
                // suspension takes the else branch and only rethrows a failure.
                if (!enabled) {
                    ResultChecks.throwOnFailure(result)
                    val collector = payload as ValueCollector
                    val items = owner as Array<StateValue>
                    var found: Any? = null
                    var next: Any? = StateDefaults.NONE
                    // first value that differs from the default, else the default
                    for (item in items) {
                        next = StateDefaults.NONE

                        if (!DebugLog.areEqual(item, next)) {
                            found = item
                            break
                        }
                    }

                    // An empty array never runs the loop, and an array where every item matches
                    // NONE leaves found null; in both cases next, which is StateDefaults.NONE, is
                    // emitted.
                    val value = found ?: next
                    enabled = true
                    val emitted = collector.emit(value, this)
                    if (emitted == SuspendState.COROUTINE_SUSPENDED) {
                        return emitted
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                return unit
            }
        }
    }
}
