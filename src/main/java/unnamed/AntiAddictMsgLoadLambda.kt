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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/*
 * (AntiAddictMsgClickListener launches it on the window's lifecycle scope as its "AntiAddictMsgJob";
 * the background block is AntiAddictMsgTask of the same variant: 0 saves the edited quotes, 1
 * builds the default quotes. Written as a suspend function object, the form Kotlin code can
 * implement, in place of the compiled SuspendLambda state machine.)
 */
class AntiAddictMsgLoadLambda(
    @JvmField val wnd: EditAntiAddictMsgWnd,
    @JvmField val variant: Byte
) : SuspendLambdaBase(2, completion), BinaryInvoker {
    @JvmField var resumed: Boolean = false

    override fun create(completion: Continuation2?, value: Any?): Continuation2 =
        when (variant.toInt()) {
            0 -> AntiAddictMsgLoadLambda(wnd, completion, 0)
            else -> AntiAddictMsgLoadLambda(wnd, completion, 1)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val dev = p1 as DeviceChecks2
        val completion = p2 as Continuation2
        return (create(completion, dev) as AntiAddictMsgLoadLambda).invokeSuspend(Unit)
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val block = AntiAddictMsgTask(wnd, null, if (variant.toInt() == 0) 0 else 1)
        val value = withContext(AppDispatchers.background, block as suspend CoroutineScope.() -> Any?)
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
                val edit = wnd.messageField.value as EditText
                edit.setText(s)
                // Setting the selection at s.length places the cursor after the text; an empty
                // string places it at 0.
                edit.setSelection(s.length)
            }
        }
    }
}
