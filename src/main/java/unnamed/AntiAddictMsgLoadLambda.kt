@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
/*
 * Two suspend lambdas serve EditAntiAddictMsgWnd, and each runs a SuspendBlockImpl of the same
 * variant on the background dispatcher. Variant 0 waits for that block and then finishes the
 * window. Variant 1 takes the String the block returns and puts it into the message field with the
 * cursor at the end. resumed is set before the background call, so if that call suspends, the
 * later resumption goes straight to the window work with the delivered value.
 */
package unnamed

import android.widget.EditText

import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons as SuspendState
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendLambdaBase
import kotlinx.coroutines.CoroutineScope as DeviceChecks2

// The compiled coroutine types under the names this file uses (the background block is
// AntiAddictMsgTask of the same variant: 0 saves the edited quotes, 1 builds the default quotes).
private typealias Continuation2 = Continuation<Any?>
private typealias SuspendBlockImpl = AntiAddictMsgTask

class AntiAddictMsgLoadLambda(
    @JvmField val wnd: EditAntiAddictMsgWnd,
    completion: Continuation2?,
    @JvmField val variant: Byte
) : SuspendLambdaBase(2, completion), BinaryInvoker {
    @JvmField var resumed: Boolean = false

    // AntiAddictMsgClickListener builds it without a completion and launches it.
    constructor(wnd: EditAntiAddictMsgWnd, variant: Byte) : this(wnd, null, variant)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as Continuation2, value)

    fun create(completion: Continuation2?, value: Any?): Continuation2 =
        when (variant.toInt()) {
            0 -> AntiAddictMsgLoadLambda(wnd, completion, 0)
            else -> AntiAddictMsgLoadLambda(wnd, completion, 1)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val dev = p1 as DeviceChecks2
        val completion = p2 as Continuation2
        return (create(completion, dev) as AntiAddictMsgLoadLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var value: Any? = result.value
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(value)
                } else {
                    ResultChecks.throwOnFailure(value)
                    val ctx = AppDispatchers.background
                    val block = SuspendBlockImpl(wnd, null, 0)
                    resumed = true
                    // The background result is ignored here; only the block's completion matters
                    // before finish.
                    if (CoroutineLauncher.runInContext(ctx, block, this) == suspended) {
                        return suspended
                    }
                }
                // Reached either directly, when runInContext returns without suspending, or on
                // resumption.
                wnd.finish()
                return Unit
            }

            else -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(value)
                } else {
                    ResultChecks.throwOnFailure(value)
                    val ctx = AppDispatchers.background
                    val block = SuspendBlockImpl(wnd, null, 1)
                    resumed = true
                    value = CoroutineLauncher.runInContext(ctx, block, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                // The value, whether returned directly or delivered on resumption, must be a
                // String; a null or non-String result makes this cast throw.
                val s = value as String
                val value2 = EditAntiAddictMsgWnd.DEFAULT_STATE
                val edit = wnd.messageField.value as EditText
                edit.setText(s)
                // Setting the selection at s.length places the cursor after the text; an empty
                // string places it at 0.
                edit.setSelection(s.length)
                return Unit
            }
        }
    }
}
