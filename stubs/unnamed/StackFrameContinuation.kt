/*
 * Stands in for kotlinx.coroutines' private StackFrameContinuation (flow.internal.ChannelFlow.kt): the
 * caller's continuation seen under another coroutine context while a block runs undispatched in it
 * (UsageHistoryUtil.runWithThreadContext); resuming it resumes the caller.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class StackFrameContinuation<T>(private val uCont: Continuation<T>, override val context: CoroutineContext) :
    Continuation<T>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame? get() = uCont as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
}
